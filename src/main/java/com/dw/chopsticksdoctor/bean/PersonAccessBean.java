/*
 * Holds a count and a list of ItemsBean records, each made of strings, int codes and one Object
 * field. ItemsBean's String getters return "" for null, and its int fields read 0 when never set.
 * Neither class implements Serializable.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

public class PersonAccessBean {

    /**
     * total is stored apart from items, and nothing here keeps it equal to items.size(); a total
     * of 12 alongside 10 items is accepted as is.
     */
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the list as stored, so it is null until setItems is called, unlike the String
     * getters below; callers must check before iterating.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String reservetime;
        /**
         * Typed Object, so callers must cast what getObjid returns, and it may be null since its
         * getter supplies no default.
         */
        private Object objid;
        /**
         * reservetype, interval, state, taskstype and endday are plain ints with no range check,
         * so a stored 0 cannot be told apart from a value that was never set.
         */
        private int reservetype;
        private int interval;
        private String remark;
        private int state;
        private String doctor_id;
        private String linkurl;
        private String userimgurl;
        private String planid;
        private int taskstype;
        private String id;
        private String username;
        private String userphone;
        private String serveritemid;
        private String title;
        private String statename;
        private String empi;
        private int endday;

        /**
         * Every String getter in ItemsBean maps null to "", so callers need no null check on these
         * values but also cannot tell an absent field from an empty one.
         */
        public String getReservetime() {
            return reservetime == null ? "" : reservetime;
        }

        public void setReservetime(String reservetime) {
            this.reservetime = reservetime;
        }

        /**
         * The one getter in ItemsBean without a default: it returns the field uncast and possibly
         * null.
         */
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

        public int getEndday() {
            return endday;
        }

        public void setEndday(int endday) {
            this.endday = endday;
        }
    }
}
