/*
 * Groups the presenters behind the "mine" screens: the user profile, dynamics posts, push
 * messages, business card, feedback, team introduction, avatar editing and team lists. Each
 * request method reads what it needs from the logged-in user in UserManager and calls a
 * FactoryInters endpoint built by ServiceFactory, some on the API_V2 base. It then hands the
 * decoded bean to the attached view through an RxSubscriber. Every onNext checks mView for null
 * before using it, because the view may detach while a request is in flight. The two image-upload
 * methods skip that pipeline and post a JSON body through xUtils, then report the returned file_id
 * to the view.
 */
package com.dw.chopsticksdoctor.presenter;

import android.text.TextUtils;

import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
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
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.utils.BitMapUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loper7.base.utils.GsonUtils;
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
 * 我的界面  Presenter 集合
 */
public interface MinePresenterContract {

    /**
     * Presenter for the main "mine" page: it loads the profile, paged person-home data, PC login
     * confirmations and ID-card lookups, and passes each result to MineContract.MineView.
     */
    class MinePresenter extends BasePresenter<MineContract.MineView> {

        /**
         * 获取用户信息
         */
        public void getUserInfo() {
            // Returns without a request or any view callback when no user is logged in, because
            // both request arguments come from the user's team_id and org_id.
            if (UserManager.getInstance().getUser() == null) {
                return;
            }
            // Uses the default service base; the PC-login and ID-card methods below pass
            // ServiceFactory.API_V2 to reach the other base.
            ServiceFactory.createService(FactoryInters.class)
                    .doctorsInfo(UserManager.getInstance().getUser().getTeam_id(),UserManager.getInstance().getUser().getOrg_id())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DoctorBean>(mView) {
                        @Override
                        public void onNext(DoctorBean userInfoBean) {
                            if (mView != null) {
                                mView.setUserInfo(userInfoBean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // Only RxSubscriber's default error handling runs, so the view gets no
                            // setUserInfo call and no explicit failure callback.
                            super.onError(e);
                        }
                    });

        }

        /**
         * Requires a logged-in user, since getUser() is dereferenced with no guard. It sends the
         * user's org_bid, team_bid and id with the page number converted to a string (page 3 goes
         * out as "3") and hands the PersonHomeBean to setData2.
         */
        public void getData2(int page) {
            ServiceFactory.createService(FactoryInters.class)
                    .getPersonHome2(UserManager.getInstance().getUser().getOrg_bid(),
                            UserManager.getInstance().getUser().getTeam_bid(),
                            String.valueOf(page),
                            UserManager.getInstance().getUser().getId())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PersonHomeBean>(mView) {
                        @Override
                        public void onNext(PersonHomeBean personHomeBean) {
                            if (mView != null) {
                                mView.setData2(personHomeBean);
                            }
                        }
                    });
        }

        /**
         * Sends the auth code with the org and doctor ids to the V2 pcLogin endpoint. The response
         * body is ignored, and the view only learns of success through pcLoginSuccess.
         */
        public void pcLogin(String authCode,String orgId,String doctorId) {
            ServiceFactory.createService(ServiceFactory.API_V2,FactoryInters.class)
                    .pcLogin(authCode,orgId,doctorId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.pcLoginSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);

                        }
                    });
        }

        /**
         * Looks up a signed person by ID card within the given org and team on the V2 base. It
         * composes SchedulerTransformer, not the DefaultTransformer the other methods use.
         */
        public void getSignPersonByScan(String idCard, String orgBid, String teamBid) {
            ServiceFactory.createService(ServiceFactory.API_V2,FactoryInters.class)
                    .getSignPersonByScan(idCard,orgBid,teamBid)
                    .compose(new SchedulerTransformer<>())
                    .subscribe(new RxSubscriber<QuestIDCardBean>(mView) {
                        @Override
                        public void onNext(QuestIDCardBean bean) {
                            if (mView != null) {
                                // The conditional yields bean in both branches, so the view
                                // receives the bean as delivered, null included.
                                mView.getSignPersonByCodeSuccess(bean == null ? null : bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            // Besides the base handling, this shows the ApiException's message on
                            // the view, so the user sees the server's reason for the failed
                            // lookup.
                            if (mView != null) {
                                mView.showMessage(e.message);
                            }

                        }

                        // Overridden without calling super, so whatever RxSubscriber does on
                        // completion does not happen for this request.
                        @Override
                        public void onCompleted() {
                        }
                    });
        }

        /**
         * Fetches user details by ID card and user bid from the V2 base and passes them to
         * setUserDetailsByIdCard.
         */
        public void getUserDetailByIdCard(String idCard, String userBid) {
            ServiceFactory.createService(ServiceFactory.API_V2,FactoryInters.class)
                    .getUserDetailByIdcard(idCard,userBid)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<UserDetailByIdcardBean>(mView) {
                        @Override
                        public void onNext(UserDetailByIdcardBean userDetailByIdcardBean) {
                            if (mView != null) {
                                mView.setUserDetailsByIdCard(userDetailByIdcardBean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            // Hides the view's loading indicator on failure. Nothing here shows
                            // it, so the view is expected to have shown it before calling.
                            if (mView != null) {
                                mView.hideLoading();
                            }
                        }
                    });
        }

        /**
         * Same request shape as pcLogin, but it goes to the pcAuthLogin endpoint and signals
         * pcAuthLoginSuccess. The response body is discarded.
         */
        public void pcAuthLogin(String authCode,String orgId,String doctorId) {
            ServiceFactory.createService(ServiceFactory.API_V2,FactoryInters.class)
                    .pcAuthLogin(authCode,orgId,doctorId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.pcAuthLoginSuccess();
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
     * Presenter for dynamics posts: it lists them by page, adds a new post, and uploads images for
     * a post.
     */
    class DynamicsPresenter extends BasePresenter<MineContract.DynamicsView> {

        /**
         * Requests one page of dynamics and passes the DynamicsBean to setDynamicsL. Failures get
         * only the base error handling.
         */
        public void getDynamicsList(int page) {
            ServiceFactory.createService(FactoryInters.class)
                    .getDynamicsList(page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DynamicsBean>(mView) {
                        @Override
                        public void onNext(DynamicsBean dynamicsBean) {
                            if (mView != null) {
                                mView.setDynamicsL(dynamicsBean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });

        }

        /**
         * Only the title is required; dynamic_count may be empty and is sent unchanged. The
         * doctor_name field is filled from the logged-in user's user_name.
         */
        public void addDynamics(String dynamic_title, String dynamic_count) {
            // An empty title shows a prompt and returns before any request. mView is used without
            // a null check, so the view must be attached when this is called.
            if (TextUtils.isEmpty(dynamic_title)) {
                mView.showMessage("请输入动态内容");
                return;
            }

            // The map becomes the request body of addDynamics, with one entry per field the server
            // expects.
            Map<String, Object> map = new HashMap<>();
            map.put("doctor_name", UserManager.getInstance().getUser().getUser_name());
            map.put("dynamic_title", dynamic_title);
            map.put("dynamic_count", dynamic_count);

            ServiceFactory.createService(FactoryInters.class)
                    .addDynamics(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object object) {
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
         * The files list must not be null: a null list shows a retry prompt and returns before
         * loading is shown. An empty list still posts a request whose file_data is "[]".
         */
        public void uploadImage(List<File> files,int uploadType) {
            if (files == null) {
                mView.showMessage("图片获取处理失败，请重试");
                return;
            }
            // Loading is shown before encoding, and fileToBase64 runs synchronously for each file
            // on the calling thread. Large images therefore delay the request while the spinner is
            // visible.
            mView.showLoading();
            JsonArray jsonArray = new JsonArray();
            for (File file : files) {
                JsonObject obj = new JsonObject();
                // Each file becomes its own {"file_item": base64} object. Two files give a
                // two-element array in their list order.
                obj.addProperty("file_item", BitMapUtils.fileToBase64(file.getPath()));
                jsonArray.add(obj);
            }
            RequestParams params = new RequestParams(FactoryInters.uploadImage);
            // With JSON content enabled, xUtils sends the body parameters below as one JSON object
            // instead of form fields.
            params.setAsJsonContent(true);

            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "2");
            // The token and uploader_id come from the logged-in user, so this also requires
            // getUser() to be non-null.
            params.addBodyParameter("token", UserManager.getInstance().getUser().getToken());
            params.addBodyParameter("uploader_id", UserManager.getInstance().getUser().getDoctor_id());
            params.addBodyParameter("suffix_name", ".jpg");
            params.addBodyParameter("upload_type", String.valueOf(uploadType));

            // The array is stored as its serialized string. The server receives file_data as a
            // string field holding JSON text, not as a nested array.
            params.addBodyParameter("file_data", jsonArray.toString());
            // 20 * 1000 = 20000 ms connect timeout.
            params.setConnectTimeout(20 * 1000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mView != null) {
                        mView.hideLoading();
                        Logger.i(result);
                        // The raw response is parsed once as HttpResult only to read the status.
                        // Any code other than 100 shows the server's errormessage and stops, so no
                        // file_id is reported.
                        HttpResult bean = GsonUtils.fromJson(result, HttpResult.class);
                        if (bean.getCode() != 100) {
                            mView.showMessage(bean.getErrormessage());
                            return;
                        }
                        try {
                            // On code 100, the raw string is parsed again with org.json to reach
                            // data.file_id. A missing data object or file_id throws JSONException,
                            // which shows the generic network-error message instead.
                            JSONObject responseObject = new JSONObject(result);
                            JSONObject dataObject = responseObject.getJSONObject("data");
                            mView.uploadImageSuccess(dataObject.getString("file_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mView.showMessage("抱歉，网络异常");
                        }
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network or callback failures hide loading and show the generic network-error
                    // message; the view gets no upload-specific failure callback.
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showMessage("抱歉，网络异常");
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                // xUtils calls onFinished after success, error or cancel, so hideLoading can run
                // twice for one request; the view has to tolerate repeated calls.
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
     * 推送消息
     */
    class PushPresenter extends BasePresenter<MineContract.PushView> {
        /**
         * Loads one page of push messages by page_num and passes the PushMessageBean to
         * setPushList.
         */
        public void getPushList(int page_num) {
            ServiceFactory.createService(FactoryInters.class)
                    .getPushList(page_num)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PushMessageBean>(mView) {
                        @Override
                        public void onNext(PushMessageBean pushMessageBean) {
                            if (mView != null) {
                                mView.setPushList(pushMessageBean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });

        }

        /**
         * Fetches a single push message by its id and passes the result to setPushDetails.
         */
        public void getPushDetails(String pushmessage_id) {
            ServiceFactory.createService(FactoryInters.class)
                    .getPushDetails(pushmessage_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PushDetailsBean>(mView) {
                        @Override
                        public void onNext(PushDetailsBean pushDetailsBean) {
                            if (mView != null) {
                                mView.setPushDetails(pushDetailsBean);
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
     * 我的业务名片
     */
    class MyBusinessPresenter extends BasePresenter<MineContract.MyBusinessView> {

        /**
         * Requests the card with the literal "2" and the logged-in user's doctor_id, so this
         * requires a user in UserManager.
         */
        public void getBusiness() {
            ServiceFactory.createService(FactoryInters.class)
                    .myCard("2", UserManager.getInstance().getUser().getDoctor_id())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<BusinessCardBean>(mView) {
                        @Override
                        public void onNext(BusinessCardBean businessCardBean) {
                            if (mView != null) {
                                mView.setBusiness(businessCardBean);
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
     * 意见反馈
     */
    class FeedbackPresenter extends BasePresenter<MineContract.Feedback> {

        /**
         * Feedback content is required, but phone is not checked and is sent as given, empty or
         * null included. The user's doctor_id goes into the empi field.
         */
        public void feedBack(String phone, String feedback_content) {
            // Empty content shows a prompt and returns before building the body. mView is
            // dereferenced without a null check here.
            if (TextUtils.isEmpty(feedback_content)) {
                mView.showMessage("请输入反馈内容");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("type", "2");
            map.put("phone", phone);
            map.put("feedback_content", feedback_content);
            map.put("empi", UserManager.getInstance().getUser().getDoctor_id());

            ServiceFactory.createService(FactoryInters.class)
                    .feedback(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.submitSuccess();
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
     * 团队介绍
     */
    class TeamIntroductionPresenter extends BasePresenter<MineContract.TeamIntroductionView> {
        /**
         * Unlike most methods here, the team and doctor ids come from the caller rather than from
         * UserManager.
         */
        public void getTeamIntroduction(String team_id, String doctor_id) {

            ServiceFactory.createService(FactoryInters.class)
                    .teamIntroduction(team_id, doctor_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<TeamIntroductionBean>(mView) {
                        @Override
                        public void onNext(TeamIntroductionBean teamIntroductionBean) {
                            if (mView != null) {
                                mView.setTeamIntroduction(teamIntroductionBean);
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
     * 修改用户头像
     */
    class UserInfoPresenter extends BasePresenter<MineContract.UserInfoView> {

        /**
         * Same doctorsInfo request as MinePresenter.getUserInfo, but with no guard for a missing
         * user. On failure it also calls getUserInfoFailed, so the view can react beyond the base
         * error handling.
         */
        public void getUserInfo() {
            ServiceFactory.createService(FactoryInters.class)
                    .doctorsInfo(UserManager.getInstance().getUser().getTeam_id(),UserManager.getInstance().getUser().getOrg_id())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DoctorBean>(mView) {
                        @Override
                        public void onNext(DoctorBean doctorBean) {
                            if (mView != null) {
                                mView.setUserInfo(doctorBean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            if (mView != null) {
                                mView.getUserInfoFailed();
                            }
                        }
                    });

        }

        /**
         * Sends "avatar" as the field name and user_head_img as its new value. Success is reported
         * through editSuccess with no response data.
         */
        public void editPersonInfo(String user_head_img) {

            ServiceFactory.createService(FactoryInters.class)
                    .editPersonalInfo("avatar", user_head_img)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.editSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });

        }

        /**
         * Single-file variant of the dynamics upload: the file is wrapped in a one-element list,
         * so file_data always holds exactly one base64 item. The request and response handling are
         * the same as in DynamicsPresenter.uploadImage.
         */
        public void uploadImage(File file, int uploadType) {
            // A null file shows the retry prompt and returns before loading is shown, so
            // hideLoading is never needed on this path.
            if (file == null) {
                mView.showMessage("图片获取处理失败，请重试");
                return;
            }
            mView.showLoading();
            List<File> files = new ArrayList<>();
            files.add(file);
            JsonArray jsonArray = new JsonArray();

            for (File file1 : files) {
                JsonObject obj = new JsonObject();
                obj.addProperty("file_item", BitMapUtils.fileToBase64(file1.getPath()));
                jsonArray.add(obj);
            }

            RequestParams params = new RequestParams(FactoryInters.uploadImage);
            params.setAsJsonContent(true);
            params.addBodyParameter("app_access_key", "YOUR_APP_ACCESS_KEY");
            params.addBodyParameter("apptype", "2");
            params.addBodyParameter("token", UserManager.getInstance().getUser().getToken());
            params.addBodyParameter("uploader_id", UserManager.getInstance().getUser().getDoctor_id());
            params.addBodyParameter("suffix_name", ".jpg");
            params.addBodyParameter("upload_type", String.valueOf(uploadType));

            params.addBodyParameter("file_data", jsonArray.toString());
            params.setConnectTimeout(20 * 1000);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (mView != null) {
                        mView.hideLoading();

                        Logger.i(result);
                        // Only code 100 counts as success; any other code shows errormessage and
                        // skips the file_id extraction below.
                        HttpResult bean = GsonUtils.fromJson(result, HttpResult.class);
                        if (bean.getCode() != 100) {
                            mView.showMessage(bean.getErrormessage());
                            return;
                        }
                        try {
                            JSONObject responseObject = new JSONObject(result);
                            // Throws JSONException, caught below, if data or file_id is absent
                            // even though the code was 100.
                            JSONObject dataObject = responseObject.getJSONObject("data");
                            mView.uploadImageSuccess(dataObject.getString("file_id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mView.showMessage("抱歉，网络异常");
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
                public void onCancelled(Callback.CancelledException cex) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }

                // Runs after every outcome, so hideLoading may follow an earlier hideLoading from
                // onSuccess, onError or onCancelled.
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
     * 团队列表
     */
    class TeamListPresenter extends BasePresenter<MineContract.TeamListView> {
        /**
         * The request depends on type. With type 1 it calls getOrgTeamItems on the API_V2 base,
         * and any other value, such as 0 or 2, calls getDoctorTeamItems on the default base. Both
         * pass the user's org_id with the same type and deliver a DoctorTeamBean to setTeamList.
         */
        public void getDoctorTeamItems(int type) {
            if(type==1){
                ServiceFactory.createService(ServiceFactory.API_V2,FactoryInters.class)
                        .getOrgTeamItems(UserManager.getInstance().getUser().getOrg_id(),type)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<DoctorTeamBean>(mView) {
                            @Override
                            public void onNext(DoctorTeamBean doctorTeamBean) {
                                if (mView != null) {
                                    mView.setTeamList(doctorTeamBean);
                                }
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                            }
                        });
            }else{
                ServiceFactory.createService(FactoryInters.class)
                        .getDoctorTeamItems(UserManager.getInstance().getUser().getOrg_id(), type)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<DoctorTeamBean>(mView) {
                            @Override
                            public void onNext(DoctorTeamBean doctorTeamBean) {
                                if (mView != null) {
                                    mView.setTeamList(doctorTeamBean);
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
         * Looks up the default doctor for the given team. There is no onError override, so
         * failures get only RxSubscriber's default handling.
         */
        public void getTheDefaultDoctor(String team_id) {
            ServiceFactory.createService(FactoryInters.class)
                    .getTheDefaultDoctor(team_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<TheDefaultDoctor>(mView) {
                        @Override
                        public void onNext(TheDefaultDoctor theDefaultDoctor) {
                            // A null result is dropped silently, so setTheDefaultDoctor only ever
                            // receives a non-null value.
                            if (mView != null && theDefaultDoctor != null) {
                                mView.setTheDefaultDoctor(theDefaultDoctor);
                            }
                        }
                    });

        }

    }

}
