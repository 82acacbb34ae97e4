package com.dw.chopsticksdoctor.bean;

/**
 * Reply of DoctorApp/QueryIDCardByHealthCard (not wrapped in HttpResult): the ID number behind a
 * scanned health card.
 */
public class QuestIDCardBean {

    private DataBean data;

    /**
     * May return null when nothing was found.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String idcard;

        public String getIdcard() {
            return idcard == null ? "" : idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }
    }
}
