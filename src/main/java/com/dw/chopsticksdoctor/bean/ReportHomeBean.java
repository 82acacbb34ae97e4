package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * Reply of DoctorApp/AnalysisReminder. Only the item list is passed on; no screen shows the
 * content of an item, so ItemBean has no fields.
 */
public class ReportHomeBean {

    private List<ItemBean> item;

    /**
     * May return null when the reply has no list.
     */
    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
    }
}
