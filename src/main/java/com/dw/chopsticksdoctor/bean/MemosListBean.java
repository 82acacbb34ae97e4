/*
 * Holds a counted page of task rows: an outer object with a total and a list of nested ItemsBean
 * rows, each a flat set of fields with getters and setters. Nothing is computed here; values go in
 * through the setters and come out through the getters. Most String getters of a row turn a null
 * field into an empty string, so callers can display or compare without null checks. The two
 * planned time getters and the outer list getter return whatever was stored, null included. No
 * call order is required, and the int fields read 0 until set.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

public class MemosListBean {

    /**
     * Set independently of items, and nothing here keeps it equal to items.size(). It can describe
     * a larger result set than the rows held, or disagree with them after setItems.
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
     * Returns the stored reference as is. It is null before setItems is called or if null was set.
     * Otherwise it is the same list the caller passed to setItems, so changes made through either
     * reference are seen by both.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One row of the list. Its int fields (state, reservetype, endday) read 0 when never set, and
     * callers cannot tell that apart from a real 0.
     */
    public static class ItemsBean {

        private String cardno;
        private String id;
        private String empi;
        private String doctorid;
        private String taskstype;
        private String objid;
        private int state;
        private String statename;
        private String title;
        private String remark;
        private String reservetime;
        private String interval;
        private String planid;
        private int reservetype;
        private String serveritemid;
        private String userphone;
        private String linkurl;
        private String username;
        private String userimgurl;
        private String planned_starttime;
        private String planned_endtime;
        private int endday;

        /**
         * Unlike most other String getters in this row, this one and getPlanned_endtime return
         * null unguarded. Callers that format these times must check for null themselves.
         */
        public String getPlanned_starttime() {
            return planned_starttime;
        }

        public void setPlanned_starttime(String planned_starttime) {
            this.planned_starttime = planned_starttime;
        }

        public String getPlanned_endtime() {
            return planned_endtime;
        }

        public void setPlanned_endtime(String planned_endtime) {
            this.planned_endtime = planned_endtime;
        }

        /**
         * Null becomes "", so an unset cardno and an empty one look the same to callers. Every
         * later String getter in this class follows the same rule.
         */
        public String getCardno() {
            if (cardno == null) {
                return "";
            } else {
                return cardno;
            }
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public String getId() {
            if (id == null) {
                return "";
            } else {
                return id;
            }
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEmpi() {
            if (empi == null) {
                return "";
            } else {
                return empi;
            }
        }

        public void setEmpi(String empi) {
            this.empi = empi;
        }

        public String getDoctorid() {
            if (doctorid == null) {
                return "";
            } else {
                return doctorid;
            }
        }

        public void setDoctorid(String doctorid) {
            this.doctorid = doctorid;
        }

        public String getTaskstype() {
            if (taskstype == null) {
                return "";
            } else {
                return taskstype;
            }
        }

        public void setTaskstype(String taskstype) {
            this.taskstype = taskstype;
        }

        public String getObjid() {
            if (objid == null) {
                return "";
            } else {
                return objid;
            }
        }

        public void setObjid(String objid) {
            this.objid = objid;
        }

        /**
         * state is kept as a raw int beside the text in statename. Setting one does not update the
         * other, so the two can disagree.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStatename() {
            if (statename == null) {
                return "";
            } else {
                return statename;
            }
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public String getTitle() {
            if (title == null) {
                return "";
            } else {
                return title;
            }
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            if (remark == null) {
                return "";
            } else {
                return remark;
            }
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReservetime() {
            if (reservetime == null) {
                return "";
            } else {
                return reservetime;
            }
        }

        public void setReservetime(String reservetime) {
            this.reservetime = reservetime;
        }

        /**
         * interval is held as text, not a number, so any arithmetic on it needs parsing by the
         * caller. The "" returned for null would make Integer.parseInt throw
         * NumberFormatException.
         */
        public String getInterval() {
            if (interval == null) {
                return "";
            } else {
                return interval;
            }
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }

        public String getPlanid() {
            if (planid == null) {
                return "";
            } else {
                return planid;
            }
        }

        public void setPlanid(String planid) {
            this.planid = planid;
        }

        public int getReservetype() {
            return reservetype;
        }

        public void setReservetype(int reservetype) {
            this.reservetype = reservetype;
        }

        public String getServeritemid() {
            if (serveritemid == null) {
                return "";
            } else {
                return serveritemid;
            }
        }

        public void setServeritemid(String serveritemid) {
            this.serveritemid = serveritemid;
        }

        public String getUserphone() {
            if (userphone == null) {
                return "";
            } else {
                return userphone;
            }
        }

        public void setUserphone(String userphone) {
            this.userphone = userphone;
        }

        public String getLinkurl() {
            if (linkurl == null) {
                return "";
            } else {
                return linkurl;
            }
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getUsername() {
            if (username == null) {
                return "";
            } else {
                return username;
            }
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserimgurl() {
            if (userimgurl == null) {
                return "";
            } else {
                return userimgurl;
            }
        }

        public void setUserimgurl(String userimgurl) {
            this.userimgurl = userimgurl;
        }

        /**
         * endday has no guard or range check; a zero or negative value is stored and returned as
         * given.
         */
        public int getEndday() {
            return endday;
        }

        public void setEndday(int endday) {
            this.endday = endday;
        }
    }
}
