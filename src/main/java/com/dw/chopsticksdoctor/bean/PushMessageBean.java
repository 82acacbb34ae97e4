/*
 * Holds a page of push messages: a count in total and a list of ItemBean entries, each with its
 * own list of DetailsBean rows. The nested classes give null-free reads, with String getters
 * returning an empty string and getDetails returning a new empty ArrayList, but the outer getItem
 * returns its field as stored and total is a primitive that reads 0 when never set. The
 * substitutes are never written back into the fields.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.ArrayList;
import java.util.List;

public class PushMessageBean {


    /**
     * Kept separately from item; nothing here keeps it equal to the list's size, and a value of 0
     * is also what an unset field reads.
     */
    private int total;
    private List<ItemBean> item;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Unlike the nested getters, this can return null, so iterate only after a null check.
     */
    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {

        private String id;
        private String create_time;
        private String title;
        private String message_intro;
        private List<DetailsBean> details;

        /**
         * create_time is kept as a String, so any ordering or date parsing is left to callers,
         * which must also handle the "" returned when it is unset.
         */
        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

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

        /**
         * Returns a new empty list, not stored, when details is null; adding to it does not change
         * this item, so use setDetails to attach rows.
         */
        public List<DetailsBean> getDetails() {
            return details == null ? new ArrayList<>() : details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * One detail row under a message; each getter turns a null field into an empty string.
         */
        public static class DetailsBean {

            private String pushid;
            private String empi;
            private String reason_failure;
            private String message_status;
            private String name;
            private String img;
            private String number_transmi;

            public String getImg() {
                return img == null ? "" : img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getEmpi() {
                return empi == null ? "" : empi;
            }

            public void setEmpi(String empi) {
                this.empi = empi;
            }

            public String getReason_failure() {
                return reason_failure == null ? "" : reason_failure;
            }

            public void setReason_failure(String reason_failure) {
                this.reason_failure = reason_failure;
            }

            public String getMessage_status() {
                return message_status == null ? "" : message_status;
            }

            public void setMessage_status(String message_status) {
                this.message_status = message_status;
            }

            public String getPushid() {
                return pushid == null ? "" : pushid;
            }

            public void setPushid(String pushid) {
                this.pushid = pushid;
            }

            public String getNumber_transmi() {
                return number_transmi == null ? "" : number_transmi;
            }

            public void setNumber_transmi(String number_transmi) {
                this.number_transmi = number_transmi;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
