/*
 * Holds one report's detail: a TaskParsingDetaBean with its text fields and a list of ImgdataBean
 * image entries. Reads differ by level: the outer getters return their fields exactly as stored
 * and may give null, while every getter inside the two nested classes turns a null String into an
 * empty string. Setters assign what they are given with no checks.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

public class ReportDetailsBean {

    private TaskParsingDetaBean TaskParsingDeta;
    private List<ImgdataBean> imgdata;

    /**
     * Returns null until setTaskParsingDeta is called, so check it before calling nested getters
     * such as getTask_title.
     */
    public TaskParsingDetaBean getTaskParsingDeta() {
        return TaskParsingDeta;
    }

    public void setTaskParsingDeta(TaskParsingDetaBean taskParsingDeta) {
        TaskParsingDeta = taskParsingDeta;
    }

    /**
     * Unlike the list getters elsewhere in this package that default to an empty list, this one
     * returns null when imgdata is unset, so check before iterating.
     */
    public List<ImgdataBean> getImgdata() {
        return imgdata;
    }

    public void setImgdata(List<ImgdataBean> imgdata) {
        this.imgdata = imgdata;
    }

    public static class TaskParsingDetaBean {

        private String row_id;
        private String empi;
        private String task_title;
        private String task_content;
        private String create_time;
        /**
         * Price is kept as text and getTask_price gives "" when unset, so check for an empty value
         * before parsing, since Double.parseDouble("") throws NumberFormatException.
         */
        private String task_price;
        private String task_imgGuid;
        private String task_status;
        private String doctor_id;
        private String own_site;
        /**
         * The field name starts with a capital letter, while its accessors use the usual
         * getAnalyzeContent and setAnalyzeContent names.
         */
        private String AnalyzeContent;

        public String getRow_id() {
            return row_id == null ? "" : row_id;
        }

        public void setRow_id(String row_id) {
            this.row_id = row_id;
        }

        public String getTask_title() {
            return task_title == null ? "" : task_title;
        }

        public void setTask_title(String task_title) {
            this.task_title = task_title;
        }

        public String getTask_content() {
            return task_content == null ? "" : task_content;
        }

        public void setTask_content(String task_content) {
            this.task_content = task_content;
        }

        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTask_price() {
            return task_price == null ? "" : task_price;
        }

        public void setTask_price(String task_price) {
            this.task_price = task_price;
        }

        public String getTask_imgGuid() {
            return task_imgGuid == null ? "" : task_imgGuid;
        }

        public void setTask_imgGuid(String task_imgGuid) {
            this.task_imgGuid = task_imgGuid;
        }

        public String getTask_status() {
            return task_status == null ? "" : task_status;
        }

        public void setTask_status(String task_status) {
            this.task_status = task_status;
        }

        public String getDoctor_id() {
            return doctor_id == null ? "" : doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getOwn_site() {
            return own_site == null ? "" : own_site;
        }

        public void setOwn_site(String own_site) {
            this.own_site = own_site;
        }

        public String getEmpi() {
            return empi == null ? "" : empi;
        }

        public void setEmpi(String empi) {
            this.empi = empi;
        }

        public String getAnalyzeContent() {
            return AnalyzeContent == null ? "" : AnalyzeContent;
        }

        public void setAnalyzeContent(String analyzeContent) {
            AnalyzeContent = analyzeContent;
        }
    }

    /**
     * A separate type from the ImgdataBean nested in PushDetailsBean, though both wrap one image
     * string, so lists of one cannot be assigned to the other.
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
}
