/*
 * Holds a page of report entries: a total count and a ParsingList of ParsingListBean rows. Each
 * row's String getters return an empty string in place of null, and report_type is a primitive int
 * that reads 0 when never set. The outer getters return their fields as stored, so getParsingList
 * can be null.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

public class ReportListBean {

    /**
     * Kept apart from ParsingList; nothing here links it to the list's size.
     */
    private int total;
    private List<ParsingListBean> ParsingList;

    /**
     * No empty-list default here, so a null check is needed before iterating.
     */
    public List<ParsingListBean> getParsingList() {
        return ParsingList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setParsingList(List<ParsingListBean> parsingList) {
        ParsingList = parsingList;
    }

    public static class ParsingListBean {

        private String row_id;
        private String empi;
        private String task_price;
        /**
         * Read through getImg_url, an unset value comes back as "", so check isEmpty before using
         * it.
         */
        private String img_url;
        private String name;
        /**
         * task_status is text, so compare it with equals, not ==.
         */
        private String task_status;
        private String doctor_id;
        private String own_site;
        /**
         * Unlike the other fields this is an int, so an absent value cannot be told apart from an
         * explicit 0.
         */
        private int report_type;

        public String getRow_id() {
            return row_id == null ? "" : row_id;
        }

        public void setRow_id(String row_id) {
            this.row_id = row_id;
        }


        public String getEmpi() {
            return empi == null ? "" : empi;
        }

        public void setEmpi(String empi) {
            this.empi = empi;
        }

        public String getTask_price() {
            return task_price == null ? "" : task_price;
        }

        public void setTask_price(String task_price) {
            this.task_price = task_price;
        }

        public String getImg_url() {
            return img_url == null ? "" : img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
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

        public int getReport_type() {
            return report_type;
        }

        public void setReport_type(int report_type) {
            this.report_type = report_type;
        }
    }
}
