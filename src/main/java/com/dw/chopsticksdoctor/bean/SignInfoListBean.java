/*
 * Holds a resident's signing: doctor and resident names and avatars, remaining days, the start and
 * end of the current period, a list of agreements and the packages of the current signing. Every
 * String getter turns a null field into "", and getPackages turns a null list into a new empty
 * one, so screens can read these without null checks; getSignInfo is the one getter that passes
 * null through. The nested SignInfoBean holds one agreement, and every one of its fields is a
 * String or an int, so the whole object can be serialized.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A resident's signing agreements with the signing doctor and the current agreement period.
 */
public class SignInfoListBean {

    /**
     * These outer fields describe the signing as a whole; each agreement in signInfo carries its
     * own doctor_name, and the two are not linked.
     */
    private String doctor_avatar;
    private String doctor_name;
    /**
     * Kept as text rather than a number; because the getter gives "" when the value is missing,
     * check for empty before parsing it.
     */
    private String remaining_days;
    private String resi_avatar;
    private String resi_name;
    /**
     * Start and end times stay as the text they arrived in; nothing here parses or compares them.
     */
    private String signing_start_time;
    private String signing_end_time;
    private List<SignInfoBean> signInfo;
    /**
     * The packages of the current signing, each with is_inval ("0" still in force).
     */
    private List<com.dw.chopsticksdoctor.bean.SignInfoBean.PackagesBean> packages;

    /**
     * The fully qualified type points to PackagesBean inside the top-level SignInfoBean class, not
     * to this file's nested SignInfoBean, which the simple name would resolve to here. When the
     * field is null a fresh ArrayList is returned each call, so items added to that result are not
     * kept by this bean.
     */
    public List<com.dw.chopsticksdoctor.bean.SignInfoBean.PackagesBean> getPackages() {
        return packages == null ? new ArrayList<>() : packages;
    }

    public String getDoctor_avatar() {
        return doctor_avatar == null ? "" : doctor_avatar;
    }

    /**
     * Setters store the value as given, null included; only the getters map null to "", so the
     * field itself can still hold null.
     */
    public void setDoctor_avatar(String doctor_avatar) {
        this.doctor_avatar = doctor_avatar;
    }

    public String getDoctor_name() {
        return doctor_name == null ? "" : doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getRemaining_days() {
        return remaining_days == null ? "" : remaining_days;
    }

    public void setRemaining_days(String remaining_days) {
        this.remaining_days = remaining_days;
    }

    public String getResi_avatar() {
        return resi_avatar == null ? "" : resi_avatar;
    }

    public void setResi_avatar(String resi_avatar) {
        this.resi_avatar = resi_avatar;
    }

    public String getResi_name() {
        return resi_name == null ? "" : resi_name;
    }

    public void setResi_name(String resi_name) {
        this.resi_name = resi_name;
    }

    public String getSigning_start_time() {
        return signing_start_time == null ? "" : signing_start_time;
    }

    public void setSigning_start_time(String signing_start_time) {
        this.signing_start_time = signing_start_time;
    }

    public String getSigning_end_time() {
        return signing_end_time == null ? "" : signing_end_time;
    }

    public void setSigning_end_time(String signing_end_time) {
        this.signing_end_time = signing_end_time;
    }

    /**
     * May return null when the reply has no agreement list.
     */
    public List<SignInfoBean> getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(List<SignInfoBean> signInfo) {
        this.signInfo = signInfo;
    }

    /**
     * One agreement. Serializable because it travels as the "signinfo" extra.
     */
    public static class SignInfoBean implements Serializable {

        /**
         * Adding a field whose type is not Serializable would make writing this object fail at run
         * time.
         */
        private String begintime;
        private String endtime;
        private String cardno;
        private String cardtype;
        /**
         * Same name as the outer doctor_name, but this is a separate per-agreement value.
         */
        private String doctor_name;
        private String empi;
        private String org_id;
        private String personid;
        private String pro_url;
        private String sign_detailed_address;
        private String signbid;
        private String signno;
        /**
         * Agreement state, e.g. 3 terminated, 20 about to expire (labels in
         * OptionsUtils.getAgreementStateName).
         */
        private int signstate;
        private String signtime;
        private String team_id;
        private String team_name;
        private String username;

        public String getBegintime() {
            return begintime == null ? "" : begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime == null ? "" : endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getCardno() {
            return cardno == null ? "" : cardno;
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public String getCardtype() {
            return cardtype == null ? "" : cardtype;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }

        public String getDoctor_name() {
            return doctor_name == null ? "" : doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getEmpi() {
            return empi == null ? "" : empi;
        }

        public void setEmpi(String empi) {
            this.empi = empi;
        }

        public String getOrg_id() {
            return org_id == null ? "" : org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getPersonid() {
            return personid == null ? "" : personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getPro_url() {
            return pro_url == null ? "" : pro_url;
        }

        public void setPro_url(String pro_url) {
            this.pro_url = pro_url;
        }

        public String getSign_detailed_address() {
            return sign_detailed_address == null ? "" : sign_detailed_address;
        }

        public void setSign_detailed_address(String sign_detailed_address) {
            this.sign_detailed_address = sign_detailed_address;
        }

        public String getSignbid() {
            return signbid == null ? "" : signbid;
        }

        public void setSignbid(String signbid) {
            this.signbid = signbid;
        }

        public String getSignno() {
            return signno == null ? "" : signno;
        }

        public void setSignno(String signno) {
            this.signno = signno;
        }

        /**
         * As a primitive, signstate reads 0 when it was never set, so an absent state cannot be
         * told apart from a 0 that was sent.
         */
        public int getSignstate() {
            return signstate;
        }

        public void setSignstate(int signstate) {
            this.signstate = signstate;
        }

        public String getSigntime() {
            return signtime == null ? "" : signtime;
        }

        public void setSigntime(String signtime) {
            this.signtime = signtime;
        }

        public String getTeam_id() {
            return team_id == null ? "" : team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public String getTeam_name() {
            return team_name == null ? "" : team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getUsername() {
            return username == null ? "" : username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
