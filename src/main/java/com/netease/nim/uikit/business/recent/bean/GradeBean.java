/*
 * Holds a site id, three int values and a list of service pack levels, where each level carries
 * only a grade string.
 */
package com.netease.nim.uikit.business.recent.bean;

import java.util.List;

public class GradeBean {
    private String siteid;
    private int site_type;
    private int is_contr;
    private int imrole;
    private List<ServicePackLevelBean> ServicePackLevel;

    public String getSiteid() {
        // Null becomes an empty string so callers can use the id without a null check; the other
        // getters return stored values unchanged, so getServicePackLevel may return null.
        if (siteid == null) {
            return "";
        }
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public int getSite_type() {
        return site_type;
    }

    public void setSite_type(int site_type) {
        this.site_type = site_type;
    }

    public int getIs_contr() {
        return is_contr;
    }

    public void setIs_contr(int is_contr) {
        this.is_contr = is_contr;
    }

    public List<ServicePackLevelBean> getServicePackLevel() {
        return ServicePackLevel;
    }

    public void setServicePackLevel(List<ServicePackLevelBean> servicePackLevel) {
        ServicePackLevel = servicePackLevel;
    }

    public int getImrole() {
        return imrole;
    }

    public void setImrole(int imrole) {
        this.imrole = imrole;
    }

    /**
     * A static nested class, so instances can be created without an enclosing GradeBean.
     */
    public static class ServicePackLevelBean {

        private String grade;

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }
}
