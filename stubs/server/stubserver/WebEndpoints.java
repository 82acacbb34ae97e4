/* Stand-in for the app's backend (not to be had here): the site's web pages that the app opens in WebActivity
 * (table web_pages: path, title, body, where {name} stands for the page's query field name), each served as a small
 * HTML page at its path under the site root; a doctor's dynamic; a questionnaire; and the actions of the pages' forms (registering a
 * resident, a task done), which send the web view on to http://save. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.PersonEndpoints.field;
import static stubserver.Store.str;

public class WebEndpoints {

    private final Store store;

    public WebEndpoints(Store store) {
        this.store = store;
    }

    /** One context per page path (a context also takes longer paths: those are 404). */
    public void register(HttpServer server) {
        for (JsonObject page : store.rows("web_pages")) server.createContext(str(page, "path"), this::serve);
        server.createContext("/ResidentApp/DoctorDynamics/index", this::dynamic);
        server.createContext("/ResidentApp/Health/QuestionnaireQuestion", this::questionnaire);
        server.createContext("/html/Person/PersonalSave", exchange -> save(exchange, this::registerResident));
        server.createContext("/html/FollowUp/TaskSave", exchange -> save(exchange, this::taskDone));
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject page = store.find("web_pages", "path", exchange.getRequestURI().getPath());
        if (page == null) {
            send(exchange, null, null);
            return;
        }
        Request query = query(exchange);
        Matcher name = Pattern.compile("\\{(\\w+)}").matcher(str(page, "body"));
        StringBuffer body = new StringBuffer();
        while (name.find()) name.appendReplacement(body, Matcher.quoteReplacement(escape(field(query, name.group(1)))));
        send(exchange, str(page, "title"), name.appendTail(body).toString());
    }

    /** id -> the page of that dynamic: its title, its text with the writer and the time. */
    private void dynamic(HttpExchange exchange) throws IOException {
        Request query = query(exchange);
        JsonObject dynamic = query == null ? null : store.find("dynamics", "id", field(query, "id"));
        if (dynamic == null) {
            send(exchange, null, null);
            return;
        }
        send(exchange, escape(str(dynamic, "dynamic_title")), "<p>" + escape(str(dynamic, "dynamic_title")) + "</p><p>"
                + escape(str(dynamic, "doctor_name")) + " " + escape(str(dynamic, "create_time")) + "</p>");
    }

    /** themeid -> the page of that questionnaire: its title. */
    private void questionnaire(HttpExchange exchange) throws IOException {
        Request query = query(exchange);
        JsonObject questionnaire = query == null ? null : store.find("site_questionnaires", "pid", field(query, "themeid"));
        if (questionnaire == null) {
            send(exchange, null, null);
            return;
        }
        send(exchange, escape(str(questionnaire, "name")), "<p>" + escape(str(questionnaire, "name")) + "</p>");
    }

    /** A form's action (GET): once done the web view goes on to http://save; a refusal is a page with its reason. */
    private void save(HttpExchange exchange, Handler action) throws IOException {
        Request query = query(exchange);
        if (query == null) {
            send(exchange, null, null);
            return;
        }
        try {
            synchronized (store) {
                action.handle(query);
            }
        } catch (ApiError refused) {
            send(exchange, "保存失败", "<p>" + escape(refused.getMessage()) + "</p>");
            return;
        }
        exchange.getResponseHeaders().set("Location", "http://save");
        exchange.sendResponseHeaders(303, -1);
        exchange.close();
    }

    /** name, idcard, phone -> a new archive (own family) in the organisation of the newest session, registered by its doctor. */
    private JsonElement registerResident(Request request) {
        String name = request.require("name", "请输入姓名");
        String idCard = request.require("idcard", "请输入身份证号").toUpperCase();
        if (store.find("residents", "id_card", idCard) != null) throw new ApiError("该证件号码已建档");
        JsonObject session = store.newestSession();
        String key = Store.newKey().substring(0, 8);
        JsonObject r = new JsonObject();
        r.addProperty("empi", "E" + key);
        r.addProperty("personal_id", "P" + key);
        r.addProperty("name", name);
        r.addProperty("id_card", idCard);
        r.addProperty("id_card_type", "C1");
        r.addProperty("phone", field(request, "phone"));
        r.addProperty("orgid", str(session, "orgid"));
        r.addProperty("siteid", str(store.find("orgs", "orgid", str(session, "orgid")), "siteid"));
        r.addProperty("family_id", "F" + key);
        r.addProperty("relation", "0");
        r.addProperty("registered_by", str(store.find("doctors", "doctor_id", str(session, "doctor_id")), "id"));
        r.add("sign", JsonNull.INSTANCE);
        r.add("labels", new JsonArray());
        r.add("indicators", new JsonArray());
        store.insert("residents", r);
        return null;
    }

    /** taskid -> the resident's pending task (follow_tasks) is done. */
    private JsonElement taskDone(Request request) {
        JsonObject task = store.find("follow_tasks", "id", request.require("taskid", "缺少任务编号"));
        if (task == null) throw new ApiError("任务不存在");
        if (task.get("state").getAsInt() != 0) throw new ApiError("该任务已完成");
        task.addProperty("state", 1);
        task.addProperty("statename", "已完成");
        return null;
    }

    /** The query fields of a call to exactly the context's path, or null for a longer path. */
    private static Request query(HttpExchange exchange) {
        if (!exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath())) return null;
        return new Request(exchange.getHttpContext().getPath(), null, exchange.getRequestURI().getRawQuery(), "", exchange.getRequestHeaders());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A page with that title (already HTML) and body; a null title answers 404. */
    private static void send(HttpExchange exchange, String title, String body) throws IOException {
        try {
            String text = title == null ? "no such page: " + exchange.getRequestURI().getPath()
                    : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body>" + body + "</body></html>";
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", (title == null ? "text/plain" : "text/html") + "; charset=utf-8");
            exchange.sendResponseHeaders(title == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }
}
