/*
 * Declares eight BaseView contracts for profile, team, dynamics, feedback, push and business-card
 * screens. Every method is void and carries a single bean, an image URL string, or nothing.
 * Several signatures repeat those in other contracts, so one class can satisfy more than one with
 * a shared override.
 */
package com.dw.chopsticksdoctor.iview;

import com.dw.chopsticksdoctor.bean.BusinessCardBean;
import com.dw.chopsticksdoctor.bean.DoctorBean;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.DynamicsBean;
import com.dw.chopsticksdoctor.bean.PersonHomeBean;
import com.dw.chopsticksdoctor.bean.PushDetailsBean;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.dw.chopsticksdoctor.bean.QuestIDCardBean;
import com.dw.chopsticksdoctor.bean.TeamIntroductionBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.ixvirel.basemvp.BaseView;

public interface MineContract {

    /**
     * setUserDetailsByIdCard matches MemosHomeView, while setData2 and getSignPersonByCodeSuccess
     * match PersonContract.PersonHomeView, so one class may implement these together with single
     * overrides.
     */
    interface MineView extends BaseView {

        void setUserInfo(DoctorBean bean);

        void setUserDetailsByIdCard(UserDetailByIdcardBean bean);

        void setData2(PersonHomeBean bean);

        void getSignPersonByCodeSuccess(QuestIDCardBean questIDCardBean);

        void pcAuthLoginSuccess();

        void pcLoginSuccess();
    }

    /**
     * getUserInfoFailed takes no argument, so an implementation receives no reason for the
     * failure.
     */
    interface UserInfoView extends BaseView {

        void setUserInfo(DoctorBean bean);

        void getUserInfoFailed();

        void uploadImageSuccess(String imgurl);

        void editSuccess();
    }

    /**
     * setTeamList and setTheDefaultDoctor have the same signatures as in
     * PersonContract.NewSignView.
     */
    interface TeamListView extends BaseView {

        void setTeamList(DoctorTeamBean bean);

        void setTheDefaultDoctor(TheDefaultDoctor bean);


    }

    interface TeamIntroductionView extends BaseView {

        void setTeamIntroduction(TeamIntroductionBean bean);

    }

    /**
     * uploadImageSuccess passes the uploaded image's URL as a String, the same signature as in
     * UserInfoView.
     */
    interface DynamicsView extends BaseView {

        void uploadImageSuccess(String imgurl);

        void addSuccess();

        void setDynamicsL(DynamicsBean bean);

    }

    interface Feedback extends BaseView {

        void submitSuccess();

    }

    interface PushView extends BaseView {

         void setPushList(PushMessageBean bean);

         void setPushDetails(PushDetailsBean bean);

    }

    interface MyBusinessView extends BaseView {

        void setBusiness(BusinessCardBean bean);
    }
}
