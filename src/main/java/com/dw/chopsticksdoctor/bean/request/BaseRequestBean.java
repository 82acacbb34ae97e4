/*
 * Collects the common request values. app_access_key, apptype and deviceid get defaults at
 * construction, and the other fields start as null. Every getter returns "" in place of null.
 */
package com.dw.chopsticksdoctor.bean.request;

import com.dw.chopsticksdoctor.utils.DeviceIdUtils;

public class BaseRequestBean {

    /**
     * A setter call after construction replaces this default. Passing null makes the getter return
     * "" rather than bringing back the default.
     */
    private String app_access_key = "YOUR_APP_ACCESS_KEY";
    private String token;
    private String empi;
    private String apptype = "2";
    /**
     * This is evaluated once for each new instance, during construction. Later reads return the
     * stored value instead of calling DeviceIdUtils.getUniquePsuedoID() again.
     */
    private String deviceid = DeviceIdUtils.getUniquePsuedoID();
    private String user_phone;
    private String siteid;

    public void setApp_access_key(String app_access_key) {
        this.app_access_key = app_access_key;
    }

    public String getApp_access_key() {
        return app_access_key == null ? "" : app_access_key ;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmpi() {
        return empi == null ? "" : empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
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

    public String getUser_phone() {
        return user_phone == null ? "" : user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getSiteid() {
        return siteid == null ? "" : siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
}
