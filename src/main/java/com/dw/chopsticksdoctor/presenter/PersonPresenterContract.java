/*
 * Holds the presenters for the resident-management screens (home list, person lists, profile,
 * family, authentication, signing, renewal, referral and paid-service pages), each bound to one
 * view interface from PersonContract through BasePresenter's mView. Most methods follow the same
 * path: build the request from their arguments plus fields of the logged-in user read from the
 * UserManager singleton, call a FactoryInters endpoint made by ServiceFactory on the default base,
 * on API_V2, or on BASEURL plus "api/V2/", compose a transformer and subscribe an RxSubscriber
 * that hands the result to mView. Image uploads and ID-card recognition instead post JSON bodies
 * with base64 images through xUtils and parse the raw response text themselves. The only state the
 * presenters share is mView and the current user, and most methods read getUser() with no null
 * check, so a user must be logged in before they are called.
 */
package com.dw.chopsticksdoctor.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.dw.chopsticksdoctor.App;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.AdInfosByAdcodeBean;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.DefaultServicePackFirstCheckURLBean;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.dw.chopsticksdoctor.bean.DoctorSigningContractBean;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.FamilyBean;
import com.dw.chopsticksdoctor.bean.FindFriendBean;
import com.dw.chopsticksdoctor.bean.FirstCheckBean;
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
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.bean.SignSpecialistBean;
import com.dw.chopsticksdoctor.bean.UnPublicDoneDetailbean;
import com.dw.chopsticksdoctor.bean.UnpublicServiceDoneBean;
import com.dw.chopsticksdoctor.bean.UnpublicServiceUndoBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.YoutuCardBean;
import com.dw.chopsticksdoctor.bean.request.AddFamilyMemberRequestBean;
import com.dw.chopsticksdoctor.bean.request.AddOtherFamilyMembersRequestBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.request.ModifyMemberRequestBean;
import com.dw.chopsticksdoctor.bean.response.AdCodeInforBean;
import com.dw.chopsticksdoctor.bean.response.OrgListBean;
import com.dw.chopsticksdoctor.bean.response.RenewSignBean;
import com.dw.chopsticksdoctor.bean.response.RenewSignResponse;
import com.dw.chopsticksdoctor.bean.response.SignProtocol;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.utils.BitMapUtils;
import com.dw.chopsticksdoctor.utils.DeviceIdUtils;
import com.dw.chopsticksdoctor.utils.IdcardValidatorUtil;
import com.dw.chopsticksdoctor.utils.youtu.YoutuSign;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.ixvirel.transformer.SchedulerTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The interface serves only as a namespace: classes nested in an interface are implicitly public
 * and static, so each presenter is created as new PersonPresenterContract.X() with no enclosing
 * instance and no shared fields between them.
 */
public interface PersonPresenterContract {

    /**
     * Feeds PersonHomeView. It fetches summary data, searches residents, loads crowd-filtered
     * lists and resolves a scanned code to a person, each with one view callback.
     */
    class PersonHomePresenter extends BasePresenter<PersonContract.PersonHomeView> {
        /**
         * Sends the current user's org_id and team_id and passes the response to setData. No
         * onError is overridden, so failures go only to RxSubscriber's own handling.
         */
        public void getData() {
            ServiceFactory.createService(FactoryInters.class)
                    .getPersonHome(UserManager.getInstance().getUser().getOrg_id(), UserManager.getInstance().getUser().getTeam_id())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PersonHomeBean>(mView) {
                        @Override
                        public void onNext(PersonHomeBean bean) {
                            // The callback runs after the request returns, so mView is checked
                            // again here rather than assumed still set; the same guard appears in
                            // nearly every callback in this file.
                            if (mView != null) {
                                mView.setData(bean);
                            }
                        }
                    });
        }
        /**
         * Paged variant of getData. It sends org_bid and team_bid instead of org_id and team_id,
         * the page number as a string (pageIndex 3 becomes "3") and the user's id, and delivers to
         * setData2 so the two result kinds never overwrite each other.
         */
        public void getData2(int pageIndex) {
            ServiceFactory.createService(FactoryInters.class)
                    .getPersonHome2(UserManager.getInstance().getUser().getOrg_bid(), UserManager.getInstance().getUser().getTeam_bid(),String.valueOf(pageIndex),UserManager.getInstance().getUser().getId())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PersonHomeBean>(mView) {
                        @Override
                        public void onNext(PersonHomeBean bean) {
                            if (mView != null) {
                                mView.setData2(bean);
                            }
                        }
                    });
        }

        /**
         * Keyword search within the user's org and team. Results go to setRecentSignList, not
         * setPersonList, so this search fills a different part of the view from getPersonList and
         * searchOrgReside.
         */
        public void searchResidents(String keystr, int pageindex) {
            Map<String, Object> data = new HashMap<>();
            data.put("org_id", UserManager.getInstance().getUser().getOrg_id());
            data.put("team_id", UserManager.getInstance().getUser().getTeam_id());
            data.put("keystr", keystr);
            data.put("pageindex", pageindex);
            // Page size is fixed at 10 for every list request in this file; callers choose only
            // the page index and keyword.
            data.put("pagesize", 10);
            ServiceFactory.createService(FactoryInters.class).searchResidents(data)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PersonListBean>(mView) {
                        @Override
                        public void onNext(PersonListBean bean) {
                            if (mView != null) {
                                mView.setRecentSignList(bean);
                            }
                        }
                    });
        }

        /**
         * Chooses the endpoint by crowdType: 1 calls intentionCrowd with label and date dimension,
         * 2 calls theCrowd with label, 3 calls aboutExpire on API_V2. Any other value builds the
         * map but sends nothing, so the view gets no callback at all.
         */
        public void getPersonList(String labelId, String keystr, int crowdType, int pageindex, int dateIndex) {
            Map<String, Object> data = new HashMap<>();
            data.put("org_id", UserManager.getInstance().getUser().getOrg_id());
            data.put("team_id", UserManager.getInstance().getUser().getTeam_id());
            data.put("keystr", keystr);
            data.put("pageindex", pageindex);
            data.put("pagesize", 10);
            if (crowdType == 1) {
                // Derived from crowdType, which is 1 inside this branch, so "type" is sent as 0 (1
                // - 1).
                data.put("type", crowdType - 1);
                data.put("label_id", labelId);
                // dateIndex reaches the server only for crowdType 1; branches 2 and 3 ignore it.
                data.put("query_dimension", dateIndex);
                ServiceFactory.createService(FactoryInters.class).intentionCrowd(data)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<PersonListBean>(mView) {
                            @Override
                            public void onNext(PersonListBean bean) {
                                // This branch also drops a null bean, unlike branches 2 and 3,
                                // which pass null through to setPersonList.
                                if (mView != null && bean != null) {
                                    mView.setPersonList(bean);
                                }
                            }

                            // Overrides the error hook without calling super, so RxSubscriber's
                            // base error handling is skipped and the view only gets noNetWork.
                            @Override
                            protected void onError(ApiException e) {
                                if (mView != null) {
                                    mView.noNetWork();
                                }
                            }
                        });
            } else if (crowdType == 2) {
                data.put("label_id", labelId);
                ServiceFactory.createService(FactoryInters.class).theCrowd(data)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<PersonListBean>(mView) {
                            @Override
                            public void onNext(PersonListBean bean) {
                                if (mView != null) {
                                    mView.setPersonList(bean);
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                // Only delegates to super, so it behaves the same as not
                                // overriding onError.
                                super.onError(e);
                            }
                        });
            } else if (crowdType == 3) {
                // Branch 3 fixes "type" at 2 and sends no label_id or query_dimension.
                data.put("type", 2);
                // Uses the API_V2 service rather than the default one used by branches 1 and 2.
                ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).aboutExpire(data)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<PersonListBean>(mView) {
                            @Override
                            public void onNext(PersonListBean bean) {
                                if (mView != null) {
                                    mView.setPersonList(bean);
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                            }
                        });
            }
        }

        /**
         * Same request shape as searchResidents plus an empty label_id, but the result goes to
         * setPersonList, so it replaces the crowd list shown by getPersonList.
         */
        public void searchOrgReside(String keystr, int pageindex) {
            Map<String, Object> data = new HashMap<>();
            data.put("org_id", UserManager.getInstance().getUser().getOrg_id());
            data.put("team_id", UserManager.getInstance().getUser().getTeam_id());
            data.put("keystr", keystr);
            data.put("pageindex", pageindex);
            data.put("pagesize", 10);
            data.put("label_id", "");
            ServiceFactory.createService(FactoryInters.class).searchOrgReside(data)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PersonListBean>(mView) {
                        @Override
                        public void onNext(PersonListBean bean) {
                            if (mView != null) {
                                mView.setPersonList(bean);
                            }
                        }
                    });
        }

        /**
         * Resolves a scanned key to a person on API_V2. It composes SchedulerTransformer instead
         * of the DefaultTransformer used by the other requests, and the bean arrives in
         * getSignPersonByCodeSuccess.
         */
        public void getSignPersonByScan(String key,String org_id,String doctor_id) {
            ServiceFactory.createService(ServiceFactory.API_V2,FactoryInters.class).getSignPersonByScan(key,org_id,doctor_id)
                    .compose(new SchedulerTransformer<>())
                    .subscribe(new RxSubscriber<QuestIDCardBean>(mView) {
                        // Empty override: whatever RxSubscriber does on completion does not run
                        // for this request.
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onNext(QuestIDCardBean bean) {
                            if (mView != null) {
                                // The conditional yields bean in both cases, so a null response
                                // reaches the view unchanged and the view must handle null.
                                mView.getSignPersonByCodeSuccess(bean == null ? null : bean);
                            }
                        }
                        @Override
                        protected void onError(ApiException e) {
                            // super runs first, then the view also shows the exception message, so
                            // both the base handling and this message take effect.
                            super.onError(e);
                            if (mView != null) {
                                mView.showMessage(e.message);
                            }
                        }
                    });


        }


    }

    /**
     * Feeds PersonListView with the label list and the filtered resident list for the list screen.
     */
    class PersonListPresenter extends BasePresenter<PersonContract.PersonListView> {

        /**
         * Passes type as the third argument of labelInterface with the user's org and team. A null
         * response becomes setPersonLable(null); otherwise only the bean's label list is
         * delivered.
         */
        public void getPersonLable(final int type) {
            ServiceFactory.createService(FactoryInters.class)
                    .labelInterface(UserManager.getInstance().getUser().getOrg_id(), UserManager.getInstance().getUser().getTeam_id(), type)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PersonLableBean>(mView) {
                        @Override
                        public void onNext(PersonLableBean bean) {
                            if (mView != null) {
                                if (bean == null) {
                                    mView.setPersonLable(null);
                                } else {
                                    mView.setPersonLable(bean.getLabel());
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Same three-way crowdType dispatch as PersonHomePresenter.getPersonList, but "type"
         * carries the caller's orderType in every branch and is never replaced; crowdType 3 sends
         * no extra field.
         */
        public void getPersonList(String labelId, String keystr, int crowdType, String orderType, int pageindex, int dateIndex) {
            Map<String, Object> data = new HashMap<>();
            data.put("org_id", UserManager.getInstance().getUser().getOrg_id());
            data.put("team_id", UserManager.getInstance().getUser().getTeam_id());
            // orderType is put before the branch, and no branch here writes "type" again, so it
            // reaches all three endpoints as given.
            data.put("type", orderType);
            data.put("keystr", keystr);
            data.put("pageindex", pageindex);
            data.put("pagesize", 10);
            // For crowdType 1 the map gains query_dimension and label_id; any crowdType outside
            // 1..3 sends nothing.
            if (crowdType == 1) {
                data.put("query_dimension", dateIndex);
                data.put("label_id", labelId);
                ServiceFactory.createService(FactoryInters.class).intentionCrowd(data)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<PersonListBean>(mView) {
                            @Override
                            public void onNext(PersonListBean bean) {
                                if (mView != null && bean != null) {
                                    mView.setPersonList(bean);
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                // No super call, so the base error path is skipped and only
                                // noNetWork tells the view.
                                if (mView != null) {
                                    mView.noNetWork();
                                }
                            }
                        });
            } else if (crowdType == 2) {
                // theCrowd gets label_id but no date dimension.
                data.put("label_id", labelId);
                ServiceFactory.createService(FactoryInters.class).theCrowd(data)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<PersonListBean>(mView) {
                            @Override
                            public void onNext(PersonListBean bean) {
                                if (mView != null) {
                                    mView.setPersonList(bean);
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                            }
                        });
            } else if (crowdType == 3) {
                // aboutExpire on API_V2 receives the base map only, including orderType as "type".
                ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).aboutExpire(data)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<PersonListBean>(mView) {
                            @Override
                            public void onNext(PersonListBean bean) {
                                if (mView != null) {
                                    mView.setPersonList(bean);
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                            }
                        });
            }
        }

    }

    /**
     * Feeds DicisionsView with administrative division data looked up by adcode.
     */
    class DicisionsPresenter extends BasePresenter<PersonContract.DicisionsView> {

        /**
         * getDivisions result is unwrapped to getCoding(); a null bean is reported as
         * setDicisionsList(null) so the view can clear its list.
         */
        public void getDicisions(String adcode) {
            ServiceFactory.createService(FactoryInters.class).getDivisions(adcode)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DicionsBean>(mView) {
                        @Override
                        public void onNext(DicionsBean bean) {
                            if (mView != null) {
                                if (bean == null) {
                                    mView.setDicisionsList(null);
                                } else {
                                    mView.setDicisionsList(bean.getCoding());
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * level is passed through unchanged; a null response gives setAdInfosByAdcode(null),
         * otherwise only the bean's items list is delivered.
         */
        public void getAdInfosByAdcode(String adcode, String level) {
            ServiceFactory.createService(FactoryInters.class).getAdInfosByAdcode(adcode, level)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<AdInfosByAdcodeBean>(mView) {
                        @Override
                        public void onNext(AdInfosByAdcodeBean bean) {
                            if (mView != null) {
                                if (bean == null) {
                                    mView.setAdInfosByAdcode(null);
                                } else {
                                    mView.setAdInfosByAdcode(bean.getItems());
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

    }

    /**
     * Feeds PersonMainView: a resident's home data, family members, follow-up task lists and
     * family-relation edits.
     */
    class PersonMainPresenter extends BasePresenter<PersonContract.PersonMainView> {
        /**
         * Loads the resident page by empi with the user's org_id and team_id and passes the bean
         * to setData.
         */
        public void getPerson(String empi) {
            ServiceFactory.createService(FactoryInters.class)
                    .userHomePage(empi, UserManager.getInstance().getUser().getOrg_id(), UserManager.getInstance().getUser().getTeam_id())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PersonMainBean>(mView) {
                        @Override
                        public void onNext(PersonMainBean bean) {
                            if (mView != null) {
                                mView.setData(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // Replaces base error handling entirely: only the exception message is
                            // shown.
                            if (mView != null) {
                                mView.showMessage(e.message);
                            }
                        }

                        // Empty override, so RxSubscriber's completion handling is skipped for
                        // this request.
                        @Override
                        public void onCompleted() {

                        }
                    });
        }

        /**
         * The first argument to myFamilyMember is the fixed string "2"; the empi selects the
         * resident and the whole FamilyBean goes to setFamilyMember.
         */
        public void myFamilyMember(String empi) {
            ServiceFactory.createService(FactoryInters.class).myFamilyMember("2", empi)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<FamilyBean>(mView) {
                        @Override
                        public void onNext(FamilyBean bean) {
                            if (mView != null) {
                                mView.setFamilyMember(bean);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
        /**
         * Calls the service method getDoFoloowTasksListByUser, whereas the presenter method of
         * that name below calls getDoFoloowExecutedTasksListByUser; the two results go to
         * different view setters.
         */
        public void getPersonAccess(String user_id, String org_bid) {
            ServiceFactory.createService(FactoryInters.class).getDoFoloowTasksListByUser(user_id, org_bid)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ResidentAccessBean>(mView) {
                        @Override
                        public void onNext(ResidentAccessBean bean) {
                            if (mView != null) {
                                mView.setPersonAccess(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // On failure the loading indicator is hidden and null is delivered, so
                            // the view must accept a null ResidentAccessBean.
                            if(mView!=null)
                            {
                                mView.hideLoading();
                                mView.setPersonAccess(null);
                            }
                        }
                    });
        }

        /**
         * Requests getDoFoloowExecutedTasksListByUser and delivers to
         * setHadFinishedTasksListByUser; on error it hides loading and delivers null, like
         * getPersonAccess.
         */
        public void getDoFoloowTasksListByUser(String user_id, String org_bid) {
            ServiceFactory.createService(FactoryInters.class).getDoFoloowExecutedTasksListByUser(user_id, org_bid)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ResidentAccessBean>(mView) {
                        @Override
                        public void onNext(ResidentAccessBean bean) {
                            if (mView != null) {
                                mView.setHadFinishedTasksListByUser(bean);
                            }
                        }
                        @Override
                        protected void onError(ApiException e) {
                            if(mView!=null)
                            {
                                mView.hideLoading();
                                mView.setHadFinishedTasksListByUser(null);
                            }
                        }
                    });
        }

        /**
         * Builds a ModifyMemberRequestBean from the user (site, org_bid, id), a device id and
         * apptype "2"; the relation string is sent as the bean's data. Only success is handled
         * here; errors fall to RxSubscriber.
         */
        public void modifyRelationship(String relation, String familyId) {
            UserBean userBean = UserManager.getInstance().getUser();
            ModifyMemberRequestBean bean = new ModifyMemberRequestBean();
            bean.setApp_access_key("YOUR_APP_ACCESS_KEY");
            bean.setSiteid(userBean.getRegister_site());
            bean.setApptype("2");
            bean.setDeviceid(DeviceIdUtils.getUniquePsuedoID());
            bean.setFamily_id(familyId);
            bean.setDoctor_org_id(userBean.getOrg_bid());
            bean.setDoctor_id(userBean.getId());
            bean.setData(relation);

            ServiceFactory.createService(FactoryInters.class).socialRelationsAdjustment(bean)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.modifyRelationshipSuccess();
                            }
                        }
                    });
        }

        /**
         * Sends the resident's empi with the doctor's identity to independentNewFamily. position
         * is not sent; it is only echoed to deleteFamilyMemberSuccess so the view knows which row
         * to remove.
         */
        public void independentNewFamily(String empi, int position) {
            UserBean userBean = UserManager.getInstance().getUser();
            AddOtherFamilyMembersRequestBean bean = new AddOtherFamilyMembersRequestBean();
            bean.setApp_access_key("YOUR_APP_ACCESS_KEY");
            bean.setSiteid(userBean.getRegister_site());
            bean.setApptype("2");
            bean.setDeviceid(DeviceIdUtils.getUniquePsuedoID());
            bean.setDoctor_org_id(userBean.getOrg_bid());
            bean.setDoctor_id(userBean.getId());
            bean.setEmpi(empi);
            ServiceFactory.createService(FactoryInters.class).independentNewFamily(bean)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.deleteFamilyMemberSuccess(position);
                            }
                        }
                    });
        }
    }

    /**
     * Feeds PersonInfoView: detail data, label and index edits, and two dictionary lists.
     */
    class PersonInfoPresenter extends BasePresenter<PersonContract.PersonInfoView> {

        /**
         * Keyed by personalId plus the user's org_id and team_id; the bean goes to setData.
         */
        public void getPersonInfo(String personalId) {
            ServiceFactory.createService(FactoryInters.class)
                    .userHomePageDetails(personalId, UserManager.getInstance().getUser().getOrg_id(), UserManager.getInstance().getUser().getTeam_id())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PersonInfoBean>(mView) {
                        @Override
                        public void onNext(PersonInfoBean bean) {
                            if (mView != null) {
                                mView.setData(bean);
                            }
                        }
                    });
        }

        /**
         * The map keys differ from the parameter names: imgUrl is sent as "img" and action as
         * "item". Any success response triggers HandleSuccess with no inspection of the body.
         */
        public void tagManager(String empi, String name, String site, String imgUrl, String isSign, String action) {
            Map<String, Object> data = new HashMap<>();
            data.put("empi", empi);
            data.put("name", name);
            data.put("site", site);
            data.put("img", imgUrl);
            data.put("item", action);
            data.put("is_sign", isSign);
            ServiceFactory.createService(FactoryInters.class).labelAddDel(data)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.HandleSuccess();
                            }
                        }
                    });
        }

        /**
         * doctor_bid comes from the user's id, not doctor_id; action is sent as "item" and success
         * reuses HandleSuccess, so the view cannot tell this call from tagManager by callback
         * alone.
         */
        public void doctorManagResidentIndex(String empi, String personalId, String action) {
            Map<String, Object> data = new HashMap<>();
            data.put("empi", empi);
            data.put("personal_id", personalId);
            data.put("doctor_bid", UserManager.getInstance().getUser().getId());
            data.put("item", action);
            ServiceFactory.createService(FactoryInters.class).doctorManagResidentIndex(data)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.HandleSuccess();
                            }
                        }
                    });
        }

        /**
         * Same request and null handling as PersonListPresenter.getPersonLable, with index in the
         * type slot.
         */
        public void getPersonLable(int index) {
            ServiceFactory.createService(FactoryInters.class)
                    .labelInterface(UserManager.getInstance().getUser().getOrg_id(), UserManager.getInstance().getUser().getTeam_id(), index)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PersonLableBean>(mView) {
                        @Override
                        public void onNext(PersonLableBean bean) {
                            if (mView != null) {
                                if (bean == null) {
                                    mView.setPersonLable(null);
                                } else {
                                    mView.setPersonLable(bean.getLabel());
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);

                        }
                    });
        }

        /**
         * No-argument dictionary fetch; the list, null included, goes to setIndicatordictionary as
         * received.
         */
        public void getIndicatordictionary() {
            ServiceFactory.createService(FactoryInters.class)
                    .selectIndicatordictionary( )
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<IndicatordictionaryBean>>(mView) {
                        @Override
                        public void onNext( List<IndicatordictionaryBean> bean) {
                            if (mView != null) {
                                mView.setIndicatordictionary(bean);
                            }
                        }
                    });
        }
        /**
         * No-argument fetch whose list, null included, goes to setCrowdIdInformation as received.
         */
        public void getCrowdIdInformation( ) {
            ServiceFactory.createService(FactoryInters.class)
                    .getCrowdIdInformation( )
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<CrowdBean>>(mView) {
                        @Override
                        public void onNext( List<CrowdBean> bean) {
                            if (mView != null) {
                                mView.setCrowdIdInformation(bean);
                            }
                        }
                    });
        }

    }

    /**
     * Feeds addFriendView by looking up a friend by ID number and answer.
     */
    class AddFriendPresenter extends BasePresenter<PersonContract.addFriendView> {
        public void getPersonInfo(String id_card_no, String problem, String key ) {
            // The first two arguments to FindIMFriend are the fixed strings "1" and "10", and the
            // last is "2"; only the id_card_no and problem come from the caller.
            ServiceFactory.createService(FactoryInters.class).FindIMFriend("1","10",id_card_no, problem,"YOUR_IM_KEY","2")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<FindFriendBean>(mView) {

                        @Override
                        public void onNext(FindFriendBean bean) {
                            // A null response is dropped, so the view hears nothing when no bean
                            // comes back.
                            if (mView != null && bean!=null) {
                                mView.setPersonInfo(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * Feeds AddPushView: validates and sends a push record and uploads its images.
     */
    class AddPushPresenter extends BasePresenter<PersonContract.AddPushView> {

        /**
         * Title and description are checked first; an empty one shows a prompt and returns before
         * any request. Sender fields come from the user, url and push_intro are always empty
         * strings, images goes as file_url and action as item.
         */
        public void addPush(String pushname, String pushdescribe, String action, String images) {
            // TextUtils.isEmpty is true for both null and "", and the checks run in order, so with
            // both fields empty only the title prompt appears.
            if (TextUtils.isEmpty(pushname)) {
                mView.showMessage("请输入推送标题");
                return;
            }
            if (TextUtils.isEmpty(pushdescribe)) {
                mView.showMessage("请输入推送描述");
                return;
            }
            UserBean userBean = UserManager.getInstance().getUser();
            Map<String, Object> data = new HashMap<>();
            data.put("push_content", pushdescribe);
            data.put("url", "");
            data.put("send_org", userBean.getOrg_name());
            data.put("send_orgid", userBean.getOrg_id());
            data.put("send_name", userBean.getUser_name());
            data.put("push_title", pushname);
            data.put("push_intro", "");
            data.put("send_img", userBean.getImg_url());
            data.put("file_url", images);
            data.put("item", action);
            ServiceFactory.createService(FactoryInters.class).pushRecords(data)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.addSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Posts the files through xUtils rather than ServiceFactory, so RxSubscriber and the
         * transformers play no part and each callback handles loading and messages itself.
         */
        public void uploadImage(List<File> result, int type) {

            // Loading is shown before the files are encoded, so it also covers the encoding time.
            mView.showLoading();
            JsonArray jsonArray = new JsonArray();
            // One array element per file, in list order; an empty list still sends the request
            // with file_data "[]".
            for (File file : result) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("file_item", BitMapUtils.fileToBase64(file.getPath()));
                jsonArray.add(jsonObject);
            }

            RequestParams params = new RequestParams(FactoryInters.uploadImage);
            // With JSON content set, the body parameters added below are sent as a JSON body
            // rather than form fields.
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "2");
            params.addBodyParameter("token", UserManager.getInstance().getUser().getToken());
            params.addBodyParameter("uploader_id", UserManager.getInstance().getUser().getDoctor_id());
            params.addBodyParameter("suffix_name", ".jpg");
            params.addBodyParameter("upload_type", String.valueOf(type));
            // The array is serialised to a string first, so file_data travels as a JSON string
            // value inside the body, not as a nested array.
            params.addBodyParameter("file_data", jsonArray.toString());
            // Connection timeout of 20000 ms; the same value is used by every direct upload in
            // this file.
            params.setConnectTimeout(20000);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mView != null) {
                        mView.hideLoading();
                        Logger.i(result);
                        // The raw text is parsed into HttpResult only to read the code: 100 is
                        // taken as success and any other code shows the server's error message.
                        HttpResult httpResult = GsonUtils.fromJson(result, HttpResult.class);
                        if (httpResult.getCode() == 100) {
                            try {
                                // The text is parsed again with org.json to reach data.file_id; if
                                // data or file_id is absent a JSONException is thrown and the
                                // generic network message is shown instead.
                                JSONObject jsonObject = new JSONObject(result);
                                String file_id = jsonObject.getJSONObject("data").getString("file_id");
                                mView.uploadImageSuccess(file_id);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mView.showMessage("抱歉，网络异常");
                            }
                        } else {
                            mView.showMessage(httpResult.getErrormessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Any transport or callback failure shows the same generic network message;
                    // the Throwable is not shown.
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMessage("抱歉，网络异常");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                // xUtils calls onFinished after success, error or cancel, so this hideLoading runs
                // on every path and the calls in the other callbacks repeat it.
                @Override
                public void onFinished() {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            });
        }

    }

    /**
     * Feeds AddFamilyMemberView: ID lookup, new-member submission, region lookups and attaching an
     * existing resident to a family.
     */
    class AddFamilyMemberPresenter extends BasePresenter<PersonContract.AddFamilyMemberView> {

        /**
         * isGetInfo picks the callback: true gives setMemberData with the ID number, type and
         * isCvr100 echoed back; false gives setAddMemberMethod with phone. The lookup itself uses
         * only idCard and idCardType on API_V2.
         */
        public void getUserDetailByIdcard(String idCard, String idCardType,String phone, boolean isGetInfo,boolean isCvr100) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).getUserDetailByIdcard(idCard, idCardType)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<UserDetailByIdcardBean>(mView) {
                        @Override
                        public void onNext(UserDetailByIdcardBean bean) {
                            if (mView != null) {
                                if(isGetInfo){
                                    mView.setMemberData(bean, idCard, idCardType,isCvr100);
                                } else{
                                    mView.setAddMemberMethod(bean,phone);
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }

                        @Override
                        public void onCompleted() {
                            // Base completion runs only in the isGetInfo mode; in the other mode
                            // RxSubscriber's onCompleted is skipped.
                            if (isGetInfo) {
                                super.onCompleted();
                            }
                        }
                    });
        }

        /**
         * Runs eight checks in fixed order and stops at the first failure, showing its prompt and
         * hiding loading. Because each rejection calls hideLoading, a loading indicator shown by
         * the caller is cleared even when no request is sent.
         */
        public void addMyFamilyMember(AddFamilyMemberRequestBean bean) {
            if (TextUtils.isEmpty(bean.getName())) {
                mView.showMessage("请输入姓名");
                mView.hideLoading();
                return;
            }
            if (TextUtils.isEmpty(bean.getFamous_family())) {
                mView.showMessage("请输入民族");
                mView.hideLoading();
                return;
            }
            if (TextUtils.isEmpty(bean.getSocial_relationship())) {
                mView.showMessage("请选择与户主的关系");
                mView.hideLoading();
                return;
            }
            // The ID number is validated with IdcardValidatorUtil after the name, ethnicity and
            // relationship checks and before the address checks.
            if (!IdcardValidatorUtil.isValidatedAllIdcard(bean.getLicense_number())) {
                mView.showMessage("请输入正确的成员身份证号码");
                mView.hideLoading();
                return;
            }
            if (TextUtils.isEmpty(bean.getHousehold_district())) {
                mView.showMessage("请选择户籍所在地区");
                mView.hideLoading();
                return;
            }
            if (TextUtils.isEmpty(bean.getHousehold_address())) {
                mView.showMessage("请输入户籍地址信息");
                mView.hideLoading();
                return;
            }
            if (TextUtils.isEmpty(bean.getNeigh())) {
                mView.showMessage("请选择当前居住地区");
                mView.hideLoading();
                return;
            }
            if (TextUtils.isEmpty(bean.getDetai_address())) {
                mView.showMessage("请输入当前居住地址信息");
                mView.hideLoading();
                return;
            }
            // After validation the caller's bean is changed in place: synch_type and type are set
            // to "1" and the doctor, site, token and device fields are overwritten from the user,
            // so the caller sees these values afterwards.
            UserBean userBean = UserManager.getInstance().getUser();
            bean.setSynch_type("1");
            bean.setType("1");
            bean.setDoctor_org_id(userBean.getOrg_bid());
            bean.setApptype("2");
            bean.setApp_access_key("YOUR_APP_ACCESS_KEY");
            bean.setDoctor_id(userBean.getId());
            bean.setSiteid(userBean.getRegister_site());
            bean.setToken(userBean.getToken());
            bean.setDeviceid(DeviceIdUtils.getUniquePsuedoID());
            // Success reports addMemberSuccess; errors fall to RxSubscriber.
            ServiceFactory.createService(FactoryInters.class).addMyFamilyMember(bean)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.addMemberSuccess();
                            }
                        }
                    });
        }

        /**
         * The level is fixed at "4"; type is not sent and is only echoed to setAdInfosByAdcode so
         * the view can tell which picker asked.
         */
        public void getAdInfosByAdcode(String adcode, int type) {
            ServiceFactory.createService(FactoryInters.class).getAdInfosByAdcode(adcode, "4")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<AdInfosByAdcodeBean>(mView) {
                        @Override
                        public void onNext(AdInfosByAdcodeBean bean) {
                            if (mView != null) {
                                mView.setAdInfosByAdcode(bean, type);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Only the relation is validated here; empi, familyId and phone go to the server as given.
         */
        public void addOtherFamilyMembersToCurrentFamily(String empi, String familyId, String phone, String relation) {
            if (TextUtils.isEmpty(relation)) {
                mView.showMessage("请选择与户主的关系");
                return;
            }
            UserBean userBean = UserManager.getInstance().getUser();
            AddOtherFamilyMembersRequestBean bean = new AddOtherFamilyMembersRequestBean();
            bean.setApp_access_key("YOUR_APP_ACCESS_KEY");
            bean.setApptype("2");
            bean.setDeviceid(DeviceIdUtils.getUniquePsuedoID());
            bean.setSiteid(userBean.getRegister_site());
            bean.setDoctor_org_id(userBean.getOrg_bid());
            bean.setDoctor_id(userBean.getId());
            bean.setFamily_id(familyId);
            bean.setEmpi(empi);
            bean.setPhone(phone);
            // The relation string sets socialRelations on the request bean; success calls
            // addMemberSuccess, the same callback as addMyFamilyMember.
            bean.setSocialRelations(relation);
            ServiceFactory.createService(FactoryInters.class).addOtherFamilyMembersToCurrentFamily(bean)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.addMemberSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * Feeds AuthenticationView: ID-card recognition from photos, card image upload, region and
     * adcode lookups, and person lookup by ID or scan.
     */
    class AuthenticcationPresenter extends BasePresenter<PersonContract.AuthenticationView> {

        /**
         * A null bitmap shows a prompt chosen by type (0 for the photo side, anything else for the
         * issuing-authority side) and returns. Otherwise the image is signed and posted for
         * recognition, and the parsed YoutuCardBean goes to setCardInfo with the same type and
         * bitmap.
         */
        public void uploadIdCard(Bitmap file, int type) {
            if (file == null) {
                mView.showMessage(type == 0 ? "请选择带证件照一面的照片" : "请选择带公安机关的一面的照片");
                return;
            }
            mView.showLoading();
            // appSign writes the signature into this StringBuffer as an out-parameter; its text
            // then becomes the Authorization header.
            StringBuffer sign = new StringBuffer();
            // signature stays valid for 30 days
            long duration = System.currentTimeMillis() / 1000 + 2592000;
            String userid = "YOUR_YOUTU_USER_ID";

            // The expiry handed to appSign is absolute epoch seconds, not a length: with the clock
            // at 1,000,000 s it is 3,592,000.
            YoutuSign.appSign("YOUR_YOUTU_APP_ID", "YOUR_YOUTU_SECRET_ID",
                    "YOUR_YOUTU_SECRET_KEY", duration, userid, sign);

            // This request goes directly to the recognition service's own URL, not through
            // ServiceFactory or FactoryInters, so none of the shared subscriber handling applies.
            RequestParams params = new RequestParams("http://api.youtu.qq.com/youtu/ocrapi/idcardocr");
            params.setAsJsonContent(true);
            params.addHeader("accept", "*/*");
            params.addHeader("Host", "api.youtu.qq.com");
            params.addHeader("user-agent", "youtu-java-sdk");
            params.addHeader("Authorization", sign.toString());
            params.addHeader("Content-Type", "text/json");
            // card_type is added with addParameter while the image and app_id are added as body
            // parameters.
            params.addParameter("card_type", type);
            params.addBodyParameter("image", BitMapUtils.bitmapToBase64(file));
            params.addBodyParameter("app_id", "YOUR_YOUTU_APP_ID");
            params.setConnectTimeout(20000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mView != null) {
                        mView.hideLoading();

                        // The response is parsed without checking any status, so the view receives
                        // the bean whatever it contains and must check it itself.
                        YoutuCardBean bean = GsonUtils.fromJson(result, YoutuCardBean.class);
                        mView.setCardInfo(type, file, bean);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mView != null) {
                        mView.hideLoading();
                        // Any failure shows a recognition-error prompt rather than the network
                        // prompt used by the uploads.
                        mView.showMessage("抱歉，识别错误。");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                @Override
                public void onFinished() {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            });
        }

        /**
         * Both sides are required and checked front first; either missing shows its prompt and
         * returns before loading is shown.
         */
        public void uploadImage(Bitmap frontBitmap, Bitmap backBitmap, int type) {
            if (frontBitmap == null) {
                mView.showMessage("请选择带证件照一面的照片");
                return;
            }
            if (backBitmap == null) {
                mView.showMessage("请选择带公安机关的一面的照片");
                return;
            }

            mView.showLoading();
            // The list fixes the order of file_data: element 0 is the front image and element 1
            // the back image.
            List<Bitmap> result = new ArrayList<>();
            result.add(frontBitmap);
            result.add(backBitmap);

            JsonArray jsonArray = new JsonArray();
            for (Bitmap file : result) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("file_item", BitMapUtils.bitmapToBase64(file));
                jsonArray.add(jsonObject);
            }

            RequestParams params = new RequestParams(FactoryInters.uploadImage);
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "2");
            params.addBodyParameter("token", UserManager.getInstance().getUser().getToken());
            params.addBodyParameter("uploader_id", UserManager.getInstance().getUser().getDoctor_id());
            params.addBodyParameter("suffix_name", ".jpg");
            params.addBodyParameter("upload_type", String.valueOf(type));
            params.addBodyParameter("file_data", jsonArray.toString());
            params.setConnectTimeout(20000);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mView != null) {
                        mView.hideLoading();

                        Logger.i(result);
                        HttpResult httpResult = GsonUtils.fromJson(result, HttpResult.class);
                        // Same code-100 success rule as AddPushPresenter.uploadImage; a single
                        // file_id is returned for the two images together.
                        if (httpResult.getCode() == 100) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String file_id = jsonObject.getJSONObject("data").getString("file_id");
                                mView.uploadImageSuccess(file_id);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mView.showMessage("抱歉，网络异常");
                            }
                        } else {
                            mView.showMessage(httpResult.getErrormessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMessage("抱歉，网络异常");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                @Override
                public void onFinished() {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            });
        }

        /**
         * Same fixed level "4" and echoed type as AddFamilyMemberPresenter, but delivered to
         * setAdInfosByAdCode, spelled with a capital C on this view.
         */
        public void getAdInfosByAdcode(String adcode, int type) {
            ServiceFactory.createService(FactoryInters.class).getAdInfosByAdcode(adcode, "4")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<AdInfosByAdcodeBean>(mView) {
                        @Override
                        public void onNext(AdInfosByAdcodeBean bean) {
                            if (mView != null) {
                                mView.setAdInfosByAdCode(bean, type);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Turns an address string into adcode data; a null response is dropped so the view only
         * hears about results.
         */
        public void getAdCodeByAddress(String location) {
            ServiceFactory.createService(FactoryInters.class).getAdcodeByAdress(location)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<AdCodeInforBean>(mView) {
                        @Override
                        public void onNext(AdCodeInforBean bean) {
                            if (mView != null && bean != null) {
                                mView.setAdcodeByAddess(bean);
                            }
                        }
                    });
        }

        /**
         * Looks up by ID number and type on API_V2 and echoes idCard to setUserInformationByIdCard
         * so the view can match the reply to its input.
         */
        public void getUserDetailByIdCard(String idCard, String idCardType) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).getUserDetailByIdcard(idCard, idCardType)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<UserDetailByIdcardBean>(mView) {
                        @Override
                        public void onNext(UserDetailByIdcardBean bean) {
                            if (mView != null) {
                                mView.setUserInformationByIdCard(bean, idCard);
                            }
                        }
                    });
        }

        /**
         * Same lookup as PersonHomePresenter.getSignPersonByScan with the third argument named
         * token here; the empty onCompleted again skips base completion.
         */
        public void getSignPersonByScan(String scanID, String org_bid, String token) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).getSignPersonByScan(scanID, org_bid, token)
                    .compose(new SchedulerTransformer<>())
                    .subscribe(new RxSubscriber<QuestIDCardBean>(mView) {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(QuestIDCardBean bean) {
                            if (mView != null) {
                                mView.hideLoading();
                                // hideLoading runs before delivery; as in the home version a null
                                // bean is passed on unchanged.
                                mView.getSignPersonByCodeSuccess(bean == null ? null : bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoading();
                                // The error text is shown twice, as a toast through the
                                // application context and through the view's showMessage.
                                ToastUtil.showShort(App.getAppContext(), e.message);
                                mView.showMessage(e.message);
                            }
                        }
                    });
        }
    }


    /**
     * Feeds SelectServicePackageView. Its service is built on BASEURL plus "api/V2/" rather than
     * the API_V2 constant used elsewhere.
     */
    class SelectServicePackagePresenter extends BasePresenter<PersonContract.SelectServicePackageView> {

        /**
         * worktype is forwarded with org_bid and empi. On error super runs, loading is hidden and
         * the message goes to getServicePackageError so the view can show it in place.
         */
        public void personOrgAllPackage(String org_bid, String empi,int worktype) {
            ServiceFactory.createService(ServiceFactory.BASEURL + "api/V2/", FactoryInters.class).personOrgAllPackage(org_bid, empi,worktype)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrgAllPackageBean>(mView) {
                        @Override
                        public void onNext(OrgAllPackageBean bean) {
                            if (mView != null) {
                                mView.setServicePackage(bean);
                            }
                        }
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoading();
                                mView.getServicePackageError(e.message);
                            }
                        }
                    });
        }

        /**
         * Only pack_id and worktype reach getServicePackProject; the bean goes to setPackProjects.
         */
        public void getServicePackProject(final String pack_id, String empi, int worktype) {
            ServiceFactory.createService(ServiceFactory.BASEURL + "api/V2/", FactoryInters.class).getServicePackProject(pack_id, worktype)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ServicePackProjectBean>(mView) {
                        @Override
                        public void onNext(ServicePackProjectBean bean) {
                            if (mView != null) {
                                mView.setPackProjects(bean);
                            }
                        }
                    });
        }

    }

    /**
     * Feeds SelectOrgLIstView with the superior organisations of the user's org_bid and doctor_id.
     */
    class SelectOrgListPresenter extends BasePresenter<PersonContract.SelectOrgLIstView> {
        public void GetSuperiorOrgList() {
            ServiceFactory.createService(FactoryInters.class).GetSuperiorOrgList(UserManager.getInstance().getUser().getOrg_bid(), UserManager.getInstance().getUser().getDoctor_id())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<OrgListBean>>(mView, false) {
                        @Override
                        public void onNext(List<OrgListBean> list) {
                            if (mView != null) {
                                // The list is handed over before loading is hidden.
                                mView.setSuperiorOrgList(list);
                                mView.hideLoading();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Feeds SignatureView for a new contract: ID lookup, specialist and package defaults, image
     * upload, SMS verification, signing, protocol and organisation lists.
     */
    class SignSurePresenter extends BasePresenter<PersonContract.SignatureView> {

        /**
         * The type is checked before the number, so with both empty only the type prompt appears
         * and no request is sent.
         */
        public void getIdcarInformation(String idcard,String id_card_type) {
            if (TextUtils.isEmpty(id_card_type)) {
                mView.showMessage("请选择户主证件类型");
                return;
            }
            if (TextUtils.isEmpty(idcard)) {
                mView.showMessage("请输入户主证件号");
                return;
            }
            ServiceFactory.createService(FactoryInters.class).getIdcarInformation(idcard,id_card_type)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<IdcardInformationBean>(mView) {
                        @Override
                        public void onNext(IdcardInformationBean bean) {
                            if (mView != null) {
                                mView.getIdcarInformationSuccess(bean);
                            }
                        }
                    });
        }

        /**
         * Fetches specialists for orgbid on API_V2 and passes the list to getRandomSignSpecialist.
         */
        public void GetRandomSignSpecialist(String orgbid) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).GetRandomSignSpecialist(orgbid)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<SignSpecialistBean>>(mView) {
                        @Override
                        public void onNext(List<SignSpecialistBean> orgAllPackageBeanPackages) {
                            if (mView != null) {
                                mView.getRandomSignSpecialist(orgAllPackageBeanPackages  );
                            }
                        }
                    });
        }

        /**
         * Four-argument overload: empi is always sent empty and the package list goes to
         * setDefaultServicePack. It overrides the public onError(Throwable), not the protected
         * onError(ApiException) used elsewhere; super runs first, then e.getMessage(), which may
         * be null, goes to setDefaultServicePackError.
         */
        public void getDefaultServicePack(String personalid, String org_id, String orgbid, String idcard) {
            Map<String, Object> data = new HashMap<>();
            data.put("empi", "");
            data .put("org_id", org_id);
            data.put("org_bid", orgbid);
            data.put("idcard", idcard);
            ServiceFactory.createService( ServiceFactory.API_V2,FactoryInters.class).getDefaultServicePack(data  )
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<OrgAllPackageBean.PackagesBean>>(mView) {
                        @Override
                        public void onNext(List<OrgAllPackageBean.PackagesBean> orgAllPackageBeanPackages) {
                            if (mView != null) {
                                mView.setDefaultServicePack(orgAllPackageBeanPackages);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.setDefaultServicePackError(e.getMessage());
                            }
                        }
                    });
        }

        /**
         * Two-argument overload that calls a different endpoint,
         * getDefaultServicePackFirstCheckURL, with snigid empty and username and org_bid from the
         * user; Java picks between the overloads by argument count.
         */
        public void getDefaultServicePack(String idcard, String idcardtype  ) {

            Map<String, Object> data = new HashMap<>();
            data.put("idcard", idcard);
            data.put("idtype", idcardtype);
            data.put("snigid", "");
            data.put("username", UserManager.getInstance().getUser().getUser_name());
            data.put("org_bid", UserManager.getInstance().getUser().getOrg_bid());
            ServiceFactory.createService(FactoryInters.class).getDefaultServicePackFirstCheckURL(data)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DefaultServicePackFirstCheckURLBean>(mView) {
                        @Override
                        public void onNext(DefaultServicePackFirstCheckURLBean bean) {
                            if (mView != null) {
                                mView.setDefaultServicePackFirstCheckURL(bean);
                            }
                        }
                    });
        }

        /**
         * A null bitmap returns silently with no prompt and no loading change. The single image is
         * sent as a one-element array, and card_type is not sent but echoed with the file id to
         * uploadImageSuccess.
         */
        public void uploadImage(Bitmap bitmap, final int card_type, int type) {
            if (bitmap == null) {
                return;
            }
            RequestParams params = new RequestParams(FactoryInters.uploadImage);
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("file_item", BitMapUtils.bitmapToBase64(bitmap));
            jsonArray.add(jsonObject);

            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "2");
            params.addBodyParameter("token", UserManager.getInstance().getUser().getToken());
            params.addBodyParameter("uploader_id", UserManager.getInstance().getUser().getDoctor_id());
            params.addBodyParameter("suffix_name", ".jpg");
            params.addBodyParameter("upload_type", String.valueOf(type));
            params.addBodyParameter("file_data", jsonArray.toString());
            params.setConnectTimeout(20000);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mView != null) {
                        // This view has two indicators; success hides only the loading view, while
                        // error and cancel hide both.
                        mView.hideLodingView();
                        Logger.i(result);
                        HttpResult httpResult = GsonUtils.fromJson(result, HttpResult.class);
                        // Same code-100 rule and data.file_id extraction as the other file_id
                        // uploads.
                        if (httpResult.getCode() == 100) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String file_id = jsonObject.getJSONObject("data").getString("file_id");
                                mView.uploadImageSuccess(file_id,card_type);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mView.showMessage("抱歉，网络异常");
                            }
                        } else {
                            mView.showMessage(httpResult.getErrormessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mView != null) {
                        mView.hideLodingView();
                        mView.hideLoading();
                        mView.showMessage("抱歉，网络异常");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.hideLodingView();
                    }
                }

                @Override
                public void onFinished() {
                    mView.hideLodingView();
                }
            });
        }

        /**
         * Sends the phone with the fixed value 2 on API_V2. onNext reads o.toString() as JSON; if
         * it does not parse or lacks status, the JSONException is caught and printed and the view
         * hears nothing.
         */
        public void sendSMS(String phone) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).sendSMS(phone, 2)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            try {
                                JSONObject jsonObject = new JSONObject(o.toString());
                                // Only status 1 reports success; a reply with status 0, for
                                // example, leaves the view without any callback.
                                if (jsonObject.getInt("status") == 1) {
                                    if (mView != null) {
                                        mView.sendSMSCodeSuccess();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * Uses the same fixed 2 as sendSMS on the default service; any successful response counts
         * as valid, since onNext does not inspect o.
         */
        public void verifyCodeIsValid(String phone, String code) {
            ServiceFactory.createService(FactoryInters.class).verifyCodeIsValid(phone, 2, code)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.verifyCodeIsValidSuccess();
                            }
                        }
                    });
        }

        /**
         * Overwrites fields on the caller's bean before sending: register_id takes the user's
         * doctor_id, and token, org_id and org_bid come from the user.
         */
        public void sign(DoctorSignInfoBean bean) {
            UserBean userBean = UserManager.getInstance().getUser();
            bean.setApp_access_key("YOUR_APP_ACCESS_KEY");
            bean.setRegister_id(userBean.getDoctor_id());
            bean.setToken(userBean.getToken());
            bean.setOrg_id(userBean.getOrg_id());
            bean.setOrg_bid(userBean.getOrg_bid());

            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).doctorSign(bean)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DoctorSigningContractBean>(mView) {
                        @Override
                        public void onNext(DoctorSigningContractBean bean) {
                            if (mView != null) {
                                mView.hideLodingView();
                                mView.signSuccess(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // No super call: both indicators are hidden and the message goes only
                            // to signFailure.
                            if (mView != null) {
                                mView.hideLoading();
                                mView.hideLodingView();
                                mView.signFailure(e.message);
                            }
                        }
                    });
        }

        /**
         * Loads the org_bid's protocol list on API_V2 with the false-flag subscriber; the list
         * goes to selectionProtocol and then the loading view is hidden.
         */
        public void protocolSelection() {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class)
                    .protocolSelection(UserManager.getInstance().getUser().getOrg_bid())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<SignProtocol>>(mView,false) {
                        @Override
                        public void onNext(List<SignProtocol> list) {
                            if (mView != null) {
                                mView.selectionProtocol(list);
                                mView.hideLodingView();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLodingView();
                            }
                        }
                    });
        }

        /**
         * Same request as SelectOrgListPresenter.GetSuperiorOrgList, but this view's
         * hideLodingView is used instead of hideLoading.
         */
        public void GetSuperiorOrgList() {
            ServiceFactory.createService(FactoryInters.class).GetSuperiorOrgList(UserManager.getInstance().getUser().getOrg_bid(), UserManager.getInstance().getUser().getDoctor_id())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<OrgListBean>>(mView, false) {
                        @Override
                        public void onNext(List<OrgListBean> list) {
                            if (mView != null) {
                                mView.setSuperiorOrgList(list);
                                mView.hideLodingView();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLodingView();
                            }
                        }
                    });
        }

    }

    /**
     * Feeds NewSignView for re-signing: team list, default doctor, ID lookup, image upload,
     * renewal signing and protocol list.
     */
    class NewSignPresenter extends BasePresenter<PersonContract.NewSignView> {

        public void getDoctorTeamItems(int type) {

            // type 1 asks getOrgTeamItems on API_V2; every other value asks getDoctorTeamItems on
            // the default service. Both send org_id and type and deliver to setTeamList.
            if (type == 1) {
                ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).getOrgTeamItems(UserManager.getInstance().getUser().getOrg_id(), type)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<DoctorTeamBean>(mView) {
                            @Override
                            public void onNext(DoctorTeamBean bean) {
                                if (mView != null) {
                                    mView.setTeamList(bean);
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                            }
                        });
            } else {
                ServiceFactory.createService(FactoryInters.class).getDoctorTeamItems(UserManager.getInstance().getUser().getOrg_id(), type)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<DoctorTeamBean>(mView) {
                            @Override
                            public void onNext(DoctorTeamBean bean) {
                                if (mView != null) {
                                    mView.setTeamList(bean);
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                            }
                        });
            }

        }

        /**
         * A null bean is dropped, so setTheDefaultDoctor only ever receives a value.
         */
        public void getTheDefaultDoctor(String empi) {
            ServiceFactory.createService(FactoryInters.class).getTheDefaultDoctor(empi)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<TheDefaultDoctor>(mView) {
                        @Override
                        public void onNext(TheDefaultDoctor bean) {
                            if (mView != null && bean != null) {
                                mView.setTheDefaultDoctor(bean);
                            }
                        }
                    });
        }

        /**
         * Same validation order and request as SignSurePresenter.getIdcarInformation, delivered to
         * this view.
         */
        public void getIdcarInformation(String idcard,String id_card_type) {
            if (TextUtils.isEmpty(id_card_type)) {
                mView.showMessage("请选择户主证件类型");
                return;
            }
            if (TextUtils.isEmpty(idcard)) {
                mView.showMessage("请输入户主证件号");
                return;
            }
            ServiceFactory.createService(FactoryInters.class).getIdcarInformation(idcard,id_card_type)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<IdcardInformationBean>(mView) {
                        @Override
                        public void onNext(IdcardInformationBean bean) {
                            if (mView != null) {
                                mView.getIdcarInformationSuccess(bean);
                            }
                        }
                    });
        }

        /**
         * Same as SignSurePresenter.uploadImage; REQUEST is not sent and only comes back with the
         * file id.
         */
        public void uploadImage(Bitmap uri, final int REQUEST, int type) {
            if (uri == null) {
                return;
            }
            RequestParams params = new RequestParams(FactoryInters.uploadImage);
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("file_item", BitMapUtils.bitmapToBase64(uri));
            jsonArray.add(jsonObject);

            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "2");
            params.addBodyParameter("token", UserManager.getInstance().getUser().getToken());
            params.addBodyParameter("uploader_id", UserManager.getInstance().getUser().getDoctor_id());
            params.addBodyParameter("suffix_name", ".jpg");
            params.addBodyParameter("upload_type", String.valueOf(type));
            params.addBodyParameter("file_data", jsonArray.toString());
            params.setConnectTimeout(20000);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mView != null) {
                        mView.hideLodingView();
                        Logger.i(result);
                        HttpResult httpResult = GsonUtils.fromJson(result, HttpResult.class);
                        if (httpResult.getCode() == 100) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String file_id = jsonObject.getJSONObject("data").getString("file_id");
                                mView.uploadImageSuccess(file_id,REQUEST);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mView.showMessage("抱歉，网络异常");
                            }
                        } else {
                            mView.showMessage(httpResult.getErrormessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mView != null) {
                        mView.hideLodingView();
                        mView.hideLoading();
                        mView.showMessage("抱歉，网络异常");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.hideLodingView();
                    }
                }

                @Override
                public void onFinished() {
                    mView.hideLodingView();

                }
            });
        }

        /**
         * Unlike SignSurePresenter.sign, nothing is taken from the current user: all fields come
         * from the bean, snigid is sent empty and is_face_sign "0", and the request goes to
         * renewalSigningContract.
         */
        public void sign(DoctorSignInfoBean bean ) {
            Map<String, Object> data = new HashMap<>();
            data.put("org_id",bean.getOrg_id());
            data.put("org_bid",bean.getOrg_bid());
            data.put("register_id",bean.getRegister_id());
            data.put("doctor_id", bean.getDoctor_id());
            data.put("report_id", bean.getReport_id());
            data.put("id_card",bean.getId_card());
            data.put("id_card_type",bean.getId_card_type());
            data.put("team_id",bean.getTeam_id());
            data.put("roleInfo",bean.getRoleInfo());
            data.put("service_pack_json",bean.getService_pack_json());
            data.put("snigid","");
            data.put("effective_time_agreement",bean.getEffective_time_agreement());
            data.put("protocol_expiration_time",bean.getProtocol_expiration_time());
            data.put("is_face_sign","0");

            ServiceFactory.createService(ServiceFactory.API_V2,FactoryInters.class).renewalSigningContract(data)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<RenewSignResponse>(mView) {
                        @Override
                        public void onNext(RenewSignResponse bean) {
                            if (mView != null) {
                                mView.hideLodingView();
                                // The response goes to signSuccess without any status check,
                                // unlike RenewSignPresenter.renewSign, which requires status "1".
                                mView.signSuccess(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            if (mView != null) {
                                mView.hideLoading();
                                mView.hideLodingView();
                                mView.signFailure(e.message);
                            }
                        }
                    });
        }

        /**
         * Same protocol request as in SignSurePresenter, delivered to this view.
         */
        public void protocolSelection() {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class)
                    .protocolSelection(UserManager.getInstance().getUser().getOrg_bid())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<SignProtocol>>(mView,false) {
                        @Override
                        public void onNext(List<SignProtocol> list) {
                            if (mView != null) {
                                mView.selectionProtocol(list);
                                mView.hideLodingView();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLodingView();
                            }
                        }
                    });
        }

    }

    /**
     * Sends idcard, idtype and a caller-given snigid with the user's name and org_bid; only the
     * url string of a non-null bean reaches the view.
     */
    class FirstCheckPresenter extends BasePresenter<PersonContract.FirstCHeckView> {
        public void getfirstCheckURL(String idcard ,String idtype  ,String snigid ) {
            Map<String, Object> data = new HashMap<>();
            data.put("idcard", idcard);
            data.put("idtype",idtype);
            data.put("snigid", snigid);
            data.put("username", UserManager.getInstance().getUser().getUser_name());
            data.put("org_bid", UserManager.getInstance().getUser().getOrg_bid());
            ServiceFactory.createService(FactoryInters.class).getFirstCheckURL(data)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<FirstCheckBean>(mView) {
                        @Override
                        public void onNext(FirstCheckBean bean) {
                            if (mView != null && bean!=null) {
                                mView.getFirstCheckURLSuccess(bean.getUrl());
                            }
                        }
                    });
        }
    }

    /**
     * Feeds UnPublic with pending and completed non-public-health service items for a person.
     */
    class UnPublicServicePresent extends BasePresenter<PersonContract.UnPublic> {
        public void getData(String personid) {
            ServiceFactory.createService(FactoryInters.class).GetNotPublicHealthSignProject(personid)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<UnpublicServiceUndoBean>>(mView) {

                        @Override
                        public void onNext(List<UnpublicServiceUndoBean> list) {
                            if (mView != null) {
                                mView.hideLoading();
                                // Only null counts as empty: an empty list [] still goes to
                                // setData, and showEmpte runs only for a null list.
                                if (list!=null) {
                                    mView.setData(list);
                                } else {
                                    mView.showEmpte();
                                }

                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoading();
                            }
                        }

                    });
        }

        /**
         * Same null rule as getData, using the completed-items endpoint and setAlreadyData.
         */
        public void getAlreadyData(String personid) {
            ServiceFactory.createService(FactoryInters.class).GetNotPublicHealthnAlreadyProject(personid)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<UnpublicServiceDoneBean>>(mView) {

                        @Override
                        public void onNext(List<UnpublicServiceDoneBean> list) {
                            if (mView != null) {
                                mView.hideLoading();
                                if (list!=null) {
                                    mView.setAlreadyData(list);
                                } else {
                                    mView.showEmpte();
                                }

                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoading();
                            }
                        }

                    });
        }
    }

    /**
     * Feeds UnPublicServiceDoneDtail with usage details for one item.
     */
    class UnPublicServiceDoneDetailPresent extends BasePresenter<PersonContract.UnPublicServiceDoneDtail> {
        public void getDetailData(String packageid, String itembid, String itemdetailid, String personid) {
            ServiceFactory.createService(FactoryInters.class).GetNotPublicHealthUseDetails(packageid,itembid,itemdetailid,personid)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<UnPublicDoneDetailbean>>(mView) {

                        @Override
                        public void onNext(List<UnPublicDoneDetailbean> data) {
                            // With null data neither hideLoading nor setDetail runs here, so the
                            // indicator is left as it was.
                            if (mView != null && data!=null) {
                                mView.hideLoading();
                                mView.setDetail(data);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }
    }

    class UnPublicServiceUserProjectPresent extends BasePresenter<PersonContract.UnPublicServiceUseProject> {

        /**
         * Loading is shown before the map is built. usage_times and business_category are fixed at
         * "1", operator_id is the user's id, and filename is sent as attachment_address.
         */
        public void useProject(String packageid, String itembid, String itemdetailid,String servicepackid,
                               String personalid ,String remark , String filename) {
            mView.showLoading("保存中...");
            Map<String, Object> data = new HashMap<>();
            data.put("package_bid", packageid);
            data.put("item_bid", itembid);
            data.put("item_detail_id", itemdetailid);
            data.put("service_pack_id", servicepackid);
            data.put("personal_id", personalid);
            data.put("operator_id", UserManager.getInstance().getUser().getId());
            data.put("usage_times", "1");
            data.put("detailed_description", remark);
            data.put("attachment_address", filename);
            data.put("business_category", "1");
            ServiceFactory.createService(FactoryInters.class).UseNotPublicHealthSignProject(data )
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<AdInfosByAdcodeBean>(mView) {
                        @Override
                        public void onNext(AdInfosByAdcodeBean bean) {
                            // The response body is ignored; success hides loading and calls
                            // useProject with an empty string.
                            if (mView != null) {
                                mView.hideLoading();
                                mView.useProject("");

                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoading();
                            }
                        }
                    });
        }
        /**
         * V2 upload: each element carries its own suffix_name, the body adds is_identi "0" and
         * drops the top-level suffix_name, and the reply field used is data.file_url, not file_id.
         */
        public void uploadImage(List<File> result, int type) {

            mView.showLoading("保存中...");
            JsonArray jsonArray = new JsonArray();
            for (File file : result) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("file_item", BitMapUtils.fileToBase64(file.getPath()));
                jsonObject.addProperty("suffix_name", ".jpg");
                jsonArray.add(jsonObject);

            }

            RequestParams params = new RequestParams(FactoryInters.uploadImage_V2);
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "2");
            params.addBodyParameter("token", UserManager.getInstance().getUser().getToken());
            params.addBodyParameter("uploader_id", UserManager.getInstance().getUser().getDoctor_id());
            params.addBodyParameter("is_identi", "0");
            params.addBodyParameter("upload_type", String.valueOf(type));
            params.addBodyParameter("file_data", jsonArray.toString());

            params.setConnectTimeout(20000);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // onSuccess does not hide loading itself; onFinished covers it after this
                    // callback.
                    if (mView != null) {
                        Logger.i(result);
                        HttpResult httpResult = GsonUtils.fromJson(result, HttpResult.class);
                        if (httpResult.getCode() == 100) {
                            try {
                                // The full response text is logged at debug level under the tag
                                // "qqzn" before parsing.
                                Log.d("qqzn", "uploadImage: "+result);
                                JSONObject jsonObject = new JSONObject(result);
                                String filename = jsonObject.getJSONObject("data").getString("file_url");
                                mView.uploadImageSuccess(filename);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mView.showMessage("抱歉，网络异常");
                            }
                        } else {
                            mView.showMessage(httpResult.getErrormessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMessage("抱歉，网络异常");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                @Override
                public void onFinished() {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            });
        }



    }

    /**
     * Feeds RenewSignView: prior packages, image upload, default doctor, protocol list and the
     * renewal itself.
     */
    class RenewSignPresenter extends BasePresenter<PersonContract.RenewSignView> {

        public void getPersonSignNoPackage(String org_bid, String empi) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).getPersonSignNoPackage(org_bid, empi)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrgAllPackageBean>(mView) {
                        @Override
                        public void onNext(OrgAllPackageBean bean) {
                            if (mView != null) {
                                // Only the packages list of the response reaches the view.
                                mView.getBeforeSignPackageSuccess(bean.getPackages());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Overrides onError(Throwable) and only delegates to super, so
                            // failures get base handling only.
                            super.onError(e);
                        }
                    });
        }

        /**
         * Same V2 upload as UnPublicServiceUserProjectPresent.uploadImage, returning data.file_url
         * to this view.
         */
        public void uploadImage(List<File> result, int type) {

            mView.showLoading("保存中...");
            JsonArray jsonArray = new JsonArray();
            for (File file : result) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("file_item", BitMapUtils.fileToBase64(file.getPath()));
                jsonObject.addProperty("suffix_name", ".jpg");
                jsonArray.add(jsonObject);

            }

            RequestParams params = new RequestParams(FactoryInters.uploadImage_V2);
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "2");
            params.addBodyParameter("token", UserManager.getInstance().getUser().getToken());
            params.addBodyParameter("uploader_id", UserManager.getInstance().getUser().getDoctor_id());
            params.addBodyParameter("is_identi", "0");
            params.addBodyParameter("upload_type", String.valueOf(type));
            params.addBodyParameter("file_data", jsonArray.toString());

            params.setConnectTimeout(20000);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mView != null) {
                        Logger.i(result);
                        HttpResult httpResult = GsonUtils.fromJson(result, HttpResult.class);
                        if (httpResult.getCode() == 100) {
                            try {
                                Log.d("qqzn", "uploadImage: "+result);
                                JSONObject jsonObject = new JSONObject(result);
                                String filename = jsonObject.getJSONObject("data").getString("file_url");
                                mView.uploadImageSuccess(filename);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mView.showMessage("抱歉，网络异常");
                            }
                        } else {
                            mView.showMessage(httpResult.getErrormessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMessage("抱歉，网络异常");
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                @Override
                public void onFinished() {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            });
        }

        /**
         * Null responses are dropped; a value goes to getTheDefaultDoctorSuccess.
         */
        public void getTheDefaultDoctor(String empi) {
            ServiceFactory.createService(FactoryInters.class).getTheDefaultDoctor(empi)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<TheDefaultDoctor>(mView    ) {
                        @Override
                        public void onNext(TheDefaultDoctor bean) {
                            if (mView != null && bean!=null) {
                                mView.getTheDefaultDoctorSuccess(bean);
                            }
                        }

                    });
        }

        /**
         * Unlike the other protocol fetches, this subscriber takes only the view and the callback
         * hides no indicator.
         */
        public void protocolSelection() {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class)
                    .protocolSelection(UserManager.getInstance().getUser().getOrg_bid())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<SignProtocol>>(mView     ) {
                        @Override
                        public void onNext(List<SignProtocol> list) {
                            if (mView != null    ) {
                                mView.getSignProtocolSuccess(list);
                            }
                        }

                    });
        }

        /**
         * Copies every field from the bean, including snigid, agreement_url and siteid, which the
         * NewSignPresenter.sign map leaves out or blanks; is_face_sign is fixed at "0".
         */
        public void renewSign(RenewSignBean bean   ) {
            Map<String, Object> data = new HashMap<>();
            data.put("org_id",bean.getOrg_id());
            data.put("org_bid",bean.getOrg_bid());
            data.put("register_id",bean.getRegister_id());
            data.put("doctor_id", bean.getDoctor_id());
            data.put("report_id", bean.getReport_id());
            data.put("id_card",bean.getId_card());
            data.put("id_card_type",bean.getId_card_type());
            data.put("team_id",bean.getTeam_id());
            data.put("roleInfo",bean.getRoleInfo());
            data.put("service_pack_json",bean.getService_pack_json());
            data.put("snigid",bean.getSnigid() );
            data.put("effective_time_agreement",bean.getEffective_time_agreement());
            data.put("protocol_expiration_time",bean.getProtocol_expiration_time());
            data.put("is_face_sign","0");
            data.put("agreement_url",bean.getAgreement_url());
            data.put("siteid",bean.getSiteid());

            ServiceFactory.createService(ServiceFactory.API_V2,FactoryInters.class).renewalSigningContract(data)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<RenewSignResponse>(mView    ) {
                        @Override
                        public void onNext(RenewSignResponse bean) {
                            // Success needs a non-null bean whose status equals "1"; a reply with
                            // status "0" passes through with no view callback.
                            if (mView != null && bean!=null && bean.getStatus().equals("1")) {
                                mView.renewSignSuccess( );
                            }
                        }


                    });
        }

    }

    /**
     * Feeds SignProtocolView with the protocol list for the user's org_bid; errors go to
     * RxSubscriber.
     */
    class SignProtocolPresenter extends BasePresenter<PersonContract.SignProtocolView> {

        public void protocolSelection() {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class)
                    .protocolSelection(UserManager.getInstance().getUser().getOrg_bid())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<SignProtocol>>(mView     ) {
                        @Override
                        public void onNext(List<SignProtocol> list) {
                            if (mView != null    ) {
                                mView.selectionProtocol(list);
                            }
                        }

                    });
        }

    }

    /**
     * Feeds AgreementServicePackagesView with packages for an org and resident.
     */
    class AgreementServicePackagesPresenter extends BasePresenter<PersonContract.AgreementServicePackagesView> {
        /**
         * Same endpoint as RenewSignPresenter.getPersonSignNoPackage, but the whole bean goes to
         * the view and errors also call onServicePackagesonError after super.
         */
        public void getPersonSignNoPackage(String org_bid, String empi) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).getPersonSignNoPackage(org_bid, empi)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrgAllPackageBean>(mView) {
                        @Override
                        public void onNext(OrgAllPackageBean bean) {
                            if (mView != null) {
                                mView.setServicePackages(bean);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.onServicePackagesonError();
                            }
                        }
                    });
        }

    }

    /**
     * Feeds AgreementSignZhuanjiaView from GetSignSpecialist, the non-random counterpart of
     * GetRandomSignSpecialist; on error super runs and loading is hidden.
     */
    class AgreementSignZhuanjiaPresenter extends BasePresenter<PersonContract.AgreementSignZhuanjiaView> {
        public void GetSignSpecialist(String orgbid   ) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).GetSignSpecialist(orgbid)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<SignSpecialistBean>>(mView) {
                        @Override
                        public void onNext(List<SignSpecialistBean> list) {
                            if (mView != null) {
                                mView.setzhuanjialist(list);
                            }
                        }


                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoading();
                            }
                        }
                    });
        }

    }

    /**
     * Feeds ReferralView with the organisation list and sends the referral form.
     */
    class ReferralPresenter extends BasePresenter<PersonContract.ReferralView> {
        public void getOrg( ) {
            // The first argument is the fixed value 1, with the user's org_id; a null bean gives
            // setOrg(null), otherwise the bean's org list.
            ServiceFactory.createService(FactoryInters.class).getOrg(1, UserManager.getInstance().getUser().getOrg_id())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrgBean>(mView) {
                        @Override
                        public void onNext(OrgBean bean) {
                            if (mView != null    ) {
                                if(bean==null)
                                {
                                    mView.setOrg(null  );
                                } else{
                                    mView.setOrg(bean.getOrg() );
                                }

                            }
                        }

                    });
        }


        /**
         * Eleven fields are checked in parameter order and the first empty one stops the call with
         * its prompt; with patient_name and age both empty, only the name prompt shows. empi is
         * not checked and is sent as given.
         */
        public void referral(String empi, String into_org_id, String patient_name, String gender, String age, String initial_diag, String refe_reason, String main_past_history, String after_trea, String first_visit_doctor, String first_visit_phone,String out_org_id   ) {
            if (TextUtils.isEmpty(into_org_id)) {
                mView.showMessage("请选择转诊机构");
                return;
            }
            if (TextUtils.isEmpty(patient_name)) {
                mView.showMessage("请输入患者名称");
                return;
            }
            if (TextUtils.isEmpty(gender)) {
                mView.showMessage("请选择患者性别");
                return;
            }
            if (TextUtils.isEmpty(age)) {
                mView.showMessage("请输入患者年龄");
                return;
            }
            if (TextUtils.isEmpty(initial_diag)) {
                mView.showMessage("请输入初步印象");
                return;
            }
            if (TextUtils.isEmpty(refe_reason)) {
                mView.showMessage("请输入主要现病史（转出原因）");
                return;
            }
            if (TextUtils.isEmpty(main_past_history)) {
                mView.showMessage("请输入主要既往病史");
                return;
            }
            if (TextUtils.isEmpty(after_trea)) {
                mView.showMessage("请输入治疗经过");
                return;
            }
            if (TextUtils.isEmpty(first_visit_doctor)) {
                mView.showMessage("请输入首诊医生姓名");
                return;
            }
            if (TextUtils.isEmpty(first_visit_phone)) {
                mView.showMessage("请输入首诊医生电话");
                return;
            }
            if (TextUtils.isEmpty(out_org_id)) {
                mView.showMessage("请输入转出机构");
                return;
            }


            // Map keys match the parameter names one to one, so a renamed server field must be
            // changed here and in the caller's arguments together.
            Map<String, Object> data = new HashMap<>();
            data.put("empi", empi);
            data.put("into_org_id", into_org_id);
            data.put("patient_name", patient_name);
            data.put("gender", gender);
            data.put("age", age);
            data.put("initial_diag", initial_diag);
            data.put("refe_reason", refe_reason);
            data.put("main_past_history", main_past_history);
            data.put("after_trea", after_trea);
            data.put("first_visit_doctor", first_visit_doctor);
            data.put("first_visit_phone", first_visit_phone);
            data.put("out_org_id", out_org_id);
            ServiceFactory.createService(FactoryInters.class).doctorReferral( data  ).compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.referralSuccess();
                            }
                        }

                    });
        }

    }

    /**
     * Feeds PersonSignInfoView with contract records, signing reminders and cancellation.
     */
    class PersonSignInfoPresenter extends BasePresenter<PersonContract.PersonSignInfoView> {

        public void getPersonSignInfo(String empi) {
            // Lists contract records for empi on API_V2 with the user's org_id and team_id.
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).resiContInfoList(empi, UserManager.getInstance().getUser().getOrg_id(), UserManager.getInstance().getUser().getTeam_id())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<SignInfoListBean>(mView) {
                        @Override
                        public void onNext(SignInfoListBean bean) {
                            if (mView != null) {
                                mView.setSignInfoData(bean);
                            }
                        }

                    });
        }

        public void remindResidentSign(String empi) {
            // Sends only the empi; any success calls remindResidentSignSuccess.
            ServiceFactory.createService(FactoryInters.class).remindResidentSign(empi)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.remindResidentSignSuccess();
                            }
                        }

                    });
        }

        /**
         * Loading with its own text is shown before the request; empi is sent as personid and id
         * as signing_recordid, with doctor_bid and orgbid from the user.
         */
        public void cancelSign(String remark, String empi, String id) {
            mView.showLoading("解约中...");

            Map<String, Object> data = new HashMap<>();
            data.put("personid", empi);
            data.put("signing_recordid", id);
            data.put("doctor_bid", UserManager.getInstance().getUser().getId());
            data.put("remarks", remark);
            data.put("orgbid", UserManager.getInstance().getUser().getOrg_bid());

            ServiceFactory.createService(FactoryInters.class).cancelSign( data  )
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        // This presenter does not call hideLoading itself; success only calls
                        // cancelSignSuccess and errors go to RxSubscriber.
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.cancelSignSuccess();
                            }
                        }

                    });
        }
    }

}
