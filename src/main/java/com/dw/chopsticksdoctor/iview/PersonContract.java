/*
 * Declares the largest group of BaseView contracts, covering resident home, authentication,
 * signing, renewal, service-package, family-member and push screens. Each method is void and
 * receives beans, lists, strings, an Android Bitmap, ints or nothing. Several contracts repeat
 * identical signatures, such as uploadImageSuccess(String), selectionProtocol(List<SignProtocol>)
 * and setSuperiorOrgList(List<OrgListBean>), so one class implementing more than one needs a
 * single override per shared method.
 */
package com.dw.chopsticksdoctor.iview;

import android.graphics.Bitmap;

import com.dw.chopsticksdoctor.bean.AdInfosByAdcodeBean;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.DefaultServicePackFirstCheckURLBean;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.FamilyBean;
import com.dw.chopsticksdoctor.bean.FindFriendBean;
import com.dw.chopsticksdoctor.bean.IdcardInformationBean;
import com.dw.chopsticksdoctor.bean.IndicatordictionaryBean;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.OrgBean;
import com.dw.chopsticksdoctor.bean.PersonHomeBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.bean.PersonLableBean;
import com.dw.chopsticksdoctor.bean.PersonListBean;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.bean.QuestIDCardBean;
import com.dw.chopsticksdoctor.bean.ResidentAccessBean;
import com.dw.chopsticksdoctor.bean.ServicePackProjectBean;
import com.dw.chopsticksdoctor.bean.SignInfoBean;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.bean.SignSpecialistBean;
import com.dw.chopsticksdoctor.bean.UnPublicDoneDetailbean;
import com.dw.chopsticksdoctor.bean.UnpublicServiceDoneBean;
import com.dw.chopsticksdoctor.bean.UnpublicServiceUndoBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.YoutuCardBean;
import com.dw.chopsticksdoctor.bean.response.AdCodeInforBean;
import com.dw.chopsticksdoctor.bean.response.OrgListBean;
import com.dw.chopsticksdoctor.bean.response.RenewSignResponse;
import com.dw.chopsticksdoctor.bean.response.SignProtocol;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.ixvirel.basemvp.BaseView;

import java.util.List;

public interface PersonContract {

    /**
     * setData and setData2 both take PersonHomeBean, and setRecentSignList and setPersonList both
     * take PersonListBean, so only the method name tells the deliveries apart.
     */
    interface PersonHomeView extends BaseView {

        void setData(PersonHomeBean bean);
        void setData2(PersonHomeBean bean);
        void setRecentSignList(PersonListBean bean);
        void setPersonList(PersonListBean bean);
        void getSignPersonByCodeSuccess(QuestIDCardBean bean);

    }

    interface AuthenticationView extends BaseView{

        /**
         * Three callbacks carry a second value beside the result: setCardInfo has an int side plus
         * the Bitmap, setAdInfosByAdCode an int pos, and setUserInformationByIdCard a String.
         */
        void setCardInfo(int cardSide, Bitmap bitmap, YoutuCardBean bean);

        void setAdInfosByAdCode(AdInfosByAdcodeBean bean,int pos);

        void setUserInformationByIdCard(UserDetailByIdcardBean bean,String Ids);


        void uploadImageSuccess(String url);

        void setAdcodeByAddess(AdCodeInforBean adCodeInfo);

        void getSignPersonByCodeSuccess(QuestIDCardBean questIDCardBean);
    }

    /**
     * The widest contract here: signing ends in a DoctorSigningContractBean or a failure message,
     * and separate callbacks cover specialists, ID-card data, protocols, SMS codes, default
     * service packs, superior organisations and side-tagged image uploads.
     */
    interface SignatureView extends BaseView {

        void signSuccess(DoctorSigningContractBean bean);

        void signFailure(String message);

        void getRandomSignSpecialist(List<SignSpecialistBean> signSpecialistBeanList);

        void getIdcarInformationSuccess(IdcardInformationBean bean);

        void hideLodingView();

        void selectionProtocol(List<SignProtocol> beanList);

        void sendSMSCodeSuccess();

        /**
         * Default service packs arrive as a list of OrgAllPackageBean.PackagesBean, or
         * setDefaultServicePackError receives a message instead.
         */
        void setDefaultServicePack( List<OrgAllPackageBean.PackagesBean> idArray);

        void setDefaultServicePackError(String message);

        void setDefaultServicePackFirstCheckURL(DefaultServicePackFirstCheckURLBean url);

        void verifyCodeIsValidSuccess();

        void setSuperiorOrgList(List<OrgListBean> bean);

        /**
         * Takes an extra int sideType beside the URL, unlike the single-argument
         * uploadImageSuccess in SignSureView, RenewSignView and AddPushView. NewSignView declares
         * the same two-argument form.
         */
        void uploadImageSuccess(String url,int sideType);

    }


    /**
     * Reports success with a RenewSignResponse rather than the DoctorSigningContractBean that
     * SignatureView uses, while repeating its failure, loading, ID-card, protocol and upload
     * signatures.
     */
    interface NewSignView extends BaseView {

        void signSuccess(RenewSignResponse response);

        void signFailure(String message);

        void setTeamList(DoctorTeamBean bean);

        void setTheDefaultDoctor(TheDefaultDoctor bean);

        void hideLodingView();

        void getIdcarInformationSuccess(IdcardInformationBean bean);

        void selectionProtocol(List<SignProtocol> beanList);

        void uploadImageSuccess(String url,int sideType);
    }

    /**
     * Receives the PersonInfoBean plus three separate lists for labels, crowds and indicator
     * dictionary entries. HandleSuccess takes no data.
     */
    interface PersonInfoView extends BaseView{

       void setData(PersonInfoBean bean);
       void setPersonLable(List<PersonLableBean.LabelBean> bean);
       void setCrowdIdInformation(List<CrowdBean>  bean);
       void setIndicatordictionary(List<IndicatordictionaryBean>  bean);
       void HandleSuccess();


    }

    interface PersonSignInfoView extends BaseView{

        void setData(SignInfoBean bean);

        void remindResidentSignSuccess();

        void setSignInfoData(SignInfoListBean bean);

        void cancelSignSuccess();

    }

    /**
     * Completed and pending items arrive as separate lists of two different bean types, and
     * showEmpte takes no arguments.
     */
    interface UnPublic extends BaseView{

        void setAlreadyData(List<UnpublicServiceDoneBean> bean);
        void setData(List<UnpublicServiceUndoBean> bean);
        void showEmpte();

    }

    interface  UnPublicServiceDoneDtail extends BaseView{

        void setDetail(List<UnPublicDoneDetailbean> bean);

    }

    interface  PersonListView extends BaseView{

        void setPersonLable(List<PersonLableBean.LabelBean> bean);

        void setPersonList( PersonListBean bean);
    }

    /**
     * deleteFamilyMemberSuccess passes back an int pos, while modifyRelationshipSuccess passes
     * nothing. setPersonAccess and setHadFinishedTasksListByUser share ResidentAccessBean.
     */
    interface PersonMainView extends BaseView{

        void setData(PersonMainBean bean);

        void setPersonAccess(ResidentAccessBean bean);

        void setHadFinishedTasksListByUser(ResidentAccessBean bean);

        void setFamilyMember(FamilyBean bean);

        void deleteFamilyMemberSuccess(int pos);

        void modifyRelationshipSuccess();
    }


    interface addFriendView extends BaseView{
        void setPersonInfo(FindFriendBean bean);
    }

    interface ReferralView extends BaseView{

        void setOrg(List<OrgBean.ItemBean> bean);

        void referralSuccess();
    }


    /**
     * The first-check URL arrives as a plain String, and signSuccess has the same
     * DoctorSigningContractBean signature as in SignatureView.
     */
    interface FirstCHeckView extends BaseView{

        void getFirstCheckURLSuccess(String url);
        void signSuccess(DoctorSigningContractBean bean);

    }

    /**
     * onServicePackagesonError takes no message, unlike getServicePackageError(String) in
     * SelectServicePackageView.
     */
    interface AgreementServicePackagesView extends BaseView{
        void setServicePackages(OrgAllPackageBean servicePackages);
        void onServicePackagesonError();
    }

    interface AgreementSignZhuanjiaView extends BaseView{
        void setzhuanjialist(List<SignSpecialistBean> zhuanjialist);
    }

    interface SignSureView extends BaseView{
        void signSuccess();
        void uploadImageSuccess(String url);
    }

    interface RenewSignView extends BaseView{
        void renewSignSuccess();
        void getTheDefaultDoctorSuccess(TheDefaultDoctor bean);
        void getBeforeSignPackageSuccess(List<OrgAllPackageBean.PackagesBean> beans);
        void uploadImageSuccess(String url);
        void getSignProtocolSuccess(List<SignProtocol> beans);
    }


    /**
     * Both methods take List<DicionsBean.CodingBean>, so an implementation tells dictionary
     * results from ad-code results only by which method is called.
     */
    interface DicisionsView extends BaseView{

        void setDicisionsList(List<DicionsBean.CodingBean> bean);
        void setAdInfosByAdcode(List<DicionsBean.CodingBean> bean);

    }


    interface UnPublicServiceUseProject extends BaseView{
        void useProject(String bean);
        void uploadImageSuccess(String bean);
    }

    interface SelectOrgLIstView extends BaseView{

        void setSuperiorOrgList(List<OrgListBean> bean);


    }

    /**
     * setPackProjects and setServicePackage deliver separate bean types, and failures arrive as a
     * message through getServicePackageError.
     */
    interface SelectServicePackageView extends BaseView{
        void setPackProjects(ServicePackProjectBean bean);
        void setServicePackage(OrgAllPackageBean bean);
        void getServicePackageError(String message);

    }

    interface SignProtocolView extends BaseView{
        void selectionProtocol(List<SignProtocol> beanList);

    }

    /**
     * setAdInfosByAdcode takes the same parameter types as AuthenticationView.setAdInfosByAdCode
     * but differs in letter case. Because Java names are case-sensitive, they are distinct
     * methods.
     */
    interface AddFamilyMemberView extends BaseView{
       void setAddMemberMethod(UserDetailByIdcardBean bean,String method);
       void setAdInfosByAdcode(AdInfosByAdcodeBean bean,int flag);
       /**
        * idCard, idCardType and isCvr100 are passed alongside the bean rather than read from it.
        */
       void setMemberData(UserDetailByIdcardBean bean,String idCard,String idCardType , boolean isCvr100);
       void addMemberSuccess();
    }

    interface AddPushView extends BaseView{

        void addSuccess();

        void uploadImageSuccess(String url);
    }
}
