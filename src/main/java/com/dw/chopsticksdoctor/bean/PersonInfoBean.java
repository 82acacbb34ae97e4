/*
 * Carries one person's record as strings plus two LabelBean lists, an int and an Object field
 * named verified, read and written only through getters and setters. String getters hand back ""
 * instead of null and the list getters hand back a fresh empty ArrayList, so readers need no null
 * checks, while setters store exactly what they are given, null included. Two address sets sit
 * side by side: the unprefixed province, city, district, township fields and the live_-prefixed
 * ones. The class and its nested LabelBean are Serializable, so a record can be serialized whole
 * provided the List objects stored in it are serializable too.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's members;
 * adding, removing or retyping a field changes it, and copies serialized before the change then
 * fail to deserialize.
 */
public class PersonInfoBean implements Serializable {

    private String personal_id;
    private String empi;
    private String name;
    private String gender;
    private String age;
    private String avatar;
    private String phone;
    private String address;
    private String neighborhood;
    private String resid_address;//现居住地址
    private String id_card;
    private String current_address;
    private String contact_number;
    private String contact;
    private String file_number;
    private String site;
    private String sign_doctor_id;
    private String is_sign;
    /**
     * label and index_para share the LabelBean element type but are stored and returned
     * independently; nothing here copies one into the other.
     */
    private List<LabelBean> label;
    private String province;
    private String city;
    private String district;
    private String township;
    private String hj_neigh;//户籍地址
    private String province_address;
    private String live_province;
    private String live_city;
    private String live_district;
    private String live_township;
    private String live_neigh;
    private String id_card_type;

    private String im_account;
    private String family_id;
    /**
     * A primitive int with no fallback branch in its getter, so an unset value reads as 0 and
     * cannot be told apart from a stored 0.
     */
    private int person_social;
    private String famous_family;
    private String person_birthe;
    private String regulatory_id;
    private String p_orgid;
    private String orgname;
    /**
     * Typed as Object and returned as-is, so it may be null or any object a caller stored; readers
     * must check its type before using it.
     */
    private Object verified;

    private List<LabelBean> index_para;

    public List<LabelBean> getIndex_para() {
        // When unset, a new empty ArrayList is built on each call and never kept, so items added
        // to the returned list are lost; to attach entries, build a list and pass it to
        // setIndex_para.
        return index_para == null ? new ArrayList<>() : index_para;
    }

    public void setIndex_para(List<LabelBean> index_para) {
        this.index_para = index_para;
    }

    public String getPersonal_id() {
        // Returns "" for null, so an empty result cannot tell an unset id from one set to the
        // empty string.
        return personal_id == null ? "" : personal_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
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

    /**
     * age is kept as the text it was given; nothing here derives it from person_birthe, so the two
     * can disagree.
     */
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

    public String getNeighborhood() {
        return neighborhood == null ? "" : neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getResid_address() {
        return resid_address == null ? "" : resid_address;
    }

    public void setResid_address(String resid_address) {
        this.resid_address = resid_address;
    }

    /**
     * id_card and id_card_type are independent; neither setter checks the other, so a number may
     * be stored with no type, and the type then reads back as "".
     */
    public String getId_card() {
        return id_card == null ? "" : id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getCurrent_address() {
        return current_address == null ? "" : current_address;
    }

    public void setCurrent_address(String current_address) {
        this.current_address = current_address;
    }

    public String getContact_number() {
        return contact_number == null ? "" : contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getContact() {
        return contact == null ? "" : contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getFile_number() {
        return file_number == null ? "" : file_number;
    }

    public void setFile_number(String file_number) {
        this.file_number = file_number;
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
     * is_sign is a string, not a boolean, so its unset value reads as "" rather than false and any
     * test of it has to compare text.
     */
    public String getIs_sign() {
        return is_sign == null ? "" : is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public List<LabelBean> getLabel() {
        // Same fallback as getIndex_para: adding to the list returned while label is null does not
        // change this object.
        return label == null ? new ArrayList<>() : label;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getLabel.
     */
    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    /**
     * The live_ fields form a second province-to-neighborhood chain beside province, city,
     * district, township and hj_neigh; each level is stored and read on its own, so a partly
     * filled chain reads back with "" at the missing levels.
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

    public String getHj_neigh() {
        return hj_neigh == null ? "" : hj_neigh;
    }

    public void setHj_neigh(String hj_neigh) {
        this.hj_neigh = hj_neigh;
    }

    public String getProvince_address() {
        return province_address == null ? "" : province_address;
    }

    public void setProvince_address(String province_address) {
        this.province_address = province_address;
    }

    public String getId_card_type() {
        return id_card_type == null ? "" : id_card_type;
    }

    public void setId_card_type(String id_card_type) {
        this.id_card_type = id_card_type;
    }

    public Object getVerified() {
        return verified;
    }

    public void setVerified(Object verified) {
        this.verified = verified;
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

    public int getPerson_social() {
        return person_social;
    }

    public void setPerson_social(int person_social) {
        this.person_social = person_social;
    }

    public String getFamous_family() {
        return famous_family == null ? "" : famous_family;
    }

    public void setFamous_family(String famous_family) {
        this.famous_family = famous_family;
    }

    public String getPerson_birthe() {
        return person_birthe == null ? "" : person_birthe;
    }

    public void setPerson_birthe(String person_birthe) {
        this.person_birthe = person_birthe;
    }

    public String getRegulatory_id() {
        return regulatory_id == null ? "" : regulatory_id;
    }

    public void setRegulatory_id(String regulatory_id) {
        this.regulatory_id = regulatory_id;
    }

    public String getP_orgid() {
        return p_orgid == null ? "" : p_orgid;
    }

    public void setP_orgid(String p_orgid) {
        this.p_orgid = p_orgid;
    }

    public String getOrgname() {
        return orgname == null ? "" : orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    /**
     * Entry type for label and index_para; it has no no-argument constructor, so creating one
     * needs at least a name, while label_row_id and label_type can only be filled through their
     * setters.
     */
    public static class LabelBean implements Serializable {

        private String label_id;
        private String label_name;
        private String label_row_id;
        private int label_type;

        /**
         * Leaves label_id and label_row_id null, so their getters return "", and label_type at 0.
         */
        public LabelBean(String label_name) {
            this.label_name = label_name;
        }

        /**
         * Sets id and name together; label_row_id still starts null and label_type at 0.
         */
        public LabelBean(String label_id, String label_name) {
            this.label_id = label_id;
            this.label_name = label_name;
        }

        public String getLabel_id() {
            return label_id == null ? "" : label_id;
        }

        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }

        public String getLabel_name() {
            return label_name == null ? "" : label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }

        public int getLabel_type() {
            return label_type;
        }

        public void setLabel_type(int label_type) {
            this.label_type = label_type;
        }

        /**
         * Returns "" until setLabel_row_id stores a value, since neither constructor sets it.
         */
        public String getLabel_row_id() {
            return label_row_id == null ? "" : label_row_id;
        }

        public void setLabel_row_id(String label_row_id) {
            this.label_row_id = label_row_id;
        }
    }
}
