/*
 * Holds a list of access items and declares its own ItemsBean with scheduling, user and task
 * fields. The list field is declared with PersonAccessBean.ItemsBean as its element type, so the
 * nested ItemsBean below is not the type getItems returns. In ItemsBean, String getters give an
 * empty string for null, int fields read 0 when never set, and objid is returned as a raw Object
 * with no default.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

public class ResidentAccessBean {
    private List<PersonAccessBean.ItemsBean> items;

    /**
     * Returns the stored list as is, which is null until setItems is called.
     */
    public List<PersonAccessBean.ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<PersonAccessBean.ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private String id;
        private String planid;
        private String serveritemid;
        private String title;
        private String username;
        /**
         * Returned as "" when unset, so an isEmpty check rather than a null check tells whether a
         * number is present.
         */
        private String userphone;
        private String statename;
        private String userimgurl;
        private String reservetime;
        /**
         * Typed as Object, so callers must check for null and the runtime type before casting;
         * getObjid applies no default.
         */
        private Object objid;
        /**
         * The int fields reservetype, interval, state, taskstype and endday have no null state: an
         * unset value reads 0, the same as an explicit 0.
         */
        private int reservetype;
        private int interval;
        private String remark;
        /**
         * state is numeric while statename holds a text value; the two are set separately and
         * nothing here keeps them matched.
         */
        private int state;
        private String doctor_id;
        private int taskstype;
        private String linkurl;
        private String empi;
        private int endday;

        /**
         * reservetime is text and an unset value reads "", so any date parsing must handle the
         * empty case first.
         */
        public String getReservetime() {
            return reservetime == null ? "" : reservetime;
        }

        public void setReservetime(String reservetime) {
            this.reservetime = reservetime;
        }

        public Object getObjid() {
            return objid;
        }

        public void setObjid(Object objid) {
            this.objid = objid;
        }

        public int getReservetype() {
            return reservetype;
        }

        public void setReservetype(int reservetype) {
            this.reservetype = reservetype;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getDoctor_id() {
            return doctor_id == null ? "" : doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getLinkurl() {
            return linkurl == null ? "" : linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getUserimgurl() {
            return userimgurl == null ? "" : userimgurl;
        }

        public void setUserimgurl(String userimgurl) {
            this.userimgurl = userimgurl;
        }

        public String getPlanid() {
            return planid == null ? "" : planid;
        }

        public void setPlanid(String planid) {
            this.planid = planid;
        }

        public int getTaskstype() {
            return taskstype;
        }

        public void setTaskstype(int taskstype) {
            this.taskstype = taskstype;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username == null ? "" : username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserphone() {
            return userphone == null ? "" : userphone;
        }

        public void setUserphone(String userphone) {
            this.userphone = userphone;
        }

        public String getServeritemid() {
            return serveritemid == null ? "" : serveritemid;
        }

        public void setServeritemid(String serveritemid) {
            this.serveritemid = serveritemid;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatename() {
            return statename == null ? "" : statename;
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public String getEmpi() {
            return empi == null ? "" : empi;
        }

        public void setEmpi(String empi) {
            this.empi = empi;
        }

        /**
         * Returns the raw int with no range check; zero or negative values pass through as stored.
         */
        public int getEndday() {
            return endday;
        }

        public void setEndday(int endday) {
            this.endday = endday;
        }
    }
}
