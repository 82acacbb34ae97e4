/*
 * Holds one server URL string, and its getter returns an empty string instead of null when unset.
 */
package com.dw.chopsticksdoctor.bean;

public class TheSiteServerAddressBean {

    private String server_url;

    public String getServer_url() {
        return server_url == null ? "" : server_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }
}
