/*
 * Holds a single URL; its getter turns an unset or null value into an empty string.
 */
package com.dw.chopsticksdoctor.bean;

/**  健康体检一级界面
 */
public class FirstCheckBean {
    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
