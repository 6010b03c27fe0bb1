// Stand-in for the app's backend: a small in-memory HTTP server for the tests and the start command.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's actions by request path, from in-memory state seeded from the JSON files in stubs/server/data
 * (another folder through the system property "backend.data"). Each instance has its own state.
 * The base URL has no trailing slash: the app appends actions that start with "/".
 * Replies: success resultCode 1 (images: responseCode "000000"); failure resultCode 0 with errorDesc and msg;
 * an unknown or missing token gives erroCode "ZUUL-010104" with resultCode -105.
 * Users (data/users.json; password = lowercase hex SHA-256 of the plain one):
 * work number 10001 / zhangwei / 13800000001, password 123456 (customer manager);
 * 10002 / lina / 13800000002, password abc123 (customer manager);
 * 20001 / wangqiang / 13900000001, password leader123 (branch leader over 10001 and 10002).
 */
public class BackendServer {
    enum Access { OPEN, CLIENT, USER }

    interface Action {
        Object run(Call call) throws Exception;
    }

    /** A reply that is not JSON (a page or a file). */
    static class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** One request: its path, its params (JSON body, form body or query), its raw body and its caller. */
    static class Call {
        String path;
        String contentType = "";
        byte[] body;
        JsonObject params = new JsonObject();
        String userId;

        String s(String key) {
            return str(params, key);
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String EXPIRED = "登录已失效，请重新登录";

    private final HttpServer http;
    private final Map<String, Object[]> actions = new HashMap<>();
    private final String dataDir = System.getProperty("backend.data", "stubs/server/data");
    final JsonObject regions;
    public final Auth auth;
    public final ProgressActions progress;
    public final ChannelActions channels;
    public final UploadActions uploads;
    public final MessageActions messages;
    public final StudentActions students;
    public final CustomerActions customers;
    public final CarActions cars;
    public final LoanActions loans;
    public final UpdateActions update;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        regions = object("regions.json");
        auth = new Auth(this);
        progress = new ProgressActions(this);
        channels = new ChannelActions(this);
        uploads = new UploadActions(this);
        messages = new MessageActions(this);
        students = new StudentActions(this);
        customers = new CustomerActions(this);
        cars = new CarActions(this);
        loans = new LoanActions(this);
        update = new UpdateActions(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    /** e.g. "http://127.0.0.1:8080", without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }

    void on(String path, Access access, Action action) {
        actions.put(path, new Object[]{access, action});
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object reply;
        int status = 200;
        try {
            Call call = read(exchange);
            Object[] entry = actions.get(call.path);
            if (entry == null) {
                status = 404;
                reply = fail("未知的请求：" + call.path);
            } else {
                call.userId = auth.holder(exchange.getRequestHeaders().getFirst("Authorization"));
                Access access = (Access) entry[0];
                if (access != Access.OPEN && (call.userId == null || access == Access.USER && call.userId.isEmpty())) {
                    reply = fail(EXPIRED);
                    ((JsonObject) reply).addProperty("erroCode", "ZUUL-010104");
                    ((JsonObject) reply).addProperty("resultCode", -105);
                    ((JsonObject) reply).addProperty("responseMsg", EXPIRED);
                } else {
                    reply = ((Action) entry[1]).run(call);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = fail("服务器内部错误");
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw("application/json; charset=utf-8", GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(status, raw.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.body);
        }
    }

    /** Params come from the query, then from a JSON body (whatever Content-Type says) or a url-encoded body. */
    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.path = exchange.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/{2,}", "/");
        for (String type : exchange.getRequestHeaders().getOrDefault("Content-Type", new ArrayList<>())) {
            if (type.startsWith("multipart/")) call.contentType = type;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        }
        call.body = bytes.toByteArray();
        String text = new String(call.body, StandardCharsets.UTF_8).trim();
        addForm(call.params, exchange.getRequestURI().getRawQuery());
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                call.params.add(e.getKey(), e.getValue());
            }
        } else if (call.contentType.isEmpty()) {
            addForm(call.params, text);
        }
        return call;
    }

    private static void addForm(JsonObject params, String form) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    JsonObject object(String file) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataDir, file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    static List<JsonObject> list(JsonObject holder, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : holder.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    /** The string value of a field, "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 1);
        o.addProperty("msg", "成功");
        return o;
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    static JsonObject fail(String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 0);
        o.addProperty("errorDesc", desc);
        o.addProperty("msg", desc);
        return o;
    }

    /** The page asked by pageNumber (from 1) and pageSize (10 by default). */
    static JsonArray page(List<JsonObject> all, Call call) {
        int size = call.s("pageSize").isEmpty() ? 10 : Integer.parseInt(call.s("pageSize"));
        int number = call.s("pageNumber").isEmpty() ? 1 : Integer.parseInt(call.s("pageNumber"));
        JsonArray page = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) page.add(all.get(i));
        return page;
    }

    /** A list reply with the page under "data" and the total beside it, as the channel lists read it. */
    static JsonObject pagedReply(List<JsonObject> all, Call call) {
        JsonObject o = ok("data", page(all, call));
        o.addProperty("totalNum", all.size());
        return o;
    }

    /** A page inside a data object, {totalNum, <key>: [...]}, as most lists read it. */
    static JsonObject pagedData(List<JsonObject> all, Call call, String key) {
        JsonObject data = new JsonObject();
        data.addProperty("totalNum", all.size());
        data.add(key, page(all, call));
        return data;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * One row per city (depth 2) or area (depth 3; a city without areas gives one row with a blank area), from the
     * province down: keys name the levels, name key then code key.
     */
    JsonArray regionRows(int depth, String... keys) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : list(regions, "provinceList")) {
            for (JsonObject c : list(p, "cityList")) {
                boolean cityOnly = depth == 2 || list(c, "areaList").isEmpty();
                for (JsonObject a : cityOnly ? Collections.singletonList((JsonObject) null) : list(c, "areaList")) {
                    JsonObject[] levels = {p, c, a};
                    JsonObject row = new JsonObject();
                    for (int i = 0; i < keys.length; i += 2) {
                        row.addProperty(keys[i], str(levels[i / 2], "region_name"));
                        row.addProperty(keys[i + 1], str(levels[i / 2], "region_code"));
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** The name of a province, city or area code in the region data, "" when unknown. */
    String regionName(String code) {
        for (JsonObject p : list(regions, "provinceList")) {
            if (str(p, "region_code").equals(code)) return str(p, "region_name");
            for (JsonObject c : list(p, "cityList")) {
                if (str(c, "region_code").equals(code)) return str(c, "region_name");
                for (JsonObject a : list(c, "areaList")) {
                    if (str(a, "region_code").equals(code)) return str(a, "region_name");
                }
            }
        }
        return "";
    }
}
