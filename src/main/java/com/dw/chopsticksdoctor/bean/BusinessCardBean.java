/*
 * A flat reply bean filled by Gson. Every getter turns an absent field into "", so the card can
 * bind each value straight to a view.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * The doctor's business card: name, gender, area, avatar and QR code image.
 */
public class BusinessCardBean {

    /**
     * The area text shown on the card.
     */
    private String address;
    private String member_name;
    /**
     * Holds the avatar URL.
     */
    private String member_relation;
    /**
     * "1" male, "2" female.
     */
    private String member_sex;
    /**
     * URL of the QR code image.
     */
    private String qr_code;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMember_name() {
        return member_name == null ? "" : member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_relation() {
        return member_relation == null ? "" : member_relation;
    }

    public void setMember_relation(String member_relation) {
        this.member_relation = member_relation;
    }

    public String getMember_sex() {
        // Any value other than "1" or "2", including "" when absent, matches neither gender.
        return member_sex == null ? "" : member_sex;
    }

    public void setMember_sex(String member_sex) {
        this.member_sex = member_sex;
    }

    public String getQr_code() {
        // "" when absent, so a loader receives an empty url rather than null.
        return qr_code == null ? "" : qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}
