/*
 * Holds a counted list of message rows, each a flat record of text, int codes and a few untyped
 * payload fields. Both the outer class and its row class implement Serializable, so a whole list
 * can be written out as one object graph. That works only while the Object-typed fields hold
 * serializable values or null. String getters of a row replace null with an empty string; the list
 * getter and the Object getters return what was stored.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {

    private int total;
    /**
     * Returned unguarded by getItems, so it can be null. total is set separately and need not
     * match the list's size.
     */
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Must stay Serializable because the outer class holds a List of these. Serializing the outer
     * object throws NotSerializableException if an element's class does not implement it.
     */
    public static class ItemsBean implements Serializable {

        private String id;
        private int sendtype;
        private int type;
        private String title;
        private String intro;
        /**
         * Typed Object, so any value can be stored here, and callers must check its runtime type
         * before casting. Serializing the row fails if the value held is not Serializable. The
         * same holds for file_url and file_urls.
         */
        private Object content;
        private String sendtime;
        private int state;
        private String accpetuserid;
        private String btype;
        private String userimg;
        private String keystr;
        private String tourl;
        private String imgurl;
        private Object file_url;
        private Object file_urls;

        /**
         * String getters here map null to "", which hides the difference between absent and empty
         * values; the Object getters below do not.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSendtype() {
            return sendtype;
        }

        public void setSendtype(int sendtype) {
            this.sendtype = sendtype;
        }

        /**
         * type and sendtype are separate int codes. Both read 0 until set, so a real 0 cannot be
         * told apart from an unset value.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro == null ? "" : intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public String getSendtime() {
            return sendtime == null ? "" : sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getAccpetuserid() {
            return accpetuserid == null ? "" : accpetuserid;
        }

        public void setAccpetuserid(String accpetuserid) {
            this.accpetuserid = accpetuserid;
        }

        public String getBtype() {
            return btype == null ? "" : btype;
        }

        public void setBtype(String btype) {
            this.btype = btype;
        }

        public String getUserimg() {
            return userimg == null ? "" : userimg;
        }

        public void setUserimg(String userimg) {
            this.userimg = userimg;
        }

        public String getKeystr() {
            return keystr == null ? "" : keystr;
        }

        public void setKeystr(String keystr) {
            this.keystr = keystr;
        }

        public String getTourl() {
            return tourl == null ? "" : tourl;
        }

        public void setTourl(String tourl) {
            this.tourl = tourl;
        }

        public String getImgurl() {
            return imgurl == null ? "" : imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public Object getFile_url() {
            return file_url;
        }

        public void setFile_url(Object file_url) {
            this.file_url = file_url;
        }

        public Object getFile_urls() {
            return file_urls;
        }

        public void setFile_urls(Object file_urls) {
            this.file_urls = file_urls;
        }
    }
}
