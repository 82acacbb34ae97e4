/*
 * Holds a list of coding entries, each with an id, a name, an integer adlevel and a site id; the
 * entry getters turn null strings into "".
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

public class DicionsBean {

    private List<CodingBean> coding;

    /**
     * No null guard here: returns null when coding was never set, so check before iterating.
     */
    public List<CodingBean> getCoding() {
        return coding;
    }

    public void setCoding(List<CodingBean> coding) {
        this.coding = coding;
    }

    public static class CodingBean {

        private String coding_id;
        private String coding_name;
        /**
         * Primitive int, so it reads 0 when the value was never set.
         */
        private int adlevel;
        private String siteid;

        public String getCoding_id() {
            return coding_id == null ? "" : coding_id;
        }

        public void setCoding_id(String coding_id) {
            this.coding_id = coding_id;
        }

        public String getCoding_name() {
            return coding_name == null ? "" : coding_name;
        }

        public void setCoding_name(String coding_name) {
            this.coding_name = coding_name;
        }

        public int getAdlevel() {
            return adlevel;
        }

        public void setAdlevel(int adlevel) {
            this.adlevel = adlevel;
        }

        public String getSiteid() {
            return siteid == null ? "" : siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }
    }
}
