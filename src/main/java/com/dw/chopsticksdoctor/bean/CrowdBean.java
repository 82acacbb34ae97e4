package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

/**
 * A crowd label (id and name). Serializable because a chosen list travels as the "crowd" extra.
 */
public class CrowdBean implements Serializable {

    private String id;
    private String crowdname;

    public CrowdBean() {
    }

    public CrowdBean(String id, String crowdname) {
        this.id = id;
        this.crowdname = crowdname;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCrowdname() {
        return crowdname == null ? "" : crowdname;
    }

    public void setCrowdname(String crowdname) {
        this.crowdname = crowdname;
    }
}
