/*
 * A Gson reply bean: the list getter can return null, but each item's String getters return "" for
 * absent fields.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.List;

/**
 * One page of IM users found by a keyword.
 */
public class FindFriendBean {

    /**
     * One entry per user found on this page.
     */
    private List<ItemsBean> items;

    /**
     * May return null when the reply has no list.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One found user, with icon, name and sign.
     */
    public static class ItemsBean {

        private String icon;
        private String name;
        private String sign;

        public String getIcon() {
            // "" when absent, so an image loader gets an empty url rather than null.
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSign() {
            return sign == null ? "" : sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
