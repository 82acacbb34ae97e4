package com.dw.chopsticksdoctor.bean;

/**
 * Reply of the service package check. A successful reply is enough; the status is not inspected.
 */
public class PackageVerificationStatus {

    private String status;

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
