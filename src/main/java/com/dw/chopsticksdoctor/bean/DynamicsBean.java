/*
 * Holds a page of doctor dynamics: a total count and a list of entries, each with an id, doctor
 * id, title, month and year. The list getter returns the field as stored, null included, while the
 * entry getters turn null into "".
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

public class DynamicsBean {
    /**
     * total is set separately from the list, so nothing here keeps it equal to the number of
     * entries held.
     */
    private int total;
    private List<DoctorDynamicBean> DoctorDynamic;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * No null guard: returns null when the list was never set, so check before iterating.
     */
    public List<DoctorDynamicBean> getDoctorDynamic() {
        return DoctorDynamic;
    }

    public void setDoctorDynamic(List<DoctorDynamicBean> doctorDynamic) {
        DoctorDynamic = doctorDynamic;
    }

    public static class DoctorDynamicBean {
        private String id;
        private String doctor_id;
        private String dynamic_title;
        private String month;
        private String years;

        public String getMonth() {
            return month == null ? "" : month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDoctor_id() {
            return doctor_id == null ? "" : doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getYears() {
            return years == null ? "" : years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public String getDynamic_title() {
            return dynamic_title == null ? "" : dynamic_title;
        }

        public void setDynamic_title(String dynamic_title) {
            this.dynamic_title = dynamic_title;
        }
    }
}
