package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * The functions a site has switched on (rows with their child functions, known by id) and the
 * site's offline parameter settings.
 */
public class SitePersonalizationBean {

    private int total;
    private List<RowsBean> rows;
    private List<OfflineParameterConfiBean> offline_parameter_confi;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * May return null when the reply has no rows.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * May return null when the site has no offline parameters.
     */
    public List<OfflineParameterConfiBean> getOffline_parameter_confi() {
        return offline_parameter_confi;
    }

    public void setOffline_parameter_confi(List<OfflineParameterConfiBean> offline_parameter_confi) {
        this.offline_parameter_confi = offline_parameter_confi;
    }

    public static class RowsBean {

        private int id;
        private List<ChildrenBean> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * May return null when the function has no children.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {

            private int id;
            /**
             * For the login limits, phone number prefixes separated by "|".
             */
            private String remarks;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRemarks() {
                return remarks == null ? "" : remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }
    }

    public static class OfflineParameterConfiBean {

        private String id;
        private String parameter_values;

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParameter_values() {
            return parameter_values == null ? "" : parameter_values;
        }

        public void setParameter_values(String parameter_values) {
            this.parameter_values = parameter_values;
        }
    }
}
