/* Stand-in for the app's backend (not to be had here): the login area — organisations of a doctor, site
 * personalization, password and fingerprint login, fingerprint binding and the IM account check. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Store.str;

/**
 * Serves the login area from the shared Store: it lists a doctor's organisations by phone, returns
 * a site's personalization and checks an IM app's keys and account. Password login and fingerprint
 * login both end in signIn, which checks that the doctor has a job in the chosen org and inserts a
 * session row. The other endpoint classes read the newest of those rows as the caller, so a login
 * decides whose data later calls get. A touchid must first be made by Touchidbinding before
 * TouchidLanding can accept it.
 */
public class LoginEndpoints {

    private final Store store;

    public LoginEndpoints(Store store) {
        this.store = store;
    }

    public void register(Dispatcher dispatcher) {
        dispatcher.register("DoctorApp/GetDoctorJobOrg", this::doctorJobOrg);
        dispatcher.register("PublicAPI/GetSitePersonalization", this::sitePersonalization);
        dispatcher.register("DoctorApp/Login", this::login);
        dispatcher.register("DoctorApp/TouchidLanding", this::touchidLanding);
        dispatcher.register("DoctorApp/Touchidbinding", this::touchidBinding);
        dispatcher.register("SystemAPI/IMAccountVerification", this::imAccountVerification);
    }

    /** account (phone) -> List<OrgInfoBean>: the organisations the doctor works in; none for an unknown phone. */
    private JsonElement doctorJobOrg(Request request) {
        String account = request.require("account", "请输入账号");
        JsonArray orgs = new JsonArray();
        JsonObject doctor = store.find("doctors", "phone", account);
        if (doctor == null) return orgs;
        for (JsonObject job : store.findAll("jobs", "doctor_id", str(doctor, "doctor_id"))) {
            JsonObject org = store.find("orgs", "orgid", str(job, "orgid"));
            // A job whose org row is missing is skipped, so the list can be shorter than the
            // doctor's jobs.
            if (org == null) continue;
            JsonObject info = new JsonObject();
            info.addProperty("orgid", str(org, "orgid"));
            info.addProperty("orgbid", str(org, "orgbid"));
            info.addProperty("orgname", str(org, "orgname"));
            info.addProperty("siteid", str(org, "siteid"));
            orgs.add(info);
        }
        return orgs;
    }

    /** JSON body {siteid, ...} -> SitePersonalizationBean {total, rows, offline_parameter_confi} of that site. */
    private JsonElement sitePersonalization(Request request) {
        String siteid = request.require("siteid", "缺少站点编号");
        JsonObject site = store.find("sites", "id", siteid);
        if (site == null) throw new ApiError("站点不存在");
        JsonObject settings = site.has("personalization") ? site.getAsJsonObject("personalization") : new JsonObject();
        // The arrays are deep copies, so the answer shares no objects with the stored site row; a
        // site without settings gives total 0 and two empty arrays.
        JsonArray rows = settings.has("rows") ? settings.getAsJsonArray("rows").deepCopy() : new JsonArray();
        JsonObject result = new JsonObject();
        result.addProperty("total", rows.size());
        result.add("rows", rows);
        result.add("offline_parameter_confi", settings.has("offline_parameter_confi")
                ? settings.getAsJsonArray("offline_parameter_confi").deepCopy() : new JsonArray());
        return result;
    }

    /** account, pwd (plain text, as the app sends it), loginType, orgid -> UserBean with a new token. */
    private JsonElement login(Request request) {
        String account = request.require("account", "请输入账号");
        String pwd = request.require("pwd", "请输入密码");
        String orgid = request.require("orgid", "请选择你所在的机构");
        JsonObject doctor = store.find("doctors", "phone", account);
        if (doctor == null) throw new ApiError("账号不存在");
        // The comparison is exact and case-sensitive, so the stored password must equal the text
        // the app sends.
        if (!pwd.equals(str(doctor, "password"))) throw new ApiError("密码错误");
        return signIn(request, doctor, orgid);
    }

    /** touchid (from Touchidbinding), orgid -> UserBean with a new token. */
    private JsonElement touchidLanding(Request request) {
        String touchid = request.require("touchid", "缺少指纹标识");
        String orgid = request.require("orgid", "请选择你所在的机构");
        JsonObject binding = store.find("touch_bindings", "touchid", touchid);
        if (binding == null) throw new ApiError("指纹未绑定，请使用密码登录");
        // The binding holds only doctor_id, so a binding whose doctor row is gone fails here with
        // the same message as an unknown phone.
        JsonObject doctor = store.find("doctors", "doctor_id", str(binding, "doctor_id"));
        if (doctor == null) throw new ApiError("账号不存在");
        return signIn(request, doctor, orgid);
    }

    /** personal_account_id (doctor_id), account (phone) -> FingerBindBean {touchid}: a new binding for that doctor. */
    private JsonElement touchidBinding(Request request) {
        String doctorId = request.require("personal_account_id", "缺少账号编号");
        String account = request.require("account", "请输入账号");
        JsonObject doctor = store.find("doctors", "doctor_id", doctorId);
        // The id and the phone must belong to the same doctor row; a mismatch gets the same answer
        // as an unknown id.
        if (doctor == null || !account.equals(str(doctor, "phone"))) throw new ApiError("账号不存在");
        JsonObject binding = new JsonObject();
        // Every call mints a new key and adds a row without removing earlier bindings, so an older
        // touchid of the doctor still logs in.
        binding.addProperty("touchid", Store.newKey());
        binding.addProperty("doctor_id", doctorId);
        store.insert("touch_bindings", binding);
        JsonObject result = new JsonObject();
        result.addProperty("touchid", str(binding, "touchid"));
        return result;
    }

    /** Headers AccessKeyId/AccessKeySecret, fields im_account, im_password -> IMAccountVerificationBean of that IM app. */
    private JsonElement imAccountVerification(Request request) {
        String keyId = request.header("AccessKeyId");
        String keySecret = request.header("AccessKeySecret");
        // With no AccessKeyId header there is no lookup and the check fails. A missing secret
        // header also fails, because the stored secret is compared with null.
        JsonObject app = keyId == null ? null : store.find("im_apps", "access_key_id", keyId);
        if (app == null || !str(app, "access_key_secret").equals(keySecret)) throw new ApiError("AccessKey验证失败");
        String imAccount = request.require("im_account", "缺少IM账号");
        String imPassword = request.require("im_password", "缺少IM密码");
        // The IM account and password are checked against the IM app row, not against any doctor.
        if (!imAccount.equals(str(app, "im_account")) || !imPassword.equals(str(app, "im_password"))) {
            throw new ApiError("IM账号验证失败");
        }
        JsonObject result = new JsonObject();
        result.addProperty("IMClientAppKey", str(app, "app_key"));
        result.addProperty("IMClientAppSecret", str(app, "app_secret"));
        result.addProperty("IMPushProductionCer", str(app, "push_production_cer"));
        result.addProperty("IMPushTextCer", str(app, "push_test_cer"));
        return result;
    }

    /** Checks that the doctor works in the org, opens a session and answers the UserBean. */
    private JsonObject signIn(Request request, JsonObject doctor, String orgid) {
        String doctorId = str(doctor, "doctor_id");
        JsonObject job = null;
        // When the doctor has several jobs in the same org, the last one found wins, and the team
        // fields below come from it.
        for (JsonObject candidate : store.findAll("jobs", "doctor_id", doctorId)) {
            if (str(candidate, "orgid").equals(orgid)) job = candidate;
        }
        JsonObject org = store.find("orgs", "orgid", orgid);
        // An unknown org and a missing job give the same refusal, so the caller can't tell them
        // apart.
        if (job == null || org == null) throw new ApiError("该账号不在所选机构任职");
        JsonObject site = store.find("sites", "id", str(org, "siteid"));
        if (site == null) throw new ApiError("机构所属站点不存在");

        // Each login adds a new session and keeps the old ones. The newest one becomes the caller
        // for the memos, chat and account calls that carry no token.
        JsonObject session = new JsonObject();
        session.addProperty("token", Store.newKey());
        session.addProperty("doctor_id", doctorId);
        session.addProperty("orgid", orgid);
        store.insert("sessions", session);

        // The server address is the base URL this request reached, so the answer points the app
        // back at this same server.
        String serverUrl = request.baseUrl();
        JsonObject siteInfo = new JsonObject();
        siteInfo.addProperty("id", str(site, "id"));
        siteInfo.addProperty("sitename", str(site, "sitename"));
        siteInfo.addProperty("serverurl", serverUrl);
        siteInfo.addProperty("app_name", str(site, "app_name"));
        siteInfo.addProperty("family_doctor_version", str(site, "family_doctor_version"));
        // The site row must carry a numeric family_doctor_version_number. Without it a
        // NullPointerException is thrown, and Dispatcher.call catches only ApiError, so no
        // envelope is built.
        siteInfo.addProperty("family_doctor_version_number", site.get("family_doctor_version_number").getAsLong());

        JsonObject user = new JsonObject();
        user.addProperty("doctor_id", doctorId);
        // id is the value that other calls send as doctor_bid; MemosEndpoints looks a doctor up by
        // it. doctor_id is the key that tasks, jobs and sessions use.
        user.addProperty("id", str(doctor, "id"));
        user.addProperty("user_name", str(doctor, "name"));
        user.addProperty("name", str(doctor, "name"));
        user.addProperty("gender", str(doctor, "gender"));
        user.addProperty("phone", str(doctor, "phone"));
        user.addProperty("id_card", str(doctor, "id_card"));
        user.addProperty("im_account", str(doctor, "im_account"));
        user.addProperty("im_password", str(doctor, "im_password"));
        user.addProperty("img_url", str(doctor, "img_url"));
        // The team fields come from the job in the chosen org, so the same doctor can get a
        // different team for each org.
        user.addProperty("team_id", str(job, "team_id"));
        user.addProperty("team_bid", str(job, "team_bid"));
        user.addProperty("team_name", str(job, "team_name"));
        // This token is only handed back; none of the shown endpoints looks a session up by its
        // token.
        user.addProperty("token", str(session, "token"));
        user.addProperty("org_id", orgid);
        user.addProperty("org_bid", str(org, "orgbid"));
        user.addProperty("org_name", str(org, "orgname"));
        // register_site is the chosen org's site, so it changes with the org chosen at login, not
        // with the doctor.
        user.addProperty("register_site", str(site, "id"));
        user.addProperty("family_doctor_version", str(site, "family_doctor_version"));
        user.addProperty("server_url", serverUrl);
        user.add("siteInfo", siteInfo);
        return user;
    }
}
