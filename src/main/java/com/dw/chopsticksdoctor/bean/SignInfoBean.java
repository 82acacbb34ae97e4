/*
 * Holds one signing record as a three-level tree: the outer object carries resident and doctor
 * details plus the service period, it owns a list of PackagesBean, and each package owns a list of
 * ItemsBean. Every level is filled through setters and read through getters, and nothing is
 * computed. Every String getter in the tree turns a null field into an empty string, and every
 * list getter turns a null list into a new empty ArrayList, so callers can walk records, packages
 * and items without null checks. Number fields keep the Java defaults, 0 or 0.0, until set.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.ArrayList;
import java.util.List;

public class SignInfoBean {

    private String empi;
    private String resi_name;
    private String resi_avatar;
    private String doctor_id;
    private String doctor_name;
    private String doctor_avatar;
    private String signing_start_time; //服务期限开始
    private String signing_end_time; //服务期限结束
    /**
     * Stored exactly as given to the setter and never recomputed from the two time strings above,
     * so the two can disagree; it reads 0 when never set.
     */
    private int remaining_days; //服务期剩余天数
    /**
     * Can stay null inside the bean; getPackages hides that from readers.
     */
    private List<PackagesBean> packages; //关联服务套餐

    public String getEmpi() {
        return empi == null ? "" : empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getResi_name() {
        return resi_name == null ? "" : resi_name;
    }

    public void setResi_name(String resi_name) {
        this.resi_name = resi_name;
    }

    public String getResi_avatar() {
        return resi_avatar == null ? "" : resi_avatar;
    }

    public void setResi_avatar(String resi_avatar) {
        this.resi_avatar = resi_avatar;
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

    public String getDoctor_avatar() {
        return doctor_avatar == null ? "" : doctor_avatar;
    }

    public void setDoctor_avatar(String doctor_avatar) {
        this.doctor_avatar = doctor_avatar;
    }

    public String getSigning_start_time() {
        return signing_start_time == null ? "" : signing_start_time;
    }

    public void setSigning_start_time(String signing_start_time) {
        this.signing_start_time = signing_start_time;
    }

    public String getSigning_end_time() {
        return signing_end_time == null ? "" : signing_end_time;
    }

    public void setSigning_end_time(String signing_end_time) {
        this.signing_end_time = signing_end_time;
    }

    public int getRemaining_days() {
        return remaining_days;
    }

    public void setRemaining_days(int remaining_days) {
        this.remaining_days = remaining_days;
    }

    /**
     * When packages is null, each call builds a new empty ArrayList that is not stored, so
     * anything added to it is lost; call setPackages first to get a list whose changes persist. A
     * non-null list is returned itself, not a copy, so edits to it change this bean.
     */
    public List<PackagesBean> getPackages() {
        return packages == null ? new ArrayList<>() : packages;
    }

    public void setPackages(List<PackagesBean> packages) {
        this.packages = packages;
    }

    /**
     * One service package inside a signing record, reached through getPackages, which in turn owns
     * its own item list.
     */
    public static class PackagesBean {

        private String package_bid;
        private String package_id;
        private String package_name;
        /**
         * original_price and price are separate doubles reading 0.0 until set; neither setter
         * checks one against the other.
         */
        private double original_price;
        private double price;
        private String agre_effe_time; //商品有效期(合同有效期)
        private String qgre_expi_time; //合同过期时间
        /**
         * A String rather than a boolean, so whatever flag value arrives is stored verbatim, and
         * the getter gives an empty string when unset.
         */
        private String is_inval; //是否失效
        private String siteid; //网点id
        private String protocol_id;
        /**
         * Can stay null inside the bean; getItems hides that from readers.
         */
        private List<ItemsBean> items;

        public String getPackage_bid() {
            return package_bid == null ? "" : package_bid;
        }

        public void setPackage_bid(String package_bid) {
            this.package_bid = package_bid;
        }

        public String getPackage_id() {
            return package_id == null ? "" : package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getPackage_name() {
            return package_name == null ? "" : package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public double getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(double original_price) {
            this.original_price = original_price;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getAgre_effe_time() {
            return agre_effe_time == null ? "" : agre_effe_time;
        }

        public void setAgre_effe_time(String agre_effe_time) {
            this.agre_effe_time = agre_effe_time;
        }

        public String getQgre_expi_time() {
            return qgre_expi_time == null ? "" : qgre_expi_time;
        }

        public void setQgre_expi_time(String qgre_expi_time) {
            this.qgre_expi_time = qgre_expi_time;
        }

        public String getIs_inval() {
            return is_inval == null ? "" : is_inval;
        }

        public void setIs_inval(String is_inval) {
            this.is_inval = is_inval;
        }

        public String getSiteid() {
            return siteid == null ? "" : siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public String getProtocol_id() {
            return protocol_id == null ? "" : protocol_id;
        }

        public void setProtocol_id(String protocol_id) {
            this.protocol_id = protocol_id;
        }

        /**
         * Same rule as getPackages: a null field yields a fresh, unstored empty list on each call,
         * so additions are kept only after setItems has stored a real list.
         */
        public List<ItemsBean> getItems() {
            return items == null ? new ArrayList<>() : items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One service item within a package, reached through PackagesBean.getItems.
         */
        public static class ItemsBean {

            private String item_detail_id;
            /**
             * This item carries its own package_id besides the one in the enclosing PackagesBean,
             * and nothing here checks that the two match.
             */
            private String package_id; //服务套餐id
            private String item_id;
            private String item_code;
            private String item_name;
            /**
             * Per-item prices are doubles reading 0.0 until set, and no code here sums them into
             * the package prices.
             */
            private double item_original_price;
            private double item_price;
            private int item_limit_use; //项目限制使用量(使用次数)
            private int item_type_id;
            /**
             * Kept independently of item_limit_use, and no method compares the two, so a remaining
             * count such as 5 - 2 = 3 must be worked out by the caller.
             */
            private int item_use_count;

            public String getItem_detail_id() {
                return item_detail_id == null ? "" : item_detail_id;
            }

            public void setItem_detail_id(String item_detail_id) {
                this.item_detail_id = item_detail_id;
            }

            public String getPackage_id() {
                return package_id == null ? "" : package_id;
            }

            public void setPackage_id(String package_id) {
                this.package_id = package_id;
            }

            public String getItem_id() {
                return item_id == null ? "" : item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem_name() {
                return item_name == null ? "" : item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_code() {
                return item_code == null ? "" : item_code;
            }

            public void setItem_code(String item_code) {
                this.item_code = item_code;
            }

            public double getItem_original_price() {
                return item_original_price;
            }

            public void setItem_original_price(double item_original_price) {
                this.item_original_price = item_original_price;
            }

            public double getItem_price() {
                return item_price;
            }

            public void setItem_price(double item_price) {
                this.item_price = item_price;
            }

            public int getItem_limit_use() {
                return item_limit_use;
            }

            public void setItem_limit_use(int item_limit_use) {
                this.item_limit_use = item_limit_use;
            }

            public int getItem_use_count() {
                return item_use_count;
            }

            public void setItem_use_count(int item_use_count) {
                this.item_use_count = item_use_count;
            }

            public int getItem_type_id() {
                return item_type_id;
            }

            public void setItem_type_id(int item_type_id) {
                this.item_type_id = item_type_id;
            }
        }
    }
}
