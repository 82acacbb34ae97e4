/*
 * Wraps one list of PackageProjetBean entries; getPackagesDetail returns a new, unstored empty
 * list when the field is null, so additions to that list are lost.
 */
package com.dw.chopsticksdoctor.bean;

import java.util.ArrayList;
import java.util.List;

public class ServicePackProjectBean {

    private List<PackageProjetBean> packagesDetail;

    public List<PackageProjetBean> getPackagesDetail() {
        return packagesDetail == null ? new ArrayList<>() : packagesDetail;
    }

    public void setPackagesDetail(List<PackageProjetBean> packagesDetail) {
        this.packagesDetail = packagesDetail;
    }
}
