/*
 * Holds the signed-in account's profile, team, organisation and messaging credentials, plus a
 * nested record of the site the account belongs to, so the whole set can be passed around or
 * stored as one Serializable object. Values enter only through the setters and leave through the
 * getters, and nothing is computed. Most String getters turn an unset field into "". The getters
 * for the service version, server URL and site record, and every getter of the nested site record,
 * return the stored value as is, null included.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field here or in SiteInfoBean changes that value, and copies serialized before the
 * change then fail to deserialize with InvalidClassException.
 */
public class UserBean implements Serializable {

    /**
     * Every field except siteInfo is a String, and each stays null until a setter or a
     * deserializer fills it.
     */
    private String doctor_id;
    private String id;
    private String user_name;
    private String gender;
    private String phone;
    private String id_card;
    private String name;
    private String im_password;
    private String im_account;
    private String img_url;
    private String team_id;
    private String team_bid;
    private String team_name;
    private String token;
    private String org_name;
    private String org_id;
    private String org_bid;
    private String register_site;
    private String family_doctor_version;  //服务版本
    private String server_url;
    private SiteInfoBean siteInfo;


    /**
     * Null maps to "" here and in the other guarded getters, so callers can call equals or isEmpty
     * on the result without a null check. For example, a fresh UserBean returns "" from
     * getDoctor_id. As a result, a field set to "" and a field never set read the same and can't
     * be told apart.
     */
    public String getDoctor_id() {
        return doctor_id == null ? "" : doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId_card() {
        return id_card == null ? "" : id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIm_password() {
        return im_password == null ? "" : im_password;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    public String getIm_account() {
        return im_account == null ? "" : im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public String getImg_url() {
        return img_url == null ? "" : img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTeam_id() {
        return team_id == null ? "" : team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTeam_bid() {
        return team_bid == null ? "" : team_bid;
    }

    public void setTeam_bid(String team_bid) {
        this.team_bid = team_bid;
    }

    public String getTeam_name() {
        return team_name == null ? "" : team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrg_name() {
        return org_name == null ? "" : org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_id() {
        return org_id == null ? "" : org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_bid() {
        return org_bid == null ? "" : org_bid;
    }

    public void setOrg_bid(String org_bid) {
        this.org_bid = org_bid;
    }

    public String getRegister_site() {
        return register_site == null ? "" : register_site;
    }

    public void setRegister_site(String register_site) {
        this.register_site = register_site;
    }

    /**
     * Unlike the getters above, this returns the raw field, so an unset service version comes back
     * as null and must be checked before calling methods on it.
     */
    public String getFamily_doctor_version() {
        return family_doctor_version;
    }

    public void setFamily_doctor_version(String family_doctor_version) {
        this.family_doctor_version = family_doctor_version;
    }

    /**
     * Also unguarded: an unset URL is null, not "".
     */
    public String getServer_url() {
        return server_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    /**
     * The property name (SiteInfoBean) differs from the field name (siteInfo). Tools that map by
     * getter and setter names and tools that map by field names therefore look for different keys.
     * Returns null until a site record is set.
     */
    public SiteInfoBean getSiteInfoBean() {
        return siteInfo;
    }

    public void setSiteInfoBean(SiteInfoBean siteInfoBean) {
        this.siteInfo = siteInfoBean;
    }
    /**
     * Static nested, so it can be created and serialized without an enclosing UserBean. It must
     * stay Serializable because UserBean holds it in a field, and a non-serializable value there
     * makes serializing UserBean throw NotSerializableException.
     */
    public static   class SiteInfoBean implements Serializable {
        private String id;
        /**
         * Typed as Object, so any value can be stored, but whatever is set must itself be
         * Serializable for the enclosing bean to serialize.
         */
        private Object auth_code;
        private String sitename;
        private String serverurl;
        private String server_ip;
        private String foollow_url;
        private String medical_url;
        private String zlhis_url;
        private String health_url;
        private String createtime;
        /**
         * This and the other numeric fields are primitives, so an absent value reads as 0 rather
         * than null and cannot be told apart from a real 0.
         */
        private double location;
        private int sitetype;
        private String zcjg;
        private String remark;
        private int zclx;
        private String family_doctor_version;
        private String app_name; //项目名称
        private long family_doctor_version_number; // 版本号数字

        private int operating_model;
        private int deployment_way;
        private String deployment_url; //自建服务器地址

        /**
         * Being a long, this compares with ordinary numeric operators. It is set independently of
         * the String family_doctor_version, and nothing here keeps the two in step.
         */
        public long getFamily_doctor_version_number() {
            return family_doctor_version_number;
        }

        public void setFamily_doctor_version_number(long family_doctor_version_number) {
            this.family_doctor_version_number = family_doctor_version_number;
        }

        /**
         * No getter of the nested record substitutes "" for null, unlike most of UserBean's, so
         * any String read here may be null.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getAuth_code() {
            return auth_code;
        }

        public void setAuth_code(Object auth_code) {
            this.auth_code = auth_code;
        }

        public String getSitename() {
            return sitename;
        }

        public void setSitename(String sitename) {
            this.sitename = sitename;
        }

        public String getServerurl() {
            return serverurl;
        }

        public void setServerurl(String serverurl) {
            this.serverurl = serverurl;
        }

        public String getServer_ip() {
            return server_ip;
        }

        public void setServer_ip(String server_ip) {
            this.server_ip = server_ip;
        }

        public String getFoollow_url() {
            return foollow_url;
        }

        public void setFoollow_url(String foollow_url) {
            this.foollow_url = foollow_url;
        }

        public String getMedical_url() {
            return medical_url;
        }

        public void setMedical_url(String medical_url) {
            this.medical_url = medical_url;
        }

        public String getZlhis_url() {
            return zlhis_url;
        }

        public void setZlhis_url(String zlhis_url) {
            this.zlhis_url = zlhis_url;
        }

        public String getHealth_url() {
            return health_url;
        }

        public void setHealth_url(String health_url) {
            this.health_url = health_url;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public double getLocation() {
            return location;
        }

        public void setLocation(double location) {
            this.location = location;
        }

        public int getSitetype() {
            return sitetype;
        }

        public void setSitetype(int sitetype) {
            this.sitetype = sitetype;
        }

        public String getZcjg() {
            return zcjg;
        }

        public void setZcjg(String zcjg) {
            this.zcjg = zcjg;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getZclx() {
            return zclx;
        }

        public void setZclx(int zclx) {
            this.zclx = zclx;
        }

        public String getFamily_doctor_version() {
            return family_doctor_version;
        }

        public void setFamily_doctor_version(String family_doctor_version) {
            this.family_doctor_version = family_doctor_version;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public int getOperating_model() {
            return operating_model;
        }

        public void setOperating_model(int operating_model) {
            this.operating_model = operating_model;
        }

        public int getDeployment_way() {
            return deployment_way;
        }

        public void setDeployment_way(int deployment_way) {
            this.deployment_way = deployment_way;
        }

        public String getDeployment_url() {
            return deployment_url;
        }

        public void setDeployment_url(String deployment_url) {
            this.deployment_url = deployment_url;
        }
    }

}
