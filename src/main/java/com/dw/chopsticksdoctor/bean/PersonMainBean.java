/*
 * Holds a person's main record: identity and contact strings, a current address split into
 * province, city, district, township, neigh and detai_address, a parallel household_ address set,
 * and lists of labels and service packs. Most getters replace null with "" and the two list
 * getters replace null with a fresh empty ArrayList, but the household_ getters return the stored
 * value unchanged, so those can yield null. Setters store what they are given. The class and its
 * two nested types are Serializable, so a record can be serialized whole if the List objects
 * stored in it are.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * With no declared serialVersionUID, the value Java derives from this class's members changes
 * whenever fields change, so objects serialized before such a change no longer deserialize.
 */
public class PersonMainBean implements Serializable{

    private String personal_id;
    private String record_url;
    private String family_id;
    private String im_account;
    private String empi;
    private String name;
    private String gender;
    private String age;
    private String avatar;
    private String phone;
    private String address;//居住地址
    private String site;
    private String sign_doctor_id;//签约医生id
    private String is_sign;
    private String province;
    private String city;
    private String district;
    private String township;
    private String neigh;
    private String detai_address;//常住地详细地址
    private String social_relationship;
    private String id_card;
    private String id_card_type;
    private String pseudonym_certif;
    private String famous_family;//名门望族
    private String date_of_birth;//出生日期

    private String household_address;//: 户籍地址
    private String household_province;//: 户籍地址所在省
    private String household_city;//: 户籍地址所在市
    private String household_district;//: 户籍地址所在区县
    private String household_township;//: 户籍地址所在乡镇
    private String household_neigh;// : 户籍地址所在居委
    private String household_detai_address;//: 户籍地址详细地址

    /**
     * label and service_pack use this class's own nested LabelBean and ServicePackBean, not the
     * same-named type in PersonInfoBean; the two LabelBean classes differ in label_type, a String
     * here and an int there.
     */
    private List<LabelBean> label;
    private List<ServicePackBean> service_pack;

    /**
     * Returns "" for null, so a caller checking for a missing id must test for the empty string; a
     * stored "" and an unset field look the same.
     */
    public String getPersonal_id() {
        return personal_id == null ? "" : personal_id;
    }

    public void setPersonal_id(String personal_id) {
        this.personal_id = personal_id;
    }

    public String getRecord_url() {
        return record_url == null ? "" : record_url;
    }

    public void setRecord_url(String record_url) {
        this.record_url = record_url;
    }

    public String getFamily_id() {
        return family_id == null ? "" : family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getIm_account() {
        return im_account == null ? "" : im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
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
     * is_sign is text, so an unset value reads as "" rather than false.
     */
    public String getIs_sign() {
        return is_sign == null ? "" : is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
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

    /**
     * neigh sits below township in the current-address chain; each level is stored and returned on
     * its own, so a partly filled chain reads back with "" at the empty levels.
     */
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

    public String getSocial_relationship() {
        return social_relationship == null ? "" : social_relationship;
    }

    public void setSocial_relationship(String social_relationship) {
        this.social_relationship = social_relationship;
    }

    /**
     * No format check is made on id_card or id_card_type; whatever text the setter receives,
     * including "", is returned.
     */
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

    public String getPseudonym_certif() {
        return pseudonym_certif == null ? "" : pseudonym_certif;
    }

    public void setPseudonym_certif(String pseudonym_certif) {
        this.pseudonym_certif = pseudonym_certif;
    }

    public String getFamous_family() {
        return famous_family == null ? "" : famous_family;
    }

    public void setFamous_family(String famous_family) {
        this.famous_family = famous_family;
    }

    /**
     * date_of_birth is kept as text with no parsing, and age is stored separately, so nothing here
     * keeps the two consistent.
     */
    public String getDate_of_birth() {
        return date_of_birth == null ? "" : date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public List<LabelBean> getLabel() {
        // A new empty list is created per call when label is null and is not stored, so adding to
        // it leaves this object unchanged; use setLabel to attach labels.
        return label==null ? new ArrayList<>() : label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public List<ServicePackBean> getService_pack() {
        // Same null fallback as getLabel: additions to the list returned while service_pack is
        // null are discarded.
        return service_pack == null ? new ArrayList<>() : service_pack;
    }

    public void setService_pack(List<ServicePackBean> service_pack) {
        this.service_pack = service_pack;
    }

    public String getHousehold_address() {
        // Unlike the fields above, the household_ getters have no fallback, so any of them may
        // return null; callers that concatenate or compare these values must handle null
        // themselves.
        return household_address;
    }

    public void setHousehold_address(String household_address) {
        this.household_address = household_address;
    }

    public String getHousehold_province() {
        return household_province;
    }

    public void setHousehold_province(String household_province) {
        this.household_province = household_province;
    }

    public String getHousehold_city() {
        return household_city;
    }

    public void setHousehold_city(String household_city) {
        this.household_city = household_city;
    }

    public String getHousehold_district() {
        return household_district;
    }

    public void setHousehold_district(String household_district) {
        this.household_district = household_district;
    }

    public String getHousehold_township() {
        return household_township;
    }

    public void setHousehold_township(String household_township) {
        this.household_township = household_township;
    }

    public String getHousehold_neigh() {
        return household_neigh;
    }

    public void setHousehold_neigh(String household_neigh) {
        this.household_neigh = household_neigh;
    }

    public String getHousehold_detai_address() {
        // May return null like the other household_ getters, whereas getDetai_address returns ""
        // for the same unset state.
        return household_detai_address;
    }

    public void setHousehold_detai_address(String household_detai_address) {
        this.household_detai_address = household_detai_address;
    }

    /**
     * Has only the implicit no-argument constructor, so its fields start null and read as ""
     * through the getters until set.
     */
    public static class LabelBean implements Serializable{
        private String label_id;
        private String label_name;
        private  String label_type;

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

        /**
         * label_type is a String here, so an unset type reads as "" rather than 0.
         */
        public String getLabel_type() {
            return label_type == null ? "" : label_type;
        }

        public void setLabel_type(String label_type) {
            this.label_type = label_type;
        }
    }

    /**
     * One service pack entry; its time fields are stored as raw strings with no parsing and no
     * ordering check between agre_effe_time and qgre_expi_time.
     */
    public static class ServicePackBean  implements Serializable{
        private String service_pack_id;
        private String package_name;
        private String agre_effe_time;
        private String qgre_expi_time;

        public String getService_pack_id() {
            return service_pack_id == null ? "" : service_pack_id;
        }

        public void setService_pack_id(String service_pack_id) {
            this.service_pack_id = service_pack_id;
        }

        /**
         * Reads the package_name field despite the accessor's name; the setter below writes the
         * same field.
         */
        public String getService_pack_name() {
            return package_name == null ? "" : package_name;
        }

        public void setService_pack_name(String package_name) {
            this.package_name = package_name;
        }

        public String getAgre_effe_time() {
            // Returned as stored; an empty result means the value was never set or was set to "".
            return agre_effe_time == null ? "" : agre_effe_time;
        }

        public void setAgre_effe_time(String agre_effe_time) {
            this.agre_effe_time = agre_effe_time;
        }

        public String getQgre_expi_time() {
            // Same "" fallback as the time above; nothing compares the two, so an expiry earlier
            // than the start is kept as given.
            return qgre_expi_time == null ? "" : qgre_expi_time;
        }

        public void setQgre_expi_time(String qgre_expi_time) {
            this.qgre_expi_time = qgre_expi_time;
        }
    }
}
