/*
 * Carries the values for linking further members to a family, storing and returning each field
 * exactly as set. Unlike the beans beside it, no getter replaces null with "", so any field that
 * was never set reads back as null. Callers must check for null before using a value.
 */
package com.dw.chopsticksdoctor.bean.request;

public class AddOtherFamilyMembersRequestBean {

    private String app_access_key;
    private String apptype;
    private String deviceid;
    private String siteid;
    private String doctor_org_id;
    private String doctor_id;
    private String family_id;
    private String empi;
    /**
     * This field is named in camel case while the others here use underscores. It also differs
     * from the social_relationship field of AddFamilyMemberRequestBean, so values must be copied
     * between the two by hand.
     */
    private String socialRelations;
    private String phone;

    public String getApp_access_key() {
        return app_access_key;
    }

    public void setApp_access_key(String app_access_key) {
        this.app_access_key = app_access_key;
    }

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getDoctor_org_id() {
        return doctor_org_id;
    }

    public void setDoctor_org_id(String doctor_org_id) {
        this.doctor_org_id = doctor_org_id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getEmpi() {
        return empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getSocialRelations() {
        return socialRelations;
    }

    public void setSocialRelations(String socialRelations) {
        this.socialRelations = socialRelations;
    }

    /**
     * This getter returns null until setPhone is called, the same as every other getter in this
     * class.
     */
    public String getPhone() {
        return phone;
    }

    /**
     * The setter keeps null as given, and nothing turns it into "".
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
