package com.dw.chopsticksdoctor.bean;

/**
 * Reply of DoctorApp/GetReIndexPush for the message home: the number of unread platform pushes and
 * of unread community pushes.
 */
public class MessageHomeBean {

    private int platform_unread;
    private int community_unread;

    public int getPlatform_unread() {
        return platform_unread;
    }

    public void setPlatform_unread(int platform_unread) {
        this.platform_unread = platform_unread;
    }

    public int getCommunity_unread() {
        return community_unread;
    }

    public void setCommunity_unread(int community_unread) {
        this.community_unread = community_unread;
    }
}
