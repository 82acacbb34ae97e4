/*
 * Two nested beans mirror the reply and are filled by Gson by field name. The String getters turn
 * an absent field into "", the int fields stay 0 when absent, and the object getters can return
 * null. The reservation and its detailitems both carry isff, price and priceremark, so the price
 * can be shown for the reservation as a whole or for the item reserved.
 */
package com.dw.chopsticksdoctor.bean;

/**
 * Details of one reservation: the memo task it belongs to and the reservation itself.
 */
public class AppointmentDetailsBean {

    /**
     * Null when the reply has no task_item.
     */
    private TaskItemBean task_item;
    /**
     * Null when the reply has no reservate_item; callers must check before reading its fields.
     */
    private ReservateItemBean reservate_item;

    public TaskItemBean getTask_item() {
        return task_item;
    }

    public void setTask_item(TaskItemBean task_item) {
        this.task_item = task_item;
    }

    public ReservateItemBean getReservate_item() {
        return reservate_item;
    }

    public void setReservate_item(ReservateItemBean reservate_item) {
        this.reservate_item = reservate_item;
    }

    /**
     * Carries only the task state.
     */
    public static class TaskItemBean {

        /**
         * 0 waiting for acceptance, 1 accepted, 2 to 4 closed.
         */
        private int state;

        /**
         * An absent state also reads as 0, the same as waiting for acceptance.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * The reservation itself: the resident's contact fields, the time, the price or price remark,
     * and the state.
     */
    public static class ReservateItemBean {

        private String address;
        private String endday;
        /**
         * 1 means price is shown as an amount; otherwise priceremark is shown.
         */
        private int isff;
        /**
         * Kept as text and never parsed here, so any format the server sends is shown unchanged.
         */
        private String price;
        private String priceremark;
        private String r_mobile;
        private String r_time;
        private String r_userimg;
        private String r_username;
        /**
         * 1 to 6: to pay, reserved, accepted, finished, failed, withdrawn.
         */
        private int state;
        private String t_mobile;
        private String remark;
        private DetailitemsBean detailitems;

        public String getAddress() {
            return address == null ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEndday() {
            return endday == null ? "" : endday;
        }

        public void setEndday(String endday) {
            this.endday = endday;
        }

        /**
         * 0 when absent, which falls to the priceremark branch.
         */
        public int getIsff() {
            return isff;
        }

        public void setIsff(int isff) {
            this.isff = isff;
        }

        /**
         * Only meaningful when isff is 1; otherwise priceremark is shown in its place.
         */
        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceremark() {
            // "" when absent, so the remark branch shows empty text rather than failing.
            return priceremark == null ? "" : priceremark;
        }

        public void setPriceremark(String priceremark) {
            this.priceremark = priceremark;
        }

        public String getR_mobile() {
            return r_mobile == null ? "" : r_mobile;
        }

        public void setR_mobile(String r_mobile) {
            this.r_mobile = r_mobile;
        }

        public String getR_time() {
            return r_time == null ? "" : r_time;
        }

        public void setR_time(String r_time) {
            this.r_time = r_time;
        }

        public String getR_userimg() {
            return r_userimg == null ? "" : r_userimg;
        }

        public void setR_userimg(String r_userimg) {
            this.r_userimg = r_userimg;
        }

        public String getR_username() {
            return r_username == null ? "" : r_username;
        }

        public void setR_username(String r_username) {
            this.r_username = r_username;
        }

        public int getState() {
            // Reads 0 when absent, which lies outside the documented range of 1 to 6.
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getT_mobile() {
            return t_mobile == null ? "" : t_mobile;
        }

        public void setT_mobile(String t_mobile) {
            this.t_mobile = t_mobile;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * The reserved service item; null when the reservation names none.
         */
        public DetailitemsBean getDetailitems() {
            return detailitems;
        }

        public void setDetailitems(DetailitemsBean detailitems) {
            this.detailitems = detailitems;
        }

        /**
         * The reserved item, with the same isff, price and priceremark trio as the reservation but
         * for this item alone.
         */
        public static class DetailitemsBean {

            /**
             * 0 when absent, like the reservation's own isff.
             */
            private int isff;
            private String item_name;
            private String price;
            private String priceremark;

            public int getIsff() {
                return isff;
            }

            public void setIsff(int isff) {
                this.isff = isff;
            }

            public String getItem_name() {
                // "" when absent, so a missing name shows as empty text.
                return item_name == null ? "" : item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getPrice() {
                return price == null ? "" : price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPriceremark() {
                return priceremark == null ? "" : priceremark;
            }

            public void setPriceremark(String priceremark) {
                this.priceremark = priceremark;
            }
        }
    }
}
