/*
 * Gson fills the fields by name. Each String getter of DataBean returns "" for an absent field, so
 * callers need no null checks there, but getData itself can still return null.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * Reply of PublicAPI/GetAppVersion, read with plain Gson. code 100 means data holds the latest
 * version.
 */
public class AppVersionBean {

    /**
     * Stays 0 when the reply has no code, which is not the success value 100.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * May return null when the reply carries no data.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The version record; Gson fills it by field name.
     */
    public static class DataBean {

        private String download_url;
        /**
         * "2" means the update is forced.
         */
        private String is_update;
        private String release_notes;
        private String siteid;
        private String version_name;
        /**
         * The numeric version code, as text.
         */
        private String version_number;

        public String getDownload_url() {
            return download_url == null ? "" : download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getIs_update() {
            // Compared as text with "2"; any other value, including "" when absent, means the
            // update is not forced.
            return is_update == null ? "" : is_update;
        }

        public void setIs_update(String is_update) {
            this.is_update = is_update;
        }

        public String getRelease_notes() {
            return release_notes == null ? "" : release_notes;
        }

        public void setRelease_notes(String release_notes) {
            this.release_notes = release_notes;
        }

        public String getSiteid() {
            return siteid == null ? "" : siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public String getVersion_name() {
            return version_name == null ? "" : version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getVersion_number() {
            // An absent value gives "", which Integer.parseInt would reject, so a numeric
            // comparison has to handle that case.
            return version_number == null ? "" : version_number;
        }

        public void setVersion_number(String version_number) {
            this.version_number = version_number;
        }
    }
}
