package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * One page of residents and the total count over all pages.
 */
public class PersonListBean {

    private int total;
    private List<PersonBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * May return null when the reply has no list.
     */
    public List<PersonBean> getItems() {
        return items;
    }

    public void setItems(List<PersonBean> items) {
        this.items = items;
    }
}
