/*
 * Holds a doctor's profile for display: ids, name, avatar URL, gender, nickname, phone, ID card,
 * mailbox, a title line and several counts and rates. Every value is a string, and every getter
 * turns null into "", so views can bind the values straight away without null checks.
 */
package com.dw.chopsticksdoctor.bean;

public class DoctorBean{
    private String djtotal;
    private String id;
    private String name;
    private String img_url;
    private String gender;
    private String nick_name;
    private String phone;
    private String id_card;
    private String mail_box;
    private String dynamic_title;
    /**
     * Rates and counts such as response_rate and number_signing are kept as text; arithmetic needs
     * a parse first, and the "" returned for a missing value must be treated as no number rather
     * than parsed.
     */
    private String response_rate;
    private String number_signing;

    /**
     * djtotal is returned as stored text, or "" when the field was never filled.
     */
    public String getDjtotal() {
        return djtotal == null ? "" : djtotal;
    }

    public void setDjtotal(String djtotal) {
        this.djtotal = djtotal;
    }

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

    public String getImg_url() {
        return img_url == null ? "" : img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * nick_name is kept apart from name; neither getter falls back to the other when one is empty.
     */
    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId_card() {
        return id_card == null ? "" : id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getMail_box() {
        return mail_box == null ? "" : mail_box;
    }

    public void setMail_box(String mail_box) {
        this.mail_box = mail_box;
    }

    public String getDynamic_title() {
        return dynamic_title == null ? "" : dynamic_title;
    }

    public void setDynamic_title(String dynamic_title) {
        this.dynamic_title = dynamic_title;
    }

    public String getResponse_rate() {
        return response_rate == null ? "" : response_rate;
    }

    public void setResponse_rate(String response_rate) {
        this.response_rate = response_rate;
    }

    public String getNumber_signing() {
        return number_signing == null ? "" : number_signing;
    }

    public void setNumber_signing(String number_signing) {
        this.number_signing = number_signing;
    }

}
