/*
 * Groups the inputs for a service package check, namely the personal id, organisation id, package
 * JSON and empi, as a serializable object. Only the personal id getter substitutes a value for
 * null; the other three return null when unset.
 */
package com.dw.chopsticksdoctor.bean.request;

import java.io.Serializable;

public class ServicePackageVerification implements Serializable {

    private String personal_id;//个人标识
    private String org_bid;//机构id
    private String service_pack_json;//服务json
    private String empi;

    /**
     * Falls back to "-1", not "", when unset; a value set to "" is returned as "" because only
     * null is replaced.
     */
    public String getPersonal_id() {
        return personal_id == null ? "-1" : personal_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
    }

    public String getOrg_bid() {
        return org_bid;
    }

    public void setOrg_bid(String org_bid) {
        this.org_bid = org_bid;
    }

    public String getService_pack_json() {
        return service_pack_json;
    }

    public void setService_pack_json(String service_pack_json) {
        this.service_pack_json = service_pack_json;
    }

    public String getEmpi() {
        return empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }
}
