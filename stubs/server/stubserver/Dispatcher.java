/* Stand-in for the app's backend (not to be had here): maps an endpoint name ("DoctorApp/Login") to its handler and wraps the answer in the envelope. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Dispatcher {

    public static final int SUCCESS = 100;

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Store store;

    public Dispatcher(Store store) {
        this.store = store;
    }

    public void register(String endpoint, Handler handler) {
        if (handlers.put(endpoint, handler) != null) {
            throw new IllegalStateException("endpoint registered twice: " + endpoint);
        }
    }

    public boolean serves(String endpoint) {
        return handlers.containsKey(endpoint);
    }

    /** Runs the endpoint with the store locked, so a request sees and leaves the store whole. */
    public JsonObject call(Request request) {
        Handler handler = handlers.get(request.getEndpoint());
        JsonObject envelope = new JsonObject();
        try {
            JsonElement data;
            synchronized (store) {
                data = handler.handle(request);
            }
            envelope.addProperty("code", SUCCESS);
            envelope.addProperty("errormessage", "");
            envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (ApiError e) {
            envelope.addProperty("code", e.getCode());
            envelope.addProperty("errormessage", e.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        }
        return envelope;
    }
}
