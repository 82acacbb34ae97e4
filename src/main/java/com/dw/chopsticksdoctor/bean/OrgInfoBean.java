/*
 * Holds four strings; getOrgid, getOrgbid and getOrgname return "" for null, while getSiteid
 * returns the field unchanged, so it can be null and callers must check it. The class does not
 * implement Serializable.
 */
package com.dw.chopsticksdoctor.bean;

public class OrgInfoBean {
    private String orgid;
    private String orgbid;
    private String orgname;
    private String siteid;

    public String getOrgid() {
        return orgid==null?"":orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getOrgbid() {
        return orgbid==null?"":orgbid;
    }

    public void setOrgbid(String orgbid) {
        this.orgbid = orgbid;
    }

    public String getOrgname() {
        return orgname==null?"":orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
}
