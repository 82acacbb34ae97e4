/*
 * Presenters for the message, report and questionnaire screens, each bound to one view type from
 * MessageContract through BasePresenter and its mView field. Every request method follows the same
 * path: ServiceFactory builds a FactoryInters client, the call is piped through
 * DefaultTransformer, and an RxSubscriber created with mView receives the result. Successful
 * results are passed to a view callback only while mView is non-null. User identifiers such as
 * org, team and doctor ids are read from the UserManager singleton each time a request is built,
 * so they reflect whoever is signed in at that moment.
 */
package com.dw.chopsticksdoctor.presenter;

import android.text.TextUtils;

import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.MessageBean;
import com.dw.chopsticksdoctor.bean.MessageHomeBean;
import com.dw.chopsticksdoctor.bean.ReportDetailsBean;
import com.dw.chopsticksdoctor.bean.ReportHomeBean;
import com.dw.chopsticksdoctor.bean.ReportListBean;
import com.dw.chopsticksdoctor.bean.SiteQuestionnaireBean;
import com.dw.chopsticksdoctor.bean.SummaryBean;
import com.dw.chopsticksdoctor.bean.SystemMessageDetailsBean;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface MessagePresenterContract {
    /**
     * Loads the three parts of the message home screen (push index, summary counts, report
     * reminders). Each part has its own request and its own view callback, so they can be called
     * separately and can finish in any order.
     */
    class MessageHomePresenter extends BasePresenter<MessageContract.MessageHomeView> {
        public void getData() {
            // Uses the default service base, unlike getSummary below.
            ServiceFactory.createService(FactoryInters.class).getReIndexPush()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MessageHomeBean>(mView) {
                        @Override
                        public void onNext(MessageHomeBean bean) {
                            // The response comes back asynchronously, so the view may have been
                            // cleared by then; the callback is skipped in that case.
                            if (mView != null) {
                                mView.setData(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // Passing the error to super keeps RxSubscriber's shared error
                            // handling; dropping this call would leave the failure without that
                            // handling.
                            super.onError(e);
                        }
                    });
        }

        public void getSummary() {
            // This request is built against the ServiceFactory.API_V2 base and identifies the user
            // by id and org_bid, whereas the other calls in this file use org_id, team_id or
            // doctor_id.
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class).getSummary(UserManager.getInstance().getUser().getId(), UserManager.getInstance().getUser().getOrg_bid())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<SummaryBean>(mView) {
                        @Override
                        public void onNext(SummaryBean bean) {
                            if (mView != null) {
                                mView.setSummary(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        public void getReportList() {
            ServiceFactory.createService(FactoryInters.class)
                    .analysisReminder(UserManager.getInstance().getUser().getOrg_id(), UserManager.getInstance().getUser().getTeam_id())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ReportHomeBean>(mView) {
                        @Override
                        public void onNext(ReportHomeBean bean) {
                            if (mView != null) {
                                // A null response body is passed on as null rather than
                                // dereferenced, so the view gets null both for a null bean and for
                                // a bean whose item is null.
                                if (bean == null) {
                                    mView.setReportData(null);
                                } else {
                                    mView.setReportData(bean.getItem());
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
     * Serves the message list screen: paged fetching by send type, bulk status change, deletion,
     * marking as read and loading one message's details.
     */
    class MessageListPresenter extends BasePresenter<MessageContract.MessageListView> {
        public void getMessageList(int type, int pageIndex) {
            // Builds the query as a key/value map sent to getPushListByType; status is fixed to
            // the string "3" and the page size to 10, and only sendtype and pageindex vary with
            // the arguments.
            Map<String, Object> map = new HashMap<>();
            map.put("status", "3");
            map.put("sendtype", type);
            map.put("pageindex", pageIndex);
            map.put("pagesize", 10);

            ServiceFactory.createService(FactoryInters.class).getPushListByType(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MessageBean>(mView) {
                        @Override
                        public void onNext(MessageBean bean) {
                            if (mView != null) {
                                mView.setMessageList(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Changes message status for the signed-in doctor, identified by doctor_id, with the
         * status code supplied by the caller; on success the view is told through
         * updateMessageStatusSuccess.
         */
        public void updateMessageStatus(int status) {
            ServiceFactory.createService(FactoryInters.class).updateMessageStatus(UserManager.getInstance().getUser().getDoctor_id(), status)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.updateMessageStatusSuccess();
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // Failures are ignored silently here
                        }
                    });
        }

        /**
         * The message object is captured by the subscriber and handed back unchanged to
         * deleteMessageSuccess, so the view receives the same instance it asked to delete; only
         * its id is sent to the server.
         */
        public void delete(final MessageBean.ItemsBean message) {
            ServiceFactory.createService(FactoryInters.class).deleteMessage(message.getId())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.deleteMessageSuccess(message);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Sends the id, type and status of a message to readNotification; a successful response
         * triggers no view callback, and errors go through the subscriber's default handling.
         */
        public void read(String messageId, int messageType, int messageStatus) {
            ServiceFactory.createService(FactoryInters.class)
                    .readNotification(messageId, messageType, messageStatus)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {

                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        /**
         * Fetches one message by id through getPushListById and passes the resulting details bean
         * to the view.
         */
        public void getMessageDetails(String messageId) {
            ServiceFactory.createService(FactoryInters.class).getPushListById(messageId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<SystemMessageDetailsBean>(mView) {
                        @Override
                        public void onNext(SystemMessageDetailsBean bean) {
                            if (mView != null) {
                                mView.setMessageDetails(bean);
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
     * Serves the report screens: a paged list of reports for the user's org and team, one report's
     * details, and adding a task for a report.
     */
    class ReportPresenter extends BasePresenter<MessageContract.ReportView> {
        public void getReportList(int pageIndex) {
            // The list is scoped by the current user's org_id and team_id, with pageIndex passed
            // through unchanged.
            ServiceFactory.createService(FactoryInters.class)
                    .taskParsingList(UserManager.getInstance().getUser().getOrg_id(), UserManager.getInstance().getUser().getTeam_id(),pageIndex)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ReportListBean>(mView) {
                        @Override
                        public void onNext(ReportListBean bean) {
                            if (mView != null) {
                                mView.setReportList(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }

        public void getReportDetails(String id) {
            ServiceFactory.createService(FactoryInters.class).taskParsingDetailed(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ReportDetailsBean>(mView) {
                        @Override
                        public void onNext(ReportDetailsBean bean) {
                            if (mView != null) {
                                mView.setReportDetails(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });

        }

        public void addMission(String id, String empi, String addDes) {
            // A null or empty description is replaced by "" before sending, so for example
            // addMission(id, empi, null) sends "" as the third argument and a null is not passed
            // to the request.
            ServiceFactory.createService(FactoryInters.class).doctorsTheTask(id, empi, TextUtils.isEmpty(addDes) ? "" : addDes)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object bean) {
                            if (mView != null) {
                                mView.addMissionSuccess();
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
     * Submits a doctor's written analysis for a task, with the doctor's profile details attached
     * from the signed-in user.
     */
    class TaskReportPresenter extends BasePresenter<MessageContract.TaskReportView> {
        public void taskReport(String taskId, String empi, String desc) {
            // Input is checked before any request is built: an empty or null description shows a
            // prompt through the view and returns without calling the server.
            if (TextUtils.isEmpty(desc)) {
                mView.showMessage("请输入解析内容");
                return;
            }
            // Request body fields: the task id and empi come from the caller, record_content is
            // the text checked above, and the doctor image, org id, name and team id are taken
            // from the current user.
            Map<String, Object> param = new HashMap<>();
            param.put("task_id", taskId);
            param.put("record_content", desc);
            param.put("doctor_img_url", UserManager.getInstance().getUser().getImg_url());
            param.put("doctor_org_id", UserManager.getInstance().getUser().getOrg_id());
            param.put("doctor_name", UserManager.getInstance().getUser().getUser_name());
            param.put("empi", empi);
            param.put("doctor_team_id", UserManager.getInstance().getUser().getTeam_id());

            ServiceFactory.createService(FactoryInters.class).doctorParsesTheTask(param)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            if (mView != null) {
                                mView.taskSuccess();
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
     * Pages through the questionnaires available for selection on the choose-questionnaire screen.
     */
    class ChooseQuestionnairePresenter extends BasePresenter<MessageContract.ChooseQuestionnaireView> {
        public void querySiteQuestionnaire(int pageIndex) {
            // The page size is sent as the string "10" here, while getMessageList puts the integer
            // 10 into its map.
            ServiceFactory.createService(FactoryInters.class).querySiteQuestionnaire(pageIndex, "10")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<SiteQuestionnaireBean>(mView) {
                        // Only onNext is overridden, so failures are handled entirely by
                        // RxSubscriber's own onError.
                        @Override
                        public void onNext(SiteQuestionnaireBean bean) {
                            if (mView != null) {
                                mView.setSiteQuestionnaire(bean);
                            }
                        }
                    });
        }
    }
}
