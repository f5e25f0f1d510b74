/*
 * Stand-in for the app's API server (the host the code names as http://mapi.example/).
 * A small HTTP server on loopback that answers each route the app requests from the
 * catalogue data file stubserver/catalogue.json, filtering, sorting and paging by the
 * request's parameters. Not the real service: no accounts, no real orders.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiStubServer {

    /** A route's answer: the "data" of the reply, or null for "not found". */
    interface Route {
        JsonElement answer(Map<String, String> params);
    }

    private final HttpServer server;
    private final JsonObject catalogue;
    private final Map<String, Route> routes = new HashMap<>();
    private volatile boolean failing;

    private ApiStubServer(int port) throws IOException {
        catalogue = new JsonParser().parse(new InputStreamReader(
                ApiStubServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        routes.put("home/agg-class", p -> filter(list("categories"), "type", p.get("type")));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on loopback; port 0 takes a free one. */
    public static ApiStubServer start(int port) throws IOException {
        return new ApiStubServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** While set, every route answers an HTTP error. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        Route route = routes.get(params.get(""));
        JsonElement data = failing || route == null ? null : route.answer(params);
        int code = failing ? 500 : data == null ? 404 : 200;
        JsonObject reply = new JsonObject();
        reply.addProperty("status", code == 200 ? 0 : code);
        reply.addProperty("msg", code == 200 ? "ok" : "error");
        if (data != null) {
            reply.add("data", data);
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private List<JsonObject> list(String section) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(section)) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    /** Items whose field equals the value; all of them when the value is absent. */
    static List<JsonObject> where(List<JsonObject> items, String field, String value) {
        if (value == null || value.isEmpty()) {
            return items;
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            if (item.has(field) && value.equals(item.get(field).getAsString())) {
                kept.add(item);
            }
        }
        return kept;
    }

    static JsonArray filter(List<JsonObject> items, String field, String value) {
        return array(where(items, field, value));
    }

    /** Sorts by a numeric field, highest first when descending. */
    static List<JsonObject> sort(List<JsonObject> items, String field, boolean descending) {
        List<JsonObject> sorted = new ArrayList<>(items);
        Comparator<JsonObject> byField = Comparator.comparingDouble(o -> o.get(field).getAsDouble());
        sorted.sort(descending ? byField.reversed() : byField);
        return sorted;
    }

    /** Page n (from 1) of the items, size items a page. */
    static JsonArray page(List<JsonObject> items, String page, int size) {
        int n = page == null || page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        int from = Math.min(items.size(), (n - 1) * size);
        return array(items.subList(from, Math.min(items.size(), from + size)));
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    public static void main(String[] args) throws IOException {
        ApiStubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in API server at " + server.url());
    }
}
