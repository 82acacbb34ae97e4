/* Stand-in for the app's backend (not to be had here): the messages area — the message home (unread pushes,
 * the doctor's statistics, report-analysis reminders), platform and community pushes, report-analysis tasks. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.str;

public class MessageEndpoints {

    /** Push states: 1 read, 2 unread (4 is an answered evaluation). */
    private static final int READ = 1;
    private static final String UNREAD = "2";
    /** Push sendtype (and the push_type of UpdateMessageStatus): 1 platform, 4 community. */
    private static final String PLATFORM = "1";
    private static final String COMMUNITY = "4";
    /** Report task states: 0 closed, 1 claimable, 2 claimed, 3 analysed, 4 finished. */
    private static final String CLAIMABLE = "1";
    private static final String CLAIMED = "2";
    private static final String ANALYSED = "3";
    private static final String FINISHED = "4";

    private final Store store;

    public MessageEndpoints(Store store) {
        this.store = store;
    }

    public void register(Dispatcher dispatcher) {
        dispatcher.register("DoctorApp/GetReIndexPush", this::reIndexPush);
        dispatcher.register("DoctorApp/DoctorStatistics", this::doctorStatistics);
        dispatcher.register("DoctorApp/AnalysisReminder", this::analysisReminder);
        dispatcher.register("DoctorApp/GetPushListByType", this::pushListByType);
        dispatcher.register("DoctorApp/GetPushListById", this::pushById);
        dispatcher.register("PublicAPI/UpdateMessageStatus", this::updateMessageStatus);
        dispatcher.register("DoctorApp/ReadNotification", this::readNotification);
        dispatcher.register("DoctorApp/DeleteNotification", this::deleteNotification);
        dispatcher.register("DoctorApp/TaskParsingList", this::taskParsingList);
        dispatcher.register("DoctorApp/TaskParsingDetailed", this::taskParsingDetailed);
        dispatcher.register("DoctorApp/DoctorsTheTask", this::doctorsTheTask);
        dispatcher.register("DoctorApp/DoctorParsesTheTask", this::doctorParsesTheTask);
    }

    /** (no fields) -> MessageHomeBean {platform_unread, community_unread}: the caller's unread pushes of each kind. */
    private JsonElement reIndexPush(Request request) {
        int platform = 0;
        int community = 0;
        for (JsonObject push : store.findAll("pushes", "accpetuserid", str(store.newestSession(), "doctor_id"))) {
            if (!str(push, "state").equals(UNREAD)) continue;
            if (str(push, "sendtype").equals(PLATFORM)) platform++;
            if (str(push, "sendtype").equals(COMMUNITY)) community++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("platform_unread", platform);
        result.addProperty("community_unread", community);
        return result;
    }

    /** doctor_id (the doctor's id, UserBean.id), doctor_org_id (org bid) -> SummaryBean; no row counts 0. */
    private JsonElement doctorStatistics(Request request) {
        String doctorId = request.require("doctor_id", "缺少医生编号");
        String orgBid = request.require("doctor_org_id", "缺少机构编号");
        if (store.find("doctors", "id", doctorId) == null) throw new ApiError("医生不存在");
        if (store.find("orgs", "orgbid", orgBid) == null) throw new ApiError("机构不存在");
        JsonObject counts = null;
        for (JsonObject row : store.findAll("doctor_statistics", "doctor_id", doctorId)) {
            if (str(row, "doctor_org_id").equals(orgBid)) counts = row;
        }
        JsonObject result = new JsonObject();
        for (String field : new String[]{"cumulative_filing", "file_today", "signed_today", "follow_today"}) {
            result.addProperty(field, counts == null ? "0" : str(counts, field));
        }
        return result;
    }

    /** doctor_org_id, doctor_team_id -> ReportHomeBean {item}: the team's tasks that wait to be claimed. */
    private JsonElement analysisReminder(Request request) {
        JsonArray items = new JsonArray();
        for (JsonObject task : teamTasks(request)) {
            if (str(task, "task_status").equals(CLAIMABLE)) items.add(listItem(task, request));
        }
        JsonObject result = new JsonObject();
        result.add("item", items);
        return result;
    }

    /** status ("3" all, else that state), sendtype, pageindex, pagesize -> MessageBean {total, items} of the caller's pushes. */
    private JsonElement pushListByType(Request request) {
        String status = request.require("status", "缺少消息状态");
        String sendtype = request.require("sendtype", "缺少消息类型");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject push : store.findAll("pushes", "accpetuserid", str(store.newestSession(), "doctor_id"))) {
            if (str(push, "sendtype").equals(sendtype) && (status.equals("3") || str(push, "state").equals(status))) found.add(push);
        }
        JsonArray items = new JsonArray();
        for (JsonObject push : page(found, request, "pageindex", "pagesize")) items.add(pushItem(push, request));
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("items", items);
        return result;
    }

    /** id -> SystemMessageDetailsBean {item}. */
    private JsonElement pushById(Request request) {
        JsonObject result = new JsonObject();
        result.add("item", pushItem(push(request), request));
        return result;
    }

    /** receiver_id (doctor_id), push_type (sendtype) -> null: every unread push of that kind to the doctor is read. */
    private JsonElement updateMessageStatus(Request request) {
        String receiver = request.require("receiver_id", "缺少接收人");
        String type = request.require("push_type", "缺少消息类型");
        if (store.find("doctors", "doctor_id", receiver) == null) throw new ApiError("医生不存在");
        for (JsonObject push : store.findAll("pushes", "accpetuserid", receiver)) {
            if (str(push, "sendtype").equals(type) && str(push, "state").equals(UNREAD)) {
                push.addProperty("state", READ);
            }
        }
        return null;
    }

    /** id, sendtype, state (the state the doctor saw) -> null: an unread push becomes read. */
    private JsonElement readNotification(Request request) {
        JsonObject push = push(request);
        if (str(push, "state").equals(UNREAD)) push.addProperty("state", READ);
        return null;
    }

    /** id -> null: the push is gone. */
    private JsonElement deleteNotification(Request request) {
        store.remove("pushes", push(request));
        return null;
    }

    /** doctor_org_id, doctor_team_id, page (10 a page) -> ReportListBean {total, ParsingList}. */
    private JsonElement taskParsingList(Request request) {
        List<JsonObject> tasks = teamTasks(request);
        JsonArray rows = new JsonArray();
        for (JsonObject task : page(tasks, request, "page", null)) rows.add(listItem(task, request));
        JsonObject result = new JsonObject();
        result.addProperty("total", tasks.size());
        result.add("ParsingList", rows);
        return result;
    }

    /** row_id -> ReportDetailsBean {TaskParsingDeta, imgdata}. */
    private JsonElement taskParsingDetailed(Request request) {
        JsonObject task = task(request, "row_id");
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"row_id", "empi", "task_title", "task_content", "create_time",
                "task_price", "task_status", "doctor_id", "own_site"}) {
            detail.addProperty(field, str(task, field));
        }
        detail.addProperty("AnalyzeContent", str(task, "analyze_content"));
        JsonArray images = new JsonArray();
        for (JsonElement image : task.getAsJsonArray("images")) {
            JsonObject img = new JsonObject();
            img.addProperty("Img", url(request, image.getAsString()));
            images.add(img);
        }
        JsonObject result = new JsonObject();
        result.add("TaskParsingDeta", detail);
        result.add("imgdata", images);
        return result;
    }

    /**
     * row_id, empi, own_site -> null: a claimable task goes to the claiming doctor. The call names no doctor,
     * so the claimer is the doctor of the newest session (the one signed in last).
     */
    private JsonElement doctorsTheTask(Request request) {
        JsonObject task = task(request, "row_id");
        checkResident(task, request);
        String status = str(task, "task_status");
        if (status.equals(CLAIMED) || status.equals(ANALYSED) || status.equals(FINISHED)) throw new ApiError("该任务已被领取");
        if (!status.equals(CLAIMABLE)) throw new ApiError("该任务不可领取");
        String doctorId = str(store.newestSession(), "doctor_id");
        task.addProperty("task_status", CLAIMED);
        task.addProperty("doctor_id", doctorId);
        return null;
    }

    /**
     * task_id, record_content, empi, doctor_name, doctor_org_id, doctor_team_id, doctor_img_url -> null: the
     * holder's analysis is saved and the task is analysed. The doctor is the one of that name in that org and team.
     */
    private JsonElement doctorParsesTheTask(Request request) {
        JsonObject task = task(request, "task_id");
        checkResident(task, request);
        String content = request.require("record_content", "请输入解析内容");
        String status = str(task, "task_status");
        if (!status.equals(CLAIMED) && !status.equals(ANALYSED)) {
            throw new ApiError(status.equals(FINISHED) ? "任务已完成，不能修改解析" : "请先领取该任务");
        }
        JsonObject doctor = teamDoctor(request);
        if (doctor == null || !str(doctor, "doctor_id").equals(str(task, "doctor_id"))) {
            throw new ApiError("只有领取该任务的医生才能解析");
        }
        task.addProperty("analyze_content", content);
        task.addProperty("task_status", ANALYSED);
        return null;
    }

    private JsonObject push(Request request) {
        JsonObject push = store.find("pushes", "id", request.require("id", "缺少消息编号"));
        if (push == null) throw new ApiError("消息不存在");
        return push;
    }

    private JsonObject task(Request request, String field) {
        JsonObject task = store.find("report_tasks", "row_id", request.require(field, "缺少任务编号"));
        if (task == null) throw new ApiError("任务不存在");
        return task;
    }

    private static void checkResident(JsonObject task, Request request) {
        if (!str(task, "empi").equals(request.param("empi"))) throw new ApiError("任务与居民不符");
    }

    /** The tasks sent to the team of doctor_org_id / doctor_team_id, in table order. */
    private List<JsonObject> teamTasks(Request request) {
        String org = request.require("doctor_org_id", "缺少机构编号");
        String team = request.require("doctor_team_id", "缺少团队编号");
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : store.findAll("report_tasks", "org_id", org)) {
            if (str(task, "team_id").equals(team)) tasks.add(task);
        }
        return tasks;
    }

    /** The doctor named doctor_name who works in doctor_org_id on team doctor_team_id, or null. */
    private JsonObject teamDoctor(Request request) {
        String org = request.require("doctor_org_id", "缺少机构编号");
        String team = request.require("doctor_team_id", "缺少团队编号");
        String name = request.require("doctor_name", "缺少医生姓名");
        for (JsonObject job : store.findAll("jobs", "orgid", org)) {
            JsonObject doctor = store.find("doctors", "doctor_id", str(job, "doctor_id"));
            if (str(job, "team_id").equals(team) && doctor != null && str(doctor, "name").equals(name)) return doctor;
        }
        return null;
    }

    /** One page of rows: pageField is 1-based; sizeField null (or absent) means 10 a page. */
    private static List<JsonObject> page(List<JsonObject> rows, Request request, String pageField, String sizeField) {
        int page = number(request.param(pageField), 1);
        int size = sizeField == null ? 10 : number(request.param(sizeField), 10);
        if (page < 1 || size < 1) throw new ApiError("分页参数不正确");
        int from = Math.min((page - 1) * size, rows.size());
        return rows.subList(from, Math.min(from + size, rows.size()));
    }

    private static int number(String value, int absent) {
        if (value == null || value.isEmpty()) return absent;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError("分页参数不正确");
        }
    }

    /** A push as MessageBean.ItemsBean / SystemMessageDetailsBean.ItemBean, with absolute picture urls. */
    private static JsonObject pushItem(JsonObject push, Request request) {
        JsonObject item = push.deepCopy();
        if (push.has("file_urls")) {
            JsonArray files = new JsonArray();
            for (JsonElement file : push.getAsJsonArray("file_urls")) files.add(url(request, file.getAsString()));
            item.add("file_urls", files);
        }
        return item;
    }

    /** A task as ReportListBean.ParsingListBean. */
    private static JsonObject listItem(JsonObject task, Request request) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"row_id", "empi", "task_price", "name", "task_status", "doctor_id", "own_site"}) {
            item.addProperty(field, str(task, field));
        }
        item.addProperty("img_url", str(task, "img_url").isEmpty() ? "" : url(request, str(task, "img_url")));
        item.addProperty("report_type", task.get("report_type").getAsInt());
        return item;
    }

    /** A stored file path ("files/a.jpg") as a url on this server. */
    private static String url(Request request, String path) {
        return request.baseUrl() + "/" + path;
    }
}
