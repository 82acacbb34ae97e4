/*
 * Holds one push record as a wrapper around a single nested PushListDoctorsBean, which carries the
 * record's text fields plus two lists: image entries and per-recipient items. Every String getter
 * in the nested classes returns an empty string in place of null, and the two list getters return
 * a new empty ArrayList in place of null, so callers can read those values without null checks.
 * The outer getter alone returns its field unchanged, so getPushListDoctors() is null until
 * setPushListDoctors is called. No getter stores the substitute it returns.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.ArrayList;
import java.util.List;

public class PushDetailsBean {

    private PushListDoctorsBean PushListDoctors;

    /**
     * Returns the stored reference directly, with no empty default, so callers must check for null
     * before reading nested fields.
     */
    public PushListDoctorsBean getPushListDoctors() {
        return PushListDoctors;
    }

    public void setPushListDoctors(PushListDoctorsBean pushListDoctors) {
        PushListDoctors = pushListDoctors;
    }

    public static class PushListDoctorsBean {

        private String id;
        private String title;
        private String message_intro;
        private String create_time;
        private String push_content;
        private String expiration;
        private String imgstr;
        private List<ImgdataBean> imgdata;
        private List<ItemBean> item;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage_intro() {
            return message_intro == null ? "" : message_intro;
        }

        public void setMessage_intro(String message_intro) {
            this.message_intro = message_intro;
        }

        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPush_content() {
            return push_content == null ? "" : push_content;
        }

        public void setPush_content(String push_content) {
            this.push_content = push_content;
        }

        public String getExpiration() {
            return expiration == null ? "" : expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public String getImgstr() {
            return imgstr == null ? "" : imgstr;
        }

        public void setImgstr(String imgstr) {
            this.imgstr = imgstr;
        }

        /**
         * When imgdata is null this hands back a fresh list on each call without assigning it, so
         * anything added to that list is lost; call setImgdata first to keep additions. Example:
         * with imgdata null, getImgdata().add(x) followed by getImgdata().size() gives 0.
         */
        public List<ImgdataBean> getImgdata() {
            return imgdata == null ? new ArrayList<>() : imgdata;
        }

        public void setImgdata(List<ImgdataBean> imgdata) {
            this.imgdata = imgdata;
        }

        /**
         * Same null rule as getImgdata: a null item field yields a new, unstored empty list, so
         * mutate the result only after setItem has supplied a real list.
         */
        public List<ItemBean> getItem() {
            return item == null ? new ArrayList<>() : item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        /**
         * Wraps a single image string; getImg maps a missing value to an empty string.
         */
        public static class ImgdataBean {

            private String Img;

            public String getImg() {
                return Img == null ? "" : Img;
            }

            public void setImg(String img) {
                Img = img;
            }
        }

        /**
         * One per-recipient entry of the push; every getter returns an empty string for a null
         * field, so an empty result cannot tell an absent value from one explicitly set to "".
         */
        public static class ItemBean {

            private String pushid;
            private String empi;
            private String name;
            private String img;
            private String message_status;
            private String reason_failure;
            private String number_transmi;

            public String getPushid() {
                return pushid == null ? "" : pushid;
            }

            public void setPushid(String pushid) {
                this.pushid = pushid;
            }

            public String getEmpi() {
                return empi == null ? "" : empi;
            }

            public void setEmpi(String empi) {
                this.empi = empi;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img == null ? "" : img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getMessage_status() {
                return message_status == null ? "" : message_status;
            }

            public void setMessage_status(String message_status) {
                this.message_status = message_status;
            }

            public String getReason_failure() {
                return reason_failure == null ? "" : reason_failure;
            }

            public void setReason_failure(String reason_failure) {
                this.reason_failure = reason_failure;
            }

            public String getNumber_transmi() {
                return number_transmi == null ? "" : number_transmi;
            }

            public void setNumber_transmi(String number_transmi) {
                this.number_transmi = number_transmi;
            }
        }
    }

}
