/* Stand-in for the app's backend (not to be had here): a small HTTP server on 127.0.0.1 serving
 * /api/V1/<endpoint>, /api/V2/<endpoint> and /webapi/<endpoint> from an in-memory Store. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Store store;
    private final Dispatcher dispatcher;

    private StubServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.dispatcher = new Dispatcher(store);
        new LoginEndpoints(store).register(dispatcher);
        new MessageEndpoints(store).register(dispatcher);
        new WebEndpoints(store).register(server);
        new MineEndpoints(store).register(dispatcher);
        new AccountEndpoints(store).register(dispatcher);
        new PersonEndpoints(store).register(dispatcher);
        new MemosEndpoints(store).register(dispatcher);
        new ImEndpoints(store).register(dispatcher);
        new SignEndpoints(store).register(dispatcher);
        server.createContext("/", this::serve);
    }

    /** Starts a server with a fresh store from the seed; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StubServer stub = new StubServer(http, Store.fromSeed());
        http.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public Store getStore() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String version;
            String endpoint;
            if (path.startsWith("/api/V1/") || path.startsWith("/api/V2/")) {
                version = path.substring(5, 7);
                endpoint = path.substring(8);
            } else if (path.startsWith("/webapi/")) {
                version = "WebApi";
                endpoint = path.substring(8);
            } else {
                version = null;
                endpoint = null;
            }
            if (endpoint == null || !dispatcher.serves(endpoint)) {
                send(exchange, 404, "text/plain", "no such endpoint: " + path);
                return;
            }
            Request request = new Request(endpoint, version, exchange.getRequestURI().getRawQuery(),
                    readBody(exchange.getRequestBody()), exchange.getRequestHeaders());
            send(exchange, 200, "application/json", GSON.toJson(dispatcher.call(request)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", "stub server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs standalone: java -cp <classpath> stubserver.StubServer [port] */
    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(stub.getBaseUrl());
        Thread.currentThread().join();
    }
}
