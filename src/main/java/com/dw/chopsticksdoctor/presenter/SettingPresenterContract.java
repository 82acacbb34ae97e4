/*
 * Presenters for the settings screens: password change, phone-number input checks, and fingerprint
 * binding and unbinding. Input is checked first, and any failed check shows a prompt through mView
 * and returns before a request is built. The network methods read the logged-in user from
 * UserManager and call FactoryInters endpoints through ServiceFactory. They report success or the
 * ApiException message back to the matching SettingContract view.
 */
package com.dw.chopsticksdoctor.presenter;

import android.text.TextUtils;

import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.FingerBindBean;
import com.dw.chopsticksdoctor.iview.SettingContract;
import com.loper7.base.utils.InputUtils;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface SettingPresenterContract {

    class UpdatePasswordPresenter extends BasePresenter<SettingContract.UpdatePasswordView> {

        /**
         * The checks run in order: new password empty, then the confirmation differs, then old
         * password empty. For example, new "abc" with confirmation "abd" shows the mismatch prompt
         * and never checks the old password. The confirmation is only compared and is not sent.
         */
        public void updatePassword(String new_password, String user_password_sure, String old_password) {
            if (TextUtils.isEmpty(new_password)) {
                mView.showMessage("请输入新密码");
                return;
            }
            // TextUtils.equals treats two nulls as equal, but new_password is already non-empty
            // here, so a null confirmation fails this check.
            if (!TextUtils.equals(new_password, user_password_sure)) {
                mView.showMessage("两次输入的密码不一致");
                return;
            }
            if (TextUtils.isEmpty(old_password)) {
                mView.showMessage("请输入原来的密码");
                return;
            }

            Map<String, Object> map = new HashMap<>();
            // register_site and user_name come from the logged-in user, so a user must be present
            // in UserManager.
            map.put("register_site", UserManager.getInstance().getUser().getRegister_site());
            map.put("user_name", UserManager.getInstance().getUser().getUser_name());
            map.put("new_password", new_password);
            map.put("old_password", old_password);

            ServiceFactory.createService(FactoryInters.class)
                    .updatePassword(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object object) {
                            if (mView != null) {
                                mView.handleSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });

        }

    }

    class UpdatePhonePresenter extends BasePresenter<SettingContract.UpdatePhoneView> {

        public void sendVerifyCode(String mobile) {
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showMessage("请输入正确的手机号码");
                return;
            }
        }

        public void updatePhone(String mobile, String code) {
            if (TextUtils.isEmpty(mobile)) {
                mView.showMessage("请输入新手机号码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                mView.showMessage("请输入收到的验证码");
                return;
            }
        }

    }

    class FingerSetting extends BasePresenter<SettingContract.FingerSetting> {

        /**
         * Binds the fingerprint using the logged-in user's doctor_id and phone. Success passes the
         * FingerBindBean to the view, and failure passes the ApiException message to
         * fingerSettingFail.
         */
        public void setFinger() {
            ServiceFactory.createService(FactoryInters.class)
                    .fingerBind(UserManager.getInstance().getUser().getDoctor_id(), UserManager.getInstance().getUser().getPhone())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<FingerBindBean>(mView) {
                        @Override
                        public void onNext(FingerBindBean FingerBindBean) {
                            if (mView != null) {
                                mView.fingerSettingSuccess(FingerBindBean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.fingerSettingFail(e.message);
                            }
                        }

                    });
        }

        /**
         * Unbinds using the doctor_empi and device_id supplied by the caller, not from
         * UserManager. The raw response object is handed to fingerunBindSuccess.
         */
        public void unBindFinger(String doctor_empi, String device_id) {
            ServiceFactory.createService(FactoryInters.class)
                    .fingerunBind(doctor_empi, device_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object object) {
                            if (mView != null) {
                                mView.fingerunBindSuccess(object);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            // Besides the base handling, the server's error message goes to
                            // fingerunBindFail so the view can show why unbinding failed.
                            if (mView != null) {
                                mView.fingerunBindFail(e.message);
                            }
                        }

                    });
        }
    }

}
