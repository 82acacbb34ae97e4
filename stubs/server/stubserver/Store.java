/* Stand-in for the app's backend (not to be had here): its data, in memory, loaded from /stubserver/seed.json.
 * Every top-level array of the seed is a table of JSON rows; endpoints read and write these rows. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    public static final String SEED = "/stubserver/seed.json";

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final JsonObject seed;

    public Store(JsonObject seed) {
        this.seed = seed;
        reset();
    }

    /** Back to the seed's data: every write since is dropped. */
    public synchronized void reset() {
        tables.clear();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            List<JsonObject> rows = table(entry.getKey());
            for (JsonElement row : entry.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject().deepCopy());
            }
        }
    }

    /** A fresh store from the seed file on the class path. */
    public static Store fromSeed() {
        InputStream in = Store.class.getResourceAsStream(SEED);
        if (in == null) throw new IllegalStateException(SEED + " is not on the class path");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    private List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The rows of a table (a copy of the list; the rows themselves are live). */
    public synchronized List<JsonObject> rows(String table) {
        return new ArrayList<>(table(table));
    }

    /** The first row whose field reads as value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (str(row, field).equals(value)) return row;
        }
        return null;
    }

    /** Every row whose field reads as value, in table order. */
    public synchronized List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (str(row, field).equals(value)) found.add(row);
        }
        return found;
    }

    public synchronized JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /** The app's calls carry no token: where a call names no doctor, the caller is the doctor of the newest session. */
    public synchronized JsonObject newestSession() {
        List<JsonObject> sessions = table("sessions");
        if (sessions.isEmpty()) throw new ApiError("请先登录");
        return sessions.get(sessions.size() - 1);
    }

    /** A new random key (tokens, touch ids). */
    public static String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A field as text: "" when absent or null. */
    public static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
