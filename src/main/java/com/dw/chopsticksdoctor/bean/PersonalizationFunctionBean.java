/*
 * Holds eight independent on/off switches, read through is-getters and written through setters;
 * each is a primitive boolean, so a switch that is never set reads as false, and nothing here ties
 * one switch to another, so canSign may be false while the other canSign switches are true.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so adding or removing a switch changes the
 * derived id and objects serialized under the old shape fail to read back.
 */
public class PersonalizationFunctionBean implements Serializable{

    private boolean isface_followup;
    private boolean canUnPublic;
    private boolean canSign;
    private boolean canSignAttachments;
    private boolean canSignFirstCheck;
    private boolean canSignSendSMS;
    private boolean canSignCrossOrg;
    private boolean needUpProfile;//是否需要上传个人档案

    public boolean isNeedUpProfile() {
        return needUpProfile;
    }

    public void setNeedUpProfile(boolean needUpProfile) {
        this.needUpProfile = needUpProfile;
    }

    /**
     * The getter for isface_followup is named isIsface_followup because the is- prefix is placed
     * before the field name exactly as written.
     */
    public boolean isIsface_followup() {
        return isface_followup;
    }

    public void setIsface_followup(boolean isface_followup) {
        this.isface_followup = isface_followup;
    }

    public boolean isCanUnPublic() {
        return canUnPublic;
    }

    public void setCanUnPublic(boolean canUnPublic) {
        this.canUnPublic = canUnPublic;
    }

    public boolean isCanSign() {
        return canSign;
    }

    public void setCanSign(boolean canSign) {
        this.canSign = canSign;
    }

    public boolean isCanSignAttachments() {
        return canSignAttachments;
    }

    public void setCanSignAttachments(boolean canSignAttachments) {
        this.canSignAttachments = canSignAttachments;
    }

    public boolean isCanSignFirstCheck() {
        return canSignFirstCheck;
    }

    public void setCanSignFirstCheck(boolean canSignFirstCheck) {
        this.canSignFirstCheck = canSignFirstCheck;
    }

    public boolean isCanSignSendSMS() {
        return canSignSendSMS;
    }

    public void setCanSignSendSMS(boolean canSignSendSMS) {
        this.canSignSendSMS = canSignSendSMS;
    }

    public boolean isCanSignCrossOrg() {
        return canSignCrossOrg;
    }

    public void setCanSignCrossOrg(boolean canSignCrossOrg) {
        this.canSignCrossOrg = canSignCrossOrg;
    }
}
