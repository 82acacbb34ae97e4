/*
 * Presenters for the memo and task screens list tasks and follow-ups, load appointment, ID-card
 * and assessment details, and accept or cancel reservations. Each forwards the server response to
 * its own MemosContract view. Every method issues one request through ServiceFactory and
 * FactoryInters, composes a DefaultTransformer and subscribes an RxSubscriber that hands data or a
 * loading-state change to mView after a null check. The paged task lists read the current
 * organisation from UserManager and fix the page size at 10, so callers supply only the page index
 * and filters. Accept and cancel results reach the view through one shared success callback, with
 * a string tag that names the action.
 */
package com.dw.chopsticksdoctor.presenter;

import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.AppointmentDetailsBean;
import com.dw.chopsticksdoctor.bean.DoctorAssessmentInforBean;
import com.dw.chopsticksdoctor.bean.FollowUpBean;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.response.QuerySignData;
import com.dw.chopsticksdoctor.iview.MemosContract;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nested classes here are implicitly public and static, so each presenter is created and attached
 * independently.
 */
public interface MemosPresenterContract {
    /**
     * 备忘录
     */
    class MemosPresenter extends BasePresenter<MemosContract.MemosHomeView> {

        /**
         * Builds the query map for getDoTasksList. The keys sent depend on type, and the result is
         * handed to setData unchanged.
         */
        public void getData(int type, int state, int pageIndex, String startTime, String endTime, String serviceId) {
            // Assumes UserManager currently holds a user; the organisation filter always comes
            // from that user and never from a parameter.
            String mCurrenthospitalId = UserManager.getInstance().getUser().getOrg_id();
            Map<String, Object> map = new HashMap();
            map.put("type", type);
            map.put("dostate", state);
            map.put("pageindex", pageIndex);
            // The page size is fixed at 10, so the caller pages only by changing pageIndex. For
            // example, pageIndex 3 asks for page 3 with 10 items per page.
            map.put("pagesize", 10);
            map.put("orgid", mCurrenthospitalId);
            // Only type 2 adds the time range and service id. For type 1, the map holds just type,
            // dostate, pageindex, pagesize and orgid, and startTime, endTime and serviceId are
            // ignored.
            if (type == 2) {
                map.put("starttime", startTime);
                map.put("endtime", endTime);
                map.put("serviceid", serviceId);
            }
            ServiceFactory.createService(FactoryInters.class)
                    .getDoTasksList(map)
                    .compose(new DefaultTransformer<MemosListBean>())
                    .subscribe(new RxSubscriber<MemosListBean>(mView) {
                        // A failed list load only gets the base handling; the view is not told to
                        // hide any loading state here.
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);

                        }

                        @Override
                        public void onNext(MemosListBean memosBean) {

                            if (mView != null) {
                                mView.setData(memosBean);
                            }


                        }
                    });
        }

        /**
         * Accepts a reservation by id within an organisation. A failure gets only the base
         * handling, with no view call.
         */
        public void acceptTasksAgendaReservate(String id, String orgid) {
            ServiceFactory.createService(FactoryInters.class)
                    .acceptTasksAgendaReservate(id, orgid)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Object object) {


                            if (mView != null) {
                                // The tag string lets a single handleSuccess implementation tell
                                // an accept from a cancel.
                                mView.handleSuccess("acceptReservate");
                            }


                        }
                    });
        }


        public void cancelTasksAgendaReservate(String id, String orgid) {
            ServiceFactory.createService(FactoryInters.class)
                    .cancelTasksAgendaReservate(id, orgid)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        // Unlike the accept path, a failed cancel also hides the load view.
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoadView();
                            }
                        }

                        @Override
                        public void onNext(Object object) {


                            if (mView != null) {
                                mView.handleSuccess("cancelReservate");
                            }


                        }
                    });
        }

        /**
         * 通过身份证获取用户信息
         * @param idCard 身份证
         * @param orgId 机构id
         */
        public void getUserDetailByIdCard(String idCard,String orgId) {
            // Looks up a user by ID-card number and organisation on the API_V2 service. A failure
            // only hides the load view, and success passes the bean straight to
            // setUserDetailsByIdCard.
            ServiceFactory.createService(ServiceFactory.API_V2,FactoryInters.class)
                    .getUserDetailByIdcard(idCard,orgId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<UserDetailByIdcardBean>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView !=null){
                                mView.hideLoadView();
                            }
                        }

                        @Override
                        public void onNext(UserDetailByIdcardBean userDetailByIdcardBean) {
                            if (mView!=null){
                                mView.setUserDetailsByIdCard(userDetailByIdcardBean);
                            }
                        }
                    });
        }

        public void needQuerySigning(String carId) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class)
                    .needQuerySigning(carId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<QuerySignData>(mView) {
                        // This handler does not delegate to super.onError; hiding the load view is
                        // the only reaction to a failure.
                        @Override
                        protected void onError(ApiException e) {
                            if (mView != null) {
                                mView.hideLoadView();
                            }
                        }

                        @Override
                        public void onNext(QuerySignData querySignData) {
                            if (mView != null) {
                                mView.needQuerySigningSuccess(querySignData);
                            }
                        }
                    });
        }

        /**
         * 医生进行回签
         * @param id
         */
        public void doctorReturnedContract(String id) {
            // Sends a single record id to doctorReturnedContract. Success carries no data to the
            // view, only the doctorReturnedContractSuccess signal.
            ServiceFactory.createService(ServiceFactory.API_V2,FactoryInters.class)
                    .doctorReturnedContract(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView!=null){
                                mView.hideLoadView();
                            }

                        }

                        @Override
                        public void onNext(Object o) {
                            if (mView!=null){
                                mView.doctorReturnedContractSuccess();
                            }


                        }
                    });
        }


        public void getfollowData(String serviceId,String followState ) {
            // The logged-in user's id is read from UserManager and passed as the third argument,
            // next to the service id and follow state from the caller.
            String machineId = UserManager.getInstance().getUser().getId();
            ServiceFactory.createService(FactoryInters.class)
                    .FollowUpClassification(serviceId, followState, machineId)
                    .compose(new DefaultTransformer<List<FollowUpBean>>())
                    .subscribe(new RxSubscriber<List<FollowUpBean>>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.hideLoadView();
                            }
                        }

                        @Override
                        public void onNext(List<FollowUpBean> followUpBeans) {

                            if (mView != null) {
                                // The load view is hidden on both outcomes, here before the list
                                // is handed over and in onError.
                                mView.hideLoadView();
                                mView.setFollowData(followUpBeans);
                            }


                        }
                    });
        }

    }

    /**
     * 复诊
     */
    class FollowUpPresenter extends BasePresenter<MemosContract.FollowUpView> {
        /**
         * Same request as MemosPresenter.getData, except that starttime, endtime and serviceid are
         * always added whatever the type. A null argument is stored as a null map value, because
         * HashMap accepts nulls.
         */
        public void getData(int type, int state, int pageIndex, String startTime, String endTime, String serviceId) {
            String mCurrenthospitalId = UserManager.getInstance().getUser().getOrg_id();
            Map<String, Object> map = new HashMap();
            map.put("type", type);
            map.put("dostate", state);
            map.put("pageindex", pageIndex);
            map.put("pagesize", 10);
            map.put("orgid", mCurrenthospitalId);
            map.put("starttime", startTime);
            map.put("endtime", endTime);
            map.put("serviceid", serviceId);
            ServiceFactory.createService(FactoryInters.class)
                    .getDoTasksList(map)
                    .compose(new DefaultTransformer<MemosListBean>())
                    .subscribe(new RxSubscriber<MemosListBean>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                // This view type exposes hideLoading rather than hideLoadView; it
                                // is called in both callbacks so the indicator always ends.
                                mView.hideLoading();

                            }
                        }

                        @Override
                        public void onNext(MemosListBean memosBean) {

                            if (mView != null) {
                                mView.hideLoading();
                                mView.setData(memosBean);
                            }


                        }
                    });
        }
    }

    /**
     * 预约
     */
    class AppointmentDetailsPresenter extends BasePresenter<MemosContract.AppointmentDetailsView> {
        /**
         * Loads a single reservation by id with getReservationItem. Errors get only the base
         * handling, and success passes the bean to setData.
         */
        public void getData(String id) {

            ServiceFactory.createService(FactoryInters.class)
                    .getReservationItem(id)
                    .compose(new DefaultTransformer<AppointmentDetailsBean>())
                    .subscribe(new RxSubscriber<AppointmentDetailsBean>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(AppointmentDetailsBean listBean) {

                            if (mView != null) {

                                mView.setData(listBean);
                            }


                        }
                    });
        }

        /**
         * Same accept call as in MemosPresenter, but the result goes to an AppointmentDetailsView
         * using the same "acceptReservate" tag.
         */
        public void acceptTasksAgendaReservate(String id, String orgid) {
            ServiceFactory.createService(FactoryInters.class)
                    .acceptTasksAgendaReservate(id, orgid)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Object object) {


                            if (mView != null) {
                                mView.handleSuccess("acceptReservate");
                            }


                        }
                    });
        }


        public void cancelTasksAgendaReservate(String id, String orgid) {
            ServiceFactory.createService(FactoryInters.class)
                    .cancelTasksAgendaReservate(id, orgid)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        // A failed cancel here gets only the base handling; the view is not
                        // notified and no loading state is changed.
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);

                        }

                        @Override
                        public void onNext(Object object) {


                            if (mView != null) {
                                mView.handleSuccess("cancelReservate");
                            }


                        }
                    });
        }
    }


    /**
     * 家医签约详情
     */
    class SignDetailsPresenter extends BasePresenter<MemosContract.SignDetailsView> {

        /**
         * Same accept and cancel calls as the other presenters, but this view's callback is named
         * hanldeSuccess and receives the same two tags.
         */
        public void acceptTasksAgendaReservate(String id, String orgid) {
            ServiceFactory.createService(FactoryInters.class)
                    .acceptTasksAgendaReservate(id, orgid)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Object object) {


                            if (mView != null) {
                                mView.hanldeSuccess("acceptReservate");
                            }


                        }
                    });
        }


        public void cancelTasksAgendaReservate(String id, String orgid) {
            ServiceFactory.createService(FactoryInters.class)
                    .cancelTasksAgendaReservate(id, orgid)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);

                        }

                        @Override
                        public void onNext(Object object) {


                            if (mView != null) {
                                mView.hanldeSuccess("cancelReservate");
                            }


                        }
                    });
        }

        /**
         * 家医签约详情
         *
         * @param OrgId
         * @param UserId
         * @param RecordId
         */
        public void doctorAssessmentInfor(String OrgId, String UserId, String RecordId) {
            // Passes the organisation, user and record ids to doctorAssessmentInfor in that order.
            // The transformer type is inferred from the DoctorAssessmentInforBean subscriber, and
            // only success reaches the view.
            ServiceFactory.createService(FactoryInters.class)
                    .doctorAssessmentInfor(OrgId, UserId, RecordId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DoctorAssessmentInforBean>(mView) {
                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(DoctorAssessmentInforBean doctorAssessmentInforBean) {
                            if (mView !=null){
                                mView.setData(doctorAssessmentInforBean);
                            }

                        }
                    });

        }
    }


}
