/*
 * Carries the parameters of a family-related request: access key, app type, site, the doctor and
 * the doctor's organisation, the device and the family id, with the payload in a single data
 * string. Every getter returns "" instead of null, so a request built from a fresh instance
 * carries empty values rather than nulls.
 */
package com.dw.chopsticksdoctor.bean.request;

/**
 * Unlike the two beans beside it, this class does not implement Serializable, so Java
 * serialization rejects it.
 */
public class ModifyMemberRequestBean{
    private String app_access_key;
    private String apptype;
    private String siteid;
    private String doctor_org_id;
    private String doctor_id;
    private String family_id;
    private String deviceid;
    private String data;

    public String getApp_access_key() {
        return app_access_key == null ? "" : app_access_key;
    }

    public void setApp_access_key(String app_access_key) {
        this.app_access_key = app_access_key;
    }

    public String getApptype() {
        return apptype == null ? "" : apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public String getDeviceid() {
        return deviceid == null ? "" : deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getSiteid() {
        return siteid == null ? "" : siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getDoctor_org_id() {
        return doctor_org_id == null ? "" : doctor_org_id;
    }

    public void setDoctor_org_id(String doctor_org_id) {
        this.doctor_org_id = doctor_org_id;
    }

    public String getDoctor_id() {
        return doctor_id == null ? "" : doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getFamily_id() {
        return family_id == null ? "" : family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    /**
     * The payload is a single opaque string that this class never parses; any structure inside it
     * is up to the caller.
     */
    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
