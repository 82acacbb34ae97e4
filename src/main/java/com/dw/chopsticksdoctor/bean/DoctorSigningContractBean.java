/*
 * Holds a status string and the signature page URL that decide whether a signature is needed; both
 * getters return "" for null.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * 判断是否需要签名签约实体
 */
public class DoctorSigningContractBean {

    /**
     * status : 是否需要签名无status[0]需要签名
     * url :  返回的url为签名页面的url
     */

    private String status;
    private String url;

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The only constructor, so both values are supplied when an instance is built.
     */
    public DoctorSigningContractBean(String status, String url) {
        this.status = status;
        this.url = url;
    }
}
