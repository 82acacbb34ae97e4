/*
 * Holds one service item entry as eleven String fields: ids linking it to a signing record,
 * package, item and person, plus names and usage figures. It implements Serializable for Java
 * serialization, and every getter returns its field as stored, so an unset field reads as null.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

public class UnpublicServiceUndoBean implements Serializable {

    private String item_bid;
    private String signing_record_id;
    private String package_bid;
    private String item_detail_id;
    private String service_pack_id;
    private String personal_id;
    private String package_name;
    private String item_name;
    /**
     * usage_times and annual_service_times are both Strings and nothing here compares them, so any
     * difference between them, for example 4 minus 2 giving 2, must be computed by the caller
     * after parsing both.
     */
    private String usage_times;
    private String annual_service_times;
    /**
     * Stored as free text; no method here reads it to change how usage_times or
     * annual_service_times are handled.
     */
    private String service_calculation_method;

    public String getItem_bid() {
        return item_bid;
    }

    public void setItem_bid(String item_bid) {
        this.item_bid = item_bid;
    }

    public String getSigning_record_id() {
        return signing_record_id;
    }

    public void setSigning_record_id(String signing_record_id) {
        this.signing_record_id = signing_record_id;
    }

    public String getPackage_bid() {
        return package_bid;
    }

    public void setPackage_bid(String package_bid) {
        this.package_bid = package_bid;
    }

    public String getItem_detail_id() {
        return item_detail_id;
    }

    public void setItem_detail_id(String item_detail_id) {
        this.item_detail_id = item_detail_id;
    }

    public String getService_pack_id() {
        return service_pack_id;
    }

    public void setService_pack_id(String service_pack_id) {
        this.service_pack_id = service_pack_id;
    }

    public String getPersonal_id() {
        return personal_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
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

    public String getUsage_times() {
        return usage_times;
    }

    public void setUsage_times(String usage_times) {
        this.usage_times = usage_times;
    }

    public String getAnnual_service_times() {
        return annual_service_times;
    }

    public void setAnnual_service_times(String annual_service_times) {
        this.annual_service_times = annual_service_times;
    }

    public String getService_calculation_method() {
        return service_calculation_method;
    }

    public void setService_calculation_method(String service_calculation_method) {
        this.service_calculation_method = service_calculation_method;
    }
}
