/*
 * Holds one indicator dictionary entry as four strings: an id, a label name, a short code and a
 * site value. Each getter returns an empty string in place of null.
 */
package com.dw.chopsticksdoctor.bean;

/** 老年人指标字典
 */
public class IndicatordictionaryBean {
    private String label_id;
    private String label_name;
    private String shortcode;
    private String sited;

    public String getLabel_id() {
        return label_id == null ? "" : label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getLabel_name() {
        return label_name == null ? "" : label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getShortcode() {
        return shortcode == null ? "" : shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    /**
     * The field and its accessors are spelled sited, and callers must use that spelling.
     */
    public String getSited() {
        return sited == null ? "" : sited;
    }

    public void setSited(String sited) {
        this.sited = sited;
    }
}
