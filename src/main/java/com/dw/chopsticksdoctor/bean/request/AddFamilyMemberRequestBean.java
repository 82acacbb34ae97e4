/*
 * Holds the values of a request to add one family member as plain Strings, filled through setters
 * and read back through getters. Every getter except getPhone turns a null field into "", so a
 * value that was never set reads as an empty string rather than null. Setters store whatever they
 * are given, null included, and apply no checks. Two parallel address groups are kept, one with
 * household_ names and one with plain province, city, district, township, neigh and detai_address
 * names, and no code links them. No getter depends on another, so calls may come in any order.
 */
package com.dw.chopsticksdoctor.bean.request;

public class AddFamilyMemberRequestBean {

    /**
     * No field has an initializer, so each starts as null. The empty-string default exists only in
     * the getters, and code that reads a field directly still sees null.
     */
    private String app_access_key;
    private String apptype;
    private String deviceid ;
    private String type;
    private String token ;
    private String empi ;
    private String name ;
    /**
     * These are the household address fields. household_province also belongs to this group but is
     * declared further down, after its own getter and setter.
     */
    private String household_address ;
    private String household_city ;
    private String household_district ;
    private String household_township ;
    private String household_neigh ;
    private String household_detai_address ;
    private String member_pid;
    private String gender;
    private String date_of_birth ;
    private String famous_family;
    private String social_relationship;
    private String family_id;
    private String synch_type ;
    private String siteid ;
    private String license_number ;
    private String id_card_url;
    private String id_card_type;
    /**
     * This second address group is read separately from the household_ fields, so setting one
     * group leaves the other unchanged.
     */
    private String address;
    private String doctor_id;
    private String doctor_org_id;
    private String province;
    private String city;
    private String district;
    private String township;
    private String neigh;
    private String detai_address;
    /**
     * Unlike every other field here, phone is handed back exactly as stored.
     */
    private String phone;

    /**
     * There is no null check, so a phone that was never set, or was set to null, comes back as
     * null. Callers must handle that case, where any other getter here would return "".
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * This shows the rule the other getters follow: with id_card_type null the call returns "",
     * after setId_card_type("1") it returns "1", and setting null again brings back "".
     */
    public String getId_card_type() {
        return id_card_type == null ? "" : id_card_type;
    }

    /**
     * The argument is stored as given, with no trimming or validation. Because an empty string and
     * null both read back as "", callers cannot tell the two apart.
     */
    public void setId_card_type(String id_card_type) {
        this.id_card_type = id_card_type;
    }

    public String getDate_of_birth() {
        return date_of_birth == null ? "" : date_of_birth ;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getFamous_family() {
        return famous_family == null ? "" : famous_family ;
    }

    public void setFamous_family(String famous_family) {
        this.famous_family = famous_family;
    }

    public String getSynch_type() {
        return synch_type == null ? "" : synch_type ;
    }

    public void setSynch_type(String synch_type) {
        this.synch_type = synch_type;
    }

    public String getDeviceid() {
        return deviceid == null ? "" : deviceid ;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getApptype() {
        return apptype == null ? "" : apptype ;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public String getApp_access_key() {
        return app_access_key == null ? "" : app_access_key ;
    }

    public void setApp_access_key(String app_access_key) {
        this.app_access_key = app_access_key;
    }

    public String getType() {
        return type == null ? "" : type ;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A token that is absent and one set to "" look the same through this getter, so any check for
     * a missing token must test for an empty string.
     */
    public String getToken() {
        return token == null ? "" : token ;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmpi() {
        return empi == null ? "" : empi ;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getName() {
        return name == null ? "" : name ;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender == null ? "" : gender ;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSocial_relationship() {
        return social_relationship == null ? "" : social_relationship ;
    }

    public void setSocial_relationship(String social_relationship) {
        this.social_relationship = social_relationship;
    }

    public String getLicense_number() {
        return license_number == null ? "" : license_number ;
    }

    public void setLicense_number(String license_number) {
        this.license_number = license_number;
    }

    public String getFamily_id() {
        return family_id == null ? "" : family_id ;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getId_card_url() {
        return id_card_url == null ? "" : id_card_url ;
    }

    public void setId_card_url(String id_card_url) {
        this.id_card_url = id_card_url;
    }

    public String getSiteid() {
        return siteid == null ? "" : siteid ;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    /**
     * member_pid is kept as an opaque String, and no format or length is enforced when it is set
     * or read.
     */
    public String getMember_pid() {
        return member_pid == null ? "" : member_pid ;
    }

    public void setMember_pid(String member_pid) {
        this.member_pid = member_pid;
    }

    public String getHousehold_address() {
        return household_address == null ? "" : household_address ;
    }

    public void setHousehold_address(String household_address) {
        this.household_address = household_address;
    }

    /**
     * This getter reads household_province, whose declaration follows the setter below. Java
     * allows a field to be declared anywhere in the class body.
     */
    public String getHousehold_province() {
        return household_province == null ? "" : household_province ;
    }

    public void setHousehold_province(String household_province) {
        this.household_province = household_province;
    }

    /**
     * Declaring the field after the methods that use it has no effect on its start value, so like
     * the others it begins as null.
     */
    private String household_province;

    public String getHousehold_city() {
        return household_city == null ? "" : household_city ;
    }

    public void setHousehold_city(String household_city) {
        this.household_city = household_city;
    }

    public String getHousehold_district() {
        return household_district == null ? "" : household_district ;
    }

    public void setHousehold_district(String household_district) {
        this.household_district = household_district;
    }

    public String getHousehold_township() {
        return household_township == null ? "" : household_township ;
    }

    public void setHousehold_township(String household_township) {
        this.household_township = household_township;
    }

    public String getHousehold_neigh() {
        return household_neigh == null ? "" : household_neigh ;
    }

    public void setHousehold_neigh(String household_neigh) {
        this.household_neigh = household_neigh;
    }

    public String getHousehold_detai_address() {
        return household_detai_address == null ? "" : household_detai_address ;
    }

    public void setHousehold_detai_address(String household_detai_address) {
        this.household_detai_address = household_detai_address;
    }

    /**
     * getAddress and getHousehold_address read different fields, so setting one leaves the other
     * reading as "".
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getDetai_address() {
        return detai_address == null ? "" : detai_address;
    }

    public void setDetai_address(String detai_address) {
        this.detai_address = detai_address;
    }

    /**
     * doctor_org_id and doctor_id are set independently, and nothing here requires both to be
     * present or consistent with each other.
     */
    public String getDoctor_org_id() {
        return doctor_org_id == null ? "" : doctor_org_id;
    }

    public void setDoctor_org_id(String doctor_org_id) {
        this.doctor_org_id = doctor_org_id;
    }

    public String getDoctor_id() {
        return doctor_id == null ? "" : doctor_id;
    }

    /**
     * Like every setter in the class, this overwrites the previous value, so a second call
     * replaces the first with no merging.
     */
    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }
}
