/*
 * Wraps the details of one system message: the outer bean holds a single ItemBean, which carries
 * the message's text fields, int codes and a list of file URLs. Values go in through setters and
 * come out through getters with no further processing. The outer getItem returns null when nothing
 * was set, while inside ItemBean each String getter returns an empty string for null and
 * getFile_urls returns a new empty list.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageDetailsBean {

    private ItemBean item;

    /**
     * Has no fallback, so check for null here before calling any ItemBean getter.
     */
    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {

        private String id;
        private String accpetuserid;
        /**
         * type, sendtype and state are ints that read 0 when never set, so a caller cannot tell an
         * unset value from an explicit 0.
         */
        private int type;
        private String title;
        private String intro;
        private String imgurl;
        private String keystr;
        private String sendtime;
        private int sendtype;
        private int state;
        private String tourl;
        private String userimg;
        private String content;
        /**
         * Can stay null inside the bean; getFile_urls hides that from readers.
         */
        private List<String> file_urls;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccpetuserid() {
            return accpetuserid == null ? "" : accpetuserid;
        }

        public void setAccpetuserid(String accpetuserid) {
            this.accpetuserid = accpetuserid;
        }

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

        public String getImgurl() {
            return imgurl == null ? "" : imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getKeystr() {
            return keystr == null ? "" : keystr;
        }

        public void setKeystr(String keystr) {
            this.keystr = keystr;
        }

        public String getSendtime() {
            return sendtime == null ? "" : sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public int getSendtype() {
            return sendtype;
        }

        public void setSendtype(int sendtype) {
            this.sendtype = sendtype;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTourl() {
            return tourl == null ? "" : tourl;
        }

        public void setTourl(String tourl) {
            this.tourl = tourl;
        }

        public String getUserimg() {
            return userimg == null ? "" : userimg;
        }

        public void setUserimg(String userimg) {
            this.userimg = userimg;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * With no list set, each call returns a fresh, unstored empty ArrayList, so adding URLs to
         * it has no lasting effect; otherwise the stored list itself is returned.
         */
        public List<String> getFile_urls() {
            return file_urls == null ? new ArrayList<>() : file_urls;
        }

        public void setFile_urls(List<String> file_urls) {
            this.file_urls = file_urls;
        }
    }
}
