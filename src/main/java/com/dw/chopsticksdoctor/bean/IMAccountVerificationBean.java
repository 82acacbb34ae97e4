/*
 * Carries an app key, an app secret and two push certificate values, and can be written with Java
 * serialization. Unlike most beans beside it, its getters return the fields as stored, so any of
 * them may be null.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

/**  IM帐号验证信息
 */
public class IMAccountVerificationBean implements Serializable {
    private String IMClientAppKey;
    private String IMClientAppSecret;
    /**
     * Typed as Object, so it can hold a value of any type. Callers must check its runtime type
     * before using it.
     */
    private Object IMPushProductionCer;
    private String IMPushTextCer;

    public String getIMClientAppKey() {
        return IMClientAppKey;
    }

    public void setIMClientAppKey(String IMClientAppKey) {
        this.IMClientAppKey = IMClientAppKey;
    }

    public String getIMClientAppSecret() {
        return IMClientAppSecret;
    }

    public void setIMClientAppSecret(String IMClientAppSecret) {
        this.IMClientAppSecret = IMClientAppSecret;
    }

    public Object getIMPushProductionCer() {
        return IMPushProductionCer;
    }

    public void setIMPushProductionCer(Object IMPushProductionCer) {
        this.IMPushProductionCer = IMPushProductionCer;
    }

    public String getIMPushTextCer() {
        return IMPushTextCer;
    }

    public void setIMPushTextCer(String IMPushTextCer) {
        this.IMPushTextCer = IMPushTextCer;
    }
}
