/*
 * Holds a doctor's teams as a serializable tree: the outer bean keeps a list of TeamItemsBean, and
 * each team keeps a list of MemberItemsBean doctors. Teams compare equal by team_bid plus team_id,
 * and members by doctor_bid plus doctor_id, with null and "" treated as the same empty value, so
 * duplicate entries collapse in a HashSet and list contains or remove finds them. List getters
 * hand back a new empty list for null, and every string getter except getDoctor_bid returns "" for
 * null.
 */
package com.dw.chopsticksdoctor.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorTeamBean implements Serializable {

    private List<TeamItemsBean> team_items;

    /**
     * A null team list yields a new empty list that is not stored, so changes to it are lost
     * unless passed to setTeam_items.
     */
    public List<TeamItemsBean> getTeam_items() {
        return team_items == null ? new ArrayList<>() : team_items;
    }

    public void setTeam_items(List<TeamItemsBean> team_items) {
        this.team_items = team_items;
    }

    /**
     * Implements Serializable along with MemberItemsBean, since serializing the outer bean walks
     * these nested lists; a nested class without it would make serialization throw
     * NotSerializableException.
     */
    public static class TeamItemsBean implements Serializable {
        /**
         * team_id : 111
         * team_bid : 1111
         * team_orgid : 111
         * team_name : 测试团队1
         * team_intr : 这个一个团队的简介
         * member_items : 团队成员列表
         */

        private String team_id;
        private String team_bid;
        private String team_orgid;
        private String team_name;
        private String team_intr;
        private List<MemberItemsBean> member_items;

        /**
         * Only team_bid and team_id decide equality; name, org and members are ignored, so bid
         * "1111" and id "111" match another team with the same two values even when team_name
         * differs.
         */
        @Override
        public boolean equals(Object obj) {
            if(this == obj) return true;
            if(obj == null) return false;
            if(obj instanceof TeamItemsBean) {
                TeamItemsBean other = (TeamItemsBean) obj;
                return equalsStr(team_bid, other.team_bid) && equalsStr(team_id, other.team_id);
            }else{
                return false;
            }
        }

        /**
         * Mixes the same two fields as equals, starting at 17 and multiplying by 31 per field. A
         * null field adds 0 and "".hashCode() is also 0, so a null and an empty id, which
         * equalsStr treats as equal, also hash alike; change both methods together when the key
         * changes.
         */
        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + (team_bid == null ? 0 : team_bid.hashCode());
            result = 31 * result + (team_id == null ? 0 : team_id.hashCode());
            return result;
        }

        /**
         * null and "" count as the same empty value: two empty values match, an empty value never
         * matches a non-empty one, and otherwise String.equals decides. Examples: (null, "") is
         * true, ("111", "111") true, ("", "111") false, ("111", null) false.
         */
        private boolean equalsStr(String str, String str2){
            if(TextUtils.isEmpty(str) && TextUtils.isEmpty(str2)){
                return true;
            }else if(TextUtils.isEmpty(str) || !str.equals(str2)){
                return false;
            }else{
                return true;
            }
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

        public String getTeam_orgid() {
            return team_orgid == null ? "" : team_orgid;
        }

        public void setTeam_orgid(String team_orgid) {
            this.team_orgid = team_orgid;
        }

        public String getTeam_name() {
            return team_name == null ? "" : team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getTeam_intr() {
            return team_intr == null ? "" : team_intr;
        }

        public void setTeam_intr(String team_intr) {
            this.team_intr = team_intr;
        }

        /**
         * A null member list yields a new empty list that is not stored; use setMember_items to
         * keep changes.
         */
        public List<MemberItemsBean> getMember_items() {
            return member_items == null ? new ArrayList<>() : member_items;
        }

        public void setMember_items(List<MemberItemsBean> member_items) {
            this.member_items = member_items;
        }

        public static class MemberItemsBean implements Serializable {
            /**
             * doctor_bid : 123
             * doctor_id : 123
             * doctor_name : 医生姓名
             * im_account : 123
             * member_introduction : 中医壮骨专家
             * team_id : 111
             * team_bid : 1111
             * team_name : 测试团队1
             * doctor_role : 1,2
             * img : 头像地址
             */

            private String doctor_bid;
            private String doctor_id;
            private String doctor_name;
            private String im_account;
            private String member_introduction;
            private String team_id;
            private String team_bid;
            private String team_name;
            /**
             * The sample value "1,2" shows several roles held in one string; this class does not
             * split it, so callers parse it themselves.
             */
            private String doctor_role;
            private String img;
            private String doctor_site;
            private int doctor_code;

            /**
             * Members match on doctor_bid and doctor_id only, so the same doctor listed under two
             * teams compares equal even though team_id, team_name and role differ.
             */
            @Override
            public boolean equals(Object obj) {
                if(this == obj) return true;
                if(obj == null) return false;
                if(obj instanceof MemberItemsBean) {
                    MemberItemsBean other = (MemberItemsBean) obj;
                    return equalsStr(doctor_bid, other.doctor_bid) && equalsStr(doctor_id, other.doctor_id);
                }else{
                    return false;
                }
            }

            /**
             * Follows the team hashCode pattern over doctor_bid and doctor_id, so members equal
             * under equalsStr, including null against "", produce the same hash.
             */
            @Override
            public int hashCode() {
                int result = 17;
                result = 31 * result + (doctor_bid == null ? 0 : doctor_bid.hashCode());
                result = 31 * result + (doctor_id == null ? 0 : doctor_id.hashCode());
                return result;
            }

            /**
             * Same rule as the team version: null and "" equal each other, an empty value never
             * equals a non-empty one, and otherwise String.equals decides.
             */
            private boolean equalsStr(String str, String str2){
                if(TextUtils.isEmpty(str) && TextUtils.isEmpty(str2)){
                    return true;
                }else if(TextUtils.isEmpty(str) || !str.equals(str2)){
                    return false;
                }else{
                    return true;
                }
            }

            /**
             * Returns the raw field, null included, unlike the other string getters here that
             * return "".
             */
            public String getDoctor_bid() {
                return doctor_bid;
            }

            public void setDoctor_bid(String doctor_bid) {
                this.doctor_bid = doctor_bid;
            }

            /**
             * Primitive int, so it reads 0 when never set.
             */
            public int getDoctor_code() {
                return doctor_code;
            }

            public void setDoctor_code(int doctor_code) {
                this.doctor_code = doctor_code;
            }

            public String getDoctor_id() {
                return doctor_id == null ? "" : doctor_id;
            }

            public void setDoctor_id(String doctor_id) {
                this.doctor_id = doctor_id;
            }

            public String getDoctor_name() {
                return doctor_name == null ? "" : doctor_name;
            }

            public void setDoctor_name(String doctor_name) {
                this.doctor_name = doctor_name;
            }

            public String getIm_account() {
                return im_account == null ? "" : im_account;
            }

            public void setIm_account(String im_account) {
                this.im_account = im_account;
            }

            public String getMember_introduction() {
                return member_introduction == null ? "" : member_introduction;
            }

            public void setMember_introduction(String member_introduction) {
                this.member_introduction = member_introduction;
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

            public String getDoctor_role() {
                return doctor_role == null ? "" : doctor_role;
            }

            public void setDoctor_role(String doctor_role) {
                this.doctor_role = doctor_role;
            }

            public String getImg() {
                return img == null ? "" : img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getDoctor_site() {
                return doctor_site == null ? "" : doctor_site;
            }

            public void setDoctor_site(String doctor_site) {
                this.doctor_site = doctor_site;
            }
        }
    }
}
