/*
 * Holds four summary figures as Strings that are set and read through plain accessors.
 */
package com.dw.chopsticksdoctor.bean;

public class SummaryBean {

    /**
     * All four figures are Strings whose getters return null when unset, so callers must
     * null-check and parse them before doing arithmetic.
     */
    private String cumulative_filing; //累计建档
    private String file_today; //今日建档
    private String signed_today; //今日签约
    private String follow_today; //今日随访

    public String getCumulative_filing() {
        return cumulative_filing;
    }

    public void setCumulative_filing(String cumulative_filing) {
        this.cumulative_filing = cumulative_filing;
    }

    public String getFile_today() {
        return file_today;
    }

    public void setFile_today(String file_today) {
        this.file_today = file_today;
    }

    public String getSigned_today() {
        return signed_today;
    }

    public void setSigned_today(String signed_today) {
        this.signed_today = signed_today;
    }

    public String getFollow_today() {
        return follow_today;
    }

    public void setFollow_today(String follow_today) {
        this.follow_today = follow_today;
    }


}
