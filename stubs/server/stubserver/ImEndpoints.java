/* Stand-in for the app's backend (not to be had here): the chat area — the questionnaires of the doctor's
 * site that can be sent into a chat. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.Store.str;

public class ImEndpoints {

    private final Store store;

    public ImEndpoints(Store store) {
        this.store = store;
    }

    public void register(Dispatcher dispatcher) {
        dispatcher.register("PublicAPI/QuerySiteQuestionnaire", this::querySiteQuestionnaire);
    }

    /**
     * pageindex (from 1), pagesize -> SiteQuestionnaireBean {total, items}: the questionnaires of the site of
     * the organisation the doctor logged in to (the call names no doctor: the newest session's).
     */
    private JsonElement querySiteQuestionnaire(Request request) {
        int page = number(request.require("pageindex", "缺少页码"));
        int size = number(request.require("pagesize", "缺少每页条数"));
        JsonObject org = store.find("orgs", "orgid", str(store.newestSession(), "orgid"));
        if (org == null) throw new ApiError("机构不存在");
        List<JsonObject> found = store.findAll("site_questionnaires", "siteid", str(org, "siteid"));
        JsonArray items = new JsonArray();
        for (JsonObject row : found.subList(Math.min((page - 1) * size, found.size()), Math.min(page * size, found.size()))) {
            items.add(row.deepCopy());
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("items", items);
        return result;
    }

    private static int number(String value) {
        try {
            int n = Integer.parseInt(value);
            if (n >= 1) return n;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError("分页参数不正确");
    }
}
