/*
 * Holds five String identity values for one resident, each read through a getter that substitutes
 * an empty string for null, so the getters never return null.
 */
package com.dw.chopsticksdoctor.bean;

public class ResidentInfoByImAccountBean {

    private String empi;
    private String personid;
    private String name;
    private String id_card;
    private String siteid;

    public String getEmpi() {
        return empi == null ? "" : empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getPersonid() {
        return personid == null ? "" : personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An unset id_card reads as "", so check isEmpty before any length or format check on it.
     */
    public String getId_card() {
        return id_card == null ? "" : id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getSiteid() {
        return siteid == null ? "" : siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
}
