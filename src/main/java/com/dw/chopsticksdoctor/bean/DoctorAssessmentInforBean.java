/*
 * Carries what is gathered when a resident signs a service pack: the resident's identity and
 * phone, the questionnaire as JSON text, the doctor's assessment, the chosen pack, and the signing
 * doctor, team, organisation, time and place. Every field is a String with a plain getter and
 * setter and no default, so an unset field reads back as null and callers must guard before using
 * it.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * 服务包签约时的医生评估信息
 */
public class DoctorAssessmentInforBean {

    /**
     * pid : 111
     * person_name : 居民姓名
     * idcard_type : 居民身份证
     * idcard : 证件号码
     * phone : 联系电话
     * questionnaire : 完整问卷json串
     * doctor_assessment_infor : 医生评估信息
     * servicepack : 服务包
     * servicepack_id : 1
     * sign_time : 签约时间
     * sign_location : 签约地点
     * sign_org_name : 签约机构名称
     * sign_doctor_name : 签约医生姓名
     * sign_team_name : 签约团队名称
     * doctor_phone : 签约医生联系方式
     * sign_doctor_id : 签约医生id
     * im_account : 签约医生im账号
     * site_id : 签约机构id
     */

    private String pid;
    /**
     * The resident fields are stored as given; nothing here checks the ID number against its type
     * or the phone format.
     */
    private String person_name;
    private String idcard_type;
    private String idcard;
    private String phone;
    /**
     * Holds the whole questionnaire as one unparsed string; reading individual answers needs a
     * separate JSON parse.
     */
    private String questionnaire;
    private String doctor_assessment_infor;
    /**
     * servicepack and servicepack_id are set independently, so nothing here keeps the name and the
     * id describing the same pack.
     */
    private String servicepack;
    private String servicepack_id;
    /**
     * Time and place are plain text; this class enforces no date format.
     */
    private String sign_time;
    private String sign_location;
    private String sign_org_name;
    private String sign_doctor_name;
    private String sign_team_name;
    private String doctor_phone;
    /**
     * The signing doctor's id, IM account and site id are separate values with no link checked
     * here; setting one does not update the others.
     */
    private String sign_doctor_id;
    private String im_account;
    private String site_id;

    /**
     * Returns null when unset, unlike the sibling beans whose getters swap null for "".
     */
    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getIdcard_type() {
        return idcard_type;
    }

    public void setIdcard_type(String idcard_type) {
        this.idcard_type = idcard_type;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returned exactly as stored, null included, with no parsing or validation of the JSON text.
     */
    public String getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(String questionnaire) {
        this.questionnaire = questionnaire;
    }

    public String getDoctor_assessment_infor() {
        return doctor_assessment_infor;
    }

    public void setDoctor_assessment_infor(String doctor_assessment_infor) {
        this.doctor_assessment_infor = doctor_assessment_infor;
    }

    public String getServicepack() {
        return servicepack;
    }

    public void setServicepack(String servicepack) {
        this.servicepack = servicepack;
    }

    public String getServicepack_id() {
        return servicepack_id;
    }

    public void setServicepack_id(String servicepack_id) {
        this.servicepack_id = servicepack_id;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getSign_location() {
        return sign_location;
    }

    public void setSign_location(String sign_location) {
        this.sign_location = sign_location;
    }

    public String getSign_org_name() {
        return sign_org_name;
    }

    public void setSign_org_name(String sign_org_name) {
        this.sign_org_name = sign_org_name;
    }

    public String getSign_doctor_name() {
        return sign_doctor_name;
    }

    public void setSign_doctor_name(String sign_doctor_name) {
        this.sign_doctor_name = sign_doctor_name;
    }

    public String getSign_team_name() {
        return sign_team_name;
    }

    public void setSign_team_name(String sign_team_name) {
        this.sign_team_name = sign_team_name;
    }

    public String getDoctor_phone() {
        return doctor_phone;
    }

    public void setDoctor_phone(String doctor_phone) {
        this.doctor_phone = doctor_phone;
    }

    public String getSign_doctor_id() {
        return sign_doctor_id;
    }

    public void setSign_doctor_id(String sign_doctor_id) {
        this.sign_doctor_id = sign_doctor_id;
    }

    public String getIm_account() {
        return im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }
}
