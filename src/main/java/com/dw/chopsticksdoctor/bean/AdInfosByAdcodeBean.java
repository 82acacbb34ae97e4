package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * Administrative divisions (province down to neighbourhood) that contain one area code. Each item
 * carries its level in adlevel (0 province, 1 city, 2 district, 3 township, 4 neighbourhood).
 */
public class AdInfosByAdcodeBean {

    private List<DicionsBean.CodingBean> items;

    /**
     * May return null when the response has no item list.
     */
    public List<DicionsBean.CodingBean> getItems() {
        return items;
    }

    public void setItems(List<DicionsBean.CodingBean> items) {
        this.items = items;
    }
}
