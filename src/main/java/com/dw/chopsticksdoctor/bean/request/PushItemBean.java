package com.dw.chopsticksdoctor.bean.request;

/**
 * One receiver of a push message; a list of them is sent as JSON.
 */
public class PushItemBean {

    private String empi;
    private String img;
    private String name;

    public String getEmpi() {
        return empi == null ? "" : empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
