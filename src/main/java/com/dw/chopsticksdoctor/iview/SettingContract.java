/*
 * Declares three BaseView contracts for password, phone and fingerprint settings, and each method
 * is void.
 */
package com.dw.chopsticksdoctor.iview;

import com.dw.chopsticksdoctor.bean.FingerBindBean;
import com.ixvirel.basemvp.BaseView;

public interface SettingContract {

    interface UpdatePasswordView extends BaseView {

        void handleSuccess();

    }

    interface UpdatePhoneView extends BaseView {

        void handleSuccess();

        void verifyCodeSuccess(String msg);
    }

    /**
     * Binding results arrive as a FingerBindBean or a String, while both unbind callbacks take an
     * untyped Object.
     */
    interface FingerSetting extends BaseView {

        void fingerSettingSuccess(FingerBindBean bean);

        void fingerSettingFail(String content);

        //解绑指纹
        void fingerunBindSuccess(Object o);

        //解绑指纹失败
        void fingerunBindFail(Object o);
    }
}
