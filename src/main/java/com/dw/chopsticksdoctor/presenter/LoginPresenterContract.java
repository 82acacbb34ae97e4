/*
 * Presenters for the login screens turn user actions into HTTP calls and report each result back
 * to the attached view. Each method builds a service with ServiceFactory over FactoryInters and
 * composes a DefaultTransformer onto the returned stream. It then subscribes an RxSubscriber whose
 * onNext and onError forward data, messages or loading-state changes to mView. LoginPresenter
 * handles phone-and-password login, the getFingerLogin email/password call, a doctor's
 * organisation list, site personalization and IM account verification, while PcLoginPresenter
 * sends scene, doctor and client id to pcAuthLogin. The only state written outside the view is the
 * global AppConfig.isIM flag, which is cleared when IM verification fails.
 */
package com.dw.chopsticksdoctor.presenter;

import android.text.TextUtils;

import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.IMAccountVerificationBean;
import com.dw.chopsticksdoctor.bean.OrgInfoBean;
import com.dw.chopsticksdoctor.bean.SitePersonalizationBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.bean.request.BaseRequestBean;
import com.dw.chopsticksdoctor.iview.LoginContract;
import com.loper7.base.utils.AppConfig;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Classes nested in an interface are implicitly public and static, so the interface only groups
 * the presenters and each one can be created without an outer instance.
 */
public interface LoginPresenterContract {

    /**
     * Drives a LoginContract.Login view held in mView, inherited from BasePresenter; every result
     * is delivered through that reference.
     */
    class LoginPresenter extends BasePresenter<LoginContract.Login> {

        /**
         * Checks the inputs in a fixed order: user name, then password, then organisation. Only
         * the first failing check shows a prompt, and the request is sent only if all three pass.
         */
        public void login(String loginUserName, String loginPassWord, String orgId) {
            // TextUtils.isEmpty is true for both null and "", and && short-circuits, so a null
            // name reaches the phone-number prompt without length() being called. The name must be
            // exactly 11 characters: "13800000000" passes, while a 10- or 12-character string is
            // rejected.
            if (!TextUtils.isEmpty(loginUserName) && loginUserName.length() == 11) {
                if (!TextUtils.isEmpty(loginPassWord)) {
                    if (!TextUtils.isEmpty(orgId)) {

                        // Sends the name, the password, a fixed literal "2" and the organisation
                        // id. Both callbacks call hideLoading, so a loading indicator the caller
                        // showed before login is dismissed whether the call succeeds or fails.
                        ServiceFactory.createService(FactoryInters.class).login(loginUserName, loginPassWord, "2",orgId)
                                .compose(new DefaultTransformer<UserBean>())
                                .subscribe(new RxSubscriber<UserBean>(mView) {
                                    @Override
                                    protected void onError(ApiException e) {
                                        // The base RxSubscriber handling runs first, and the
                                        // view-specific reaction follows.
                                        super.onError(e);
                                        if (mView != null) {
                                            mView.hideLoading();
                                            mView.showMessage(e.getMessage());
                                            // The same error text reaches the view twice: once as
                                            // a general message and once as the argument to
                                            // loginFail.
                                            mView.loginFail(e.getMessage());
                                        }
                                    }

                                    // Completion is deliberately a no-op. All view updates happen
                                    // in onNext or onError.
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onNext(UserBean userBean) {
                                        if (mView != null) {
                                            mView.hideLoading();
                                            mView.loginSuccess(userBean);
                                        }
                                    }
                                });
                    } else {
                        // These validation branches call mView without a null check, so login must
                        // be called while a view is attached.
                        mView.showMessage("请选择你所在的机构");
                    }

                } else {
                    mView.showMessage("请输入账号密码");
                }
            } else {
                mView.showMessage("请输入正确的手机号码");
            }

        }

        /**
         * 根据用户id获取该用户全部工作机构
         * @param doctorId
         */
        public void getDoctorJobOrg(String doctorId) {
            // Fetches the organisations for a doctor id without touching the loading state. On
            // failure the view is told to clearOrg instead of being shown the error text.
            ServiceFactory.createService(FactoryInters.class)
                    .getDoctorJobOrg(doctorId)
                    .compose(new DefaultTransformer<List<OrgInfoBean>>())
                    .subscribe(new RxSubscriber<List<OrgInfoBean>>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.clearOrg();
                            }
                        }

                        @Override
                        public void onNext(List<OrgInfoBean> orgInfoBeanList) {
                            if (mView != null) {
                                mView.getDoctorJobOrgSuccess(orgInfoBeanList);
                            }

                        }
                    });
        }

        public void getFingerLogin(String email, String pw) {
            // The loading indicator shown here is hidden in both onError and onNext, so it never
            // stays on after the request ends.
            mView.showLoading();
            ServiceFactory.createService(FactoryInters.class)
                    .getFingerLogin(email, pw)
                    .compose(new DefaultTransformer<UserBean>())
                    .subscribe(new RxSubscriber<UserBean>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoading();
                                mView.showMessage(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(UserBean userBean) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.FingerLindSuccesss(userBean);
                            }
                        }
                    });
        }

        /**
         * 根据站点id查询站点的个性化配置
         * @param siteid
         */
        public void getSitePersonalization(String siteid) {
            // The site id is wrapped in a BaseRequestBean, and that object is sent as the request
            // argument instead of the bare string.
            BaseRequestBean mData = new BaseRequestBean();
            mData.setSiteid(siteid);
            ServiceFactory.createService(FactoryInters.class)
                    .getSitePersonalization(mData)
                    .compose(new DefaultTransformer<SitePersonalizationBean>())
                    .subscribe(new RxSubscriber<SitePersonalizationBean>(mView) {
                        @Override
                        public void onNext(SitePersonalizationBean sitePersonalizationBean) {
                            if (mView != null) {
                                mView.setSitePersonalization(sitePersonalizationBean);
                            }

                        }
                    });
        }

        /**
         * 获取IM账号验证
         */
        public void getIMAccountVerification() {
            // Builds a fresh map for each call and sends it with two identical app-id string
            // arguments.
            Map<String, String> map = new HashMap<>();
            map.put("AccessKeySecret", "YOUR_ACCESS_KEY_SECRET");
            map.put("AccessKeyId", "YOUR_ACCESS_KEY_ID");
            // Targets the API_WebApi base passed to createService instead of the default one used
            // by the other login calls.
            ServiceFactory.createService(ServiceFactory.API_WebApi, FactoryInters.class)
                    .getIMAccountVerification(map, "YOUR_APP_ID", "YOUR_APP_ID")
                    .compose(new DefaultTransformer<IMAccountVerificationBean>())
                    .subscribe(new RxSubscriber<IMAccountVerificationBean>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoading();
                            }
                            // Placed outside the mView check, so the global IM flag is cleared
                            // even if the view is gone. The success path here never sets it back
                            // to true.
                            AppConfig.isIM = false;
                        }

                        @Override
                        public void onNext(IMAccountVerificationBean imAccountVerificationBean) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.setIMAccountVerification(imAccountVerificationBean);
                            }
                        }
                    });

        }

    }

    /**
     * Drives a LoginContract.PcLoginView; it has a single action that confirms a login on behalf
     * of another client.
     */
    class PcLoginPresenter extends BasePresenter<LoginContract.PcLoginView> {

        public void qRCodeAuthLogin(String scene,String doctor,String clientId) {
            // Uses the API_V2 service. The transformer's type argument is inferred from the Object
            // subscriber.
            ServiceFactory.createService(ServiceFactory.API_V2,FactoryInters.class)
                    .pcAuthLogin(scene,doctor,clientId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.loginSuccess();
                            }
                        }
                    });
        }
    }




}
