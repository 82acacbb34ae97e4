/*
 * Holds one service usage entry as eight String fields with plain accessors, and implements
 * Serializable for Java serialization. Each getter returns its field as stored, so unset fields
 * read as null.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

public class UnpublicServiceDoneBean implements Serializable {

    private String id;
    private String package_bid;
    private String item_bid;
    private String item_name;
    /**
     * Kept as a String, so the caller must parse a count before any arithmetic.
     */
    private String usage_times;
    private String package_name; //服务套餐名称
    /**
     * service_pack_id and item_detail_id sit alongside package_bid and item_bid, and no method
     * here relates these ids or checks them against one another.
     */
    private String service_pack_id;
    private String item_detail_id;

    public String getService_pack_id() {
        return service_pack_id;
    }

    public void setService_pack_id(String service_pack_id) {
        this.service_pack_id = service_pack_id;
    }

    public String getItem_detail_id() {
        return item_detail_id;
    }

    public void setItem_detail_id(String item_detail_id) {
        this.item_detail_id = item_detail_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getPackage_bid() {
        return package_bid;
    }

    public void setPackage_bid(String package_bid) {
        this.package_bid = package_bid;
    }

    public String getItem_bid() {
        return item_bid;
    }

    public void setItem_bid(String item_bid) {
        this.item_bid = item_bid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsage_times() {
        return usage_times;
    }

    public void setUsage_times(String usage_times) {
        this.usage_times = usage_times;
    }


}
