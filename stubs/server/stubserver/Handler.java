/* Stand-in for the app's backend (not to be had here): one endpoint; returns the envelope's data or throws ApiError. */
package stubserver;

import com.google.gson.JsonElement;

public interface Handler {

    JsonElement handle(Request request);
}
