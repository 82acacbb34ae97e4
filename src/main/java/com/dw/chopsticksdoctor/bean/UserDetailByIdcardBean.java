/*
 * Carries one resident's record as looked up by identity-card number: identity and contact data,
 * signing status, household-registration and residence addresses split into levels, organisation
 * and status fields, and a label object. It is a plain holder with no logic beyond null handling.
 * Most String getters return "" for an unset field, while isvalid_name, state_name, personal_id
 * and label come back as stored, possibly null. Unlike UserBean it does not implement
 * Serializable, so it cannot be used where a Serializable value is required.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * There is no constructor logic, so a new instance has every field null, and the guarded getters
 * report those fields as "".
 */
public class UserDetailByIdcardBean {

    private String empi;
    //T: 已经签约   F: 未签约
    private String is_sign;
    private String name;
    private String gender;
    /**
     * Age is a String, so it holds whatever text was supplied and any arithmetic needs parsing
     * first.
     */
    private String age;
    private String avatar;
    private String phone;
    private String contact_number;
    private String address;
    //    户籍地址 省
    private String province;
    //    户籍地址 市
    private String city;
    //    户籍地址 区县
    private String district;
    //    户籍地址 乡镇
    private String township;


    //居住地址 省
    private String live_province;
    //居住地址 市
    private String live_city;
    //居住地址 区县
    private String live_district;
    //居住地址 乡镇
    private String live_township;

    /**
     * The household-registration levels (province, city, district, township, hj_neigh) and the
     * residence levels (the live_ fields and live_neigh) are stored separately from the
     * whole-address strings address, current_address, province_address and resid_address. Nothing
     * here builds one from the others, so changing a level leaves any combined string unchanged.
     */
    private String neighborhood;
    private String current_address;   // 居住地址
    private String province_address;   // 户籍地址  省 市 区县 乡镇 组成的户籍地址
    private String site;  // 所属中心
    private String family_id; //户号
    private String im_account;
    private String resid_address;

    private String person_social; //参合情况
    private String famous_family; //特色家庭名称
    private String person_birthe;

    /**
     * Typed as PersonInfoBean's nested LabelBean, which ties this class to that one.
     */
    private PersonInfoBean.LabelBean label;


    private String sign_doctor_id;
    private String id_card_type;    //证件类型
    private String id_card;         //证件号码
    private String live_neigh;      //居民小组
    private String hj_neigh;        //户籍小组

    private String p_orgid;
    private String b_orgid;
    private String orgname;
    private String isvalid_name;

    private String regulatory_id;

    private String verified;
    private String personal_id;
    private String state_name;

    /**
     * Callers can concatenate or compare the results of the guarded getters directly. For example,
     * a new instance yields "" from getId_card_type rather than null.
     */
    public String getId_card_type() {
        return id_card_type == null ? "" : id_card_type;
    }

    public void setId_card_type(String id_card_type) {
        this.id_card_type = id_card_type;
    }

    public String getP_orgid() {
        return p_orgid == null ? "" : p_orgid;
    }

    public void setP_orgid(String p_orgid) {
        this.p_orgid = p_orgid;
    }

    public String getB_orgid() {
        return b_orgid == null ? "" : b_orgid;
    }

    public void setB_orgid(String b_orgid) {
        this.b_orgid = b_orgid;
    }

    public String getOrgname() {
        return orgname == null ? "" : orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }
    /**
     * This getter and those for state_name and personal_id skip the null-to-"" mapping used
     * elsewhere, so these three may return null.
     */
    public String getIsvalid_name() {
        return isvalid_name;
    }

    public void setIsvalid_name(String isvalid_name) {
        this.isvalid_name = isvalid_name;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getPersonal_id() {
        return personal_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
    }

    public String getRegulatory_id() {
        return regulatory_id == null ? "" : regulatory_id;
    }

    public void setRegulatory_id(String regulatory_id) {
        this.regulatory_id = regulatory_id;
    }

    public String getVerified() {
        return verified == null ? "" : verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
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

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCurrent_address() {
        return current_address == null ? "" : current_address;
    }

    public void setCurrent_address(String current_address) {
        this.current_address = current_address;
    }

    public String getNeighborhood() {
        return neighborhood == null ? "" : neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }


    /**
     * Each residence getter has a household-registration counterpart further down (getProvince,
     * getCity, getDistrict, getTownship, getHj_neigh). Both sets return "" for an unset level, so
     * an empty level and a missing one read the same.
     */
    public String getLive_province() {
        return live_province == null ? "" : live_province;
    }

    public void setLive_province(String live_province) {
        this.live_province = live_province;
    }

    public String getLive_city() {
        return live_city == null ? "" : live_city;
    }

    public void setLive_city(String live_city) {
        this.live_city = live_city;
    }

    public String getLive_district() {
        return live_district == null ? "" : live_district;
    }

    public void setLive_district(String live_district) {
        this.live_district = live_district;
    }

    public String getLive_township() {
        return live_township == null ? "" : live_township;
    }

    public void setLive_township(String live_township) {
        this.live_township = live_township;
    }

    public String getLive_neigh() {
        return live_neigh == null ? "" : live_neigh;
    }

    public void setLive_neigh(String live_neigh) {
        this.live_neigh = live_neigh;
    }

    public String getResid_address() {
        return resid_address == null ? "" : resid_address;
    }

    public void setResid_address(String resid_address) {
        this.resid_address = resid_address;
    }

    //    户籍地址 省
    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    //    户籍地址 市
    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    //    户籍地址 区县
    public String getDistrict() {
        return district == null ? "" : district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    //    户籍地址 乡镇
    public String getTownship() {
        return township == null ? "" : township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public String getHj_neigh() {
        return hj_neigh == null ? "" : hj_neigh;
    }

    public void setHj_neigh(String hj_neigh) {
        this.hj_neigh = hj_neigh;
    }

    //    证件号码
    public String getId_card() {
        // The number is paired with id_card_type, which is stored separately. Both default to "",
        // so a record with neither set yields two empty strings rather than null.
        return id_card == null ? "" : id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getContact_number() {
        return contact_number == null ? "" : contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getSite() {
        return site == null ? "" : site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSign_doctor_id() {
        return sign_doctor_id == null ? "" : sign_doctor_id;
    }

    public void setSign_doctor_id(String sign_doctor_id) {
        this.sign_doctor_id = sign_doctor_id;
    }

    /**
     * Because an unset value reads as "", a check such as "T".equals(getIs_sign()) is false both
     * for F and for a record where the field was never filled. The two cases can't be told apart
     * through this getter.
     */
    public String getIs_sign() {
        return is_sign == null ? "" : is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public String getIm_account() {
        return im_account == null ? "" : im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public String getFamily_id() {
        return family_id == null ? "" : family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getPerson_social() {
        return person_social == null ? "" : person_social;
    }

    public void setPerson_social(String person_social) {
        this.person_social = person_social;
    }

    public String getFamous_family() {
        return famous_family == null ? "" : famous_family;
    }

    public void setFamous_family(String famous_family) {
        this.famous_family = famous_family;
    }

    /**
     * The birth date is kept as text in whatever format was supplied, with no parsing or
     * validation here.
     */
    public String getPerson_birthe() {
        return person_birthe == null ? "" : person_birthe;
    }

    public void setPerson_birthe(String person_birthe) {
        this.person_birthe = person_birthe;
    }

    /**
     * Returns null when no label was set, not an empty object, so callers must check before
     * reading from it.
     */
    public PersonInfoBean.LabelBean getLabel() {
        return label;
    }

    public void setLabel(PersonInfoBean.LabelBean label) {
        this.label = label;
    }

    /**
     * Returns the combined household address as supplied, or "" when unset. It can disagree with
     * the separate level fields, since neither is derived from the other.
     */
    public String getProvince_address() {
        return province_address == null ? "" : province_address;
    }

    public void setProvince_address(String province_address) {
        this.province_address = province_address;
    }



}
