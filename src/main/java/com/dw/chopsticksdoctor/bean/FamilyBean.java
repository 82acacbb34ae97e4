/*
 * Holds a resident's family members as a serializable list, each member described by name, mobile,
 * site id, sex, ID card, age, an empi value, a relation id and text, a state, an address and a
 * sign flag. Every getter replaces null with a default, a new empty list or "", so views can bind
 * values without null checks. All member values stay strings, including age and the sign flag, and
 * giving meaning to their codes is left to callers.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FamilyBean implements Serializable {
    private List<MemberFamilyBean> member_family;

    /**
     * A null list yields a new empty list that is not stored, so additions to it are lost; keep a
     * list with setMember_family.
     */
    public List<MemberFamilyBean> getMember_family() {
        return member_family == null ? new ArrayList<>() : member_family;
    }

    public void setMember_family(List<MemberFamilyBean> member_family) {
        this.member_family = member_family;
    }

    /**
     * Implements Serializable because serializing FamilyBean serializes each member in its list;
     * without it serialization throws NotSerializableException for a non-empty list.
     */
    public static class MemberFamilyBean implements Serializable {
        private String member_name;
        private String member_mobile;
        private String member_siteid;
        private String member_sex;
        private String member_id_card;
        /**
         * Age is text; parse it before comparing, and treat the "" default as missing rather than
         * as zero.
         */
        private String member_age;
        private String member_empi;
        /**
         * member_relation_id and member_relation are stored separately; nothing here keeps the id
         * and the text in step.
         */
        private String member_relation_id;
        private String member_state;
        private String member_address;
        private String member_relation;
        private String is_sign;

        /**
         * Returned as stored text, or "" when absent; this class defines no sign codes.
         */
        public String getIs_sign() {
            return is_sign == null ? "" : is_sign;
        }

        public void setIs_sign(String is_sign) {
            this.is_sign = is_sign;
        }

        public String getMember_empi() {
            return member_empi == null ? "" : member_empi;
        }

        public void setMember_empi(String member_empi) {
            this.member_empi = member_empi;
        }

        public String getMember_relation_id() {
            return member_relation_id == null ? "" : member_relation_id;
        }

        public void setMember_relation_id(String member_relation_id) {
            this.member_relation_id = member_relation_id;
        }

        public String getMember_name() {
            return member_name == null ? "" : member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_mobile() {
            return member_mobile == null ? "" : member_mobile;
        }

        public void setMember_mobile(String member_mobile) {
            this.member_mobile = member_mobile;
        }

        public String getMember_siteid() {
            return member_siteid == null ? "" : member_siteid;
        }

        public void setMember_siteid(String member_siteid) {
            this.member_siteid = member_siteid;
        }

        public String getMember_sex() {
            return member_sex == null ? "" : member_sex;
        }

        public void setMember_sex(String member_sex) {
            this.member_sex = member_sex;
        }

        public String getMember_id_card() {
            return member_id_card == null ? "" : member_id_card;
        }

        public void setMember_id_card(String member_id_card) {
            this.member_id_card = member_id_card;
        }

        public String getMember_age() {
            return member_age == null ? "" : member_age;
        }

        public void setMember_age(String member_age) {
            this.member_age = member_age;
        }

        public String getMember_state() {
            return member_state == null ? "" : member_state;
        }

        public void setMember_state(String member_state) {
            this.member_state = member_state;
        }

        public String getMember_address() {
            return member_address == null ? "" : member_address;
        }

        public void setMember_address(String member_address) {
            this.member_address = member_address;
        }

        public String getMember_relation() {
            return member_relation == null ? "" : member_relation;
        }

        public void setMember_relation(String member_relation) {
            this.member_relation = member_relation;
        }
    }
}
