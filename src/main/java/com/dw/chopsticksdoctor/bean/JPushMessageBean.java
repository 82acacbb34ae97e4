/*
 * Holds the fields of a push message: an int key type plus the key id, state, type and empi
 * strings. The string getters return "" for null.
 */
package com.dw.chopsticksdoctor.bean;

public class JPushMessageBean {
    private int keytype;
    private String keyid;
    private String state;
    private String btype;
    private String empi;

    /**
     * keytype is a primitive int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    public int getKeytype() {
        return keytype;
    }

    public void setKeytype(int keytype) {
        this.keytype = keytype;
    }

    public String getKeyid() {
        return keyid == null ? "" : keyid;
    }

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBtype() {
        return btype == null ? "" : btype;
    }

    public void setBtype(String btype) {
        this.btype = btype;
    }

    public String getEmpi() {
        return empi == null ? "" : empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }
}
