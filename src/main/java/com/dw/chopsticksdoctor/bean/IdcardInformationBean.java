/*
 * Holds string fields for one person: ids, a phone number, site and family identifiers, card
 * numbers and real-name binding data. Every getter maps a null field to an empty string, so
 * readers never see null. As a result, an unset field cannot be told apart from one set to "".
 * Setters store whatever they get, null included, with no format check.
 */
package com.dw.chopsticksdoctor.bean;

/**  个人信息
 */
public class IdcardInformationBean {
    /**
     * personal_id and person_personal_id are separate fields. Nothing here links them or copies
     * one into the other.
     */
    private String personal_id;
    private String user_phone;
    private String siteid;
    private String empi;
    private String family_id;
    /** 公民身份证号*/
    private String person_personal_id;
    /** 人员卡号*/
    private String person_card;
    /**人员社保卡*/
    private String person_social;
    /**个人实名制*/
    private String pseudonym_certification;
    //实名制绑定查询结果
    private String success_failure;

    public String getPersonal_id() {
        return personal_id == null ? "" : personal_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
    }

    public String getUser_phone() {
        return user_phone == null ? "" : user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getSiteid() {
        return siteid == null ? "" : siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getEmpi() {
        return empi == null ? "" : empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getFamily_id() {
        return family_id == null ? "" : family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    /**
     * Reads person_personal_id, not personal_id. Neither getter falls back to the other field when
     * its own is empty.
     */
    public String getPerson_personal_id() {
        return person_personal_id == null ? "" : person_personal_id;
    }

    public void setPerson_personal_id(String person_personal_id) {
        this.person_personal_id = person_personal_id;
    }

    public String getPerson_card() {
        return person_card == null ? "" : person_card;
    }

    public void setPerson_card(String person_card) {
        this.person_card = person_card;
    }

    public String getPerson_social() {
        return person_social == null ? "" : person_social;
    }

    public void setPerson_social(String person_social) {
        this.person_social = person_social;
    }

    public String getPseudonym_certification() {
        return pseudonym_certification == null ? "" : pseudonym_certification;
    }

    public void setPseudonym_certification(String pseudonym_certification) {
        this.pseudonym_certification = pseudonym_certification;
    }

    /**
     * Returns the stored result text, or "" when unset. No set of allowed values is checked here,
     * so comparing it with a literal depends on what the source sends.
     */
    public String getSuccess_failure() {
        return success_failure == null ? "" : success_failure;
    }

    public void setSuccess_failure(String success_failure) {
        this.success_failure = success_failure;
    }
}
