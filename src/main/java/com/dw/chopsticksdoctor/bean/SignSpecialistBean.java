/*
 * Carries one specialist-disease signing entry as five String fields set and read through plain
 * accessors, and implements Serializable so it can go through Java serialization. The fields are
 * capitalized while the setter parameters are camel case, so each setter assigns without this. Any
 * field never set reads as null.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

public class SignSpecialistBean implements Serializable {

    private String SignId; //签约记录ID
    private String SpecialID; //专病ID
    private String SpecialName; //专病名称
    private String CrowdId; //人群id
    private String CrowdName; //人群名称

    public String getSignId() {
        return SignId;
    }

    public void setSignId(String signId) {
        SignId = signId;
    }

    public String getSpecialID() {
        return SpecialID;
    }

    public void setSpecialID(String specialId) {
        SpecialID = specialId;
    }

    public String getSpecialName() {
        return SpecialName;
    }

    public void setSpecialName(String specialName) {
        SpecialName = specialName;
    }

    public String getCrowdId() {
        return CrowdId;
    }

    public void setCrowdId(String crowdId) {
        CrowdId = crowdId;
    }

    public String getCrowdName() {
        return CrowdName;
    }

    public void setCrowdName(String crowdName) {
        CrowdName = crowdName;
    }
}
