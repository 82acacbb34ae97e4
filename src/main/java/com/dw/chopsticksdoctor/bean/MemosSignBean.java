/*
 * Carries one signed person's agreement record together with the service packs attached to it,
 * nested two levels deep. The outer object holds a list of ServicePackBean, and each pack holds a
 * list of ItemsBean lines. Values only move in through setters and out through getters, and the
 * objects share nothing beyond the list references they hold. Every String getter at each level
 * turns null into an empty string, and both list getters turn a null list into a new empty
 * ArrayList, so callers can iterate and display without null checks. Numeric fields are primitives
 * and read 0 or 0.0 until set.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.ArrayList;
import java.util.List;

public class MemosSignBean {



    /**
     * The time fields are plain strings with no parsing here. agre_effe_time and qgre_expi_time
     * are not compared or validated against each other, so an expiry earlier than the effective
     * time is accepted.
     */
    private String agre_effe_time;
    private String agreement_id;
    private String avatar;
    private String empi;
    private String org_id;
    private String own_site;

    private String person_address;
    /**
     * person_age is text rather than a number, and it is not derived from person_birthe. Both are
     * set separately and can disagree.
     */
    private String person_age;
    private String person_birthe;
    private String person_family_id;
    private String person_id;

    private String person_idcard;
    private String person_name;
    private String person_nation;


    private String person_phone;
    private String person_sex;
    private String person_sign_doctor;
    private String person_sign_doctor_id;
    private String person_sign_team;
    private String qgre_expi_time;


    private String signing_number;
    private String team_id;

    /**
     * address is a separate field from person_address, with its own getter and setter; setting one
     * leaves the other unchanged.
     */
    private String address;

    /**
     * May stay null; getService_pack hides that from callers.
     */
    private List<ServicePackBean> service_pack;

    /**
     * Every String getter in this class follows this pattern: a null field is reported as "", so
     * callers cannot tell an unset value from an empty one.
     */
    public String getPerson_sign_doctor() {
        return person_sign_doctor == null ? "" : person_sign_doctor;
    }

    public void setPerson_sign_doctor(String person_sign_doctor) {
        this.person_sign_doctor = person_sign_doctor;
    }

    public String getPerson_sex() {
        return person_sex == null ? "" : person_sex;
    }

    public void setPerson_sex(String person_sex) {
        this.person_sex = person_sex;
    }

    public String getPerson_id() {
        return person_id == null ? "" : person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getPerson_name() {
        return person_name == null ? "" : person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getQgre_expi_time() {
        return qgre_expi_time == null ? "" : qgre_expi_time;
    }

    public void setQgre_expi_time(String qgre_expi_time) {
        this.qgre_expi_time = qgre_expi_time;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSigning_number() {
        return signing_number == null ? "" : signing_number;
    }

    public void setSigning_number(String signing_number) {
        this.signing_number = signing_number;
    }

    public String getPerson_nation() {
        return person_nation == null ? "" : person_nation;
    }

    public void setPerson_nation(String person_nation) {
        this.person_nation = person_nation;
    }

    public String getOrg_id() {
        return org_id == null ? "" : org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getPerson_age() {
        return person_age == null ? "" : person_age;
    }

    public void setPerson_age(String person_age) {
        this.person_age = person_age;
    }

    public String getOwn_site() {
        return own_site == null ? "" : own_site;
    }

    public void setOwn_site(String own_site) {
        this.own_site = own_site;
    }

    public String getPerson_sign_doctor_id() {
        return person_sign_doctor_id == null ? "" : person_sign_doctor_id;
    }

    public void setPerson_sign_doctor_id(String person_sign_doctor_id) {
        this.person_sign_doctor_id = person_sign_doctor_id;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPerson_idcard() {
        return person_idcard == null ? "" : person_idcard;
    }

    public void setPerson_idcard(String person_idcard) {
        this.person_idcard = person_idcard;
    }

    public String getPerson_sign_team() {
        return person_sign_team == null ? "" : person_sign_team;
    }

    public void setPerson_sign_team(String person_sign_team) {
        this.person_sign_team = person_sign_team;
    }

    public String getPerson_family_id() {
        return person_family_id == null ? "" : person_family_id;
    }

    public void setPerson_family_id(String person_family_id) {
        this.person_family_id = person_family_id;
    }

    public String getPerson_phone() {
        return person_phone == null ? "" : person_phone;
    }

    public void setPerson_phone(String person_phone) {
        this.person_phone = person_phone;
    }

    public String getPerson_birthe() {
        return person_birthe == null ? "" : person_birthe;
    }

    public void setPerson_birthe(String person_birthe) {
        this.person_birthe = person_birthe;
    }

    public String getEmpi() {
        return empi == null ? "" : empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getAgreement_id() {
        return agreement_id == null ? "" : agreement_id;
    }

    public void setAgreement_id(String agreement_id) {
        this.agreement_id = agreement_id;
    }

    public String getPerson_address() {
        return person_address == null ? "" : person_address;
    }

    public void setPerson_address(String person_address) {
        this.person_address = person_address;
    }

    public String getTeam_id() {
        return team_id == null ? "" : team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getAgre_effe_time() {
        return agre_effe_time == null ? "" : agre_effe_time;
    }

    public void setAgre_effe_time(String agre_effe_time) {
        this.agre_effe_time = agre_effe_time;
    }

    /**
     * When the field is null, this returns a new ArrayList on every call without storing it. Items
     * added to that list are lost, and the next call yields another empty list, so packs must be
     * attached by passing a list to setService_pack. When the field is set, the stored list itself
     * is returned and changes to it are kept.
     */
    public List<ServicePackBean> getService_pack() {
        return service_pack == null ? new ArrayList<>() : service_pack;
    }

    public void setService_pack(List<ServicePackBean> service_pack) {
        this.service_pack = service_pack;
    }

    /**
     * One service pack on the agreement. Its price appears twice with different types,
     * service_pack_price as text and personal_price as an int, and nothing here keeps them
     * consistent.
     */
    public static class ServicePackBean {

        private String own_site;
        private String service_pack_name;
        private String service_pack_price;
        /**
         * is_inval is a string, not a boolean, so any test on it has to compare text; an unset
         * value reads as "".
         */
        private String is_inval;
        private String service_pack_id;
        private String sp_effe_time;
        private int personal_price;
        private String sp_expi_time;
        private List<ItemsBean> items;


        public String getOwn_site() {
            return own_site == null ? "" : own_site;
        }

        public void setOwn_site(String own_site) {
            this.own_site = own_site;
        }

        public String getService_pack_name() {
            return service_pack_name == null ? "" : service_pack_name;
        }

        public void setService_pack_name(String service_pack_name) {
            this.service_pack_name = service_pack_name;
        }

        public String getService_pack_price() {
            return service_pack_price == null ? "" : service_pack_price;
        }

        public void setService_pack_price(String service_pack_price) {
            this.service_pack_price = service_pack_price;
        }

        public String getIs_inval() {
            return is_inval == null ? "" : is_inval;
        }

        public void setIs_inval(String is_inval) {
            this.is_inval = is_inval;
        }

        public String getService_pack_id() {
            return service_pack_id == null ? "" : service_pack_id;
        }

        public void setService_pack_id(String service_pack_id) {
            this.service_pack_id = service_pack_id;
        }

        public String getSp_effe_time() {
            return sp_effe_time == null ? "" : sp_effe_time;
        }

        public void setSp_effe_time(String sp_effe_time) {
            this.sp_effe_time = sp_effe_time;
        }

        /**
         * Reads 0 both when the price was never set and when it really is zero.
         */
        public int getPersonal_price() {
            return personal_price;
        }

        public void setPersonal_price(int personal_price) {
            this.personal_price = personal_price;
        }

        public String getSp_expi_time() {
            return sp_expi_time == null ? "" : sp_expi_time;
        }

        public void setSp_expi_time(String sp_expi_time) {
            this.sp_expi_time = sp_expi_time;
        }

        /**
         * Same rule as getService_pack: a null field yields a fresh, unstored empty list, so lines
         * are kept on this pack only by passing them to setItems.
         */
        public List<ItemsBean> getItems() {
            return items == null ? new ArrayList<>() : items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * A line within a service pack. It is a different class from MemosListBean.ItemsBean
         * despite the same simple name, so code that uses both must qualify one of them.
         */
        public static class ItemsBean {
            private int item_type_id;
            /**
             * item_limit_use and item_use_count are independent ints, and both read 0 until set.
             * Nothing here keeps the use count at or below the limit.
             */
            private int item_limit_use;
            /**
             * Both prices are doubles, so totals built from them carry binary rounding. For
             * example, adding 0.1 and 0.2 gives 0.30000000000000004 rather than 0.3.
             */
            private double item_original_price;
            private double item_price;
            private String item_code;
            private String remark;
            private String item_name;
            private String item_id;



            private String item_detail_id;
            private int item_use_count;
            /**
             * package_id is stored on each line and is not checked against the enclosing pack's
             * service_pack_id.
             */
            private String package_id;


            public int getItem_type_id() {
                return item_type_id;
            }

            public void setItem_type_id(int item_type_id) {
                this.item_type_id = item_type_id;
            }

            public int getItem_limit_use() {
                return item_limit_use;
            }

            public void setItem_limit_use(int item_limit_use) {
                this.item_limit_use = item_limit_use;
            }

            public double getItem_price() {
                return item_price;
            }

            public void setItem_price(double item_price) {
                this.item_price = item_price;
            }

            public String getItem_code() {
                return item_code == null ? "" : item_code;
            }

            public void setItem_code(String item_code) {
                this.item_code = item_code;
            }

            public String getRemark() {
                return remark == null ? "" : remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getItem_name() {
                return item_name == null ? "" : item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_id() {
                return item_id == null ? "" : item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getPackage_id() {
                return package_id == null ? "" : package_id;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            public String getItem_detail_id() {
                return item_detail_id == null ? "" : item_detail_id;
            }

            public void setItem_detail_id(String item_detail_id) {
                this.item_detail_id = item_detail_id;
            }

            public int getItem_use_count() {
                return item_use_count;
            }

            public void setItem_use_count(int item_use_count) {
                this.item_use_count = item_use_count;
            }

            public double getItem_original_price() {
                return item_original_price;
            }

            public void setItem_original_price(double item_original_price) {
                this.item_original_price = item_original_price;
            }
        }
    }
}
