/*
 * Declares four BaseView contracts for memo-related screens. Each method is void and takes at most
 * one argument: a bean, a list of follow-up beans, a string or nothing.
 */
package com.dw.chopsticksdoctor.iview;

import com.dw.chopsticksdoctor.bean.AppointmentDetailsBean;
import com.dw.chopsticksdoctor.bean.DoctorAssessmentInforBean;
import com.dw.chopsticksdoctor.bean.FollowUpBean;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.response.QuerySignData;
import com.ixvirel.basemvp.BaseView;

import java.util.List;

public interface MemosContract {


    /**
     * Implementors must override hanldeSuccess by this exact name, which differs from
     * handleSuccess in AppointmentDetailsView and MemosHomeView.
     */
    interface SignDetailsView extends BaseView {

        void setData(DoctorAssessmentInforBean  bean);

        void hanldeSuccess(String content);

    }

    interface AppointmentDetailsView extends BaseView {

        void setData(AppointmentDetailsBean  bean);

        void handleSuccess(String content);

    }

    interface FollowUpView extends BaseView {

        void setData(MemosListBean bean);

    }

    /**
     * FollowUpView and this interface both declare setData(MemosListBean), so one class
     * implementing both needs only a single override for it.
     */
    interface MemosHomeView extends BaseView {

        void setData(MemosListBean bean);

        void setFollowData(List<FollowUpBean> bean);

        void handleSuccess(String content);

        void doctorReturnedContractSuccess();

        void setUserDetailsByIdCard(UserDetailByIdcardBean userDetailByIdcardBean);

        void needQuerySigningSuccess(QuerySignData bean);

        void hideLoadView();
    }

}
