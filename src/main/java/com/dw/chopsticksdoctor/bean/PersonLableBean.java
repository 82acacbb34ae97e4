/*
 * Wraps a list of tag entries, each holding label_id, tag_name, doctor_id, an int type and an
 * isChoose flag that starts false. Unlike the sibling beans, the list getter returns the stored
 * list as-is, so it is null until setLabel runs.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

public class PersonLableBean {


    private List<LabelBean> item;


    /**
     * The accessor names say label while the field is item; both read and write the same list.
     */
    public List<LabelBean> getLabel() {
        return item;
    }

    public void setLabel(List<LabelBean> item) {
        this.item = item;
    }

    public static class LabelBean  {

        private String label_id;
        private String tag_name;
        private String doctor_id;
        private int type;
        /**
         * Neither constructor sets isChoose, so a new entry reads as not chosen until
         * setChoose(true) is called.
         */
        private boolean isChoose;

        public String getDoctor_id() {
            return doctor_id==null ? "" : doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public LabelBean(String label_id, String tag_name) {
            this.label_id = label_id;
            this.tag_name = tag_name;
        }
        public LabelBean(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getLabel_id() {
            return label_id==null ? "" : label_id;
        }

        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }

        public String getTag_name() {
            return tag_name==null ? "" : tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }
}
