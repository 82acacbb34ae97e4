/*
 * Holds one entry of a package's item list: price values as doubles, text fields, int counters and
 * state flags. Two fields, item_offer_price and item_offer_limit_use, are kept as text: each has a
 * String setter and a numeric setter writing the same field, and a getter that parses it to a
 * number. Other String getters replace null with ""; numeric fields read 0 and flags read false
 * until set.
 */
package com.dw.chopsticksdoctor.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PackageProjetBean implements Serializable {

    private double offer_value;
    private double item_original_price;
    private String item_detail_id;
    private String item_id;
    private String item_bid;
    private String item_name;
    /**
     * price and item_price are separate doubles and nothing here links them; setting one leaves
     * the other unchanged.
     */
    private double price;
    private double item_price;
    /**
     * Whichever setter fills this text, parsing happens only in the getter, so a bad string passed
     * to the String setter fails only when it is read.
     */
    private String item_offer_price;
    private String item_offer_limit_use;
    private int item_limit_use;
    private int item_use_count;
    /**
     * Typed Object, so callers must cast it; the class is Serializable, so Java serialization
     * fails with NotSerializableException if the value held is not Serializable.
     */
    private Object service_calculation_method;
    private String type;
    private double unit_price;
    /**
     * choose, isVisible, hasChanged and chose_count are changed here only by their setters, and no
     * getter result depends on them.
     */
    private boolean choose =false;
    private boolean isVisible=false;
    private int sing_pack_type;
    private boolean hasChanged;
    private int chose_count;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    public int getChose_count() {
        return chose_count;
    }

    public void setChose_count(int chose_count) {
        this.chose_count = chose_count;
    }

    public String getItem_detail_id() {
        return item_detail_id == null ? "" : item_detail_id;
    }

    public void setItem_detail_id(String item_detail_id) {
        this.item_detail_id = item_detail_id;
    }

    public String getItem_id() {
        return item_id == null ? "" : item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_bid() {
        return item_bid == null ? "" : item_bid;

    }

    public void setItem_bid(String item_bid) {
        this.item_bid = item_bid;
    }

    public String getItem_name() {
        return item_name == null ? "" : item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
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

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public double getOffer_value() {
        return offer_value;
    }

    public void setOffer_value(double offer_value) {
        this.offer_value = offer_value;
    }


    /**
     * Stores the text with no check; getItem_offer_limit_use later parses it with Integer.valueOf,
     * so "3" reads as 3 but "3.5" or "abc" throw NumberFormatException on read.
     */
    public void setItem_offer_limit_use(String item_offer_limit_use) {
        this.item_offer_limit_use = item_offer_limit_use;
    }


    /**
     * Stores the text with no check; getItem_offer_price parses it with Double.valueOf, so "9.9"
     * reads as 9.9 and non-numeric text throws on read.
     */
    public void setItem_offer_price(String item_offer_price) {
        this.item_offer_price = item_offer_price;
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

    public Object getService_calculation_method() {
        return service_calculation_method;
    }

    public void setService_calculation_method(Object service_calculation_method) {
        this.service_calculation_method = service_calculation_method;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }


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

    // kept as text and parsed on read; empty means 0
    public int getItem_offer_limit_use() {
        if (item_offer_limit_use == null || TextUtils.isEmpty(item_offer_limit_use))
            return 0;
        return Integer.valueOf(item_offer_limit_use);
    }

    public void setItem_offer_limit_use(int item_offer_limit_use) {
        // String.valueOf of an int gives plain digits with an optional minus sign, e.g. 5 becomes
        // "5", which getItem_offer_limit_use parses back to 5.
        this.item_offer_limit_use = String.valueOf(item_offer_limit_use);
    }

    // kept as text and parsed on read; empty means 0
    public double getItem_offer_price() {
        if (item_offer_price == null || TextUtils.isEmpty(item_offer_price)) return 0.00;
        return Double.valueOf(item_offer_price);
    }

    public void setItem_offer_price(double item_offer_price) {
        // A double is written with a decimal point, e.g. 8 becomes "8.0", which
        // getItem_offer_price reads back as 8.0.
        this.item_offer_price = String.valueOf(item_offer_price);
    }

}
