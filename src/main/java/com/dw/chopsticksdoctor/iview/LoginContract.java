/*
 * Declares two view contracts that extend BaseView. Every method returns void, so data moves only
 * inward as arguments: user, organisation, site and IM beans or a failure message for Login, and
 * no-argument calls for PcLoginView.
 */
package com.dw.chopsticksdoctor.iview;

import com.dw.chopsticksdoctor.bean.IMAccountVerificationBean;
import com.dw.chopsticksdoctor.bean.OrgInfoBean;
import com.dw.chopsticksdoctor.bean.SitePersonalizationBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.ixvirel.basemvp.BaseView;

import java.util.List;

public interface LoginContract {

    /**
     * The login result arrives either as a UserBean through loginSuccess or as a String through
     * loginFail, while clearOrg carries no data at all.
     */
    interface Login extends BaseView {

        void loginSuccess(UserBean bean);

        void getDoctorJobOrgSuccess(List<OrgInfoBean> beans);

        void loginFail(String message);

        void setSitePersonalization(SitePersonalizationBean sitePersonalization);

        void setIMAccountVerification(IMAccountVerificationBean imAccountVerification);

        void clearOrg();

        /**
         * 指纹登陆成功
         *
         * @param userBean user bean
         */

        void FingerLindSuccesss(UserBean userBean);

    }

    /**
     * Unlike Login, both outcomes here carry no payload, so an implementation learns only which of
     * the two was called.
     */
    interface PcLoginView extends BaseView {

        void loginSuccess();

        void loginFailed();
    }

}
