/* Stand-in for the app's backend (not to be had here): the mine tab — the doctor's profile and signing counts,
 * avatar change, business card, PC login by a scanned code, teams, dynamics, push records, feedback,
 * password change and the app version check. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static stubserver.PersonEndpoints.sign;
import static stubserver.PersonEndpoints.signedBy;
import static stubserver.Store.str;

public class MineEndpoints {

    private static final int PAGE_SIZE = 10;

    private final Store store;

    public MineEndpoints(Store store) {
        this.store = store;
    }

    public void register(Dispatcher dispatcher) {
        dispatcher.register("DoctorApp/DoctorsInfor", this::doctorsInfo);
        dispatcher.register("DoctorApp/ModifyDoctorsInfo", this::modifyDoctorsInfo);
        dispatcher.register("PublicAPI/MyCard", this::myCard);
        dispatcher.register("QRCodeAPI/QRCodeScanSuccess", this::qrCodeScanned);
        dispatcher.register("QRCodeAPI/QRCodeAuthLogin", this::qrCodeAuthLogin);
        dispatcher.register("PublicAPI/GetDoctorTeamItems", this::doctorTeams);
        dispatcher.register("PublicAPI/TeamIntroduction", this::teamIntroduction);
        dispatcher.register("DoctorApp/SelectDynamic", this::dynamics);
        dispatcher.register("DoctorApp/WriteSignature", this::writeDynamic);
        dispatcher.register("DoctorApp/PushList", this::pushList);
        dispatcher.register("DoctorApp/PushListDetails", this::pushDetails);
        dispatcher.register("ResidentApp/Feedback", this::feedback);
        dispatcher.register("DoctorApp/UpdatePassword", this::updatePassword);
        dispatcher.register("PublicAPI/GetAppVersion", this::appVersion);
    }

    /**
     * The signed-in doctor. The app's Retrofit calls carry no token, so the caller is the doctor of the
     * newest session (this stand-in serves one device).
     */
    private JsonObject caller() {
        JsonObject doctor = store.find("doctors", "doctor_id", str(store.newestSession(), "doctor_id"));
        if (doctor == null) throw new ApiError("账号不存在");
        return doctor;
    }

    /** team_id, org_id -> DoctorBean of the caller: profile, newest dynamic, own signings in the team, residents registered. */
    private JsonElement doctorsInfo(Request request) {
        JsonObject doctor = caller();
        JsonObject team = store.find("teams", "team_id", request.require("team_id", "缺少团队编号"));
        if (team == null || !str(team, "orgid").equals(request.param("org_id"))) throw new ApiError("团队不存在");
        List<JsonObject> dynamics = store.findAll("dynamics", "doctor_id", str(doctor, "doctor_id"));
        int signed = 0;
        for (JsonObject resident : store.rows("residents")) {
            if (signedBy(resident, str(team, "team_id")) && str(sign(resident), "doctor_id").equals(str(doctor, "doctor_id"))) signed++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", str(doctor, "doctor_id"));
        result.addProperty("name", str(doctor, "name"));
        result.addProperty("gender", str(doctor, "gender"));
        result.addProperty("phone", str(doctor, "phone"));
        result.addProperty("id_card", str(doctor, "id_card"));
        result.addProperty("img_url", str(doctor, "img_url"));
        result.addProperty("response_rate", str(doctor, "response_rate"));
        result.addProperty("dynamic_title", dynamics.isEmpty() ? "" : str(dynamics.get(dynamics.size() - 1), "dynamic_title"));
        result.addProperty("number_signing", String.valueOf(signed));
        result.addProperty("djtotal", String.valueOf(store.findAll("residents", "registered_by", str(doctor, "id")).size()));
        return result;
    }

    /** key ("avatar"), value (an uploaded file id) -> null; the caller's img_url becomes that file's address. */
    private JsonElement modifyDoctorsInfo(Request request) {
        JsonObject doctor = caller();
        if (!"avatar".equals(request.param("key"))) throw new ApiError("不支持修改该项");
        JsonObject file = store.find("uploads", "file_id", request.require("value", "请选择头像"));
        if (file == null) throw new ApiError("文件不存在");
        doctor.addProperty("img_url", str(file, "file_url"));
        return null;
    }

    /** type ("2": a doctor), empi (doctor_id) -> BusinessCardBean: name, gender, avatar, organisation, QR image address. */
    private JsonElement myCard(Request request) {
        if (!"2".equals(request.param("type"))) throw new ApiError("不支持的名片类型");
        String doctorId = request.require("empi", "缺少医生编号");
        JsonObject doctor = store.find("doctors", "doctor_id", doctorId);
        if (doctor == null) throw new ApiError("医生不存在");
        List<String> orgs = new ArrayList<>();
        for (JsonObject job : store.findAll("jobs", "doctor_id", doctorId)) {
            orgs.add(str(store.find("orgs", "orgid", str(job, "orgid")), "orgname"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("member_name", str(doctor, "name"));
        result.addProperty("member_sex", str(doctor, "gender"));
        result.addProperty("member_relation", str(doctor, "img_url"));
        result.addProperty("address", String.join("、", orgs));
        result.addProperty("qr_code", request.baseUrl() + "/files/card_" + doctorId + ".png");
        return result;
    }

    /** action, param, qr_siteid -> null: the PC's login code is marked scanned by the caller. */
    private JsonElement qrCodeScanned(Request request) {
        JsonObject code = qrLogin(request);
        if (!str(code, "qr_siteid").equals(request.param("qr_siteid"))) throw new ApiError("二维码不属于本站点");
        if (!"waiting".equals(str(code, "state"))) throw new ApiError("二维码已失效");
        code.addProperty("state", "scanned");
        code.addProperty("doctor_id", str(caller(), "doctor_id"));
        return null;
    }

    /** action, param, orgid -> null: a scanned PC login code is authorised for the caller in that org. */
    private JsonElement qrCodeAuthLogin(Request request) {
        JsonObject code = qrLogin(request);
        String doctorId = str(caller(), "doctor_id");
        if (!"scanned".equals(str(code, "state")) || !str(code, "doctor_id").equals(doctorId)) {
            throw new ApiError("二维码已失效");
        }
        String orgid = request.require("orgid", "请选择你所在的机构");
        if (store.findAll("jobs", "doctor_id", doctorId).stream().noneMatch(job -> str(job, "orgid").equals(orgid))) {
            throw new ApiError("该账号不在所选机构任职");
        }
        code.addProperty("state", "authorized");
        code.addProperty("orgid", orgid);
        return null;
    }

    private JsonObject qrLogin(Request request) {
        JsonObject code = store.find("qr_logins", "param", request.require("param", "二维码无效"));
        if (code == null || !str(code, "action").equals(request.param("action"))) throw new ApiError("二维码无效");
        return code;
    }

    /** org_id, issign -> DoctorTeamBean: the org's teams the caller belongs to, with their members. */
    private JsonElement doctorTeams(Request request) {
        String orgId = request.require("org_id", "缺少机构编号");
        String doctorId = str(caller(), "doctor_id");
        JsonArray items = new JsonArray();
        for (JsonObject team : store.findAll("teams", "orgid", orgId)) {
            JsonArray members = team.getAsJsonArray("members");
            boolean mine = false;
            for (JsonElement member : members) {
                mine |= str(member.getAsJsonObject(), "doctor_id").equals(doctorId);
            }
            if (!mine) continue;
            JsonObject item = new JsonObject();
            item.addProperty("team_id", str(team, "team_id"));
            item.addProperty("team_bid", str(team, "team_bid"));
            item.addProperty("team_orgid", orgId);
            item.addProperty("team_name", str(team, "team_name"));
            item.addProperty("team_intr", str(team, "team_intr"));
            JsonArray memberItems = new JsonArray();
            for (JsonElement member : members) {
                JsonObject m = member.getAsJsonObject().deepCopy();
                m.addProperty("team_id", str(team, "team_id"));
                m.addProperty("team_bid", str(team, "team_bid"));
                m.addProperty("team_name", str(team, "team_name"));
                memberItems.add(m);
            }
            item.add("member_items", memberItems);
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("team_items", items);
        return result;
    }

    /** org_id, team_id -> TeamIntroductionBean: the team and its members with the team's signed residents. */
    private JsonElement teamIntroduction(Request request) {
        JsonObject team = store.find("teams", "team_id", request.require("team_id", "缺少团队编号"));
        if (team == null || !str(team, "orgid").equals(request.param("org_id"))) throw new ApiError("团队不存在");
        int signed = 0;
        for (JsonObject resident : store.rows("residents")) {
            if (signedBy(resident, str(team, "team_id"))) signed++;
        }
        JsonObject info = new JsonObject();
        info.addProperty("team_name", str(team, "team_name"));
        info.addProperty("jurisdiction", str(team, "jurisdiction"));
        info.addProperty("team_intr", str(team, "team_intr"));
        JsonArray members = new JsonArray();
        for (JsonElement member : team.getAsJsonArray("members")) {
            JsonObject m = member.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("doctor_id", str(m, "doctor_id"));
            row.addProperty("doctor_name", str(m, "doctor_name"));
            row.addProperty("member_introduction", str(m, "member_introduction"));
            row.addProperty("img", str(m, "img"));
            row.addProperty("doctor_role", str(m, "doctor_role"));
            row.addProperty("team_id", str(team, "team_id"));
            row.addProperty("number_contractors", String.valueOf(signed));
            members.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("TeamIntrInfo", info);
        result.add("teammember", members);
        return result;
    }

    /** page -> DynamicsBean: the caller's dynamics, newest first, 10 a page. */
    private JsonElement dynamics(Request request) {
        List<JsonObject> rows = store.findAll("dynamics", "doctor_id", str(caller(), "doctor_id"));
        JsonArray items = new JsonArray();
        for (JsonObject row : page(rows, request)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(row, "id"));
            item.addProperty("doctor_id", str(row, "doctor_id"));
            item.addProperty("dynamic_title", str(row, "dynamic_title"));
            item.addProperty("years", str(row, "create_time").substring(0, 4));
            item.addProperty("month", str(row, "create_time").substring(5, 7));
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", rows.size());
        result.add("DoctorDynamic", items);
        return result;
    }

    /** doctor_name, dynamic_title, dynamic_count (uploaded image ids) -> null: a new dynamic of the caller. */
    private JsonElement writeDynamic(Request request) {
        JsonObject doctor = caller();
        String title = request.require("dynamic_title", "请输入动态内容");
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.newKey());
        row.addProperty("doctor_id", str(doctor, "doctor_id"));
        row.addProperty("doctor_name", str(doctor, "name"));
        row.addProperty("dynamic_title", title);
        row.addProperty("images", request.param("dynamic_count") == null ? "" : request.param("dynamic_count"));
        row.addProperty("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        store.insert("dynamics", row);
        return null;
    }

    /** page -> PushMessageBean: the push records the caller sent from the session's org, newest first, 10 a page. */
    private JsonElement pushList(Request request) {
        JsonArray items = new JsonArray();
        List<JsonObject> rows = sentByCaller();
        for (JsonObject push : page(rows, request)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(push, "id"));
            item.addProperty("title", str(push, "push_title"));
            item.addProperty("message_intro", str(push, "push_content"));
            item.addProperty("create_time", str(push, "send_time"));
            item.add("details", recipients(push));
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", rows.size());
        result.add("item", items);
        return result;
    }

    /** row_id -> PushDetailsBean: one of the caller's push records with its images and recipients. */
    private JsonElement pushDetails(Request request) {
        String id = request.require("row_id", "缺少推送编号");
        JsonObject push = null;
        for (JsonObject row : sentByCaller()) {
            if (str(row, "id").equals(id)) push = row;
        }
        if (push == null) throw new ApiError("推送记录不存在");
        JsonArray images = new JsonArray();
        for (String fileId : str(push, "file_url").split(",")) {
            JsonObject file = store.find("uploads", "file_id", fileId);
            if (file == null) continue;
            JsonObject image = new JsonObject();
            image.addProperty("Img", str(file, "file_url"));
            images.add(image);
        }
        JsonObject details = new JsonObject();
        details.addProperty("id", id);
        details.addProperty("title", str(push, "push_title"));
        details.addProperty("push_content", str(push, "push_content"));
        details.addProperty("create_time", str(push, "send_time"));
        details.add("imgdata", images);
        details.add("item", recipients(push));
        JsonObject result = new JsonObject();
        result.add("PushListDoctors", details);
        return result;
    }

    /** push_records whose sender (send_name, send_orgid, as AddPushActivity sends them) is the caller in the session's org. */
    private List<JsonObject> sentByCaller() {
        String orgid = str(store.newestSession(), "orgid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject push : store.findAll("push_records", "send_name", str(caller(), "name"))) {
            if (str(push, "send_orgid").equals(orgid)) rows.add(push);
        }
        return rows;
    }

    private JsonArray recipients(JsonObject push) {
        JsonArray list = new JsonArray();
        for (JsonElement empi : push.getAsJsonArray("empis")) {
            JsonObject resident = store.find("residents", "empi", empi.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("pushid", str(push, "id"));
            row.addProperty("empi", empi.getAsString());
            row.addProperty("name", resident == null ? "" : str(resident, "name"));
            row.addProperty("img", resident == null ? "" : str(resident, "avatar"));
            list.add(row);
        }
        return list;
    }

    /** type, phone, feedback_content, empi (doctor_id) -> null: the feedback is kept. */
    private JsonElement feedback(Request request) {
        String content = request.require("feedback_content", "请输入反馈内容");
        JsonObject row = new JsonObject();
        row.addProperty("type", request.param("type"));
        row.addProperty("empi", request.param("empi"));
        row.addProperty("phone", request.param("phone"));
        row.addProperty("feedback_content", content);
        store.insert("feedbacks", row);
        return null;
    }

    /** register_site, user_name, new_password, old_password -> null: the password of that site's doctor is changed. */
    private JsonElement updatePassword(Request request) {
        String site = request.require("register_site", "缺少站点编号");
        String userName = request.require("user_name", "请输入账号");
        String newPassword = request.require("new_password", "请输入新密码");
        String oldPassword = request.require("old_password", "请输入原来的密码");
        JsonObject doctor = null;
        for (JsonObject candidate : store.findAll("doctors", "name", userName)) {
            for (JsonObject job : store.findAll("jobs", "doctor_id", str(candidate, "doctor_id"))) {
                JsonObject org = store.find("orgs", "orgid", str(job, "orgid"));
                if (org != null && str(org, "siteid").equals(site)) doctor = candidate;
            }
        }
        if (doctor == null) throw new ApiError("账号不存在");
        if (!oldPassword.equals(str(doctor, "password"))) throw new ApiError("原密码错误");
        doctor.addProperty("password", newPassword);
        return null;
    }

    /** app_access_key, apptype -> AppVersionBean data: the newest release of that app type. */
    private JsonElement appVersion(Request request) {
        String type = request.require("apptype", "缺少应用类型");
        JsonObject newest = null;
        for (JsonObject release : store.findAll("app_versions", "apptype", type)) {
            if (newest == null || Long.parseLong(str(release, "version_number")) > Long.parseLong(str(newest, "version_number"))) {
                newest = release;
            }
        }
        if (newest == null) throw new ApiError("没有该应用的版本信息");
        return newest.deepCopy();
    }

    /** The rows of the requested page (field page, from 1), newest first. */
    private static List<JsonObject> page(List<JsonObject> rows, Request request) {
        int page;
        try {
            page = Integer.parseInt(request.require("page", "缺少页码"));
        } catch (NumberFormatException e) {
            throw new ApiError("页码有误");
        }
        if (page < 1) throw new ApiError("页码有误");
        List<JsonObject> newestFirst = new ArrayList<>(rows);
        java.util.Collections.reverse(newestFirst);
        int from = Math.min((page - 1) * PAGE_SIZE, newestFirst.size());
        return newestFirst.subList(from, Math.min(from + PAGE_SIZE, newestFirst.size()));
    }
}
