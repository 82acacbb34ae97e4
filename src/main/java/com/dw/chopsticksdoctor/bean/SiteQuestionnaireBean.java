/*
 * Wraps a questionnaire list: total is an int count and items holds the ItemsBean rows.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

public class SiteQuestionnaireBean {

    /**
     * Set independently of items, so it need not equal items.size(); it reads 0 until set.
     */
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Unlike the row getters, this returns null when no list was set, so callers must check before
     * iterating.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One questionnaire row; each of its four getters returns an empty string in place of null.
     */
    public static class ItemsBean {

        private String pid;
        private String name;
        private String siteid;
        /**
         * Held as a String, so any numeric use needs parsing by the caller.
         */
        private String answer_number;

        public String getPid() {
            return pid == null ? "" : pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSiteid() {
            return siteid == null ? "" : siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public String getAnswer_number() {
            return answer_number == null ? "" : answer_number;
        }

        public void setAnswer_number(String answer_number) {
            this.answer_number = answer_number;
        }
    }
}
