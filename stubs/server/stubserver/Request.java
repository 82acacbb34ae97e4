/* Stand-in for the app's backend (not to be had here): one call as the app sends it (form fields, JSON body, headers). */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    private final String endpoint;
    private final String version;
    private final Map<String, String> form = new LinkedHashMap<>();
    private final JsonObject json;
    private final Headers headers;

    /**
     * @param endpoint "DoctorApp/Login"
     * @param version  "V1", "V2" or "WebApi"
     * @param query    the URL query string, or null
     * @param body     the request body as UTF-8 text
     */
    public Request(String endpoint, String version, String query, String body, Headers headers) {
        this.endpoint = endpoint;
        this.version = version;
        this.headers = headers;
        parseForm(query);
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        JsonObject parsed = null;
        if (type.contains("json") && !body.trim().isEmpty()) {
            JsonElement element = new JsonParser().parse(body);
            if (element.isJsonObject()) parsed = element.getAsJsonObject();
        } else if (type.contains("application/x-www-form-urlencoded")) {
            parseForm(body);
        }
        json = parsed;
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, String> getForm() {
        return form;
    }

    /** The JSON body, or null when the call was not sent as JSON. */
    public JsonObject getJson() {
        return json;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** A form field, else a top-level value of the JSON body, else null. */
    public String param(String name) {
        if (form.containsKey(name)) return form.get(name);
        if (json != null && json.has(name) && json.get(name).isJsonPrimitive()) return json.get(name).getAsString();
        return null;
    }

    /** Like param, but refuses the call with the given message when the value is missing or empty. */
    public String require(String name, String message) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) throw new ApiError(message);
        return value.trim();
    }

    /** "http://host:port" as the caller reached this server (no trailing slash). */
    public String baseUrl() {
        return "http://" + header("Host");
    }
}
