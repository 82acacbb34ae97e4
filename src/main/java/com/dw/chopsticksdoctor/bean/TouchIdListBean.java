package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

/**
 * A fingerprint login binding: the touch id, the key it unlocks and the organisation it was made
 * for. Serializable because the list is saved with object serialization under "touchid".
 */
public class TouchIdListBean implements Serializable {

    private String orgid;
    private String orgname;
    private String touchid;
    private String touchkey;

    public String getOrgid() {
        return orgid == null ? "" : orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getOrgname() {
        return orgname == null ? "" : orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getTouchid() {
        return touchid == null ? "" : touchid;
    }

    public void setTouchid(String touchid) {
        this.touchid = touchid;
    }

    public String getTouchkey() {
        return touchkey == null ? "" : touchkey;
    }

    public void setTouchkey(String touchkey) {
        this.touchkey = touchkey;
    }
}
