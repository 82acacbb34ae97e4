/*
 * Holds four string values whose getters each return "0" in place of null, so a caller can show or
 * parse them without a null check; a value stored as "" through a setter comes back as "", not
 * "0".
 */
package com.dw.chopsticksdoctor.bean;

public class PersonHomeBean {

    private String expire_number;
    private String dj_total;
    private String unsigned;
    private String sing_number;

    public String getExpire_number() {
        // Null maps to "0" here rather than to "", unlike the string getters in the other beans.
        return expire_number == null ? "0" : expire_number;
    }

    public void setExpire_number(String expire_number) {
        this.expire_number = expire_number;
    }

    public String getDj_total() {
        return dj_total == null ? "0" : dj_total;
    }

    public void setDj_total(String dj_total) {
        this.dj_total = dj_total;
    }

    public String getUnsigned() {
        return unsigned == null ? "0" : unsigned;
    }

    public void setUnsigned(String unsigned) {
        this.unsigned = unsigned;
    }

    public String getSing_number() {
        return sing_number == null ? "0" : sing_number;
    }

    public void setSing_number(String sing_number) {
        this.sing_number = sing_number;
    }
}
