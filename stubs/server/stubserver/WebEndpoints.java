/* Stand-in for the app's backend (not to be had here): the site's web pages that the app opens in WebActivity
 * (table web_pages: path, title, body), each served as a small HTML page at its path under the site root. */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static stubserver.Store.str;

public class WebEndpoints {

    private final Store store;

    public WebEndpoints(Store store) {
        this.store = store;
    }

    /** One context per page path (a context also takes longer paths: those are 404). */
    public void register(HttpServer server) {
        for (JsonObject page : store.rows("web_pages")) server.createContext(str(page, "path"), this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            JsonObject page = store.find("web_pages", "path", exchange.getRequestURI().getPath());
            String text = page == null ? "no such page: " + exchange.getRequestURI().getPath()
                    : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(page, "title")
                    + "</title></head><body>" + str(page, "body") + "</body></html>";
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", (page == null ? "text/plain" : "text/html") + "; charset=utf-8");
            exchange.sendResponseHeaders(page == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }
}
