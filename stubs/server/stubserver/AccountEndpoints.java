/* Stand-in for the app's backend (not to be had here): the doctor's account — balances of chopstick coins and
 * points, the points rules and earning by them, trading records, payout accounts (Alipay, WeChat, bank card with
 * the card's bank looked up), the site's exchange ratios and fee, withdrawal applications and their records. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.Store.str;

public class AccountEndpoints {

    /** Trading record categories: 1 coins earned, 2 points earned, 3 coins spent, 4 points spent. */
    private static final String COINS = "1";
    private static final String POINTS = "2";
    /** Site parameters: exchange ratio (%) of coins and of points. */
    private static final String COIN_RATIO = "2100";
    private static final String POINT_RATIO = "2101";
    /** Withdrawal states: 0 applied, 1 in progress, 2 done, 3 returned. */
    private static final int APPLIED = 0;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    public AccountEndpoints(Store store) {
        this.store = store;
    }

    public void register(Dispatcher dispatcher) {
        dispatcher.register("PublicAPI/DoctorResidentAccountInformation", this::accountInformation);
        dispatcher.register("PublicAPI/GetIntegralRuleItems", this::integralRules);
        dispatcher.register("DoctorApp/ModuleGetIntegral", this::moduleGetIntegral);
        dispatcher.register("PublicAPI/IntegralChopstickTradingRecord", this::tradingRecords);
        dispatcher.register("PublicAPI/BanksDetailed", this::bankDetailed);
        dispatcher.register("PublicAPI/AddUpdDoctorResidentAccountInformation", this::bindAccount);
        dispatcher.register("PublicAPI/GetSiteFamilySystem", this::siteFamilySystem);
        dispatcher.register("PublicAPI/InitiateCashApplication", this::initiateCash);
        dispatcher.register("PublicAPI/ListWithdrawalApplications", this::withdrawals);
    }

    /** pid (doctor_id) -> AccountInformation: the doctor's balances and payout accounts. */
    private JsonElement accountInformation(Request request) {
        return account("doctor_id", request.require("pid", "缺少医生编号")).deepCopy();
    }

    /** scenetype, pageindex, pagesize -> IntegralRule {items, total}: the enabled rules of the caller's site, with the caller's use. */
    private JsonElement integralRules(Request request) {
        JsonObject session = store.newestSession();
        String site = siteOf(str(session, "orgid"));
        String type = request.require("scenetype", "缺少场景类型");
        List<JsonObject> rules = new ArrayList<>();
        for (JsonObject rule : store.findAll("integral_rules", "siteid", site)) {
            if (str(rule, "scene_type").equals(type) && str(rule, "state").equals("1")) rules.add(rule);
        }
        JsonArray items = new JsonArray();
        for (JsonObject rule : page(rules, request)) {
            JsonObject item = rule.deepCopy();
            item.addProperty("use_num", used(rule, str(session, "doctor_id")));
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("total", rules.size());
        return result;
    }

    /** scene_code, orgid -> ModuleGetIntegral {addnum, integral, scene_code}: the caller earns the rule's points once more. */
    private JsonElement moduleGetIntegral(Request request) {
        String doctorId = str(store.newestSession(), "doctor_id");
        String orgid = request.require("orgid", "缺少机构编号");
        String code = request.require("scene_code", "缺少场景编号");
        JsonObject rule = null;
        for (JsonObject row : store.findAll("integral_rules", "scenecode", code)) {
            if (str(row, "siteid").equals(siteOf(orgid)) && str(row, "state").equals("1")) rule = row;
        }
        if (rule == null) throw new ApiError("积分任务不存在");
        int used = used(rule, doctorId);
        int total = rule.get("total_num").getAsInt();
        if (total > 0 && used >= total) throw new ApiError("该任务已完成");
        JsonObject account = account("doctor_id", doctorId);
        int points = rule.get("obtainable_integral").getAsInt();
        account.addProperty("integral", amount(account, "integral").add(BigDecimal.valueOf(points)).toPlainString());
        account.addProperty("update_time", now());
        record(account, orgid, POINTS, str(rule, "scene_name"), "+" + points, code);
        JsonObject result = new JsonObject();
        result.addProperty("addnum", String.valueOf(used + 1));
        result.addProperty("integral", String.valueOf(points));
        result.addProperty("scene_code", code);
        return result;
    }

    /** raderID (doctor_id), orgid ("" for all), pageindex, pagesize -> TradingRecord {items, total}, newest first. */
    private JsonElement tradingRecords(Request request) {
        String orgid = request.param("orgid") == null ? "" : request.param("orgid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.findAll("trading_records", "trader_id", request.require("raderID", "缺少医生编号"))) {
            if (orgid.isEmpty() || str(row, "orgid").equals(orgid)) rows.add(row);
        }
        Collections.reverse(rows);
        JsonArray items = new JsonArray();
        for (JsonObject row : page(rows, request)) items.add(row.deepCopy());
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("total", rows.size());
        return result;
    }

    /** card -> BankDetailed of the card's bank (by its number's prefix and length); an unknown card answers without id. */
    private JsonElement bankDetailed(Request request) {
        String card = request.require("card", "请输入银行卡号");
        for (JsonObject bank : store.rows("bank_bins")) {
            if (card.startsWith(str(bank, "card_number_field")) && str(bank, "card_length").equals(String.valueOf(card.length()))) {
                return bank.deepCopy();
            }
        }
        return new JsonObject();
    }

    /**
     * doctor_bid, empi, personal_id, name, org_id, alipay_account, wechat_account, bank_card + bank_name -> null:
     * the payout accounts sent replace those of the doctor's account.
     */
    private JsonElement bindAccount(Request request) {
        JsonObject account = account("doctor_bid", request.require("doctor_bid", "缺少医生编号"));
        String card = request.param("bank_card");
        if (card != null && !card.matches("\\d{12,19}")) throw new ApiError("银行卡号格式不正确");
        if (card != null) request.require("bank_name", "请选择开户银行");
        for (String field : new String[]{"alipay_account", "wechat_account", "bank_card", "bank_name"}) {
            String value = request.param(field);
            if (value != null) account.addProperty(field, value.trim());
        }
        account.addProperty("update_time", now());
        return null;
    }

    /** id (parameter ids joined with ",") -> [SiteFamilySystem]: those parameters of the caller's site. */
    private JsonElement siteFamilySystem(Request request) {
        String site = siteOf(str(store.newestSession(), "orgid"));
        JsonArray list = new JsonArray();
        for (String id : request.require("id", "缺少参数编号").split(",")) {
            JsonObject parameter = parameter(site, id.trim());
            if (parameter != null) list.add(parameter.deepCopy());
        }
        return list;
    }

    /**
     * transaction_category (1 coins, 2 points), transaction_id (doctor_id), transaction_name, transaction_type,
     * transaction_instructions, org_id, org_name, siteid_name, bank_type (1 Alipay, 2 WeChat, 3 bank card) with
     * alipay_account | wechat_account | bank_account + bank_card, transaction_volume -> null: the amount leaves the
     * balance, an application (state 0) and a spending record are written.
     */
    private JsonElement initiateCash(Request request) {
        JsonObject account = account("doctor_id", request.require("transaction_id", "缺少医生编号"));
        String category = request.require("transaction_category", "缺少提现类型");
        if (!category.equals(COINS) && !category.equals(POINTS)) throw new ApiError("提现类型不正确");
        boolean coins = category.equals(COINS);
        String text = request.require("transaction_volume", "请输入提现数量");
        if (!text.matches(coins ? "\\d+(\\.\\d{1,2})?" : "\\d+")) throw new ApiError("提现数量格式不正确");
        BigDecimal volume = new BigDecimal(text);
        if (volume.compareTo(BigDecimal.valueOf(coins ? 100 : 1000)) < 0) {
            throw new ApiError(coins ? "一次提现个数不得低于100" : "一次提现积分不得低于1000");
        }
        String balanceField = coins ? "chopsticks_coins" : "integral";
        if (volume.compareTo(amount(account, balanceField)) > 0) throw new ApiError("余额不足");

        JsonObject row = new JsonObject();
        row.addProperty("ID", Store.newKey());
        String bankType = request.require("bank_type", "请选择提现方式");
        switch (bankType) {
            case "1":
                row.addProperty("alipay_account", request.require("alipay_account", "请先绑定支付宝账号"));
                break;
            case "2":
                row.addProperty("wechat_account", request.require("wechat_account", "请先绑定微信账号"));
                break;
            case "3":
                row.addProperty("bank_card", request.require("bank_card", "请先绑定银行卡"));
                row.addProperty("bank_account", request.require("bank_account", "请先绑定银行卡"));
                break;
            default:
                throw new ApiError("提现方式不正确");
        }
        String orgid = request.require("org_id", "缺少机构编号");
        JsonObject ratio = parameter(siteOf(orgid), coins ? COIN_RATIO : POINT_RATIO);
        if (ratio == null) throw new ApiError("本站点未开放提现");
        for (String field : new String[]{"transaction_category", "transaction_id", "transaction_name", "transaction_type",
                "transaction_instructions", "org_name", "siteid_name", "bank_type"}) {
            row.addProperty(field, request.param(field) == null ? "" : request.param(field));
        }
        row.addProperty("org_id", orgid);
        row.addProperty("siteid", siteOf(orgid));
        row.addProperty("transaction_volume", volume.toPlainString());
        row.addProperty("conversion_value", volume.multiply(new BigDecimal(str(ratio, "parameter_values")))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).doubleValue());
        row.addProperty("registr_time", now());
        row.addProperty("state", APPLIED);
        store.insert("withdrawals", row);

        account.addProperty(balanceField, amount(account, balanceField).subtract(volume).toPlainString());
        account.addProperty("update_time", now());
        record(account, orgid, coins ? "3" : "4", str(row, "transaction_instructions"), "-" + volume.toPlainString(), "");
        return null;
    }

    /** raderID (doctor_id), pageindex, pagesize -> WithDrawList {items, total}: the doctor's applications, newest first. */
    private JsonElement withdrawals(Request request) {
        List<JsonObject> rows = store.findAll("withdrawals", "transaction_id", request.require("raderID", "缺少医生编号"));
        Collections.reverse(rows);
        JsonArray items = new JsonArray();
        for (JsonObject row : page(rows, request)) {
            JsonObject item = row.deepCopy();
            for (String field : new String[]{"alipay_account", "wechat_account", "bank_account", "bank_card"}) {
                if (!item.has(field)) item.addProperty(field, "");
            }
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("total", rows.size());
        return result;
    }

    /** The account row whose field has the value. */
    private JsonObject account(String field, String value) {
        JsonObject account = store.find("accounts", field, value);
        if (account == null) throw new ApiError("账户不存在");
        return account;
    }

    /** The doctor's use of a rule: records of its scene on its site, today's only for a daily rule (add_period 1). */
    private int used(JsonObject rule, String doctorId) {
        String today = LocalDateTime.now().format(TIME).substring(0, 10);
        int used = 0;
        for (JsonObject row : store.findAll("trading_records", "trader_id", doctorId)) {
            if (!str(row, "scene_coding").equals(str(rule, "scenecode")) || !siteOf(str(row, "orgid")).equals(str(rule, "siteid"))) continue;
            if (str(rule, "add_period").equals("1") && !str(row, "transaction_time").startsWith(today)) continue;
            used++;
        }
        return used;
    }

    /** A trading record of the account's doctor in an org. */
    private void record(JsonObject account, String orgid, String category, String instructions, String volume, String scene) {
        JsonObject org = store.find("orgs", "orgid", orgid);
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.newKey());
        row.addProperty("trader_id", str(account, "doctor_id"));
        row.addProperty("trader_name", str(account, "name"));
        row.addProperty("orgid", orgid);
        row.addProperty("org_name", org == null ? "" : str(org, "orgname"));
        row.addProperty("transaction_category", category);
        row.addProperty("trading_instructions", instructions);
        row.addProperty("transaction_volume", volume);
        row.addProperty("transaction_time", now());
        row.addProperty("scene_coding", scene);
        store.insert("trading_records", row);
    }

    private JsonObject parameter(String site, String id) {
        for (JsonObject row : store.findAll("site_family_system", "id", id)) {
            if (str(row, "siteid").equals(site)) return row;
        }
        return null;
    }

    private String siteOf(String orgid) {
        JsonObject org = store.find("orgs", "orgid", orgid);
        if (org == null) throw new ApiError("机构不存在");
        return str(org, "siteid");
    }

    private static BigDecimal amount(JsonObject row, String field) {
        String value = str(row, field).trim();
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The rows of the page asked for (pageindex from 1, pagesize). */
    private static List<JsonObject> page(List<JsonObject> rows, Request request) {
        int page;
        int size;
        try {
            page = Integer.parseInt(request.require("pageindex", "缺少页码"));
            size = Integer.parseInt(request.require("pagesize", "缺少每页条数"));
        } catch (NumberFormatException e) {
            throw new ApiError("分页参数不正确");
        }
        if (page < 1 || size < 1) throw new ApiError("分页参数不正确");
        int from = Math.min((page - 1) * size, rows.size());
        return rows.subList(from, Math.min(from + size, rows.size()));
    }
}
