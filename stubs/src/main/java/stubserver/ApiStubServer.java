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
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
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
        routes.put("home/tabs", p -> {
            JsonObject home = new JsonObject();
            home.add("tabs", array(list("home_tabs")));
            home.add("hot_search", array(list("hot_search")));
            return home;
        });
        routes.put("home/float-ad", p -> array(list("home_float_ads")));
        routes.put("home/banner", p -> array(list("home_banners")));
        routes.put("user/msg-state", p -> {
            JsonObject user = user(p);
            if (user == null) {
                return null;
            }
            JsonObject state = new JsonObject();
            state.addProperty("unread", where(where(list("messages"), "user_id", user.get("id").getAsString()), "read", "0").size());
            return state;
        });
        routes.put("user/login", this::login);
        routes.put("user/info", p -> pick(user(p), "name", "avatar"));
        routes.put("user/point", p -> user(p) == null ? null : user(p).get("point"));
        routes.put("personal/modules", p -> filter(list("personal_modules"), "type", p.get("type")));
        routes.put("user/collect-goods", p -> collects(user(p)));
        routes.put("user/collect-delete", this::deleteCollects);
        routes.put("home/pick-goods", p -> goodsPage(list("home_pick_goods"), p));
        routes.put("home/category-goods", p -> {
            JsonObject data = goodsPage(sortGoods(where(list("home_category_goods"), "cid", p.get("cid")), p.get("sort")), p);
            List<JsonObject> category = where(list("categories"), "cid", p.get("cid"));
            data.addProperty("pic", category.isEmpty() ? "" : category.get(0).get("banner").getAsString());
            return data;
        });
        routes.put("ddq/rounds", p -> array(list("ddq_rounds")));
        routes.put("ddq/goods", p -> filter(list("ddq_goods"), "round", p.get("round")));
        routes.put("half-fare/rounds", p -> array(list("half_fare_rounds")));
        routes.put("half-fare/goods", p -> filter(list("half_fare_goods"), "round", p.get("round")));
        routes.put("nine/index", p -> {
            JsonObject nine = new JsonObject();
            nine.add("navigation", array(list("nine_navigation")));
            nine.add("category", array(list("nine_tabs")));
            return nine;
        });
        routes.put("nine/modules", p -> filter(list("nine_modules"), "cid", p.get("cid")));
        routes.put("nine/gather-goods", p -> {
            List<JsonObject> goods = where(list("nine_gather_goods"), "tag", p.get("tag"));
            JsonObject gather = new JsonObject();
            gather.addProperty("total", goods.size());
            gather.add("list", page(goods, p.get("page"), 4));
            return gather;
        });
        routes.put("order/tabs", p -> array(list("order_tabs")));
        routes.put("order/list", p -> page(where(where(list("orders"), "kind", p.get("kind")),
                "status", p.get("status")), p.get("page"), 4));
        routes.put("order/search", p -> p.get("order_no") == null || p.get("order_no").isEmpty()
                ? new JsonArray() : filter(list("orders"), "order_no", p.get("order_no")));
        routes.put("search/goods", p -> page(titled(list("search_goods"), p.get("keyword")), p.get("page"), 4));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext("/column/", this::column);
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

    /** The data the routes answer from: a change to it shows in the next answers. */
    public JsonObject catalogue() {
        return catalogue;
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

    /** A home web column page (HTML) of the catalogue's "web_columns", found by its path. */
    private void column(HttpExchange exchange) throws IOException {
        List<JsonObject> pages = where(list("web_columns"), "path", exchange.getRequestURI().getPath().substring(1));
        int code = failing ? 500 : pages.isEmpty() ? 404 : 200;
        String html = code != 200 ? "" : "<html><head><title>" + pages.get(0).get("title").getAsString()
                + "</title></head><body>" + pages.get(0).get("body").getAsString() + "</body></html>";
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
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

    /** The user of the request's token, or null. */
    private JsonObject user(Map<String, String> p) {
        String token = p.get("token");
        List<JsonObject> users = where(list("users"), "token", token);
        return token == null || token.isEmpty() || users.isEmpty() ? null : users.get(0);
    }

    /** Stand-in sign-in: the token and name of the user with this name and password. */
    private JsonElement login(Map<String, String> p) {
        String name = p.get("name");
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (JsonObject u : where(list("users"), "name", name)) {
            if (u.get("password").getAsString().equals(p.get("password"))) {
                return pick(u, "token", "name");
            }
        }
        return null;
    }

    static JsonObject pick(JsonObject item, String... fields) {
        if (item == null) {
            return null;
        }
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            picked.add(field, item.get(field));
        }
        return picked;
    }

    /** The user's collected goods with all and invalid counts. */
    private JsonObject collects(JsonObject user) {
        if (user == null) {
            return null;
        }
        List<JsonObject> goods = where(list("collects"), "user_id", user.get("id").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("all_num", goods.size());
        data.addProperty("invalid_num", where(goods, "invalid", "1").size());
        data.add("list", array(goods));
        return data;
    }

    /** Deletes the user's collected goods of the comma-separated ids (kept in memory); answers the rest. */
    private JsonObject deleteCollects(Map<String, String> p) {
        JsonObject user = user(p);
        if (user == null) {
            return null;
        }
        List<String> ids = Arrays.asList(String.valueOf(p.get("ids")).split(","));
        Iterator<JsonElement> it = catalogue.getAsJsonArray("collects").iterator();
        while (it.hasNext()) {
            JsonObject goods = it.next().getAsJsonObject();
            if (goods.get("user_id").equals(user.get("id")) && ids.contains(goods.get("id").getAsString())) {
                it.remove();
            }
        }
        return collects(user);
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

    /** Items whose title contains the keyword; none when the keyword is absent. */
    static List<JsonObject> titled(List<JsonObject> items, String keyword) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            if (keyword != null && !keyword.isEmpty() && item.get("title").getAsString().contains(keyword)) {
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

    /** {total, list}: page "page" of the items, "size" (default 10) a page. */
    static JsonObject goodsPage(List<JsonObject> items, Map<String, String> p) {
        JsonObject data = new JsonObject();
        data.addProperty("total", items.size());
        String size = p.get("size");
        data.add("list", page(items, p.get("page"), size == null || size.isEmpty() ? 10 : Integer.parseInt(size)));
        return data;
    }

    /** GoodsListOrderByView tags: new newest first, sales most sold first, price cheapest first. */
    static List<JsonObject> sortGoods(List<JsonObject> items, String tag) {
        if ("new".equals(tag)) {
            return sort(items, "time", true);
        } else if ("sales".equals(tag)) {
            return sort(items, "sell_num", true);
        } else if ("price".equals(tag)) {
            return sort(items, "price", false);
        }
        return items;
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
