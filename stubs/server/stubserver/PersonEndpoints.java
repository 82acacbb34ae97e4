/* Stand-in for the app's backend (not to be had here): the residents area — home counts, crowd lists and
 * searches, a resident's record, family, tasks, labels and indicators, pushes with uploads, non-public
 * service items and referrals. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.Store.str;

public class PersonEndpoints {

    /** A signing runs a year; it counts as expiring in its last 30 days. */
    private static final int EXPIRING_DAYS = 30;

    private final Store store;

    public PersonEndpoints(Store store) {
        this.store = store;
    }

    public void register(Dispatcher dispatcher) {
        dispatcher.register("DoctorApp/ResidentsHomePage", this::homePage);
        dispatcher.register("DoctorApp/ResidentsSigningStatistics", this::signingStatistics);
        dispatcher.register("DoctorApp/TheCrowd", this::theCrowd);
        dispatcher.register("DoctorApp/IntentionCrowd", this::intentionCrowd);
        dispatcher.register("PublicAPI/AboutExpire", this::aboutExpire);
        dispatcher.register("DoctorApp/SearchOrgReside", this::searchOrgReside);
        dispatcher.register("DoctorApp/LabelInterface", this::labelInterface);
        dispatcher.register("DoctorApp/QueryIDCardByHealthCard", this::idCardByHealthCard);
        dispatcher.register("DoctorApp/UserHomePage", this::userHomePage);
        dispatcher.register("DoctorApp/UserHomePageDetails", this::userHomePageDetails);
        dispatcher.register("PublicAPI/PubFamilyMember", this::familyMembers);
        dispatcher.register("DoctorApp/GetDoFoloowTasksListByUser", r -> tasks(r, 0));
        dispatcher.register("DoctorApp/GetDoFoloowExecutedTasksListByUser", r -> tasks(r, 1));
        dispatcher.register("PublicAPI/SocialRelationsAdjustment", this::adjustRelations);
        dispatcher.register("PublicAPI/IndependentNewFamily", this::independentFamily);
        dispatcher.register("DoctorApp/UserDetailByIdcard", this::userDetailByIdcard);
        dispatcher.register("PublicAPI/AddOtherFamilyMembersToCurrentFamily", this::joinFamily);
        dispatcher.register("PublicAPI/AddMyFamilyMember", this::addFamilyMember);
        dispatcher.register("PublicAPI/GetAdInfosByAdcode", this::adInfos);
        dispatcher.register("DoctorApp/LabelAddDel", this::saveLabels);
        dispatcher.register("DoctorApp/SelectIndicatordictionary", r -> copyAll("indicators"));
        dispatcher.register("DoctorApp/DoctorManagResidentIndex", this::saveIndicators);
        dispatcher.register("PublicAPI/UploadBase64File", r -> upload(r, "file_id"));
        dispatcher.register("PublicAPI/UploadBase64File_V2", r -> upload(r, "file_url"));
        dispatcher.register("DoctorApp/PushRecords", this::pushRecords);
        dispatcher.register("DoctorApp/GetNotPublicHealthSignProject", this::unpublicItems);
        dispatcher.register("DoctorApp/GetNotPublicHealthnAlreadyProject", this::unpublicUsedItems);
        dispatcher.register("DoctorApp/GetNotPublicHealthUseDetails", this::unpublicUses);
        dispatcher.register("DoctorApp/UseNotPublicHealthSignProject", this::useUnpublicItem);
        dispatcher.register("PublicAPI/GetOrg", this::orgs);
        dispatcher.register("DoctorApp/DoctorReferral", this::referral);
    }

    // ---- home and lists ----

    /** org_id, team_id -> PersonHomeBean: the org's unsigned residents, the team's signed and expiring ones. */
    private JsonElement homePage(Request request) {
        String orgid = request.require("org_id", "缺少机构编号");
        String teamId = request.require("team_id", "缺少团队编号");
        JsonObject home = new JsonObject();
        home.addProperty("unsigned", String.valueOf(residents(r -> inOrgs(r, orgs(orgid, false)) && sign(r) == null).size()));
        home.addProperty("sing_number", String.valueOf(residents(r -> signedBy(r, teamId)).size()));
        home.addProperty("expire_number", String.valueOf(residents(r -> signedBy(r, teamId) && expiring(r)).size()));
        home.addProperty("dj_total", String.valueOf(residents(r -> inOrgs(r, orgs(orgid, false)) && !str(r, "registered_by").isEmpty()).size()));
        return home;
    }

    /** org_bid, team_bid, IsSubordinate (1 with sub-organisations), doctor_bid -> team signings and the doctor's registrations. */
    private JsonElement signingStatistics(Request request) {
        String orgid = orgIdByBid(request.require("org_bid", "缺少机构编号"));
        JsonObject job = store.find("jobs", "team_bid", request.require("team_bid", "缺少团队编号"));
        if (job == null) throw new ApiError("团队不存在");
        String doctorBid = request.require("doctor_bid", "缺少医生编号");
        Set<String> scope = orgs(orgid, "1".equals(request.param("IsSubordinate")));
        JsonObject stats = new JsonObject();
        stats.addProperty("sing_number", String.valueOf(residents(r -> inOrgs(r, scope) && signedBy(r, str(job, "team_id"))).size()));
        stats.addProperty("dj_total", String.valueOf(residents(r -> inOrgs(r, scope) && doctorBid.equals(str(r, "registered_by"))).size()));
        return stats;
    }

    /** The team's signed residents, latest signing first; keystr, label_id, pageindex, pagesize. */
    private JsonElement theCrowd(Request request) {
        String teamId = request.require("team_id", "缺少团队编号");
        List<JsonObject> rows = residents(r -> signedBy(r, teamId) && matches(r, request));
        rows.sort(Comparator.comparingInt(r -> sign(r).get("signed_days_ago").getAsInt()));
        return page(request, rows);
    }

    /** Unsigned residents of the organisation (query_dimension 1: with its sub-organisations). */
    private JsonElement intentionCrowd(Request request) {
        Set<String> scope = orgs(request.require("org_id", "缺少机构编号"), "1".equals(request.param("query_dimension")));
        return page(request, residents(r -> inOrgs(r, scope) && sign(r) == null && matches(r, request)));
    }

    /** The team's signings that end within 30 days, soonest first. */
    private JsonElement aboutExpire(Request request) {
        String teamId = request.require("team_id", "缺少团队编号");
        List<JsonObject> rows = residents(r -> signedBy(r, teamId) && expiring(r) && matches(r, request));
        rows.sort(Comparator.comparing(PersonEndpoints::signEnd));
        return page(request, rows);
    }

    /** Residents of the organisation and its sub-organisations whose name or ID number holds keystr; nothing for no keystr. */
    private JsonElement searchOrgReside(Request request) {
        Set<String> scope = orgs(request.require("org_id", "缺少机构编号"), true);
        String key = field(request, "keystr");
        return page(request, key.isEmpty() ? new ArrayList<>() : residents(r -> inOrgs(r, scope) && matches(r, request)));
    }

    /** item_type 1/2: the labels that the org's potential / the team's signed residents carry; 3: the whole dictionary. */
    private JsonElement labelInterface(Request request) {
        String orgid = request.require("org_id", "缺少机构编号");
        String teamId = request.require("team_id", "缺少团队编号");
        String type = request.require("item_type", "缺少标签类型");
        Set<String> carried = new LinkedHashSet<>();
        if (type.equals("1") || type.equals("2")) {
            Set<String> scope = orgs(orgid, true);
            for (JsonObject r : residents(r -> type.equals("1") ? inOrgs(r, scope) && sign(r) == null : signedBy(r, teamId))) {
                for (JsonElement label : r.getAsJsonArray("labels")) carried.add(str(label.getAsJsonObject(), "label_id"));
            }
        } else if (!type.equals("3")) {
            throw new ApiError("标签类型不正确");
        }
        JsonArray items = new JsonArray();
        for (JsonObject label : store.rows("labels")) {
            if (type.equals("3") || carried.contains(str(label, "label_id"))) {
                JsonObject item = label.deepCopy();
                item.addProperty("doctor_id", "");
                items.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("item", items);
        return result;
    }

    /** qcode of an e-health card -> {idcard}; "" when no card has that code. */
    private JsonElement idCardByHealthCard(Request request) {
        JsonObject card = store.find("health_cards", "qcode", request.require("qcode", "缺少健康卡二维码"));
        JsonObject result = new JsonObject();
        result.addProperty("idcard", card == null ? "" : str(card, "id_card"));
        return result;
    }

    // ---- a resident's record ----

    /** empi -> PersonMainBean. */
    private JsonElement userHomePage(Request request) {
        JsonObject r = resident(request.require("empi", "缺少居民主索引"));
        JsonObject bean = person(r);
        bean.addProperty("record_url", request.baseUrl() + "/Views/EHR/EHR_Record.html?empi=" + str(r, "empi"));
        bean.addProperty("avatar", "");
        bean.addProperty("address", str(r, "address"));
        bean.addProperty("detai_address", str(r, "address"));
        bean.addProperty("social_relationship", str(r, "relation"));
        bean.addProperty("date_of_birth", str(r, "birth"));
        bean.addProperty("household_address", str(r, "household_address"));
        bean.addProperty("household_detai_address", str(r, "household_address"));
        String[] live = regionCodes(str(r, "region"));
        String[] household = regionCodes(str(r, "household_region"));
        String[] names = {"province", "city", "district", "township", "neigh"};
        for (int i = 0; i < names.length; i++) {
            bean.addProperty(names[i], live[i]);
            bean.addProperty("household_" + names[i], household[i]);
        }
        JsonArray labels = new JsonArray();
        for (JsonElement label : r.getAsJsonArray("labels")) {
            JsonObject copy = label.getAsJsonObject().deepCopy();
            copy.addProperty("label_type", str(copy, "label_type"));
            labels.add(copy);
        }
        bean.add("label", labels);
        JsonArray packs = new JsonArray();
        if (sign(r) != null) {
            for (JsonElement pack : sign(r).getAsJsonArray("packages")) {
                JsonObject copy = pack.getAsJsonObject().deepCopy();
                copy.addProperty("agre_effe_time", signStart(r) + " 00:00:00");
                copy.addProperty("qgre_expi_time", signEnd(r) + " 23:59:59");
                packs.add(copy);
            }
        }
        bean.add("service_pack", packs);
        return bean;
    }

    /** empi -> PersonInfoBean: addresses spelled out, labels and indicators. */
    private JsonElement userHomePageDetails(Request request) {
        JsonObject r = resident(request.require("empi", "缺少居民主索引"));
        JsonObject bean = person(r);
        bean.addProperty("avatar", "");
        String live = regionNames(str(r, "region")) + str(r, "address");
        String household = regionNames(str(r, "household_region")) + str(r, "household_address");
        bean.addProperty("address", live);
        bean.addProperty("current_address", live);
        bean.addProperty("resid_address", household);
        bean.addProperty("province_address", household);
        JsonObject neigh = store.find("regions", "coding_id", str(r, "region"));
        bean.addProperty("neighborhood", neigh == null ? "" : str(neigh, "coding_name"));
        bean.addProperty("contact_number", str(r, "phone"));
        bean.addProperty("person_birthe", str(r, "birth"));
        bean.addProperty("orgname", orgName(str(r, "orgid")));
        bean.addProperty("p_orgid", str(r, "orgid"));
        bean.add("label", r.getAsJsonArray("labels").deepCopy());
        bean.add("index_para", r.getAsJsonArray("indicators").deepCopy());
        return bean;
    }

    /** type 1 with an ID number or 2 with an empi -> FamilyBean: everyone in that resident's family. */
    private JsonElement familyMembers(Request request) {
        String type = request.require("type", "缺少查询类型");
        String key = request.require("empi", "缺少居民编号");
        JsonObject r;
        if (type.equals("1")) r = store.find("residents", "id_card", key);
        else if (type.equals("2")) r = store.find("residents", "empi", key);
        else throw new ApiError("查询类型不正确");
        if (r == null) throw new ApiError("未找到该居民");
        JsonArray members = new JsonArray();
        for (JsonObject m : store.findAll("residents", "family_id", str(r, "family_id"))) {
            JsonObject member = new JsonObject();
            member.addProperty("member_empi", str(m, "empi"));
            member.addProperty("member_name", str(m, "name"));
            member.addProperty("member_mobile", str(m, "phone"));
            member.addProperty("member_siteid", str(m, "siteid"));
            member.addProperty("member_sex", str(m, "gender"));
            member.addProperty("member_id_card", str(m, "id_card"));
            member.addProperty("member_age", age(m));
            member.addProperty("member_address", str(m, "address"));
            member.addProperty("member_relation_id", str(m, "relation"));
            member.addProperty("member_relation", relationName(str(m, "relation")));
            member.addProperty("is_sign", sign(m) == null ? "0" : "1");
            member.addProperty("member_state", sign(m) == null ? "未签约" : "已签约");
            members.add(member);
        }
        JsonObject result = new JsonObject();
        result.add("member_family", members);
        return result;
    }

    /** empi, orgid -> ResidentAccessBean: the resident's pending (state 0) or executed (state 1) tasks at that org. */
    private JsonElement tasks(Request request, int state) {
        String empi = request.require("empi", "缺少居民主索引");
        String orgid = request.require("orgid", "缺少机构编号");
        JsonArray items = new JsonArray();
        for (JsonObject t : store.findAll("follow_tasks", "empi", empi)) {
            if (!orgid.equals(str(t, "orgid")) || t.get("state").getAsInt() != state) continue;
            JsonObject item = t.deepCopy();
            item.remove("link");
            item.addProperty("linkurl", str(t, "link").isEmpty() ? "" : request.baseUrl() + "/" + str(t, "link"));
            item.addProperty("username", str(resident(empi), "name"));
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        return result;
    }

    // ---- family ----

    /** JSON body {family_id, data: "[{empi, socialRelations}]"}: new relations; the family keeps exactly one head ("0"). */
    private JsonElement adjustRelations(Request request) {
        String familyId = request.require("family_id", "缺少家庭编号");
        List<JsonObject> family = store.findAll("residents", "family_id", familyId);
        if (family.isEmpty()) throw new ApiError("家庭不存在");
        JsonArray changes = parseArray(request.require("data", "缺少家庭成员关系"));
        List<String> relations = new ArrayList<>();
        for (JsonObject m : family) relations.add(str(m, "relation"));
        for (JsonElement e : changes) {
            JsonObject change = e.getAsJsonObject();
            JsonObject m = store.find("residents", "empi", str(change, "empi"));
            if (m == null || !family.contains(m)) throw new ApiError("该居民不是本家庭成员");
            String code = str(change, "socialRelations");
            if (store.find("relations", "code", code) == null) throw new ApiError("家庭关系不正确");
            relations.set(family.indexOf(m), code);
        }
        checkOneHead(relations);
        for (int i = 0; i < family.size(); i++) family.get(i).addProperty("relation", relations.get(i));
        return null;
    }

    /** JSON body {empi}: the member leaves the family and heads a family of its own. */
    private JsonElement independentFamily(Request request) {
        JsonObject r = resident(request.require("empi", "缺少居民主索引"));
        int size = store.findAll("residents", "family_id", str(r, "family_id")).size();
        if (size == 1) throw new ApiError("该居民已独立成户");
        if (str(r, "relation").equals("0")) throw new ApiError("户主不能独立成户，请先调整户主");
        r.addProperty("family_id", "F" + Store.newKey().substring(0, 8));
        r.addProperty("relation", "0");
        return null;
    }

    /** idcard, id_card_type -> UserDetailByIdcardBean of the archive with that ID, or null when there is none. */
    private JsonElement userDetailByIdcard(Request request) {
        JsonObject r = store.find("residents", "id_card", request.require("idcard", "请输入证件号码"));
        String type = field(request, "id_card_type");
        if (r == null || !type.isEmpty() && !type.equals(str(r, "id_card_type"))) return JsonNull.INSTANCE;
        JsonObject bean = person(r);
        String[] live = regionCodes(str(r, "region"));
        String[] household = regionCodes(str(r, "household_region"));
        String[] names = {"province", "city", "district", "township"};
        for (int i = 0; i < names.length; i++) {
            bean.addProperty(names[i], household[i]);
            bean.addProperty("live_" + names[i], live[i]);
        }
        bean.addProperty("hj_neigh", household[4]);
        bean.addProperty("live_neigh", live[4]);
        bean.addProperty("contact_number", str(r, "phone"));
        bean.addProperty("person_birthe", str(r, "birth"));
        bean.addProperty("resid_address", str(r, "household_address"));
        bean.addProperty("current_address", str(r, "address"));
        bean.addProperty("address", str(r, "address"));
        bean.addProperty("orgname", orgName(str(r, "orgid")));
        bean.addProperty("p_orgid", str(r, "orgid"));
        bean.addProperty("b_orgid", str(org(str(r, "orgid")), "orgbid"));
        bean.addProperty("province_address", str(r, "household_address"));
        bean.addProperty("person_social", str(r, "relation"));
        bean.addProperty("isvalid_name", "有效");
        bean.addProperty("state_name", "已建档");
        return bean;
    }

    /** JSON body {empi, family_id, socialRelations, phone}: a resident with an archive joins the family. */
    private JsonElement joinFamily(Request request) {
        String familyId = request.require("family_id", "缺少家庭编号");
        String relation = request.require("socialRelations", "请选择与户主的关系");
        JsonObject r = resident(request.require("empi", "缺少居民主索引"));
        if (familyId.equals(str(r, "family_id"))) throw new ApiError("该居民已是本家庭成员");
        checkNewMember(familyId, relation);
        r.addProperty("family_id", familyId);
        r.addProperty("relation", relation);
        if (!field(request, "phone").isEmpty()) r.addProperty("phone", field(request, "phone"));
        return null;
    }

    /** JSON body AddFamilyMemberRequestBean: a new archive in the family. */
    private JsonElement addFamilyMember(Request request) {
        String name = request.require("name", "请输入姓名");
        String idCard = request.require("license_number", "请输入成员证件号码");
        String relation = request.require("social_relationship", "请选择与户主的关系");
        String familyId = request.require("family_id", "缺少家庭编号");
        String neigh = request.require("neigh", "请选择当前居住地区");
        String householdNeigh = request.require("household_neigh", "请选择户籍所在地区");
        if (store.find("residents", "id_card", idCard) != null) throw new ApiError("该证件号码已建档");
        if (store.find("regions", "coding_id", neigh) == null || store.find("regions", "coding_id", householdNeigh) == null) {
            throw new ApiError("地区编码不存在");
        }
        checkNewMember(familyId, relation);
        try {
            if (!field(request, "date_of_birth").isEmpty()) LocalDate.parse(field(request, "date_of_birth"));
        } catch (RuntimeException bad) {
            throw new ApiError("出生日期不正确");
        }
        String orgid = orgIdByBid(request.require("doctor_org_id", "缺少机构编号"));
        String key = Store.newKey().substring(0, 8);
        JsonObject r = new JsonObject();
        r.addProperty("empi", "E" + key);
        r.addProperty("personal_id", "P" + key);
        r.addProperty("name", name);
        r.addProperty("gender", field(request, "gender"));
        r.addProperty("birth", field(request, "date_of_birth"));
        r.addProperty("id_card", idCard);
        r.addProperty("id_card_type", field(request, "id_card_type"));
        r.addProperty("phone", field(request, "phone"));
        r.addProperty("nation", field(request, "famous_family"));
        r.addProperty("orgid", orgid);
        r.addProperty("siteid", str(org(orgid), "siteid"));
        r.addProperty("family_id", familyId);
        r.addProperty("relation", relation);
        r.addProperty("region", neigh);
        r.addProperty("address", field(request, "detai_address"));
        r.addProperty("household_region", householdNeigh);
        r.addProperty("household_address", field(request, "household_address"));
        r.addProperty("im_account", "");
        r.addProperty("registered_by", field(request, "doctor_id"));
        r.add("sign", JsonNull.INSTANCE);
        r.add("labels", new JsonArray());
        r.add("indicators", new JsonArray());
        store.insert("residents", r);
        return null;
    }

    /** adcode, level -> AdInfosByAdcodeBean: the divisions from the province down to adcode (at most that level). */
    private JsonElement adInfos(Request request) {
        JsonObject region = store.find("regions", "coding_id", request.require("adcode", "缺少地区编码"));
        if (region == null) throw new ApiError("地区编码不存在");
        int max = field(request, "level").isEmpty() ? 4 : Integer.parseInt(field(request, "level"));
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject r = region; r != null; r = store.find("regions", "coding_id", str(r, "parent"))) chain.add(0, r);
        JsonArray items = new JsonArray();
        for (JsonObject r : chain) {
            if (r.get("adlevel").getAsInt() > max) continue;
            JsonObject item = r.deepCopy();
            item.remove("parent");
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        return result;
    }

    // ---- labels and indicators ----

    /** empi, item (JSON of the resident's own labels): replaces the non-system labels; new names join the dictionary. */
    private JsonElement saveLabels(Request request) {
        JsonObject r = resident(request.require("empi", "缺少居民主索引"));
        JsonArray labels = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("labels")) {
            if (e.getAsJsonObject().get("label_type").getAsInt() == 0) labels.add(e);
        }
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement e : parseArray(request.require("item", "缺少标签"))) {
            String name = str(e.getAsJsonObject(), "label_name").trim();
            if (name.isEmpty()) throw new ApiError("标签内容不能为空");
            names.add(name);
        }
        for (String name : names) {
            JsonObject known = store.find("labels", "tag_name", name);
            if (known != null && known.get("type").getAsInt() == 0) throw new ApiError("该标签为系统标签，不可添加为自定义标签");
            if (known == null) {
                known = new JsonObject();
                known.addProperty("label_id", "L" + Store.newKey().substring(0, 8));
                known.addProperty("tag_name", name);
                known.addProperty("type", 2);
                store.insert("labels", known);
            }
            JsonObject label = new JsonObject();
            label.addProperty("label_id", str(known, "label_id"));
            label.addProperty("label_name", name);
            label.addProperty("label_type", 1);
            labels.add(label);
        }
        r.add("labels", labels);
        return null;
    }

    /** empi, personal_id, doctor_bid, item (JSON of indicators from the dictionary): the resident's key indicators. */
    private JsonElement saveIndicators(Request request) {
        JsonObject r = resident(request.require("empi", "缺少居民主索引"));
        if (!str(r, "personal_id").equals(request.param("personal_id"))) throw new ApiError("居民编号不一致");
        JsonArray indicators = new JsonArray();
        for (JsonElement e : parseArray(request.require("item", "缺少指标"))) {
            JsonObject known = store.find("indicators", "label_id", str(e.getAsJsonObject(), "label_id"));
            if (known == null) throw new ApiError("指标不存在：" + str(e.getAsJsonObject(), "label_name"));
            JsonObject indicator = new JsonObject();
            indicator.addProperty("label_id", str(known, "label_id"));
            indicator.addProperty("label_name", str(known, "label_name"));
            indicators.add(indicator);
        }
        r.add("indicators", indicators);
        return null;
    }

    // ---- pushes and uploads ----

    /**
     * JSON body {token, uploader_id, upload_type, suffix_name, file_data: "[{file_item: base64}]"} -> {file_id} or
     * {file_url}, comma-joined; the token must be a session of the uploader.
     */
    private JsonElement upload(Request request, String answer) {
        String uploader = request.require("uploader_id", "缺少上传人");
        JsonObject session = store.find("sessions", "token", request.require("token", "请先登录"));
        if (session == null || !str(session, "doctor_id").equals(uploader)) throw new ApiError("登录已失效，请重新登录");
        String type = request.require("upload_type", "缺少上传类型");
        List<String> keys = new ArrayList<>();
        for (JsonElement e : parseArray(request.require("file_data", "请选择上传文件"))) {
            JsonObject file = e.getAsJsonObject();
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(str(file, "file_item"));
            } catch (IllegalArgumentException bad) {
                throw new ApiError("文件内容不正确");
            }
            if (bytes.length == 0) throw new ApiError("文件内容为空");
            String id = Store.newKey();
            String suffix = file.has("suffix_name") ? str(file, "suffix_name") : field(request, "suffix_name");
            JsonObject row = new JsonObject();
            row.addProperty("file_id", id);
            row.addProperty("file_url", request.baseUrl() + "/files/" + id + suffix);
            row.addProperty("uploader_id", uploader);
            row.addProperty("upload_type", type);
            row.addProperty("size", bytes.length);
            store.insert("uploads", row);
            keys.add(str(row, answer));
        }
        if (keys.isEmpty()) throw new ApiError("请选择上传文件");
        JsonObject result = new JsonObject();
        result.addProperty(answer, String.join(",", keys));
        return result;
    }

    /** push_title, push_content, file_url (uploaded file ids), item (JSON of {empi, name, img}), sender fields: a new push. */
    private JsonElement pushRecords(Request request) {
        JsonObject push = new JsonObject();
        push.addProperty("id", Store.newKey());
        push.addProperty("push_title", request.require("push_title", "请输入推送标题"));
        push.addProperty("push_content", request.require("push_content", "请输入推送描述"));
        String files = field(request, "file_url");
        for (String id : files.split(",")) {
            if (!id.isEmpty() && store.find("uploads", "file_id", id) == null) throw new ApiError("推送图片不存在");
        }
        push.addProperty("file_url", files);
        JsonArray empis = new JsonArray();
        for (JsonElement e : parseArray(request.require("item", "请选择推送人群"))) {
            String empi = str(e.getAsJsonObject(), "empi");
            if (store.find("residents", "empi", empi) == null) throw new ApiError("推送对象不存在");
            empis.add(empi);
        }
        if (empis.size() == 0) throw new ApiError("请选择推送人群");
        push.add("empis", empis);
        push.addProperty("send_orgid", field(request, "send_orgid"));
        push.addProperty("send_name", field(request, "send_name"));
        push.addProperty("send_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        store.insert("push_records", push);
        return null;
    }

    // ---- non-public service items ----

    /** idcard -> [UnpublicServiceUndoBean]: the items of the resident's non-public packages with their use so far. */
    private JsonElement unpublicItems(Request request) {
        JsonArray items = new JsonArray();
        for (JsonObject item : unpublicItemsOf(request)) {
            JsonObject copy = item.deepCopy();
            copy.addProperty("usage_times", String.valueOf(used(item)));
            items.add(copy);
        }
        return items;
    }

    /** idcard -> [UnpublicServiceDoneBean]: the items used at least once. */
    private JsonElement unpublicUsedItems(Request request) {
        JsonArray items = new JsonArray();
        for (JsonObject item : unpublicItemsOf(request)) {
            if (used(item) == 0) continue;
            JsonObject done = new JsonObject();
            for (String field : new String[]{"package_bid", "item_bid", "item_name", "package_name", "service_pack_id", "item_detail_id"}) {
                done.addProperty(field, str(item, field));
            }
            done.addProperty("id", str(item, "item_detail_id"));
            done.addProperty("usage_times", String.valueOf(used(item)));
            items.add(done);
        }
        return items;
    }

    /** package_bid, service_pack_id, item_detail_id, item_bid -> [UnPublicDoneDetailbean]: each recorded use. */
    private JsonElement unpublicUses(Request request) {
        JsonObject item = unpublicItem(request);
        JsonArray uses = new JsonArray();
        for (JsonObject use : usesOf(item)) {
            JsonObject detail = use.deepCopy();
            detail.addProperty("signing_record_id", str(item, "signing_record_id"));
            detail.addProperty("service_package_name", str(item, "item_name"));
            detail.addProperty("usage_status", "已使用");
            detail.addProperty("include_attachments", str(use, "ftp_url").isEmpty() ? "0" : "1");
            uses.add(detail);
        }
        return uses;
    }

    /** package_bid, item_bid, item_detail_id, personal_id, operator_id, usage_times, detailed_description, attachment_address: one use, within the yearly limit. */
    private JsonElement useUnpublicItem(Request request) {
        JsonObject item = unpublicItem(request);
        if (!str(item, "personal_id").equals(request.param("personal_id"))) throw new ApiError("服务项目不属于该居民");
        int times = Integer.parseInt(request.require("usage_times", "缺少使用次数"));
        String method = str(item, "service_calculation_method");
        if ((method.equals("1") || method.equals("2"))
                && used(item) + times > Integer.parseInt(str(item, "annual_service_times"))) {
            throw new ApiError("该项目次数已使用完");
        }
        JsonObject doctor = store.find("doctors", "id", request.require("operator_id", "缺少操作人"));
        if (doctor == null) throw new ApiError("操作人不存在");
        JsonObject use = new JsonObject();
        use.addProperty("id", Store.newKey());
        for (String field : new String[]{"package_bid", "item_bid", "item_detail_id", "personal_id"}) {
            use.addProperty(field, str(item, field));
        }
        use.addProperty("registrant", str(doctor, "name"));
        use.addProperty("registrant_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        use.addProperty("usage_times", String.valueOf(times));
        use.addProperty("detailed_description", field(request, "detailed_description"));
        use.addProperty("ftp_url", field(request, "attachment_address"));
        store.insert("unpublic_uses", use);
        return null;
    }

    // ---- referral ----

    /** type 1, org_id -> OrgBean: the other organisations of the site, to refer to. */
    private JsonElement orgs(Request request) {
        if (!"1".equals(request.param("type"))) throw new ApiError("机构类型不正确");
        String orgid = request.require("org_id", "缺少机构编号");
        String site = str(org(orgid), "siteid");
        JsonArray list = new JsonArray();
        for (JsonObject o : allOrgs()) {
            if (!site.equals(str(o, "siteid")) || orgid.equals(str(o, "orgid"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("org_id", str(o, "orgid"));
            item.addProperty("org_name", str(o, "orgname"));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("org", list);
        return result;
    }

    /** empi, into_org_id, out_org_id and the referral's texts: a new referral. */
    private JsonElement referral(Request request) {
        JsonObject referral = new JsonObject();
        referral.addProperty("id", Store.newKey());
        for (String field : new String[]{"empi", "into_org_id", "out_org_id", "patient_name", "gender", "age", "initial_diag",
                "refe_reason", "main_past_history", "after_trea", "first_visit_doctor", "first_visit_phone"}) {
            referral.addProperty(field, request.require(field, "缺少转诊信息：" + field));
        }
        resident(str(referral, "empi"));
        org(str(referral, "out_org_id"));
        if (findOrg(str(referral, "into_org_id")) == null) throw new ApiError("转入机构不存在");
        if (str(referral, "into_org_id").equals(str(referral, "out_org_id"))) throw new ApiError("不能转诊到本机构");
        store.insert("referrals", referral);
        return null;
    }

    // ---- helpers ----

    private JsonObject resident(String empi) {
        JsonObject r = store.find("residents", "empi", empi);
        if (r == null) throw new ApiError("未找到该居民档案");
        return r;
    }

    private List<JsonObject> residents(Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : store.rows("residents")) if (filter.test(r)) found.add(r);
        return found;
    }

    static JsonObject sign(JsonObject r) {
        return r.has("sign") && r.get("sign").isJsonObject() ? r.getAsJsonObject("sign") : null;
    }

    static boolean signedBy(JsonObject r, String teamId) {
        return sign(r) != null && teamId.equals(str(sign(r), "team_id"));
    }

    static LocalDate signStart(JsonObject r) {
        return LocalDate.now().minusDays(sign(r).get("signed_days_ago").getAsInt());
    }

    static LocalDate signEnd(JsonObject r) {
        return signStart(r).plusYears(1).minusDays(1);
    }

    static boolean expiring(JsonObject r) {
        LocalDate end = signEnd(r);
        return !end.isBefore(LocalDate.now()) && !end.isAfter(LocalDate.now().plusDays(EXPIRING_DAYS));
    }

    private static boolean inOrgs(JsonObject r, Set<String> orgs) {
        return orgs.contains(str(r, "orgid"));
    }

    /** The organisation, with its sub-organisations when asked. */
    private Set<String> orgs(String orgid, boolean withSub) {
        Set<String> scope = new LinkedHashSet<>();
        scope.add(orgid);
        if (withSub) {
            for (JsonObject sub : store.findAll("site_orgs", "parent_orgid", orgid)) scope.add(str(sub, "orgid"));
        }
        return scope;
    }

    private List<JsonObject> allOrgs() {
        List<JsonObject> all = store.rows("orgs");
        all.addAll(store.rows("site_orgs"));
        return all;
    }

    private JsonObject findOrg(String orgid) {
        for (JsonObject o : allOrgs()) if (orgid.equals(str(o, "orgid"))) return o;
        return null;
    }

    private JsonObject org(String orgid) {
        JsonObject o = findOrg(orgid);
        if (o == null) throw new ApiError("机构不存在");
        return o;
    }

    private String orgName(String orgid) {
        JsonObject o = findOrg(orgid);
        return o == null ? "" : str(o, "orgname");
    }

    private String orgIdByBid(String orgbid) {
        for (JsonObject o : allOrgs()) if (orgbid.equals(str(o, "orgbid"))) return str(o, "orgid");
        throw new ApiError("机构不存在");
    }

    /** keystr in the name or ID number, and label_id among the resident's labels, where given. */
    private static boolean matches(JsonObject r, Request request) {
        String key = field(request, "keystr");
        if (!key.isEmpty() && !str(r, "name").contains(key) && !str(r, "id_card").contains(key)) return false;
        String label = field(request, "label_id");
        if (label.isEmpty()) return true;
        for (JsonElement e : r.getAsJsonArray("labels")) {
            if (label.equals(str(e.getAsJsonObject(), "label_id"))) return true;
        }
        return false;
    }

    /** PersonListBean {total, items: [PersonBean]} of page pageindex (from 1) of pagesize rows. */
    private JsonElement page(Request request, List<JsonObject> rows) {
        int index = field(request, "pageindex").isEmpty() ? 1 : Integer.parseInt(field(request, "pageindex"));
        int size = field(request, "pagesize").isEmpty() ? 10 : Integer.parseInt(field(request, "pagesize"));
        if (index < 1 || size < 1) throw new ApiError("分页参数不正确");
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) items.add(listItem(rows.get(i)));
        JsonObject result = new JsonObject();
        result.addProperty("total", rows.size());
        result.add("items", items);
        return result;
    }

    private JsonObject listItem(JsonObject r) {
        JsonObject item = new JsonObject();
        item.addProperty("empi", str(r, "empi"));
        item.addProperty("personal_id", str(r, "personal_id"));
        item.addProperty("name", str(r, "name"));
        item.addProperty("sex", str(r, "gender"));
        item.addProperty("age", age(r));
        item.addProperty("phone", str(r, "phone"));
        item.addProperty("idcard", str(r, "id_card"));
        item.addProperty("idtype", str(r, "id_card_type"));
        item.addProperty("card_type", str(r, "id_card_type"));
        item.addProperty("orgid", str(r, "orgid"));
        item.addProperty("orgname", orgName(str(r, "orgid")));
        item.addProperty("siteid", str(r, "siteid"));
        item.addProperty("imgurl", "");
        item.addProperty("imaccount", str(r, "im_account"));
        item.addProperty("person_live_address", regionNames(str(r, "region")) + str(r, "address"));
        JsonObject sign = sign(r);
        item.addProperty("signstate", sign == null ? "0" : "1");
        if (sign != null) {
            JsonObject doctor = store.find("doctors", "doctor_id", str(sign, "doctor_id"));
            item.addProperty("snigid", str(sign, "snigid"));
            item.addProperty("teamid", str(sign, "team_id"));
            item.addProperty("doctorid", str(sign, "doctor_id"));
            item.addProperty("docto_name", doctor == null ? "" : str(doctor, "name"));
            item.addProperty("signtime", signStart(r) + " 09:00:00");
            item.addProperty("isfirstcheck", str(sign, "isfirstcheck"));
        }
        JsonArray crowds = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : r.getAsJsonArray("labels")) {
            JsonObject crowd = new JsonObject();
            crowd.addProperty("crowd_id", str(e.getAsJsonObject(), "label_id"));
            crowd.addProperty("crowd_name", str(e.getAsJsonObject(), "label_name"));
            crowds.add(crowd);
            ids.add(str(crowd, "crowd_id"));
        }
        if (!ids.isEmpty()) {
            item.addProperty("crowd_id", String.join(",", ids));
            item.add("crowd_list", crowds);
        }
        return item;
    }

    /** The fields PersonMainBean, PersonInfoBean and UserDetailByIdcardBean share. */
    private JsonObject person(JsonObject r) {
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"empi", "personal_id", "name", "gender", "phone", "id_card", "id_card_type", "family_id", "im_account"}) {
            bean.addProperty(field, str(r, field));
        }
        bean.addProperty("age", age(r));
        bean.addProperty("site", str(r, "siteid"));
        bean.addProperty("famous_family", str(r, "nation"));
        bean.addProperty("is_sign", sign(r) == null ? "0" : "1");
        bean.addProperty("sign_doctor_id", sign(r) == null ? "" : str(sign(r), "doctor_id"));
        return bean;
    }

    private static String age(JsonObject r) {
        String birth = str(r, "birth");
        return birth.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(birth), LocalDate.now()).getYears());
    }

    /** The five division codes from the province down to the given neighbourhood. */
    private String[] regionCodes(String code) {
        String[] codes = {"", "", "", "", ""};
        for (JsonObject r = store.find("regions", "coding_id", code); r != null; r = store.find("regions", "coding_id", str(r, "parent"))) {
            codes[r.get("adlevel").getAsInt()] = str(r, "coding_id");
        }
        return codes;
    }

    private String regionNames(String code) {
        StringBuilder names = new StringBuilder();
        for (String c : regionCodes(code)) {
            JsonObject r = store.find("regions", "coding_id", c);
            if (r != null) names.append(str(r, "coding_name"));
        }
        return names.toString();
    }

    private String relationName(String code) {
        JsonObject relation = store.find("relations", "code", code);
        return relation == null ? "" : str(relation, "name");
    }

    private static void checkOneHead(List<String> relations) {
        int heads = 0;
        for (String code : relations) if (code.equals("0")) heads++;
        if (heads > 1) throw new ApiError("本人或户主只能有一个");
        if (heads < 1) throw new ApiError("请指定本人或户主");
    }

    /** A member may join an existing family with a known relation, and as its head only if it has none. */
    private void checkNewMember(String familyId, String relation) {
        List<JsonObject> family = store.findAll("residents", "family_id", familyId);
        if (family.isEmpty()) throw new ApiError("家庭不存在");
        if (store.find("relations", "code", relation) == null) throw new ApiError("家庭关系不正确");
        List<String> relations = new ArrayList<>();
        for (JsonObject m : family) relations.add(str(m, "relation"));
        relations.add(relation);
        checkOneHead(relations);
    }

    private List<JsonObject> unpublicItemsOf(Request request) {
        JsonObject r = store.find("residents", "id_card", request.require("idcard", "缺少身份证号"));
        if (r == null) throw new ApiError("未找到该居民档案");
        return store.findAll("unpublic_items", "personal_id", str(r, "personal_id"));
    }

    private JsonObject unpublicItem(Request request) {
        String pack = request.require("package_bid", "缺少服务包编号");
        String itemBid = request.require("item_bid", "缺少服务项目编号");
        String detail = request.require("item_detail_id", "缺少服务项目编号");
        for (JsonObject item : store.findAll("unpublic_items", "package_bid", pack)) {
            if (itemBid.equals(str(item, "item_bid")) && detail.equals(str(item, "item_detail_id"))) return item;
        }
        throw new ApiError("服务项目不存在");
    }

    private List<JsonObject> usesOf(JsonObject item) {
        List<JsonObject> uses = new ArrayList<>();
        for (JsonObject use : store.findAll("unpublic_uses", "package_bid", str(item, "package_bid"))) {
            if (str(item, "item_bid").equals(str(use, "item_bid")) && str(item, "item_detail_id").equals(str(use, "item_detail_id"))) {
                uses.add(use);
            }
        }
        return uses;
    }

    private int used(JsonObject item) {
        int sum = 0;
        for (JsonObject use : usesOf(item)) sum += Integer.parseInt(str(use, "usage_times"));
        return sum;
    }

    private JsonArray copyAll(String table) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.rows(table)) rows.add(row.deepCopy());
        return rows;
    }

    /** A field of the call, "" when absent. */
    static String field(Request request, String name) {
        String value = request.param(name);
        return value == null ? "" : value.trim();
    }

    static JsonArray parseArray(String json) {
        try {
            JsonElement parsed = new JsonParser().parse(json);
            if (parsed.isJsonArray()) return parsed.getAsJsonArray();
        } catch (RuntimeException bad) {
            // falls through to the refusal
        }
        throw new ApiError("数据格式不正确");
    }
}
