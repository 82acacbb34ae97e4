/*
 * Holds the parsed reply of a first service-pack query: one URL plus a list of pack items, each
 * with id, name, organisation, link, price and two time strings. Every getter returns a usable
 * value instead of null: a null string becomes "", a null list becomes a fresh empty ArrayList,
 * and the price text is turned into a double. Setters store what they are given, so nulls stay in
 * the fields until read.
 */
package com.dw.chopsticksdoctor.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的服务包首次查询返回的json数据
 */
public class DefaultServicePackFirstCheckURLBean {

    private String url;
    private List<ItemsBean> items;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A null items field yields a new empty list that is not stored, so anything added to it is
     * lost; use setItems to keep entries.
     */
    public List<ItemsBean> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private String service_pack_id;
        private String service_pack_name;
        private String service_pack_org;
        private String linkurl;
        private String service_pack_price;
        private String agre_effe_time;
        private String qgre_expi_time;

        public String getService_pack_id() {
            return service_pack_id == null ? "" : service_pack_id;
        }

        public void setService_pack_id(String service_pack_id) {
            this.service_pack_id = service_pack_id;
        }

        public String getService_pack_name() {
            return service_pack_name == null ? "" : service_pack_name;
        }

        public void setService_pack_name(String service_pack_name) {
            this.service_pack_name = service_pack_name;
        }

        public String getService_pack_org() {
            return service_pack_org == null ? "" : service_pack_org;
        }

        public void setService_pack_org(String service_pack_org) {
            this.service_pack_org = service_pack_org;
        }

        public String getLinkurl() {
            return linkurl == null ? "" : linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        /**
         * A null or empty price gives 0; other text goes through Double.valueOf, so "12.5" gives
         * 12.5 and text that is not a number throws NumberFormatException.
         */
        public double getService_pack_price() {
            return (service_pack_price == null || TextUtils.isEmpty(service_pack_price)) ? 0 : Double.valueOf(service_pack_price);
        }

        public void setService_pack_price(String service_pack_price) {
            this.service_pack_price = service_pack_price;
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
    }
}
