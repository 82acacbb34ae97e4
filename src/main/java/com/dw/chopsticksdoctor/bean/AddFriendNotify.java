package com.dw.chopsticksdoctor.bean;

import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * A friend-request system message together with the sender's user info. The user info may be
 * null when it is not known locally; the message must be set.
 */
public class AddFriendNotify {

    private SystemMessage message;
    private NimUserInfo userInfo;

    public SystemMessage getMessage() {
        return message;
    }

    public void setMessage(SystemMessage message) {
        this.message = message;
    }

    public NimUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NimUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
