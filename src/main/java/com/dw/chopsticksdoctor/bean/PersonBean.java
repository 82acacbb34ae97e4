/*
 * Holds one record of text fields, a selection flag and a list of CrowdListBean entries. Most
 * getters replace null with "", but getDocto_name, getPersonal_id, getPseudonym_certif,
 * getCrowd_id and getCrowd_list return the field as stored and may give null, as do both getters
 * of CrowdListBean. The nested class uses a Gson @SerializedName so its JSON key crowd_id is bound
 * to the field crowd_idX. The class does not implement Serializable.
 */
package com.dw.chopsticksdoctor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonBean {

    private String phone;
    private String docto_name;
    private String siteid;
    private String signtime;
    private String orgname;
    private String idtype;
    private String teamid;
    private String empi;
    private String imgurl;
    /**
     * age is a String, so getAge hands back whatever text was stored and does no parsing or range
     * check.
     */
    private String age;
    private String orgid;
    private String idcard;
    private String signstate;
    private String isfirstcheck;
    private String imaccount;
    private String doctorid;
    private String snigid;
    private String pseudonym_certif;
    /**
     * The outer record's own field, separate from the crowd_id key inside each crowd_list entry,
     * which lands in CrowdListBean.crowd_idX.
     */
    private String crowd_id;
    private List<CrowdListBean> crowd_list;
    private String personal_id;
    private String card_type;
    private String person_live_address;
    //选择态
    private boolean isChoose = false;
    private String name;
    private String sex;

    public String getDocto_name() {
        // Returns the raw field, so null passes through; check it before calling String methods on
        // the result.
        return docto_name;
    }

    public void setDocto_name(String docto_name) {
        this.docto_name = docto_name;
    }

    public String getPersonal_id() {
        return personal_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
    }

    /**
     * card_type and person_live_address get the "" default, while personal_id just above does not.
     */
    public String getCard_type() {
        return card_type == null ? "" : card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getPerson_live_address() {
        return person_live_address == null ? "" : person_live_address;
    }

    public void setPerson_live_address(String person_live_address) {
        this.person_live_address = person_live_address;
    }

    /**
     * Starts false and changes only through setChoose; no other getter depends on it.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getEmpi() {
        return empi == null ? "" : empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSiteid() {
        return siteid == null ? "" : siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getImgurl() {
        return imgurl == null ? "" : imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSignstate() {
        return signstate == null ? "" : signstate;
    }

    public void setSignstate(String signstate) {
        this.signstate = signstate;
    }

    public String getSigntime() {
        return signtime == null ? "" : signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public String getImaccount() {
        return imaccount == null ? "" : imaccount;
    }

    public void setImaccount(String imaccount) {
        this.imaccount = imaccount;
    }

    public String getOrgid() {
        return orgid == null ? "" : orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getTeamid() {
        return teamid == null ? "" : teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getDoctorid() {
        return doctorid == null ? "" : doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public String getIsfirstcheck() {
        return isfirstcheck == null ? "" : isfirstcheck;
    }

    public void setIsfirstcheck(String isfirstcheck) {
        this.isfirstcheck = isfirstcheck;
    }

    public String getIdcard() {
        return idcard == null ? "" : idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdtype() {
        return idtype == null ? "" : idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }


    public String getSnigid() {
        return snigid == null ? "" : snigid;
    }

    public void setSnigid(String snigid) {
        this.snigid = snigid;
    }

    public String getPseudonym_certif() {
        return pseudonym_certif;
    }

    public void setPseudonym_certif(String pseudonym_certif) {
        this.pseudonym_certif = pseudonym_certif;
    }

    public String getOrgname() {
        return orgname == null ? "" : orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getCrowd_id() {
        return crowd_id;
    }

    public void setCrowd_id(String crowd_id) {
        this.crowd_id = crowd_id;
    }

    /**
     * Returns the stored list or null, with no empty-list default like the list getters of
     * OrgAllPackageBean.
     */
    public List<CrowdListBean> getCrowd_list() {
        return crowd_list;
    }

    public void setCrowd_list(List<CrowdListBean> crowd_list) {
        this.crowd_list = crowd_list;
    }

    public static class CrowdListBean {
        /**
         * With Gson, this maps the JSON key crowd_id to crowd_idX for both reading and writing, so
         * the JSON keeps crowd_id while Java code uses getCrowd_idX.
         */
        @SerializedName("crowd_id")
        private String crowd_idX;
        private String crowd_name;

        /**
         * Both getters here return their fields unchanged, so either can be null.
         */
        public String getCrowd_idX() {
            return crowd_idX;
        }

        public void setCrowd_idX(String crowd_idX) {
            this.crowd_idX = crowd_idX;
        }

        public String getCrowd_name() {
            return crowd_name;
        }

        public void setCrowd_name(String crowd_name) {
            this.crowd_name = crowd_name;
        }
    }
}
