/*
 * Describes a team in two parts: a TeamIntrInfoBean with the team's name, jurisdiction and
 * introduction, and a list of TeammemberBean entries, one per member. Both parts are plain
 * setter-and-getter holders. The outer getters return null when a part was never set, while the
 * nested String getters return empty strings; getDoctor_role is the only nested getter that passes
 * null through.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

public class TeamIntroductionBean {

    /**
     * The capitalized field name differs from the setter parameter, so the setter assigns without
     * this; getTeamIntrInfo returns null if it was never set.
     */
    private TeamIntrInfoBean TeamIntrInfo;
    private List<TeammemberBean> teammember;

    public TeamIntrInfoBean getTeamIntrInfo() {
        return TeamIntrInfo;
    }

    public void setTeamIntrInfo(TeamIntrInfoBean teamIntrInfo) {
        TeamIntrInfo = teamIntrInfo;
    }

    /**
     * Has no empty-list fallback, so a missing member list comes back as null.
     */
    public List<TeammemberBean> getTeammember() {
        return teammember;
    }

    public void setTeammember(List<TeammemberBean> teammember) {
        this.teammember = teammember;
    }

    public static class TeamIntrInfoBean {

        private String team_name;
        private String jurisdiction;
        private String team_intr;

        public String getTeam_name() {
            return team_name == null ? "" : team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getJurisdiction() {
            return jurisdiction == null ? "" : jurisdiction;
        }

        public void setJurisdiction(String jurisdiction) {
            this.jurisdiction = jurisdiction;
        }

        public String getTeam_intr() {
            return team_intr == null ? "" : team_intr;
        }

        public void setTeam_intr(String team_intr) {
            this.team_intr = team_intr;
        }
    }

    public static class TeammemberBean {

        private String doctor_id;
        private String doctor_name;
        private String member_introduction;
        private String team_id;
        private String img;
        /**
         * Held as a String, so the caller must parse it before any arithmetic.
         */
        private String number_contractors;
        private String doctor_role; //成员类型

        /**
         * Unlike the other getters in this class, this returns null rather than an empty string
         * when the role is unset.
         */
        public String getDoctor_role() {
            return doctor_role;
        }

        public void setDoctor_role(String doctor_role) {
            this.doctor_role = doctor_role;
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

        public String getImg() {
            return img == null ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNumber_contractors() {
            return number_contractors == null ? "" : number_contractors;
        }

        public void setNumber_contractors(String number_contractors) {
            this.number_contractors = number_contractors;
        }
    }
}
