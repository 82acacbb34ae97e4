/*
 * Holds one detail record as eleven String fields set and read through plain accessors, and
 * implements Serializable so instances can go through Java serialization; since every field is a
 * String, the whole object serializes. No getter substitutes a default, so any field never set
 * reads as null.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

public class UnPublicDoneDetailbean implements Serializable {

    /**
     * ftp_id and ftp_url are stored as separate strings; nothing here builds one from the other or
     * checks that they refer to the same file.
     */
    private String ftp_id;
    private String id;
    private String signing_record_id;
    private String registrant;
    private String registrant_time;
    private String service_package_name;
    private String usage_status;
    /**
     * usage_times, usage_status and include_attachments are Strings, not numbers or booleans, so
     * callers must parse or compare the text themselves.
     */
    private String usage_times;
    private String detailed_description;
    private String include_attachments;
    private String ftp_url;

    public String getFtp_url() {
        return ftp_url;
    }

    public void setFtp_url(String ftp_url) {
        this.ftp_url = ftp_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSigning_record_id() {
        return signing_record_id;
    }

    public void setSigning_record_id(String signing_record_id) {
        this.signing_record_id = signing_record_id;
    }

    public String getRegistrant() {
        return registrant;
    }

    public void setRegistrant(String registrant) {
        this.registrant = registrant;
    }

    public String getRegistrant_time() {
        return registrant_time;
    }

    public void setRegistrant_time(String registrant_time) {
        this.registrant_time = registrant_time;
    }

    public String getService_package_name() {
        return service_package_name;
    }

    public void setService_package_name(String service_package_name) {
        this.service_package_name = service_package_name;
    }

    public String getUsage_status() {
        return usage_status;
    }

    public void setUsage_status(String usage_status) {
        this.usage_status = usage_status;
    }

    public String getUsage_times() {
        return usage_times;
    }

    public void setUsage_times(String usage_times) {
        this.usage_times = usage_times;
    }

    public String getDetailed_description() {
        return detailed_description;
    }

    public void setDetailed_description(String detailed_description) {
        this.detailed_description = detailed_description;
    }

    public String getInclude_attachments() {
        return include_attachments;
    }

    public void setInclude_attachments(String include_attachments) {
        this.include_attachments = include_attachments;
    }

    public String getFtp_id() {
        return ftp_id;
    }

    public void setFtp_id(String ftp_id) {
        this.ftp_id = ftp_id;
    }
}
