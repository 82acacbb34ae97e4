/*
 * Holds a list of packages, each carrying price values, text fields, flags and two nested lists:
 * its items as PackageProjetBean and further packages of this same type. Callers read through
 * getters that supply defaults for missing data: PackagesBean's String getters give "" for null,
 * list getters give a new empty list, and offer_price and price, stored as text, are parsed to
 * double. Setters store their argument as given, except setPrice and setItem_offer_price, which
 * turn a double into text. Both classes are Serializable, so Java serialization can write a bean
 * only if the lists and Object values it holds are Serializable too.
 */
package com.dw.chopsticksdoctor.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrgAllPackageBean implements Serializable {


    /**
     * Null until setPackages is called or the field is filled from outside; getPackages hides that
     * null from callers.
     */
    private List<PackagesBean> packages;

    /**
     * A null field yields a fresh empty ArrayList that is not stored, so items added to that
     * result are not kept in this bean; attach a list with setPackages first.
     */
    public List<PackagesBean> getPackages() {
        if (packages == null){
            return new ArrayList<>();
        }
        return packages;
    }

    public void setPackages(List<PackagesBean> packages) {
        this.packages = packages;
    }

    /**
     * One package. Because contains_service_packs holds more PackagesBean, packages can nest to
     * any depth, and code that visits every package has to follow that list at each level.
     */
    public static class PackagesBean implements Serializable {

        private double offer_value;
        private double item_original_price;
        private String agre_effe_time;
        private String qgre_expi_time;
        private String orgbid;
        private String package_bid;
        private String package_level_simple;
        private String package_level;
        private String package_level_shortcode;
        /**
         * Kept as text like offer_price; getPrice parses it and setPrice fills it, so both
         * accessors deal in double while the field itself is a String.
         */
        private String price;
        private String siteid;
        private String use_crowd;
        private int is_inval;
        private String type;
        private String offer_price;
        private double oprice;
        private String package_id;

        /**
         * Typed Object, so callers must cast what they get; the value must itself be Serializable,
         * or Java serialization of the bean fails with NotSerializableException.
         */
        private Object service_pack_superior_id;
        private Object service_pack_superior_bid;
        private String package_name;
        private String package_shortcode;
        private String orgid;
        private double unit_price;
        private int ispay;
        private String linkurl;
        /**
         * isClicked, isLegal, choose and isVisible all start false; the only code here that
         * changes them is their setters, and no getter or price depends on them.
         */
        private boolean isClicked;

        public double getOprice() {
            return oprice;
        }

        public void setOprice(double oprice) {
            this.oprice = oprice;
        }

        public boolean isClicked() {
            return isClicked;
        }

        public void setClicked(boolean clicked) {
            isClicked = clicked;
        }

        private boolean isLegal;

        public boolean isLegal() {
            return isLegal;
        }

        public void setLegal(boolean legal) {
            isLegal = legal;
        }

        /**
         * Plain int with no range check; it reads 0 until set.
         */
        private int sing_pack_type;
        private boolean choose = false;
        private boolean isVisible = false;
        private List<PackageProjetBean> items;
        private List<PackagesBean> contains_service_packs;


        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public boolean isVisible() {
            return isVisible;
        }

        public void setVisible(boolean visible) {
            isVisible = visible;
        }

        public int getSing_pack_type() {
            return sing_pack_type;
        }

        public void setSing_pack_type(int sing_pack_type) {
            this.sing_pack_type = sing_pack_type;
        }

        // offer_price is kept as text and parsed on read; empty means 0
        public double getOffer_price() {
            // Text that is not a number, for example "abc", makes Double.valueOf throw
            // NumberFormatException rather than return 0; only null or "" give 0.00.
            if (offer_price == null || TextUtils.isEmpty(offer_price)) return 0.00;
            return Double.valueOf(offer_price);
        }

        // writes the offer_price field
        public void setItem_offer_price(double item_offer_price) {
            // The double goes through String.valueOf, so 12.5 is stored as "12.5" and
            // getOffer_price reads it back as 12.5.
            this.offer_price = String.valueOf(item_offer_price);
        }

        public String getAgre_effe_time() {
            // Null becomes "" here and in every other String getter of PackagesBean, so an unset
            // field and an empty one look the same to callers.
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

        public String getPackage_id() {
            return package_id == null ? "" : package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getPackage_bid() {
            return package_bid == null ? "" : package_bid;
        }

        public void setPackage_bid(String package_bid) {
            this.package_bid = package_bid;
        }

        public Object getService_pack_superior_id() {
            return service_pack_superior_id;
        }

        public void setService_pack_superior_id(Object service_pack_superior_id) {
            this.service_pack_superior_id = service_pack_superior_id;
        }

        public Object getService_pack_superior_bid() {
            return service_pack_superior_bid;
        }

        public void setService_pack_superior_bid(Object service_pack_superior_bid) {
            this.service_pack_superior_bid = service_pack_superior_bid;
        }

        public String getPackage_name() {
            return package_name == null ? "" : package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getPackage_shortcode() {
            return package_shortcode == null ? "" : package_shortcode;
        }

        public void setPackage_shortcode(String package_shortcode) {
            this.package_shortcode = package_shortcode;
        }

        public String getOrgid() {
            return orgid == null ? "" : orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getOrgbid() {
            return orgbid == null ? "" : orgbid;
        }

        public void setOrgbid(String orgbid) {
            this.orgbid = orgbid;
        }

        public String getPackage_level_simple() {
            return package_level_simple == null ? "" : package_level_simple;
        }

        public void setPackage_level_simple(String package_level_simple) {
            this.package_level_simple = package_level_simple;
        }

        public String getPackage_level() {
            return package_level == null ? "" : package_level;
        }

        public void setPackage_level(String package_level) {
            this.package_level = package_level;
        }

        public String getPackage_level_shortcode() {
            return package_level_shortcode == null ? "" : package_level_shortcode;
        }

        public void setPackage_level_shortcode(String package_level_shortcode) {
            this.package_level_shortcode = package_level_shortcode;
        }

        public double getItem_original_price() {
            return item_original_price;
        }

        public void setItem_original_price(double item_original_price) {
            this.item_original_price = item_original_price;
        }

        public double getOffer_value() {
            return offer_value;
        }

        public void setOffer_value(double offer_value) {
            this.offer_value = offer_value;
        }

        public double getPrice() {

            // Parsed on each call: null or "" give 0.00, numeric text like "25.8" gives 25.8, and
            // other text makes Double.valueOf throw NumberFormatException.
            if (price == null || TextUtils.isEmpty(price)) return 0.00;
            return Double.valueOf(price);
        }

        public void setPrice(double price) {
            // Stores the double as text, e.g. 10 becomes "10.0", which getPrice parses back to
            // 10.0.
            this.price = String.valueOf(price);
        }

        public double getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(double unit_price) {
            this.unit_price = unit_price;
        }

        public String getSiteid() {
            return siteid == null ? "" : siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public String getUse_crowd() {
            return use_crowd == null ? "" : use_crowd;
        }

        public void setUse_crowd(String use_crowd) {
            this.use_crowd = use_crowd;
        }

        public String getLinkurl() {
            return linkurl == null ? "" : linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public int getIs_inval() {
            return is_inval;
        }

        public void setIs_inval(int is_inval) {
            this.is_inval = is_inval;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<PackagesBean> getContains_service_packs() {

            // When unset, a new empty list is returned but not stored, so children added to it are
            // not attached; use setContains_service_packs.
            return contains_service_packs == null ? new ArrayList<>() : contains_service_packs;
        }

        public void setContains_service_packs(List<PackagesBean> contains_service_packs) {
            this.contains_service_packs = contains_service_packs;
        }

        public List<PackageProjetBean> getItems() {
            // Same default as contains_service_packs: a new, unstored empty list when items is
            // null.
            return items == null ? new ArrayList<>() : items;
        }

        public void setItems(List<PackageProjetBean> items) {
            this.items = items;
        }
    }
}
