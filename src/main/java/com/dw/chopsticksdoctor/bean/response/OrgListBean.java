package com.dw.chopsticksdoctor.bean.response;

import java.io.Serializable;

/**
 * A superior organisation a signing can be coupled with. Serializable because the list travels as
 * the "orglist" extra.
 */
public class OrgListBean implements Serializable {

    private String id;
    private String orgname;
    /**
     * "1" selected, "0" not.
     */
    private String selected_default;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgname() {
        return orgname == null ? "" : orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getSelected_default() {
        return selected_default == null ? "" : selected_default;
    }

    public void setSelected_default(String selected_default) {
        this.selected_default = selected_default;
    }
}
