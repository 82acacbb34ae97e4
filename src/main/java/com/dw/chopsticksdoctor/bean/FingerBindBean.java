/*
 * Holds one touchid string, returned as stored, null included.
 */
package com.dw.chopsticksdoctor.bean;

public class FingerBindBean {
    private String touchid;

    public String getTouchid() {
        return touchid;
    }

    public void setTouchid(String touchid) {
        this.touchid = touchid;
    }
}
