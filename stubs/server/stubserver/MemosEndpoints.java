/* Stand-in for the app's backend (not to be had here): the memos tab — the doctor's task memos (appointments,
 * sign-up applications, follow-ups, report reviews), handling appointments and applications, follow-up
 * categories and a sign-up application's assessment. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Store.str;

public class MemosEndpoints {

    /** Task types (the memo tabs): 1 appointment, 2 follow-up, 4 sign-up application, 5 report review. */
    private static final int APPOINTMENT = 1;
    private static final int FOLLOW_UP = 2;
    private static final int APPLICATION = 4;
    private static final int REPORT = 5;
    /** Task states: 0 waiting, 1 accepted (appointments), 2 rejected or returned, 3 done, 4 cancelled. */
    private static final int WAITING = 0;
    private static final int ACCEPTED = 1;
    private static final int REJECTED = 2;
    private static final int DONE = 3;
    /** The dostate filter: 0 all, 1 pending, 2 expired, 3 done. */
    private static final int PENDING = 1;
    private static final int EXPIRED = 2;

    private static final Comparator<JsonObject> SOONEST = Comparator.comparingInt(task -> task.get("days").getAsInt());
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Also reads the unpadded dates of the app's range picker ("2024-3-7"). */
    private static final DateTimeFormatter DAY_IN = DateTimeFormatter.ofPattern("yyyy-M-d");

    private final Store store;

    public MemosEndpoints(Store store) {
        this.store = store;
    }

    public void register(Dispatcher dispatcher) {
        dispatcher.register("DoctorApp/GetDoTasksList", this::tasksList);
        dispatcher.register("DoctorApp/AcceptTasksAgendaReservate", this::accept);
        dispatcher.register("DoctorApp/CancelTasksAgendaReservate", this::cancel);
        dispatcher.register("DoctorApp/GetTaskReservationItem", this::reservationItem);
        dispatcher.register("DoctorApp/NeedQuerySigning", this::needQuerySigning);
        dispatcher.register("DoctorApp/DoctorReturnedContract", this::returnApplication);
        dispatcher.register("DoctorApp/FollowUpClassification", this::followUpClassification);
        dispatcher.register("PublicAPI/DoctorAssessmentInfor", this::assessment);
    }

    /**
     * type, dostate, pageindex, pagesize, orgid[, starttime, endtime, serviceid] -> MemosListBean {total, items}:
     * the caller's tasks of that type in that org and state, soonest first; follow-ups planned from starttime
     * to endtime (both days included) and of the service serviceid when given.
     */
    private JsonElement tasksList(Request request) {
        int type = number(request.require("type", "缺少任务类型"));
        int dostate = number(request.require("dostate", "缺少任务状态"));
        String orgid = request.require("orgid", "缺少机构编号");
        LocalDate start = request.param("starttime") == null ? null : day(request.param("starttime"));
        LocalDate end = request.param("endtime") == null ? null : day(request.param("endtime"));
        String service = request.param("serviceid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject task : callerTasks(orgid)) {
            if (task.get("type").getAsInt() != type || dostate != 0 && dostate(task) != dostate) continue;
            if (start != null && planned(task).isBefore(start) || end != null && planned(task).isAfter(end)) continue;
            if (service != null && !service.isEmpty() && !service.equals(str(task, "service_id"))) continue;
            found.add(task);
        }
        return listBean(found, request, number(request.require("pageindex", "缺少页码")), number(request.require("pagesize", "缺少每页条数")));
    }

    /** id, remark (may be empty) -> null: a waiting appointment is accepted; a remark replaces the task's. */
    private JsonElement accept(Request request) {
        JsonObject task = callerTask(request.require("id", "缺少任务编号"));
        if (task.get("type").getAsInt() != APPOINTMENT) throw new ApiError("该任务不是预约");
        if (state(task) != WAITING) throw new ApiError("该预约已处理");
        task.addProperty("state", ACCEPTED);
        String remark = request.param("remark");
        if (remark != null && !remark.trim().isEmpty()) task.addProperty("remark", remark.trim());
        return null;
    }

    /** id, remark (the reason, required) -> null: a waiting appointment is rejected, a sign-up application returned. */
    private JsonElement cancel(Request request) {
        JsonObject task = callerTask(request.require("id", "缺少任务编号"));
        String reason = request.require("remark", "理由不能为空");
        int type = task.get("type").getAsInt();
        if (type != APPOINTMENT && type != APPLICATION) throw new ApiError("该任务不能拒绝");
        if (state(task) != WAITING) throw new ApiError("该任务已处理");
        task.addProperty("state", REJECTED);
        task.addProperty("remark", reason);
        return null;
    }

    /** id -> AppointmentDetailsBean {task_item {state}, reservate_item}: one of the caller's appointments. */
    private JsonElement reservationItem(Request request) {
        JsonObject task = callerTask(request.require("id", "缺少预约编号"));
        if (task.get("type").getAsInt() != APPOINTMENT) throw new ApiError("预约不存在");
        int days = task.get("days").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("item_name", str(task, "item_name"));
        item.addProperty("isff", task.get("isff").getAsInt());
        item.addProperty("price", str(task, "price"));
        item.addProperty("priceremark", str(task, "priceremark"));
        JsonObject reservation = item.deepCopy();
        reservation.addProperty("r_username", str(task, "username"));
        reservation.addProperty("r_userimg", "");
        reservation.addProperty("r_mobile", str(task, "userphone"));
        reservation.addProperty("t_mobile", str(task, "userphone"));
        reservation.addProperty("r_time", reserveTime(task));
        reservation.addProperty("address", str(task, "address"));
        reservation.addProperty("remark", str(task, "remark"));
        reservation.addProperty("endday", days >= 0 ? "距离就诊还有" + days + "天" : "已过期" + -days + "天");
        // The reservation's own state: 2 reserved, 3 accepted, 5 refused, 4 finished, 6 withdrawn.
        reservation.addProperty("state", new int[]{2, 3, 5, 4, 6}[state(task)]);
        reservation.add("detailitems", item);
        JsonObject taskItem = new JsonObject();
        taskItem.addProperty("state", state(task));
        JsonObject result = new JsonObject();
        result.add("task_item", taskItem);
        result.add("reservate_item", reservation);
        return result;
    }

    /** idcard -> QuerySignData: the caller's waiting sign-up application of that resident, with the team and doctor it asks for. */
    private JsonElement needQuerySigning(Request request) {
        JsonObject application = waitingApplication(request);
        JsonObject doctor = store.find("doctors", "doctor_id", str(application, "doctor_id"));
        JsonObject team = store.find("teams", "team_id", str(application, "team_id"));
        JsonObject org = store.find("orgs", "orgid", str(application, "orgid"));
        JsonObject result = new JsonObject();
        result.addProperty("pid", str(application, "id"));
        result.addProperty("applica_status", String.valueOf(state(application)));
        result.addProperty("idcard", str(application, "cardno"));
        result.addProperty("idcard_type", "C1");
        result.addProperty("name", str(application, "username"));
        result.addProperty("phone", str(application, "userphone"));
        result.addProperty("doctor_pid", str(doctor, "doctor_id"));
        result.addProperty("doctor_id", str(doctor, "id"));
        result.addProperty("doctor_name", str(doctor, "name"));
        result.addProperty("doctor_phone", str(doctor, "phone"));
        result.addProperty("team_pid", str(team, "team_id"));
        result.addProperty("team_id", str(team, "team_bid"));
        result.addProperty("team_name", str(team, "team_name"));
        result.addProperty("org_pid", str(org, "orgid"));
        result.addProperty("org_id", str(org, "orgbid"));
        result.addProperty("org_name", str(org, "orgname"));
        result.addProperty("siteid", str(org, "siteid"));
        result.addProperty("service_pack_id", str(application, "service_pack_id"));
        return result;
    }

    /** idcard -> null: the caller's waiting sign-up application of that resident is returned. */
    private JsonElement returnApplication(Request request) {
        waitingApplication(request).addProperty("state", REJECTED);
        return null;
    }

    /**
     * starttime, endtime, doctor_bid -> [FollowUpBean {id, name, number, memosListBean}]: every follow-up service
     * with that doctor's pending follow-ups planned in the range (in the org of the newest session).
     */
    private JsonElement followUpClassification(Request request) {
        LocalDate start = day(request.require("starttime", "请选择开始时间"));
        LocalDate end = day(request.require("endtime", "请选择结束时间"));
        JsonObject doctor = store.find("doctors", "id", request.require("doctor_bid", "缺少医生编号"));
        if (doctor == null) throw new ApiError("医生不存在");
        JsonObject session = store.newestSession();
        JsonArray services = new JsonArray();
        for (JsonObject service : store.rows("follow_services")) {
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonObject task : store.findAll("memo_tasks", "service_id", str(service, "id"))) {
                if (str(task, "doctor_id").equals(str(doctor, "doctor_id")) && str(task, "orgid").equals(str(session, "orgid"))
                        && dostate(task) == PENDING && !planned(task).isBefore(start) && !planned(task).isAfter(end)) {
                    tasks.add(task);
                }
            }
            tasks.sort(SOONEST);
            JsonObject bean = new JsonObject();
            bean.addProperty("id", str(service, "id"));
            bean.addProperty("name", str(service, "name"));
            bean.addProperty("number", String.valueOf(tasks.size()));
            bean.add("memosListBean", listBean(tasks, request, 1, Math.max(tasks.size(), 1)));
            services.add(bean);
        }
        return services;
    }

    /**
     * empi, idcard, user_phone (any of them) -> DoctorAssessmentInforBean: the caller's sign-up application of that
     * resident — questionnaire, assessment, service packages, the team and doctor asked for, the resident's IM account.
     */
    private JsonElement assessment(Request request) {
        JsonObject application = null;
        for (JsonObject task : callerTasks(null)) {
            if (task.get("type").getAsInt() == APPLICATION && (matches(request, "empi", task, "empi")
                    || matches(request, "idcard", task, "cardno") || matches(request, "user_phone", task, "userphone"))) {
                application = task;
            }
        }
        if (application == null) throw new ApiError("签约申请不存在");
        JsonObject doctor = store.find("doctors", "doctor_id", str(application, "doctor_id"));
        JsonObject team = store.find("teams", "team_id", str(application, "team_id"));
        JsonObject org = store.find("orgs", "orgid", str(application, "orgid"));
        JsonObject result = new JsonObject();
        result.addProperty("pid", str(application, "id"));
        result.addProperty("person_name", str(application, "username"));
        result.addProperty("idcard_type", "C1");
        result.addProperty("idcard", str(application, "cardno"));
        result.addProperty("phone", str(application, "userphone"));
        result.addProperty("im_account", str(application, "im_account"));
        result.addProperty("questionnaire", application.has("questionnaire") ? application.get("questionnaire").toString() : "");
        result.addProperty("doctor_assessment_infor", str(application, "assessment"));
        result.addProperty("servicepack", str(application, "servicepack"));
        result.addProperty("servicepack_id", str(application, "service_pack_id"));
        result.addProperty("sign_time", LocalDate.now().minusDays(application.get("applied_days_ago").getAsInt()).format(DAY));
        result.addProperty("sign_location", str(org, "orgname"));
        result.addProperty("sign_org_name", str(org, "orgname"));
        result.addProperty("sign_team_name", str(team, "team_name"));
        result.addProperty("sign_doctor_name", str(doctor, "name"));
        result.addProperty("sign_doctor_id", str(doctor, "doctor_id"));
        result.addProperty("doctor_phone", str(doctor, "phone"));
        result.addProperty("site_id", str(org, "siteid"));
        return result;
    }

    /**
     * The tasks of the signed-in doctor (orgid null: of every org), soonest first. The calls carry no token, so
     * the caller is the doctor of the newest session.
     */
    private List<JsonObject> callerTasks(String orgid) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : store.findAll("memo_tasks", "doctor_id", str(store.newestSession(), "doctor_id"))) {
            if (orgid == null || orgid.equals(str(task, "orgid"))) tasks.add(task);
        }
        tasks.sort(SOONEST);
        return tasks;
    }

    private JsonObject callerTask(String id) {
        for (JsonObject task : callerTasks(null)) {
            if (str(task, "id").equals(id)) return task;
        }
        throw new ApiError("任务不存在");
    }

    /** The caller's waiting sign-up application of the resident with the ID number idcard. */
    private JsonObject waitingApplication(Request request) {
        String idcard = request.require("idcard", "缺少证件号码");
        for (JsonObject task : callerTasks(null)) {
            if (task.get("type").getAsInt() == APPLICATION && str(task, "cardno").equals(idcard) && state(task) == WAITING) return task;
        }
        throw new ApiError("该居民没有待处理的签约申请");
    }

    /**
     * The task's state. An application is done once its resident is signed (by whoever signed them); a report
     * review is done once its report task is analysed or finished.
     */
    private int state(JsonObject task) {
        int type = task.get("type").getAsInt();
        if (type == APPLICATION && state(task, "state") == WAITING) {
            JsonObject resident = store.find("residents", "id_card", str(task, "cardno"));
            if (resident != null && resident.has("sign") && resident.get("sign").isJsonObject()) return DONE;
        }
        if (type == REPORT) {
            String status = str(store.find("report_tasks", "row_id", str(task, "objid")), "task_status");
            return status.equals("3") || status.equals("4") ? DONE : WAITING;
        }
        return state(task, "state");
    }

    private static int state(JsonObject task, String field) {
        return task.has(field) ? task.get(field).getAsInt() : WAITING;
    }

    /** 1 pending, 2 expired (its day has passed unhandled), 3 done (handled in any way). */
    private int dostate(JsonObject task) {
        if (state(task) >= REJECTED) return DONE;
        return task.get("days").getAsInt() < 0 ? EXPIRED : PENDING;
    }

    /** The task's day: the visit, the planned follow-up, the application's or the review's deadline. */
    private static LocalDate planned(JsonObject task) {
        return LocalDate.now().plusDays(task.get("days").getAsInt());
    }

    private static String reserveTime(JsonObject task) {
        return planned(task).format(DAY) + " " + str(task, "time");
    }

    /** MemosListBean {total, items} of one page of tasks (pageindex from 1). */
    private JsonObject listBean(List<JsonObject> tasks, Request request, int page, int size) {
        if (page < 1 || size < 1) throw new ApiError("分页参数不正确");
        JsonArray items = new JsonArray();
        int from = Math.min((page - 1) * size, tasks.size());
        for (JsonObject task : tasks.subList(from, Math.min(from + size, tasks.size()))) items.add(item(task, request));
        JsonObject result = new JsonObject();
        result.addProperty("total", tasks.size());
        result.add("items", items);
        return result;
    }

    /** A task as MemosListBean.ItemsBean. */
    private JsonObject item(JsonObject task, Request request) {
        int type = task.get("type").getAsInt();
        int state = state(task);
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "empi", "cardno", "username", "userphone", "title", "remark", "objid", "doctor_id"}) {
            item.addProperty(field.equals("doctor_id") ? "doctorid" : field, str(task, field));
        }
        item.addProperty("taskstype", String.valueOf(type));
        item.addProperty("state", state);
        item.addProperty("endday", task.get("days").getAsInt());
        item.addProperty("userimgurl", "");
        if (type == APPOINTMENT) {
            item.addProperty("statename", new String[]{"待受理", "已受理", "已拒绝", "已完成", "已取消"}[state]);
            item.addProperty("reservetime", reserveTime(task));
            item.addProperty("reservetype", task.get("reservetype").getAsInt());
        } else if (type == FOLLOW_UP) {
            JsonObject service = store.find("follow_services", "id", str(task, "service_id"));
            item.addProperty("statename", state < REJECTED ? "待执行" : "已执行");
            item.addProperty("title", str(service, "name"));
            item.addProperty("serveritemid", str(task, "service_id"));
            item.addProperty("planned_starttime", planned(task).format(DAY));
            item.addProperty("planned_endtime", planned(task).plusDays(14).format(DAY));
            item.addProperty("linkurl", request.baseUrl() + "/html/FollowUp/Task.html?empi=" + str(task, "empi") + "&taskid=" + str(task, "id"));
        } else if (type == APPLICATION) {
            item.addProperty("statename", new String[]{"待处理", "待处理", "已退回", "已签约", "已退回"}[state]);
        } else if (type == REPORT) {
            JsonObject report = store.find("report_tasks", "row_id", str(task, "objid"));
            item.addProperty("statename", state == DONE ? "已解析" : "待解析");
            item.addProperty("empi", str(report, "empi"));
            item.addProperty("username", str(report, "name"));
        }
        return item;
    }

    private static boolean matches(Request request, String param, JsonObject task, String field) {
        String value = request.param(param);
        return value != null && !value.isEmpty() && value.equals(str(task, field));
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError("参数格式不正确");
        }
    }

    private static LocalDate day(String value) {
        try {
            return LocalDate.parse(value.trim(), DAY_IN);
        } catch (DateTimeParseException e) {
            throw new ApiError("日期格式不正确");
        }
    }
}
