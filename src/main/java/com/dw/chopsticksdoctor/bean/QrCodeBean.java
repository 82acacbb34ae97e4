/*
 * Holds six String values about one person, read through getters that each return an empty string
 * when the field is null. Setters store values unchanged, so a null passed to a setter reads back
 * as "".
 */
package com.dw.chopsticksdoctor.bean;

public class QrCodeBean {

    private String id;
    private String name;
    private String sex;
    private String type;
    private String siteid;
    private String im_Avatar;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSiteid() {
        return siteid == null ? "" : siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    /**
     * Returns an empty string, not null, when no avatar value was set, so test with isEmpty rather
     * than a null check.
     */
    public String getIm_Avatar() {
        return im_Avatar == null ? "" : im_Avatar;
    }

    public void setIm_Avatar(String im_Avatar) {
        this.im_Avatar = im_Avatar;
    }
}
