/*
 * Holds one doctor-side sign-up record as a serializable set of string fields: signing location,
 * resident identity, current and household address, organisation and team, service package,
 * agreement dates, and a list of SignSpecialistBean entries. Setters store whatever they are
 * given, including null. Most getters turn a null field into an empty string, but a smaller group
 * returns the stored value unchanged, so callers must know which kind a getter is before relying
 * on a non-null result. No accessor reads or writes any field but its own, so fields can be filled
 * in any order.
 */
package com.dw.chopsticksdoctor.bean.request;

import com.dw.chopsticksdoctor.bean.SignSpecialistBean;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, every field must be serializable as well. The String
 * fields always are, but writing an instance fails with NotSerializableException if the
 * SignSpecialist list or any element in it is not. With no serialVersionUID declared, the JVM
 * derives one from the class structure, so adding or removing a field changes it and previously
 * serialized forms no longer read back.
 */
public class DoctorSignInfoBean implements Serializable {
    private String sign_coordinate;//地址坐标【签约地址经纬度】
    private String sign_detailed_address;//签约详细地址
    private String remarks;//签约人客户端部分信息入参
    private String medicalCouplet;//主副联标识
    private String latitude_and_longitude;//签约人客户端部分信息入参
    /**
     * Only this field has an initializer, so a fresh instance reports "" here before any setter
     * runs. Its getter does no null check, so after setReport_id(null) it returns null.
     */
    private String report_id = "";
    private String doctor_id;//医生id
    private String app_access_key;//访问秘钥
    private String token;//用户唯一标识码
    private String siteid;//营业点
    private String org_bid;//机构id
    private String org_id;
    private String famous_family_name;//家庭名称
    private String empi;//用户empi
    private String username;//用户姓名
    private String name;
    private String date_of_birth;//出生日期
    private String gender;//性别
    private String id_card;//身份证号
    private String id_card_type;//证件类型
    private String famous_family;//是否名医世家
    private String issuing_authority;//签发机关
    private String address;
    private String province;//省份
    private String city;//市名
    private String district;//区县
    private String township;//乡镇
    private String neigh;//村委会
    private String detai_address;//详细地址
    private String team_id;//团队id
    private String user_phone;//签约人手机号
    private String household_address;//户口所在地
    private String household_province;//户口所在地省份
    private String household_city;//户口所在地市名
    private String household_district;//户口所在地区县
    private String household_township;//户口所在地乡镇
    private String household_neigh;//户口所在地村委会
    private String household_detai_address;//户口所在地详细地址
    private String service_pack_id;//服务包id
    private String register_id;//居民档案id
    private String crowd_project_id;//人群项目id
    private String service_pack_json;//服务包json
    private String householder_id_card;//户主身份证号
    private String householder_id_card_type;//户主证件类型
    private String social_relationship;//与户主社会关系
    private String id_card_url;//证件照地址
    private String service_package_total;//服务总金额
    private String person_sign_name;//服务关系
    private String family_id;//家庭id
    private String personal_id;//个人匹对ID
    private String roleInfo;//签约服务角色
    private String orgname;//机构名称

    private String agreement_url;//合同的web地址
    private String photo_url;//签约人员的头像URL
    private String is_face_sign;//是否人脸签约

    /**
     * Starts as null; no empty list is created, so callers iterating the result of
     * getSignSpecialist must handle null.
     */
    private List<SignSpecialistBean> SignSpecialist;

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes this object's contents.
     */
    public List<SignSpecialistBean> getSignSpecialist() {
        return SignSpecialist;
    }

    /**
     * Keeps the caller's list reference as given, with no copy, so later changes the caller makes
     * to that list show up here. The field name differs from the parameter only in case, which is
     * why no "this." is needed.
     */
    public void setSignSpecialist(List<SignSpecialistBean> signSpecialist) {
        SignSpecialist = signSpecialist;
    }

    /**
     * Unlike most getters further down, this one and the next four return the raw field, so each
     * yields null when never set.
     */
    public String getSign_coordinate() {
        return sign_coordinate;
    }

    public void setSign_coordinate(String sign_coordinate) {
        this.sign_coordinate = sign_coordinate;
    }

    public String getSign_detailed_address() {
        return sign_detailed_address;
    }

    public void setSign_detailed_address(String sign_detailed_address) {
        this.sign_detailed_address = sign_detailed_address;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getMedicalCouplet() {
        return medicalCouplet;
    }

    public void setMedicalCouplet(String medicalCouplet) {
        this.medicalCouplet = medicalCouplet;
    }

    public String getLatitude_and_longitude() {
        return latitude_and_longitude;
    }

    public void setLatitude_and_longitude(String latitude_and_longitude) {
        this.latitude_and_longitude = latitude_and_longitude;
    }

    /**
     * Returns the field as stored: "" from the initializer until set, then exactly what was last
     * passed in, null included.
     */
    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    /**
     * orgname and roleInfo are returned unchanged, so an unset value reads as null rather than "".
     */
    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    /**
     * First of the getters that replace null with an empty string. For example, a new instance
     * gives "" here, and setFamous_family_name(null) followed by this call also gives "", so null
     * and "" cannot be told apart through the getter.
     */
    public String getFamous_family_name() {
        return famous_family_name == null ? "" : famous_family_name;
    }

    public void setFamous_family_name(String famous_family_name) {
        this.famous_family_name = famous_family_name;
    }

    /**
     * Returned without a null check; callers get null when no empi was set.
     */
    public String getEmpi() {
        return empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    /**
     * Returned raw as well, so null is possible here, unlike in the verification bean, where the
     * same field name defaults to "-1".
     */
    public String getPersonal_id() {
        return personal_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
    }

    /**
     * Turns null into "", so a check such as isEmpty() treats a missing package JSON the same as
     * an empty one.
     */
    public String getService_pack_json() {
        return service_pack_json == null ? "" : service_pack_json;
    }

    public void setService_pack_json(String service_pack_json) {
        this.service_pack_json = service_pack_json;
    }

    /**
     * 合同有效期
     */
    private String effective_time_agreement;
    /**
     * 协议到期时间
     */
    private String protocol_expiration_time;

    /**
     * 生效时间：
     */
    private String take_effect_date;

    /**
     * 失效时间
     */
    private String invalid_date;

    /**
     * The four agreement date fields are plain strings that are neither parsed nor checked for
     * format, and all four getters return them unchanged, so each is null until set.
     */
    public String getEffective_time_agreement() {
        return effective_time_agreement;
    }

    public void setEffective_time_agreement(String effective_time_agreement) {
        this.effective_time_agreement = effective_time_agreement;
    }

    public String getProtocol_expiration_time() {
        return protocol_expiration_time;
    }

    public void setProtocol_expiration_time(String protocol_expiration_time) {
        this.protocol_expiration_time = protocol_expiration_time;
    }

    public String getTake_effect_date() {
        return take_effect_date;
    }

    public void setTake_effect_date(String take_effect_date) {
        this.take_effect_date = take_effect_date;
    }

    public String getInvalid_date() {
        return invalid_date;
    }

    public void setInvalid_date(String invalid_date) {
        this.invalid_date = invalid_date;
    }

    /**
     * register_id and crowd_project_id both fall back to "" when unset.
     */
    public String getRegister_id() {
        return register_id == null ? "" : register_id;
    }

    public void setRegister_id(String register_id) {
        this.register_id = register_id;
    }

    public String getCrowd_project_id() {
        return crowd_project_id == null ? "" : crowd_project_id;
    }

    public void setCrowd_project_id(String crowd_project_id) {
        this.crowd_project_id = crowd_project_id;
    }

    /**
     * The access key and the token in the next getter both read as "" when unset, so any code that
     * adds them to a request sends an empty value rather than omitting it.
     */
    public String getApp_access_key() {
        return app_access_key == null ? "" : app_access_key;
    }

    public void setApp_access_key(String app_access_key) {
        this.app_access_key = app_access_key;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDoctor_id() {
        return doctor_id == null ? "" : doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getSiteid() {
        return siteid == null ? "" : siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getOrg_bid() {
        return org_bid == null ? "" : org_bid;
    }

    public void setOrg_bid(String org_bid) {
        this.org_bid = org_bid;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The household address getters from here through household_neigh each replace null with "".
     */
    public String getHousehold_address() {
        return household_address == null ? "" : household_address;
    }

    public void setHousehold_address(String household_address) {
        this.household_address = household_address;
    }

    public String getHousehold_province() {
        return household_province == null ? "" : household_province;
    }

    public void setHousehold_province(String household_province) {
        this.household_province = household_province;
    }

    public String getHousehold_city() {
        return household_city == null ? "" : household_city;
    }

    public void setHousehold_city(String household_city) {
        this.household_city = household_city;
    }

    public String getHousehold_district() {
        return household_district == null ? "" : household_district;
    }

    public void setHousehold_district(String household_district) {
        this.household_district = household_district;
    }

    public String getHousehold_township() {
        return household_township == null ? "" : household_township;
    }

    public void setHousehold_township(String household_township) {
        this.household_township = household_township;
    }

    public String getHousehold_neigh() {
        return household_neigh == null ? "" : household_neigh;
    }

    public void setHousehold_neigh(String household_neigh) {
        this.household_neigh = household_neigh;
    }

    /**
     * Unlike the household address getters above it, this one returns the field unchanged, so it
     * can yield null while every other household part yields "".
     */
    public String getHousehold_detai_address() {
        return household_detai_address;
    }

    public void setHousehold_detai_address(String household_detai_address) {
        this.household_detai_address = household_detai_address;
    }

    public String getOrg_id() {
        return org_id == null ? "" : org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getTeam_id() {
        return team_id == null ? "" : team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getUser_phone() {
        return user_phone == null ? "" : user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    /**
     * name and username are separate fields with separate setters; setting one leaves the other
     * untouched, and both read as "" when unset.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFamous_family() {
        return famous_family == null ? "" : famous_family;
    }

    public void setFamous_family(String famous_family) {
        this.famous_family = famous_family;
    }

    public String getDate_of_birth() {
        return date_of_birth == null ? "" : date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    /**
     * address is separate from the province, city, district, township and neigh fields, and no
     * getter builds it from them, so the parts and the whole can differ.
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId_card() {
        return id_card == null ? "" : id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_card_type() {
        return id_card_type == null ? "" : id_card_type;
    }

    public void setId_card_type(String id_card_type) {
        this.id_card_type = id_card_type;
    }

    public String getIssuing_authority() {
        return issuing_authority == null ? "" : issuing_authority;
    }

    public void setIssuing_authority(String issuing_authority) {
        this.issuing_authority = issuing_authority;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district == null ? "" : district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTownship() {
        return township == null ? "" : township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public String getNeigh() {
        return neigh == null ? "" : neigh;
    }

    public void setNeigh(String neigh) {
        this.neigh = neigh;
    }

    /**
     * Like its household counterpart, the detailed address is returned raw and can be null, while
     * the other address parts above it default to "".
     */
    public String getDetai_address() {
        return detai_address;
    }

    public void setDetai_address(String detai_address) {
        this.detai_address = detai_address;
    }

    public String getService_pack_id() {
        return service_pack_id == null ? "" : service_pack_id;
    }

    public void setService_pack_id(String service_pack_id) {
        this.service_pack_id = service_pack_id;
    }

    public String getHouseholder_id_card() {
        return householder_id_card == null ? "" : householder_id_card;
    }

    public void setHouseholder_id_card(String householder_id_card) {
        this.householder_id_card = householder_id_card;
    }

    public String getHouseholder_id_card_type() {
        return householder_id_card_type == null ? "" : householder_id_card_type;
    }

    public void setHouseholder_id_card_type(String householder_id_card_type) {
        this.householder_id_card_type = householder_id_card_type;
    }

    public String getSocial_relationship() {
        return social_relationship == null ? "" : social_relationship;
    }

    public void setSocial_relationship(String social_relationship) {
        this.social_relationship = social_relationship;
    }

    public String getId_card_url() {
        return id_card_url == null ? "" : id_card_url;
    }

    public void setId_card_url(String id_card_url) {
        this.id_card_url = id_card_url;
    }

    /**
     * The total amount is kept as text and never parsed, so any string, even a non-numeric one, is
     * stored and returned as given, or "" when null.
     */
    public String getService_package_total() {
        return service_package_total == null ? "" : service_package_total;
    }

    public void setService_package_total(String service_package_total) {
        this.service_package_total = service_package_total;
    }

    public String getPerson_sign_name() {
        return person_sign_name == null ? "" : person_sign_name;
    }

    public void setPerson_sign_name(String person_sign_name) {
        this.person_sign_name = person_sign_name;
    }

    public String getFamily_id() {
        return family_id == null ? "" : family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    /**
     * agreement_url and photo_url both default to "" when unset, so a caller that only checks for
     * null will see an empty link rather than a missing one.
     */
    public String getAgreement_url() {
        return agreement_url == null ? "" : agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public String getPhoto_url() {
        return photo_url == null ? "" : photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    /**
     * The face-sign flag is a string, not a boolean; no value is checked, and null reads as "".
     */
    public String getIs_face_sign() {
        return is_face_sign == null ? "" : is_face_sign;
    }

    public void setIs_face_sign(String is_face_sign) {
        this.is_face_sign = is_face_sign;
    }
}
