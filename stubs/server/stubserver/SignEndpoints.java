/* Stand-in for the app's backend (not to be had here): signing a resident — address divisions, the default
 * team and doctors, teams, service packages and their checks, SMS codes, crowds, superior organisations,
 * protocols, the signing itself, first check, a resident's signing records with their packages and
 * specialists, termination, renewal reminders and renewals. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static stubserver.PersonEndpoints.expiring;
import static stubserver.PersonEndpoints.field;
import static stubserver.PersonEndpoints.parseArray;
import static stubserver.PersonEndpoints.sign;
import static stubserver.PersonEndpoints.signEnd;
import static stubserver.PersonEndpoints.signStart;
import static stubserver.Store.str;

public class SignEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** An SMS code is good for five minutes. */
    private static final int SMS_MINUTES = 5;

    private final Store store;
    private final Random random = new Random();

    public SignEndpoints(Store store) {
        this.store = store;
    }

    public void register(Dispatcher dispatcher) {
        dispatcher.register("PublicAPI/GetDivisions", this::divisions);
        dispatcher.register("PublicAPI/GetTheDefaultDoctor", this::defaultDoctor);
        dispatcher.register("PublicAPI/GetOrgTeamItems", this::orgTeams);
        dispatcher.register("PublicAPI/GetDefaultServicePack", this::defaultPackages);
        dispatcher.register("PublicAPI/PersonOrgAllPackage", this::orgPackages);
        dispatcher.register("DoctorApp/ContractServicePackageVerification", this::verifyPackage);
        dispatcher.register("PublicAPI/GetServicePackProject", this::serviceItems);
        dispatcher.register("PublicAPI/SendSMS", this::sendSms);
        dispatcher.register("PublicAPI/VerifyCodeIsValid", this::verifySms);
        dispatcher.register("DoctorApp/GetCrowdIdInformation", r -> crowds());
        dispatcher.register("DoctorApp/GetSuperiorOrgList", this::superiorOrgs);
        dispatcher.register("PublicAPI/GetIdcarInformation", this::householder);
        dispatcher.register("PublicAPI/ProtocolSelection", this::protocols);
        dispatcher.register("DoctorApp/DoctorSigningContract", this::signContract);
        dispatcher.register("PublicAPI/GetfirstCheckURL", this::firstCheckUrl);
        dispatcher.register("DoctorApp/ResiContInfoList", this::signRecords);
        dispatcher.register("PublicAPI/PersonSignNoPackage", this::signPackages);
        dispatcher.register("DoctorApp/GetSignSpecialist", r -> rowsWhere("sign_specialists", "SignId", r.require("signId", "缺少签约编号")));
        dispatcher.register("DoctorApp/DoctorTermination", this::terminate);
        dispatcher.register("DoctorApp/RemindResidentSign", this::remind);
        dispatcher.register("DoctorApp/RenewalSigningContract", this::renew);
    }

    // ---- addresses ----

    /** coding_id -> DicionsBean {coding}: the divisions under that code, the provinces for an empty code. */
    private JsonElement divisions(Request request) {
        String parent = field(request, "coding_id");
        JsonArray coding = new JsonArray();
        for (JsonObject r : store.rows("regions")) {
            if (parent.isEmpty() ? r.get("adlevel").getAsInt() == 0 : parent.equals(str(r, "parent"))) {
                JsonObject item = r.deepCopy();
                item.remove("parent");
                coding.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("coding", coding);
        return result;
    }

    // ---- team and doctors ----

    /**
     * id_card -> TheDefaultDoctor: the team and doctors of the resident's signing (its chosen roles, else the
     * team's), else the caller's team with the caller as family doctor; one doctor for each role the site signs
     * with, where the team has one.
     */
    private JsonElement defaultDoctor(Request request) {
        JsonObject r = store.find("residents", "id_card", field(request, "id_card"));
        JsonObject sign = r == null ? null : sign(r);
        JsonObject team;
        String familyDoctor;
        if (sign != null) {
            team = store.find("teams", "team_id", str(sign, "team_id"));
            familyDoctor = str(sign, "doctor_id");
        } else {
            JsonObject session = store.newestSession();
            JsonObject job = null;
            for (JsonObject j : store.findAll("jobs", "doctor_id", str(session, "doctor_id"))) {
                if (str(j, "orgid").equals(str(session, "orgid"))) job = j;
            }
            team = job == null ? null : store.find("teams", "team_id", str(job, "team_id"));
            familyDoctor = str(session, "doctor_id");
        }
        JsonObject result = new JsonObject();
        JsonObject teams = new JsonObject();
        JsonArray roles = new JsonArray();
        JsonArray doctors = new JsonArray();
        if (team != null) {
            for (String field : new String[]{"team_bid", "team_id", "team_name"}) teams.addProperty(field, str(team, field));
            for (JsonObject role : siteRoles(str(team, "orgid"))) {
                JsonObject copy = role.deepCopy();
                copy.remove("siteid");
                roles.add(copy);
                String chosen = null;
                if (sign != null && sign.has("roles")) {
                    for (JsonElement g : sign.getAsJsonArray("roles")) {
                        if (str(g.getAsJsonObject(), "roleId").equals(str(role, "id"))) chosen = str(g.getAsJsonObject(), "rpId");
                    }
                }
                JsonObject member = null;
                for (JsonElement e : team.getAsJsonArray("members")) {
                    JsonObject m = e.getAsJsonObject();
                    boolean fits = str(role, "id").equals("1") ? str(m, "doctor_id").equals(familyDoctor)
                            : chosen != null ? str(m, "doctor_bid").equals(chosen) : str(m, "doctor_role").equals(str(role, "id"));
                    if (fits && member == null) member = m;
                }
                if (member == null) continue;
                JsonObject doctor = new JsonObject();
                doctor.addProperty("doctor_bid", str(member, "doctor_bid"));
                doctor.addProperty("doctor_id", str(member, "doctor_id"));
                doctor.addProperty("doctor_name", str(member, "doctor_name"));
                doctor.addProperty("roles_id", str(role, "id"));
                doctors.add(doctor);
            }
        }
        result.add("teams", teams);
        result.add("roles", roles);
        result.add("default_doctor", doctors);
        return result;
    }

    /** org_id, issign -> DoctorTeamBean: every team of the organisation with its members. */
    private JsonElement orgTeams(Request request) {
        String orgid = request.require("org_id", "缺少机构编号");
        JsonArray items = new JsonArray();
        for (JsonObject team : store.findAll("teams", "orgid", orgid)) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"team_id", "team_bid", "team_name", "team_intr"}) item.addProperty(field, str(team, field));
            item.addProperty("team_orgid", orgid);
            JsonArray members = new JsonArray();
            for (JsonElement e : team.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                for (String field : new String[]{"team_id", "team_bid", "team_name"}) m.addProperty(field, str(team, field));
                members.add(m);
            }
            item.add("member_items", members);
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("team_items", items);
        return result;
    }

    // ---- service packages ----

    /** org_id, idcard -> [PackagesBean]: the organisation's default packages the resident does not hold yet. */
    private JsonElement defaultPackages(Request request) {
        String orgid = request.require("org_id", "缺少机构编号");
        JsonObject r = store.find("residents", "id_card", field(request, "idcard"));
        JsonArray packs = new JsonArray();
        for (JsonObject pack : store.findAll("service_packages", "orgid", orgid)) {
            if (pack.get("is_default").getAsBoolean() && !holds(r, str(pack, "package_id"))) packs.add(packageBean(pack, LocalDate.now()));
        }
        return packs;
    }

    /** org_id, empi, is_srowd (1: only those the resident's crowds may sign) -> OrgAllPackageBean. */
    private JsonElement orgPackages(Request request) {
        String orgid = request.require("org_id", "缺少机构编号");
        JsonObject r = store.find("residents", "empi", field(request, "empi"));
        boolean crowdOnly = "1".equals(request.param("is_srowd"));
        JsonArray packs = new JsonArray();
        for (JsonObject pack : store.findAll("service_packages", "orgid", orgid)) {
            if (!crowdOnly || crowdFits(pack, labelsOf(r))) packs.add(packageBean(pack, LocalDate.now()));
        }
        JsonObject result = new JsonObject();
        result.add("packages", packs);
        return result;
    }

    /** personal_id, org_bid, service_pack_id -> {status}: whether the resident may take the package. */
    private JsonElement verifyPackage(Request request) {
        String orgid = orgIdByBid(request.require("org_bid", "缺少机构编号"));
        JsonObject pack = store.find("service_packages", "package_id", request.require("service_pack_id", "缺少服务包编号"));
        if (pack == null || !str(pack, "orgid").equals(orgid)) throw new ApiError("服务包不存在");
        JsonObject r = field(request, "personal_id").isEmpty() ? null : store.find("residents", "personal_id", field(request, "personal_id"));
        checkPackage(pack, r, labelsOf(r));
        JsonObject result = new JsonObject();
        result.addProperty("status", "1");
        return result;
    }

    /** org_id -> ServicePackProjectBean {packagesDetail}: the service items a custom package is made of. */
    private JsonElement serviceItems(Request request) {
        JsonArray items = new JsonArray();
        for (JsonObject item : store.findAll("service_items", "orgid", request.require("org_id", "缺少机构编号"))) items.add(itemBean(item));
        JsonObject result = new JsonObject();
        result.add("packagesDetail", items);
        return result;
    }

    // ---- SMS, crowds, organisations, protocols ----

    /** phone, sendtype -> {status: 1}: a new six-digit code for that phone (in sms_codes; no SMS leaves here). */
    private JsonElement sendSms(Request request) {
        String phone = request.require("phone", "请输入手机号码");
        if (!phone.matches("1\\d{10}")) throw new ApiError("手机号码格式不正确");
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("sendtype", field(request, "sendtype"));
        code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        code.addProperty("time", LocalDateTime.now().format(TIME));
        store.insert("sms_codes", code);
        JsonObject result = new JsonObject();
        result.addProperty("status", 1);
        return result;
    }

    /** phone, sendtype, verif_code -> null when it is the newest code of that phone, unused and not expired. */
    private JsonElement verifySms(Request request) {
        String phone = request.require("phone", "请输入手机号码");
        String entered = request.require("verif_code", "请输入短信验证码");
        JsonObject code = null;
        for (JsonObject c : store.findAll("sms_codes", "phone", phone)) {
            if (str(c, "sendtype").equals(field(request, "sendtype"))) code = c;
        }
        if (code == null) throw new ApiError("请先获取短信验证码");
        if (LocalDateTime.parse(str(code, "time"), TIME).plusMinutes(SMS_MINUTES).isBefore(LocalDateTime.now())) {
            throw new ApiError("验证码已过期，请重新获取");
        }
        if (!str(code, "code").equals(entered)) throw new ApiError("验证码错误");
        store.remove("sms_codes", code);
        return null;
    }

    /** -> [CrowdBean]: the system labels, the crowds a signing may name. */
    private JsonElement crowds() {
        JsonArray crowds = new JsonArray();
        for (JsonObject label : store.findAll("labels", "type", "0")) {
            JsonObject crowd = new JsonObject();
            crowd.addProperty("id", str(label, "label_id"));
            crowd.addProperty("crowdname", str(label, "tag_name"));
            crowds.add(crowd);
        }
        return crowds;
    }

    /** org_bid, doctor_id -> [OrgListBean]: the organisations a signing of that organisation may be coupled with. */
    private JsonElement superiorOrgs(Request request) {
        JsonArray orgs = rowsWhere("superior_orgs", "orgid", orgIdByBid(request.require("org_bid", "缺少机构编号")));
        for (JsonElement o : orgs) o.getAsJsonObject().remove("orgid");
        return orgs;
    }

    /** id_card, id_card_type -> IdcardInformationBean of a head of family ("" fields for anyone else). */
    private JsonElement householder(Request request) {
        JsonObject r = store.find("residents", "id_card", request.require("id_card", "请输入户主证件号").toUpperCase());
        JsonObject bean = new JsonObject();
        if (r != null && str(r, "id_card_type").equals(request.param("id_card_type")) && str(r, "relation").equals("0")) {
            for (String field : new String[]{"personal_id", "siteid", "empi", "family_id"}) bean.addProperty(field, str(r, field));
            bean.addProperty("user_phone", str(r, "phone"));
            bean.addProperty("person_card", str(r, "id_card"));
            bean.addProperty("person_social", str(r, "relation"));
        }
        return bean;
    }

    /** org_bid -> [SignProtocol]: the organisation's agreement templates. */
    private JsonElement protocols(Request request) {
        JsonArray protocols = rowsWhere("sign_protocols", "orgid", orgIdByBid(request.require("org_bid", "缺少机构编号")));
        for (JsonElement p : protocols) p.getAsJsonObject().remove("orgid");
        return protocols;
    }

    // ---- signing ----

    /**
     * JSON body DoctorSignInfoBean -> DoctorSigningContractBean {status "1"}: the resident (a new archive when
     * the ID number has none) is signed to the team, its doctors and packages from the effective date.
     */
    private JsonElement signContract(Request request) {
        JsonObject session = store.find("sessions", "token", request.require("token", "请先登录"));
        if (session == null || !str(session, "doctor_id").equals(request.param("register_id"))) throw new ApiError("登录已失效，请重新登录");
        String orgid = request.require("org_id", "缺少签约机构");
        String idCard = request.require("id_card", "请输入证件号码").toUpperCase();
        JsonObject r = store.find("residents", "id_card", idCard);
        if (r != null && sign(r) != null) throw new ApiError("该居民已签约，如需签新的服务包，请在【签约信息】界面再次购买");
        JsonObject team = team(request, orgid);
        JsonArray roles = roles(request, team);
        String relation = request.require("social_relationship", "请选择居民家庭社会关系");
        LocalDate start = date(request.require("take_effect_date", "请选择签约生效时间"));
        if (!date(request.require("invalid_date", "请选择签约失效时间")).isAfter(start)) throw new ApiError("签约失效时间须晚于生效时间");
        List<JsonObject> crowds = new ArrayList<>();
        for (String id : field(request, "crowd_project_id").split(",")) {
            if (id.isEmpty()) continue;
            JsonObject label = store.find("labels", "label_id", id);
            if (label == null || label.get("type").getAsInt() != 0) throw new ApiError("人群标签不存在");
            crowds.add(label);
        }
        Set<String> labels = labelsOf(r);
        for (JsonObject label : crowds) labels.add(str(label, "label_id"));
        JsonArray packs = packages(request, orgid, r, labels);
        for (String field : new String[]{"photo_url", "agreement_url", "person_sign_name"}) {
            if (!field(request, field).isEmpty() && store.find("uploads", "file_id", field(request, field)) == null) {
                throw new ApiError("签约附件不存在");
            }
        }
        if ("1".equals(request.param("is_face_sign")) && field(request, "photo_url").isEmpty() && field(request, "agreement_url").isEmpty()) {
            throw new ApiError("人脸签约须上传签约照片");
        }
        if (r == null) r = newResident(request, idCard, orgid, relation, str(session, "doctor_id"));
        if (!field(request, "user_phone").isEmpty()) r.addProperty("phone", field(request, "user_phone"));
        for (JsonObject label : crowds) {
            if (labelsOf(r).contains(str(label, "label_id"))) continue;
            JsonObject own = new JsonObject();
            own.addProperty("label_id", str(label, "label_id"));
            own.addProperty("label_name", str(label, "tag_name"));
            own.addProperty("label_type", 0);
            r.getAsJsonArray("labels").add(own);
        }
        JsonObject sign = new JsonObject();
        String snigid = identify(sign);
        sign.addProperty("team_id", str(team, "team_id"));
        sign.addProperty("doctor_id", request.param("doctor_id"));
        sign.addProperty("signed_days_ago", ChronoUnit.DAYS.between(start, LocalDate.now()));
        sign.addProperty("isfirstcheck", "0");
        sign.add("packages", packs);
        sign.add("roles", roles);
        for (String field : new String[]{"report_id", "photo_url", "agreement_url", "person_sign_name", "is_face_sign",
                "medicalCouplet", "remarks", "sign_detailed_address", "register_id"}) {
            sign.addProperty(field, field(request, field));
        }
        r.add("sign", sign);
        JsonElement specialists = request.getJson().get("SignSpecialist");
        if (specialists != null && specialists.isJsonArray()) {
            for (JsonElement e : specialists.getAsJsonArray()) {
                JsonObject specialist = e.getAsJsonObject().deepCopy();
                specialist.addProperty("SignId", snigid);
                store.insert("sign_specialists", specialist);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", "1");
        result.addProperty("url", "");
        return result;
    }

    /**
     * V2 form: a renewal of signing snigid from effective_time_agreement (in its last 30 days; the old record
     * becomes 已续签), or with an empty snigid further packages on the resident's current signing -> RenewSignResponse.
     */
    private JsonElement renew(Request request) {
        String orgid = request.require("org_id", "缺少签约机构");
        JsonObject r = store.find("residents", "id_card", request.require("id_card", "缺少证件号码").toUpperCase());
        if (r == null || !str(r, "id_card_type").equals(request.param("id_card_type"))) throw new ApiError("未找到该居民档案");
        JsonObject old = sign(r);
        if (old == null) throw new ApiError("该居民尚未签约");
        JsonObject team = team(request, orgid);
        JsonArray roles = roles(request, team);
        String snigid = field(request, "snigid");
        JsonArray packs;
        if (snigid.isEmpty()) {
            packs = packages(request, orgid, r, labelsOf(r));
            for (JsonElement pack : packs) old.getAsJsonArray("packages").add(pack);
        } else {
            if (!snigid.equals(str(old, "snigid"))) throw new ApiError("签约记录不存在或已失效");
            if (!expiring(r)) throw new ApiError("签约到期前30天内才能续签");
            LocalDate start = date(request.require("effective_time_agreement", "缺少续签生效时间"));
            if (!start.isAfter(signEnd(r))) throw new ApiError("续签生效时间须晚于原签约到期时间");
            for (String url : field(request, "agreement_url").split(",")) {
                if (!url.isEmpty() && store.find("uploads", "file_url", url) == null) throw new ApiError("协议照片不存在");
            }
            JsonObject renewed = old.deepCopy();
            packs = packages(request, orgid, null, labelsOf(r));
            store.insert("sign_history", history(r, old, 21, signEnd(r), ""));
            identify(renewed);
            renewed.addProperty("signed_days_ago", ChronoUnit.DAYS.between(start, LocalDate.now()));
            renewed.add("packages", packs);
            for (String field : new String[]{"report_id", "agreement_url", "siteid", "register_id"}) renewed.addProperty(field, field(request, field));
            r.add("sign", renewed);
            old = renewed;
        }
        old.addProperty("team_id", str(team, "team_id"));
        old.addProperty("doctor_id", request.param("doctor_id"));
        old.add("roles", roles);
        double total = 0;
        for (JsonElement pack : packs) total += pack.getAsJsonObject().get("price").getAsDouble();
        JsonObject result = new JsonObject();
        result.addProperty("order_number", "DD" + Store.newKey().substring(0, 12).toUpperCase());
        result.addProperty("status", "1");
        result.addProperty("total_price", String.valueOf(total));
        return result;
    }

    /** idcard, idtype, snigid (empty: the current signing), username, org_bid -> FirstCheckBean {url} of the site's page. */
    private JsonElement firstCheckUrl(Request request) {
        String idCard = request.require("idcard", "缺少证件号码");
        JsonObject r = store.find("residents", "id_card", idCard.toUpperCase());
        JsonObject sign = r == null ? null : sign(r);
        String snigid = field(request, "snigid");
        if (sign == null || !snigid.isEmpty() && !snigid.equals(str(sign, "snigid"))) throw new ApiError("该居民暂无有效签约");
        JsonObject result = new JsonObject();
        result.addProperty("url", request.baseUrl() + "/html/Sign/FirstCheck.html?idcard=" + idCard + "&idtype=" + field(request, "idtype")
                + "&snigid=" + str(sign, "snigid") + "&username=" + field(request, "username") + "&orgid=" + field(request, "org_bid") + "&sources=2");
        return result;
    }

    // ---- a resident's signing records ----

    /** empi, org_id, team_id -> SignInfoListBean: the current signing and the earlier ones, newest first. */
    private JsonElement signRecords(Request request) {
        JsonObject r = resident(request.require("empi", "缺少居民主索引"));
        JsonObject sign = sign(r);
        JsonObject bean = new JsonObject();
        bean.addProperty("resi_name", str(r, "name"));
        bean.addProperty("resi_avatar", "");
        bean.addProperty("doctor_avatar", "");
        JsonArray records = new JsonArray();
        JsonArray packages = new JsonArray();
        if (sign != null) {
            bean.addProperty("doctor_name", doctorName(str(sign, "doctor_id")));
            bean.addProperty("signing_start_time", signStart(r).toString());
            bean.addProperty("signing_end_time", signEnd(r).toString());
            bean.addProperty("remaining_days", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), signEnd(r))));
            records.add(record(r, sign, expiring(r) ? 20 : 1, signStart(r), signEnd(r), request));
            for (JsonElement pack : sign.getAsJsonArray("packages")) {
                JsonObject p = new JsonObject();
                p.addProperty("package_id", str(pack.getAsJsonObject(), "service_pack_id"));
                p.addProperty("package_name", str(pack.getAsJsonObject(), "package_name"));
                p.addProperty("is_inval", "0");
                packages.add(p);
            }
        }
        List<JsonObject> history = store.findAll("sign_history", "empi", str(r, "empi"));
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject h = history.get(i);
            records.add(record(r, h, h.get("signstate").getAsInt(), LocalDate.parse(str(h, "begin")), LocalDate.parse(str(h, "end")), request));
        }
        bean.add("signInfo", records);
        bean.add("packages", packages);
        return bean;
    }

    /** sign_no, empi -> OrgAllPackageBean: the packages of that signing of the resident. */
    private JsonElement signPackages(Request request) {
        JsonObject r = resident(request.require("empi", "缺少居民主索引"));
        String signNo = request.require("sign_no", "缺少签约编号");
        JsonObject sign = sign(r);
        LocalDate start = null;
        if (sign != null && signNo.equals(signNo(sign))) {
            start = signStart(r);
        } else {
            for (JsonObject h : store.findAll("sign_history", "empi", str(r, "empi"))) {
                if (signNo.equals(signNo(h))) {
                    sign = h;
                    start = LocalDate.parse(str(h, "begin"));
                }
            }
        }
        if (start == null) throw new ApiError("签约记录不存在");
        JsonArray packs = new JsonArray();
        for (JsonElement e : sign.getAsJsonArray("packages")) {
            JsonObject held = e.getAsJsonObject();
            JsonObject pack = store.find("service_packages", "package_id", str(held, "service_pack_id"));
            JsonObject bean = pack != null && !held.has("items") ? packageBean(pack, start) : packageBean(held, start);
            bean.addProperty("package_id", str(held, "service_pack_id"));
            bean.addProperty("package_name", str(held, "package_name"));
            packs.add(bean);
        }
        JsonObject result = new JsonObject();
        result.add("packages", packs);
        return result;
    }

    /** personid, signing_recordid, doctor_bid, remarks, orgbid: a team doctor ends the current signing today. */
    private JsonElement terminate(Request request) {
        String snigid = request.require("signing_recordid", "缺少签约编号");
        JsonObject r = null;
        for (JsonObject candidate : store.rows("residents")) {
            if (sign(candidate) != null && snigid.equals(str(sign(candidate), "snigid"))) r = candidate;
        }
        if (r == null || !str(r, "personal_id").equals(request.param("personid"))) throw new ApiError("签约记录不存在或已解约");
        String remarks = request.require("remarks", "请填写解约备注");
        String doctorBid = request.require("doctor_bid", "缺少医生编号");
        JsonObject team = store.find("teams", "team_id", str(sign(r), "team_id"));
        boolean member = false;
        for (JsonElement m : team.getAsJsonArray("members")) member |= doctorBid.equals(str(m.getAsJsonObject(), "doctor_bid"));
        if (!member) throw new ApiError("只有签约团队的医生才能解约");
        store.insert("sign_history", history(r, sign(r), 3, LocalDate.now(), remarks));
        r.add("sign", null);
        return null;
    }

    /** empi: the resident of a current signing is reminded to renew it, once a day. */
    private JsonElement remind(Request request) {
        JsonObject r = resident(request.require("empi", "缺少居民主索引"));
        if (sign(r) == null) throw new ApiError("该居民暂无有效签约");
        String today = LocalDate.now().toString();
        for (JsonObject done : store.findAll("sign_reminders", "empi", str(r, "empi"))) {
            if (str(done, "time").startsWith(today)) throw new ApiError("今天已提醒过该居民");
        }
        JsonObject reminder = new JsonObject();
        reminder.addProperty("empi", str(r, "empi"));
        reminder.addProperty("snigid", str(sign(r), "snigid"));
        reminder.addProperty("doctor_id", str(store.newestSession(), "doctor_id"));
        reminder.addProperty("time", LocalDateTime.now().format(TIME));
        store.insert("sign_reminders", reminder);
        return null;
    }

    // ---- helpers ----

    private JsonObject resident(String empi) {
        JsonObject r = store.find("residents", "empi", empi);
        if (r == null) throw new ApiError("未找到该居民档案");
        return r;
    }

    /** team_id of the organisation, with doctor_id one of its members. */
    private JsonObject team(Request request, String orgid) {
        JsonObject team = store.find("teams", "team_id", request.require("team_id", "请选择签约的团队"));
        if (team == null || !str(team, "orgid").equals(orgid)) throw new ApiError("签约团队不属于本机构");
        String doctorId = request.require("doctor_id", "请选择家庭医生");
        for (JsonElement m : team.getAsJsonArray("members")) {
            if (doctorId.equals(str(m.getAsJsonObject(), "doctor_id"))) return team;
        }
        throw new ApiError("家庭医生不在签约团队中");
    }

    /** roleInfo = [{roleId, rpId}]: one member of the team for each role the site signs with, and no others. */
    private JsonArray roles(Request request, JsonObject team) {
        JsonArray given = parseArray(request.require("roleInfo", "请选择签约团队成员"));
        List<JsonObject> required = siteRoles(str(team, "orgid"));
        for (JsonObject role : required) {
            int count = 0;
            for (JsonElement e : given) {
                JsonObject g = e.getAsJsonObject();
                if (!str(g, "roleId").equals(str(role, "id"))) continue;
                count++;
                boolean member = false;
                for (JsonElement m : team.getAsJsonArray("members")) member |= str(g, "rpId").equals(str(m.getAsJsonObject(), "doctor_bid"));
                if (!member) throw new ApiError(str(role, "roles_name") + "不在签约团队中");
            }
            if (count != 1) throw new ApiError("请为签约选择一名" + str(role, "roles_name"));
        }
        if (given.size() != required.size()) throw new ApiError("签约角色不正确");
        return given;
    }

    private List<JsonObject> siteRoles(String orgid) {
        JsonObject org = store.find("orgs", "orgid", orgid);
        return store.findAll("sign_roles", "siteid", org == null ? "" : str(org, "siteid"));
    }

    /**
     * service_pack_json -> the packages as a signing holds them: catalogue packages of the organisation (or
     * "-1", a custom one of its service items) with the chosen items, none the resident holds already.
     */
    private JsonArray packages(Request request, String orgid, JsonObject r, Set<String> labels) {
        JsonArray packs = new JsonArray();
        for (JsonElement e : parseArray(request.require("service_pack_json", "请选择签约的服务包"))) {
            JsonObject chosen = e.getAsJsonObject();
            String id = str(chosen, "package_id");
            if (id.isEmpty()) continue;
            JsonObject pack = store.find("service_packages", "package_id", id);
            if (!id.equals("-1")) {
                if (pack == null || !str(pack, "orgid").equals(orgid)) throw new ApiError("服务包不存在");
                checkPackage(pack, r, labels);
            }
            JsonArray items = new JsonArray();
            double price = 0;
            for (JsonElement i : chosen.has("items") ? chosen.getAsJsonArray("items") : new JsonArray()) {
                String itemId = str(i.getAsJsonObject(), "item_id");
                JsonObject item = store.find("service_items", "item_id", itemId);
                boolean known = item != null && str(item, "orgid").equals(orgid);
                if (known && pack != null) {
                    known = false;
                    for (JsonElement in : pack.getAsJsonArray("items")) known |= in.getAsString().equals(itemId);
                }
                if (!known) throw new ApiError("服务项目不存在");
                // 0 (a count the app did not set) stands for the item's own count.
                int times = i.getAsJsonObject().get("item_limit_use").getAsInt();
                if (times == 0) times = item.get("item_limit_use").getAsInt();
                if (times < 0 || times > item.get("item_limit_use").getAsInt()) throw new ApiError("服务项目次数不正确");
                JsonObject held = itemBean(item);
                held.addProperty("item_limit_use", times);
                items.add(held);
                price += item.get("unit_price").getAsDouble() * times - item.get("offer_value").getAsDouble();
            }
            if (items.size() == 0) throw new ApiError("请选择服务包中的服务项目");
            JsonObject held = new JsonObject();
            held.addProperty("service_pack_id", id);
            held.addProperty("package_name", id.equals("-1") ? str(chosen, "package_name") : str(pack, "package_name"));
            held.addProperty("price", price);
            held.add("items", items);
            packs.add(held);
        }
        if (packs.size() == 0) throw new ApiError("请选择签约的服务包");
        return packs;
    }

    /** A package the resident holds already, or whose crowd the resident is not of, is refused. */
    private void checkPackage(JsonObject pack, JsonObject r, Set<String> labels) {
        if (holds(r, str(pack, "package_id"))) throw new ApiError("该居民已签约" + str(pack, "package_name") + "，不能重复签约");
        if (!crowdFits(pack, labels)) {
            JsonObject crowd = store.find("labels", "label_id", str(pack, "use_crowd"));
            throw new ApiError(str(pack, "package_name") + "仅限" + str(crowd, "tag_name") + "人群签约");
        }
    }

    private static boolean holds(JsonObject r, String packageId) {
        if (r == null || sign(r) == null) return false;
        for (JsonElement p : sign(r).getAsJsonArray("packages")) {
            if (packageId.equals(str(p.getAsJsonObject(), "service_pack_id"))) return true;
        }
        return false;
    }

    private static boolean crowdFits(JsonObject pack, Set<String> labels) {
        return str(pack, "use_crowd").isEmpty() || labels.contains(str(pack, "use_crowd"));
    }

    private static Set<String> labelsOf(JsonObject r) {
        Set<String> ids = new LinkedHashSet<>();
        if (r != null) for (JsonElement e : r.getAsJsonArray("labels")) ids.add(str(e.getAsJsonObject(), "label_id"));
        return ids;
    }

    /** PackagesBean of a catalogue package (items by id) or of a held one (items kept), valid a year from start. */
    private JsonObject packageBean(JsonObject pack, LocalDate start) {
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"package_id", "orgid", "package_name", "package_level", "package_level_shortcode", "use_crowd"}) {
            bean.addProperty(field, str(pack, field));
        }
        bean.addProperty("package_bid", str(pack, "package_id"));
        bean.addProperty("agre_effe_time", start + " 00:00:00");
        bean.addProperty("qgre_expi_time", start.plusYears(1).minusDays(1) + " 23:59:59");
        JsonArray items = new JsonArray();
        double price = 0;
        for (JsonElement e : pack.getAsJsonArray("items")) {
            JsonObject item = e.isJsonPrimitive() ? itemBean(store.find("service_items", "item_id", e.getAsString())) : e.getAsJsonObject();
            items.add(item);
            price += item.get("unit_price").getAsDouble() * item.get("item_limit_use").getAsInt() - item.get("offer_value").getAsDouble();
        }
        bean.addProperty("price", String.valueOf(price));
        bean.add("items", items);
        bean.add("contains_service_packs", new JsonArray());
        return bean;
    }

    private static JsonObject itemBean(JsonObject item) {
        JsonObject bean = item.deepCopy();
        bean.remove("orgid");
        bean.addProperty("item_bid", str(item, "item_id"));
        return bean;
    }

    /** A new archive from the signing form: its own family for the head, else the householder's family. */
    private JsonObject newResident(Request request, String idCard, String orgid, String relation, String doctorId) {
        String neigh = request.require("neigh", "请选择现住址所在地区");
        String householdNeigh = "";
        for (String field : new String[]{"household_district", "household_township", "household_neigh"}) {
            if (!field(request, field).isEmpty()) householdNeigh = field(request, field);
        }
        if (store.find("regions", "coding_id", neigh) == null || store.find("regions", "coding_id", householdNeigh) == null) {
            throw new ApiError("地区编码不存在");
        }
        String familyId;
        if (relation.equals("0")) {
            familyId = "F" + Store.newKey().substring(0, 8);
        } else {
            JsonObject head = store.find("residents", "id_card", request.require("householder_id_card", "请输入户主证件信息").toUpperCase());
            if (head == null || !str(head, "relation").equals("0")) throw new ApiError("户主证件信息错误");
            familyId = str(head, "family_id");
        }
        String key = Store.newKey().substring(0, 8);
        JsonObject r = new JsonObject();
        r.addProperty("empi", "E" + key);
        r.addProperty("personal_id", "P" + key);
        r.addProperty("name", request.require("name", "请输入姓名"));
        r.addProperty("gender", field(request, "gender"));
        r.addProperty("birth", field(request, "date_of_birth").replace('/', '-'));
        r.addProperty("id_card", idCard);
        r.addProperty("id_card_type", field(request, "id_card_type"));
        r.addProperty("phone", field(request, "user_phone"));
        r.addProperty("nation", field(request, "famous_family"));
        r.addProperty("orgid", orgid);
        r.addProperty("siteid", str(store.find("orgs", "orgid", orgid), "siteid"));
        r.addProperty("family_id", familyId);
        r.addProperty("relation", relation);
        r.addProperty("region", neigh);
        r.addProperty("address", field(request, "detai_address"));
        r.addProperty("household_region", householdNeigh);
        r.addProperty("household_address", field(request, "household_detai_address"));
        r.addProperty("im_account", "");
        r.addProperty("registered_by", str(store.find("doctors", "doctor_id", doctorId), "id"));
        r.add("sign", null);
        r.add("labels", new JsonArray());
        r.add("indicators", new JsonArray());
        store.insert("residents", r);
        return r;
    }

    /** A new signing's snigid (answered), signno and signtime. */
    private static String identify(JsonObject sign) {
        String snigid = "S" + Store.newKey().substring(0, 8);
        sign.addProperty("snigid", snigid);
        sign.addProperty("signno", "QY" + LocalDate.now().toString().replace("-", "") + snigid.substring(1, 5).toUpperCase());
        sign.addProperty("signtime", LocalDateTime.now().format(TIME));
        return snigid;
    }

    /** A row of sign_history: the signing as it ended (state 3 terminated, 21 renewed). */
    private static JsonObject history(JsonObject r, JsonObject sign, int state, LocalDate end, String remarks) {
        JsonObject h = sign.deepCopy();
        h.remove("signed_days_ago");
        h.addProperty("empi", str(r, "empi"));
        h.addProperty("begin", signStart(r).toString());
        h.addProperty("end", end.toString());
        h.addProperty("signstate", state);
        h.addProperty("end_remarks", remarks);
        return h;
    }

    /** SignInfoListBean.SignInfoBean of a signing. */
    private JsonObject record(JsonObject r, JsonObject sign, int state, LocalDate begin, LocalDate end, Request request) {
        JsonObject team = store.find("teams", "team_id", str(sign, "team_id"));
        JsonObject agreement = store.find("uploads", "file_id", str(sign, "agreement_url"));
        JsonObject record = new JsonObject();
        record.addProperty("signbid", str(sign, "snigid"));
        record.addProperty("signno", signNo(sign));
        record.addProperty("signstate", state);
        record.addProperty("signtime", sign.has("signtime") ? str(sign, "signtime") : begin + " 09:00:00");
        record.addProperty("begintime", begin + " 00:00:00");
        record.addProperty("endtime", end + " 23:59:59");
        record.addProperty("cardno", str(r, "id_card"));
        record.addProperty("cardtype", str(r, "id_card_type"));
        record.addProperty("empi", str(r, "empi"));
        record.addProperty("personid", str(r, "personal_id"));
        record.addProperty("username", str(r, "name"));
        record.addProperty("org_id", team == null ? "" : str(team, "orgid"));
        record.addProperty("team_id", str(sign, "team_id"));
        record.addProperty("team_name", team == null ? "" : str(team, "team_name"));
        record.addProperty("doctor_name", doctorName(str(sign, "doctor_id")));
        record.addProperty("sign_detailed_address", str(sign, "sign_detailed_address"));
        record.addProperty("pro_url", agreement != null ? str(agreement, "file_url") : str(sign, "agreement_url"));
        return record;
    }

    private static String signNo(JsonObject sign) {
        return sign.has("signno") ? str(sign, "signno") : str(sign, "snigid");
    }

    private String doctorName(String doctorId) {
        for (JsonObject team : store.rows("teams")) {
            for (JsonElement m : team.getAsJsonArray("members")) {
                if (doctorId.equals(str(m.getAsJsonObject(), "doctor_id"))) return str(m.getAsJsonObject(), "doctor_name");
            }
        }
        return "";
    }

    private String orgIdByBid(String orgbid) {
        JsonObject org = store.find("orgs", "orgbid", orgbid);
        if (org == null) throw new ApiError("机构不存在");
        return str(org, "orgid");
    }

    private JsonArray rowsWhere(String table, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.findAll(table, field, value)) rows.add(row.deepCopy());
        return rows;
    }

    /** "yyyy-MM-dd", "yyyy/MM/dd" or either with a time. */
    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim().substring(0, Math.min(10, text.trim().length())).replace('/', '-'));
        } catch (RuntimeException bad) {
            throw new ApiError("日期格式不正确");
        }
    }
}
