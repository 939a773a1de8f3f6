/*
 * Stands in for the content server the app talks JSON to (the /peony/..., /guzzle/... and upload
 * paths of config/APIConfig and config/APPConfig). The real server can't be had; this plain
 * stand-in serves the content of stubs/server/content.json and keeps in memory what it is sent
 * (accounts, tokens, SMS codes, likes, collects, comments, follows, subscriptions, bookings,
 * reports, uploads, analytics records). Every answer is {"code":int,"message":String,"data":...}
 * computed from that data and the request. It listens on a free port of 127.0.0.1.
 *
 * In-process: ContentServer server = ContentServer.start(); server.url(); server.stop();
 * Alone:      java -cp target/classes server.ContentServer [port]
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ContentServer {

    /** A request, with the query string and the body merged into one parameter object. */
    static class Req {
        String method;
        String path;
        /** The part of the path after a prefix route ("/peony/v1/account/" + tail). */
        String tail = "";
        JSONObject params = new JSONObject();
        byte[] body;
        String contentType;
        String token;
        /** The account of the token, or null. Anonymous sessions have user_id "anonymous". */
        JSONObject user;

        String str(String... keys) {
            for (String k : keys) {
                Object v = params.get(k);
                if (v != null && !String.valueOf(v).isEmpty()) {
                    return String.valueOf(v);
                }
            }
            return null;
        }

        int num(int def, String... keys) {
            String s = str(keys);
            if (s == null) {
                return def;
            }
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean loggedIn() {
            return user != null && !"anonymous".equals(user.getString("user_id"));
        }

        String uid() {
            return user == null ? null : user.getString("user_id");
        }

        /** The id of the content a request is about, under any of the names clients send it. */
        String contentId() {
            return str("post_id", "postId", "media_id", "mediaId", "content_id", "contentId", "id", "uid", "course_id", "live_id");
        }
    }

    /** An answer: code, message and data. */
    static class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private static final String ANONYMOUS = "anonymous";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Codes "sent" by the last started server, by phone number (for tests and the console). */
    private static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();
    /** The digits 0-9 on a 3x5 grid of dots, one bit a dot, the top row first. */
    private static final int[] DIGITS = {0x7b6f, 0x2c97, 0x73e7, 0x73cf, 0x5bc9, 0x79cf, 0x79ef, 0x7249, 0x7bef, 0x7bcf};

    private HttpServer http;
    private ExecutorService executor;
    private LiveSocket liveSocket;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();

    // The data file
    private final JSONObject data;
    private final List<JSONObject> contents = new ArrayList<>();
    private final Map<String, JSONObject> contentById = new HashMap<>();
    private final Map<String, JSONObject> groupById = new HashMap<>();
    private final Map<String, JSONObject> mpById = new LinkedHashMap<>();

    // What the server is sent
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Long> codeTimes = new ConcurrentHashMap<>();
    private final Map<String, String> pictureCodes = new ConcurrentHashMap<>();
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> passwords = new ConcurrentHashMap<>();
    private final Set<String> likes = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> collects = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> follows = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> subscriptions = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> bookings = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> participations = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> readNotices = Collections.synchronizedSet(new HashSet<>());
    private final List<JSONObject> comments = Collections.synchronizedList(new ArrayList<>());
    private final List<JSONObject> chats = Collections.synchronizedList(new ArrayList<>());
    private final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<>());
    private final List<JSONObject> clueReports = Collections.synchronizedList(new ArrayList<>());
    private final List<JSONObject> records = Collections.synchronizedList(new ArrayList<>());
    private final List<JSONObject> integralLogs = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, List<String>> history = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> progress = new ConcurrentHashMap<>();
    private final Map<String, JSONArray> sectionOrder = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> uploadTypes = new ConcurrentHashMap<>();
    private int nextId = 100000;

    private ContentServer(JSONObject data) {
        this.data = data;
        for (Object o : arr(data, "contents")) {
            JSONObject c = (JSONObject) o;
            contents.add(c);
            contentById.put(c.getString("post_id"), c);
        }
        for (Object o : arr(data, "groups")) {
            JSONObject g = (JSONObject) o;
            groupById.put(g.getString("id"), g);
        }
        for (Object o : arr(data, "mps")) {
            JSONObject m = (JSONObject) o;
            mpById.put(m.getString("mp_user_id"), m);
        }
        String key = data.getJSONObject("settings").getString("password_key");
        for (Object o : arr(data, "users")) {
            JSONObject u = ((JSONObject) o).clone();
            String plain = (String) u.remove("password");
            users.put(u.getString("user_id"), u);
            if (plain != null) {
                passwords.put(u.getString("user_id"), digests(key, plain));
            }
        }
        for (Object o : arr(data, "comments")) {
            comments.add((JSONObject) o);
        }
        for (Object o : arr(data, "clue_reports")) {
            clueReports.add((JSONObject) o);
        }
        routes();
    }

    // ------------------------------------------------------------------ start / stop

    /** Starts a server on a free port of 127.0.0.1 with the data file (see loadData). */
    public static ContentServer start() {
        return start(0);
    }

    public static ContentServer start(int port) {
        try {
            ContentServer server = new ContentServer(loadData());
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.executor = Executors.newCachedThreadPool(runnable -> {
                Thread t = new Thread(runnable, "content-server");
                t.setDaemon(true);
                return t;
            });
            server.http.setExecutor(server.executor);
            server.http.createContext("/", server::serve);
            server.http.start();
            // the port the app is given: plain HTTP goes on to the server above, websockets stay with the live socket
            server.liveSocket = new LiveSocket(port, server.http.getAddress().getPort(), server.executor);
            LAST_CODES.clear();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("content server could not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return liveSocket.port();
    }

    /** "http://127.0.0.1:port", with no trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        try {
            liveSocket.close();
        } catch (IOException ignored) {
            // already closed
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code the last started server "sent" to this phone number. */
    public static String sentCode(String tel) {
        return LAST_CODES.get(tel);
    }

    /** The picture code this server last drew for an account and has not yet checked. */
    public String pictureCode(String account) {
        return pictureCodes.get(account);
    }

    /** The analytics records (stats, read time, shares, ad hits) the server was sent. */
    public List<JSONObject> records() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    public static void main(String[] args) throws Exception {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Content server stand-in listening on " + server.url());
        Thread.currentThread().join();
    }

    /**
     * The data file: the file named by the system property content.server.data, else the class-path
     * resource /server/content.json, else stubs/server/content.json under the working directory.
     */
    static JSONObject loadData() throws IOException {
        String path = System.getProperty("content.server.data");
        byte[] bytes = null;
        if (path != null) {
            bytes = Files.readAllBytes(new File(path).toPath());
        } else {
            InputStream in = ContentServer.class.getResourceAsStream("/server/content.json");
            if (in != null) {
                bytes = readAll(in);
            } else {
                File file = new File("stubs/server/content.json");
                if (!file.exists()) {
                    throw new IOException("no data file: set -Dcontent.server.data=<path to content.json>");
                }
                bytes = Files.readAllBytes(file.toPath());
            }
        }
        return JSON.parseObject(new String(bytes, StandardCharsets.UTF_8), Feature.OrderedField);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.body = readAll(ex.getRequestBody());
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            parseBody(r);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null) {
                auth = ex.getRequestHeaders().getFirst("token");
            }
            if (auth == null) {
                auth = r.str("token");
            }
            r.token = auth == null ? null : stripBearer(auth);
            if (r.token != null && tokens.containsKey(r.token)) {
                String uid = tokens.get(r.token);
                r.user = ANONYMOUS.equals(uid) ? anonymousUser(r.token) : users.get(uid);
            }
            if (serveFile(ex, r)) {
                return;
            }
            if (r.path.startsWith("/ta/")) {
                // the older analytics SDK (com.calbedor.tasdk): its records and device ids, answered with a plain "ok"
                record(r.path.endsWith("/openapi/appDeviceId") ? "ta_device" : "ta", r);
                send(ex, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = routes.get(r.path);
            if (h == null && r.path.endsWith("/")) {
                h = routes.get(r.path.substring(0, r.path.length() - 1));
            }
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (r.path.startsWith(e.getKey())) {
                        r.tail = r.path.substring(e.getKey().length());
                        h = e.getValue();
                        break;
                    }
                }
            }
            Reply reply;
            if (h == null && r.params.containsKey("behavior")) {
                // a statistics event (matomo/Statistical) posted to the statistics domain's path, with or without a device id
                record("statistics", r);
                reply = ok(null);
            } else if (h == null) {
                reply = new Reply(404, "No such interface: " + r.path, null);
            } else {
                synchronized (this) {
                    reply = h.handle(r);
                }
            }
            JSONObject out = new JSONObject(true);
            out.put("code", reply.code);
            out.put("message", reply.message);
            out.put("data", reply.data);
            if (r.path.startsWith("/pub/") || r.path.startsWith("/search/")) {
                out.put("response", reply.data); // the older screens read HttpResult.response
            }
            String text = JSON.toJSONString(out, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                    .replace("{server}", url()).replace("{port}", String.valueOf(port()));
            send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            String text = "{\"code\":500,\"message\":\"Server error: " + String.valueOf(e).replace("\"", "'") + "\",\"data\":null}";
            send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A zip file of one entry. */
    private static byte[] zip(String name, String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Uploaded files, solid-colour images, and plain pages for the H5 paths. */
    private boolean serveFile(HttpExchange ex, Req r) throws IOException {
        if (!"GET".equals(r.method)) {
            return false;
        }
        if (r.path.startsWith("/uploads/")) {
            String id = r.path.substring("/uploads/".length());
            byte[] bytes = uploads.get(id);
            if (bytes == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, uploadTypes.getOrDefault(id, "application/octet-stream"), bytes);
            }
            return true;
        }
        if (r.path.endsWith(".wgt")) {
            // a mini program package: a zip holding the manifest of the applet that names the file
            for (Object o : arr(data, "applets")) {
                JSONObject a = ((JSONObject) o).getJSONObject("applet");
                if (a.getString("file").endsWith(r.path)) {
                    JSONObject manifest = new JSONObject(true);
                    manifest.put("id", a.getString("uni_id"));
                    manifest.put("name", a.getString("name"));
                    manifest.put("description", a.getString("desc"));
                    manifest.put("version", Collections.singletonMap("name", a.getString("version")));
                    send(ex, 200, "application/octet-stream", zip("manifest.json", manifest.toJSONString()));
                    return true;
                }
            }
        }
        if (r.path.startsWith("/static/") && r.path.endsWith(".png")) {
            send(ex, 200, "image/png", png(r.path.hashCode() | 0xFF000000));
            return true;
        }
        JSONObject version = data.getJSONObject("version");
        if (("{server}" + r.path).equals(version.getString("url"))) {
            // the update package the version answer names: a zip (as an APK is) holding its version name
            send(ex, 200, "application/vnd.android.package-archive", zip("version.txt", version.getString("version")));
            return true;
        }
        if (r.path.startsWith("/media/")) {
            send(ex, 404, "text/plain", "The stand-in server has no media files".getBytes(StandardCharsets.UTF_8));
            return true;
        }
        JSONObject pages = data.getJSONObject("pages");
        String title = null;
        for (String prefix : pages.keySet()) {
            if (r.path.startsWith(prefix)) {
                title = pages.getString(prefix);
                break;
            }
        }
        if (title == null) {
            return false;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + r.path + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private static void parseQuery(String raw, JSONObject into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                into.put(k, v);
            } catch (Exception ignored) {
                // a malformed pair is skipped
            }
        }
    }

    /** A JSON object body, a form body, or (uploads) anything else kept as bytes. */
    private static void parseBody(Req r) {
        if (r.body.length == 0) {
            return;
        }
        String ct = r.contentType == null ? "" : r.contentType.toLowerCase(Locale.ROOT);
        if (ct.startsWith("multipart/") || ct.startsWith("image/") || ct.startsWith("video/") || ct.startsWith("audio/")
                || ct.startsWith("application/octet-stream")) {
            return;
        }
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                r.params.putAll(JSON.parseObject(text));
            } catch (Exception ignored) {
                // not JSON after all
            }
        } else if (text.startsWith("[")) {
            try {
                r.params.put("list", JSON.parseArray(text));
            } catch (Exception ignored) {
                // not JSON after all
            }
        } else if (ct.contains("x-www-form-urlencoded") || text.contains("=")) {
            parseQuery(text, r.params);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ helpers

    static Reply ok(Object data) {
        return new Reply(0, "success", data);
    }

    static Reply ok(String message, Object data) {
        return new Reply(0, message, data);
    }

    static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    /**
     * The answer to a request that needs an account: 401 when it carried a token the server does not
     * know (or revoked), which makes the client drop the user; 20401 with no token or an anonymous one.
     */
    static Reply needLogin(Req r) {
        if (r.token != null && r.user == null) {
            return fail(401, "The login has expired, please log in again");
        }
        return fail(20401, "Please log in first");
    }

    private static JSONArray arr(JSONObject o, String key) {
        JSONArray a = o == null ? null : o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private static String stripBearer(String token) {
        String t = token.trim();
        return t.regionMatches(true, 0, "Bearer ", 0, 7) ? t.substring(7).trim() : t;
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private synchronized String newId() {
        return String.valueOf(++nextId);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /** The accepted forms of a password the client sends as HMAC-SHA256(key, password). */
    static Set<String> digests(String key, String plain) {
        Set<String> set = new HashSet<>();
        set.add(plain);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] d = mac.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            set.add(sb.toString());
            set.add(sb.toString().toUpperCase(Locale.ROOT));
            set.add(java.util.Base64.getEncoder().encodeToString(d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return set;
    }

    /** offset and size from page/pagesize (1-based page) or page_offset (an item offset). */
    static int[] paging(Req r) {
        int size = r.num(20, "pagesize", "page_size", "pageSize", "count", "size", "limit");
        if (size <= 0) {
            size = 20;
        }
        int offset;
        if (r.str("page_offset", "offset") != null) {
            offset = Math.max(0, r.num(0, "page_offset", "offset"));
        } else {
            int page = Math.max(1, r.num(1, "page", "page_no", "pageNo", "pageIndex"));
            offset = (page - 1) * size;
        }
        return new int[]{offset, size};
    }

    static <T> List<T> page(List<T> all, int[] p) {
        if (p[0] >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(p[0], Math.min(all.size(), p[0] + p[1])));
    }

    private JSONObject anonymousUser(String token) {
        JSONObject u = new JSONObject(true);
        u.put("user_id", ANONYMOUS);
        u.put("alias", data.getJSONObject("settings").getString("anonymous_alias"));
        u.put("token", "Bearer " + token);
        return u;
    }

    /** The account as the client sees it: a masked phone number and the session's tokens. */
    private JSONObject userOut(JSONObject u, String token) {
        JSONObject o = u.clone();
        String tel = u.getString("tel");
        if (tel != null && tel.length() >= 7) {
            o.put("tel", tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4));
        }
        o.remove("third");
        if (token != null) {
            o.put("token", "Bearer " + token);
            for (Map.Entry<String, String> e : refreshTokens.entrySet()) {
                if (e.getValue().equals(token)) {
                    o.put("refresh_token", e.getKey());
                }
            }
        }
        o.put("integral", integral(u.getString("user_id")));
        return o;
    }

    private String issueToken(String uid) {
        String token = hex(16);
        tokens.put(token, uid);
        refreshTokens.put(hex(16), token);
        return token;
    }

    private JSONObject userByTel(String tel) {
        for (JSONObject u : users.values()) {
            if (tel != null && tel.equals(u.getString("tel"))) {
                return u;
            }
        }
        return null;
    }

    /** The phone number a request names: tel, account, or the account of uid. */
    private String telOf(Req r) {
        String tel = r.str("tel", "account", "mobile", "phone");
        if (tel == null || tel.contains("*")) {
            String uid = r.str("uid", "user_id");
            JSONObject u = uid == null ? r.user : users.get(uid);
            tel = u == null ? null : u.getString("tel");
        }
        return tel;
    }

    private boolean checkCode(String tel, String code) {
        if (tel == null || code == null) {
            return false;
        }
        String sent = codes.get(tel);
        return sent != null && sent.equals(code);
    }

    private JSONObject newUser(String tel) {
        JSONObject u = new JSONObject(true);
        String uid = "u" + newId();
        u.put("user_id", uid);
        u.put("tel", tel);
        u.put("alias", "User" + (tel != null && tel.length() >= 4 ? tel.substring(tel.length() - 4) : uid));
        u.put("avatar", "{server}/static/avatar-" + uid + ".png");
        u.put("sign", "");
        u.put("mp_user_id", "");
        u.put("mp_status", 0);
        u.put("state", 1);
        u.put("jpush_id", uid);
        u.put("area_code", data.getJSONObject("settings").getString("area_code"));
        u.put("created_at", now());
        users.put(uid, u);
        return u;
    }

    private Reply loginAnswer(JSONObject u, String message) {
        String token = issueToken(u.getString("user_id"));
        return ok(message, userOut(u, token));
    }

    private void record(String kind, Req r) {
        JSONObject rec = new JSONObject(true);
        rec.put("kind", kind);
        rec.put("path", r.path);
        rec.put("user_id", r.uid());
        rec.put("params", r.params);
        rec.put("at", System.currentTimeMillis());
        records.add(rec);
    }

    private int integral(String uid) {
        int sum = 0;
        synchronized (integralLogs) {
            for (JSONObject l : integralLogs) {
                if (l.getString("user_id").equals(uid)) {
                    sum += l.getIntValue("integral");
                }
            }
        }
        return sum;
    }

    /** Adds points for a task once per rule key (null: every time); null when already given. */
    private JSONObject addIntegral(String uid, String title, int points, String rule) {
        if (rule != null) {
            synchronized (integralLogs) {
                for (JSONObject l : integralLogs) {
                    if (l.getString("user_id").equals(uid) && rule.equals(l.getString("rule"))) {
                        return null;
                    }
                }
            }
        }
        JSONObject log = new JSONObject(true);
        log.put("rule", rule);
        log.put("id", newId());
        log.put("user_id", uid);
        log.put("title", title);
        log.put("integral", points);
        log.put("created_at", now());
        log.put("date", today());
        integralLogs.add(log);
        JSONObject tip = new JSONObject(true);
        tip.put("title", title);
        tip.put("integral", points);
        tip.put("total", integral(uid));
        return tip;
    }

    private static String key(String uid, String id) {
        return uid + "|" + id;
    }

    private int countKeys(Set<String> set, String id) {
        int n = 0;
        synchronized (set) {
            for (String k : set) {
                if (k.endsWith("|" + id)) {
                    n++;
                }
            }
        }
        return n;
    }

    private int commentCount(String id) {
        int n = 0;
        synchronized (comments) {
            for (JSONObject c : comments) {
                if (id.equals(c.getString("content_id"))) {
                    n++;
                }
            }
        }
        return n;
    }

    /** A content item as a list entry: computed counts and this user's flags, no body. */
    private JSONObject item(JSONObject c, Req r) {
        JSONObject o = c.clone();
        o.remove("html");
        o.remove("content");
        o.remove("groups");
        o.remove("sections");
        o.remove("tracks");
        o.remove("room_messages");
        fill(o, c, r);
        return o;
    }

    private void fill(JSONObject o, JSONObject c, Req r) {
        String id = c.getString("post_id");
        String uid = r.loggedIn() ? r.uid() : null;
        o.put("like_count", c.getIntValue("like_count") + countKeys(likes, id));
        o.put("collect_count", c.getIntValue("collect_count") + countKeys(collects, id));
        o.put("comment_count", c.getIntValue("comment_count") + commentCount(id));
        o.put("is_liked", uid != null && likes.contains(key(uid, id)));
        o.put("is_collect", uid != null && collects.contains(key(uid, id)));
        o.put("is_booked", uid != null && bookings.contains(key(uid, id)));
        String mp = c.getString("mp_user_id");
        o.put("is_follow", uid != null && mp != null && follows.contains(key(uid, mp)));
        if (c.containsKey("start_in")) {
            // a trailer starts start_in seconds after the request
            JSONObject payload = c.getJSONObject("payload").clone();
            payload.put("begin", now() + c.getLongValue("start_in"));
            o.put("payload", payload);
            o.put("start_time", payload.get("begin"));
        }
        if (o.containsKey("share_link")) {
            return;
        }
        o.put("share_link", "{server}/share/" + id);
    }

    private List<JSONObject> contentsOf(String groupId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : contents) {
            if (groupId == null || arr(c, "groups").contains(groupId)) {
                list.add(c);
            }
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("publish_at"), a.getLongValue("publish_at")));
        return list;
    }

    private JSONArray items(List<JSONObject> list, Req r) {
        JSONArray a = new JSONArray();
        for (JSONObject c : list) {
            a.add(item(c, r));
        }
        return a;
    }

    private JSONObject content(Req r) {
        String id = r.contentId();
        if (id == null && !r.tail.isEmpty()) {
            id = r.tail.replace("/", "");
        }
        return id == null ? null : contentById.get(id);
    }

    /** {list, count} of a page. */
    private static JSONObject pageOf(String key, JSONArray list, int count) {
        JSONObject o = new JSONObject(true);
        o.put(key, list);
        o.put("count", count);
        o.put("total", count);
        return o;
    }

    /** A list row of a component (banner, kongo): a post of that content_type carrying its items in extra. */
    private static JSONObject row(String contentType, JSONObject extra) {
        JSONObject o = new JSONObject(true);
        o.put("content_type", contentType);
        o.put("extra", extra);
        return o;
    }

    // ------------------------------------------------------------------ routes

    private void on(Handler h, String... paths) {
        for (String p : paths) {
            routes.put(p, h);
        }
    }

    private void onPrefix(Handler h, String... prefixes) {
        for (String p : prefixes) {
            prefixRoutes.put(p, h);
        }
    }

    private void routes() {
        accountRoutes();
        configRoutes();
        contentRoutes();
        actionRoutes();
        mpRoutes();
        taskRoutes();
        messageRoutes();
        courseRoutes();
        liveRoutes();
        albumRoutes();
        reportRoutes();
        miscRoutes();
        portalRoutes();
        memberRoutes();
    }

    // --- accounts, codes and tokens

    private void accountRoutes() {
        on(r -> {
            String tel = telOf(r);
            if (tel == null || !tel.matches("1\\d{10}")) {
                return fail(20001, "Please enter a valid phone number");
            }
            if (r.num(0, "type") == 1 && userByTel(tel) == null) {
                return fail(402, "No account uses this phone number");
            }
            // a repeated request for one number within a minute needs the captcha page's ticket
            Long last = codeTimes.get(tel);
            if (last != null && System.currentTimeMillis() - last < 60000 && r.str("ticket") == null) {
                return fail(22000, "Please complete the verification first");
            }
            codeTimes.put(tel, System.currentTimeMillis());
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(tel, code);
            LAST_CODES.put(tel, code);
            // The code is only printed to standard output and kept in codes and LAST_CODES. No
            // text message goes to the phone, as it would from an SMS service.
            System.out.println("[content server] SMS code for " + tel + ": " + code);
            return ok("The verification code was sent", null);
        }, "/peony/v1/vcode");

        on(r -> {
            String account = r.str("account");
            String code = r.str("verify_code");
            String password = r.str("password");
            String loginToken = r.str("login_token");
            if (loginToken != null) {
                return fail(20010, "One-click login is not available: the carrier service is absent");
            }
            if (account == null) {
                String token = issueToken(ANONYMOUS);
                return ok(anonymousUser(token));
            }
            JSONObject u = userByTel(account);
            if (code != null) {
                if (!checkCode(account, code)) {
                    return fail(20003, "The verification code is wrong or has expired");
                }
                codes.remove(account);
                if (u == null) {
                    u = newUser(account);
                }
                return loginAnswer(u, "Login successful");
            }
            if (password != null) {
                Set<String> accepted = u == null ? null : passwords.get(u.getString("user_id"));
                if (accepted == null || !accepted.contains(password)) {
                    return fail(20004, "Wrong account or password");
                }
                return loginAnswer(u, "Login successful");
            }
            return fail(20002, "Please enter a verification code or a password");
        }, "/peony/v1/auth");

        onPrefix(r -> {
            String uid = r.tail.replace("/", "");
            JSONObject u = users.get(uid);
            if (u == null) {
                return fail(402, "The user does not exist");
            }
            if (r.user == null || !uid.equals(r.uid())) {
                return fail(403, "The login has expired, please log in again");
            }
            return ok(userOut(u, r.token));
        }, "/peony/v1/account/");

        on(r -> {
            String tel = telOf(r);
            if (!checkCode(tel, r.str("verify_code"))) {
                return fail(20003, "The verification code is wrong or has expired");
            }
            String pw = r.str("new_password");
            if (pw == null || !pw.equals(r.str("verify_password"))) {
                return fail(20005, "The two passwords differ");
            }
            JSONObject u = userByTel(tel);
            if (u == null) {
                return fail(402, "The user does not exist");
            }
            codes.remove(tel);
            passwords.put(u.getString("user_id"), new HashSet<>(Collections.singleton(pw)));
            return ok("The password was changed", "The password was changed");
        }, "/peony/v1/account/password/find");

        on(r -> {
            String tel = telOf(r);
            if (!checkCode(tel, r.str("verify_code"))) {
                return fail(20003, "The verification code is wrong or has expired");
            }
            if (userByTel(tel) == null) {
                return fail(402, "The user does not exist");
            }
            codes.remove(tel);
            String ticket = hex(12);
            tickets.put(ticket, tel);
            JSONObject d = new JSONObject();
            d.put("ticket", ticket);
            return ok(d);
        }, "/peony/v3/account/password/find/verify");

        on(r -> {
            String ticket = r.str("ticket");
            String tel = ticket == null ? null : tickets.remove(ticket);
            if (tel == null) {
                return fail(20006, "The verification has expired, please verify again");
            }
            String pw = r.str("new_password");
            if (pw == null) {
                return fail(20005, "Please enter a new password");
            }
            JSONObject u = userByTel(tel);
            passwords.put(u.getString("user_id"), new HashSet<>(Collections.singleton(pw)));
            return ok("The password was changed", "The password was changed");
        }, "/peony/v3/account/password/find");

        on(r -> {
            String third = r.str("third");
            String openId = r.str("code", "userid");
            if (third == null || openId == null) {
                return fail(20007, "The third-party account is missing");
            }
            String id = r.str("userid");
            if (id == null) {
                id = openId;
            }
            for (JSONObject u : users.values()) {
                JSONObject t = u.getJSONObject("third");
                if (t != null && id.equals(t.getString(third))) {
                    return loginAnswer(u, "Login successful");
                }
            }
            JSONObject u = newUser(null);
            JSONObject t = new JSONObject();
            t.put(third, id);
            u.put("third", t);
            if (r.str("nickname") != null) {
                u.put("alias", r.str("nickname"));
            }
            if (r.str("photo") != null) {
                u.put("avatar", r.str("photo"));
            }
            u.put("gender", r.str("gender"));
            return loginAnswer(u, "Login successful");
        }, "/peony/v1/account/third/login");

        on(r -> {
            String tel = r.str("tel");
            String third = r.str("third");
            String openId = r.str("code");
            if (tel == null || third == null || openId == null) {
                return fail(20007, "The phone number or the third-party account is missing");
            }
            JSONObject byTel = userByTel(tel);
            if (byTel != null && byTel.getJSONObject("third") != null && byTel.getJSONObject("third").getString(third) != null
                    && !openId.equals(byTel.getJSONObject("third").getString(third)) && r.str("verify_code") == null) {
                return fail(20037, "This phone number is already bound to another account");
            }
            if (r.str("verify_code") != null && !checkCode(tel, r.str("verify_code"))) {
                return fail(20003, "The verification code is wrong or has expired");
            }
            // the phone's account takes the third-party id; with none, the third-party account takes the phone
            JSONObject u = byTel;
            if (u == null) {
                for (JSONObject x : users.values()) {
                    JSONObject xt = x.getJSONObject("third");
                    if (xt != null && openId.equals(xt.getString(third)) && x.getString("tel") == null) {
                        u = x;
                        u.put("tel", tel);
                    }
                }
            }
            if (u == null) {
                u = newUser(tel);
            }
            JSONObject t = u.getJSONObject("third");
            if (t == null) {
                t = new JSONObject();
                u.put("third", t);
            }
            t.put(third, openId);
            codes.remove(tel);
            return loginAnswer(u, "The phone number was bound");
        }, "/peony/v1/account/third/bind");

        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            String uid = r.uid();
            Set<String> accepted = passwords.get(uid);
            if (accepted != null && !accepted.contains(r.str("password"))) {
                return fail(20004, "Wrong password");
            }
            if (!checkCode(r.user.getString("tel"), r.str("code", "verify_code"))) {
                return fail(20003, "The verification code is wrong or has expired");
            }
            users.remove(uid);
            passwords.remove(uid);
            tokens.values().removeIf(uid::equals);
            return ok("The account was cancelled", null);
        }, "/peony/v1/account/cancel");

        on(r -> {
            if (r.token == null || tokens.remove(r.token) == null) {
                return needLogin(r);
            }
            refreshTokens.values().remove(r.token);
            return ok("Logged out", null);
        }, "/peony/v1/account/logout");

        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            for (String k : new String[]{"alias", "avatar", "sign", "gender"}) {
                if (r.str(k) != null) {
                    r.user.put(k, r.str(k));
                }
            }
            return ok("Saved", userOut(r.user, r.token));
        }, "/peony/v1/account");

        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            String code = hex(8);
            record("eqxiu_auth", r);
            return ok(code);
        }, "/peony/v1/eqxiu/temporary/auth/code");

        on(r -> fail(20011, "Identity authentication is not available: the authentication service is absent"),
                "/peony/v1/nnia/authenticate");
    }

    // --- app configuration

    private void configRoutes() {
        on(r -> {
            // The menu config; the channel ids of each tab are given as channels
            JSONObject menu = JSON.parseObject(data.getJSONObject("menu").toJSONString(), Feature.OrderedField);
            JSONObject bar = menu.getJSONObject("app_info").getJSONObject("bottom_navigation_bar");
            for (Object o : arr(bar, "navigation_items")) {
                JSONObject nav = (JSONObject) o;
                nav.put("groups", channels(arr(nav, "groups"), r));
            }
            return ok(menu);
        }, "/peony/v1/group");
        on(r -> ok(data.get("sites")), "/peony/v3/subsite/groups");
        on(r -> ok(data.get("login_setting")), "/peony/v1/system/loginsetting");
        on(r -> ok(data.get("agreement")), "/peony/v1/system/person");
        on(r -> {
            JSONObject v = data.getJSONObject("version").clone();
            String current = r.str("version", "app_version");
            v.put("update", current != null && compareVersions(v.getString("version"), current) > 0);
            return ok(v);
        }, "/peony/v1/system/version");
        on(r -> {
            // Start ads; the screen size picks nothing here, every ad has one picture.
            JSONArray ads = new JSONArray();
            long t = now();
            for (Object o : arr(data, "start_ads")) {
                JSONObject ad = (JSONObject) o;
                if (ad.getLongValue("start_at") <= t && (ad.getLongValue("end_at") == 0 || ad.getLongValue("end_at") >= t)) {
                    ads.add(ad);
                }
            }
            return ok(ads);
        }, "/peony/v3/ad", "/peony/v1/ad");
        on(r -> {
            // the popup (is_float 0) or floating (is_float 1) ad of a channel, as a poster; null when none
            String menu = r.str("menu_id", "menuId", "gid");
            boolean floating = r.num(0, "is_float") == 1;
            for (Object o : arr(data.getJSONObject("posters"), "popups")) {
                JSONObject p = (JSONObject) o;
                if (p.getString("menu_id").equals(menu) && p.getBooleanValue("is_float") == floating) {
                    return ok(p);
                }
            }
            return ok(null);
        }, "/peony/v1/ad/system");
        on(r -> {
            record("ad_stat", r);
            return ok(null);
        }, "/peony/v3/ad/stat", "/poster/v1/api/poster/stat");
        on(r -> {
            // type 1: list posters of a channel (menu_id), 2: posters on a detail page, 3: video ad
            JSONObject posters = data.getJSONObject("posters");
            int type = r.num(1, "type");
            String menu = r.str("menu_id", "menuId", "gid");
            JSONObject d = new JSONObject(true);
            JSONArray list = new JSONArray();
            if (type == 1) {
                for (Object o : arr(posters, "list")) {
                    JSONObject p = (JSONObject) o;
                    if (menu == null || menu.equals(p.getString("menu_id"))) {
                        list.add(p);
                    }
                }
            }
            d.put("list", list);
            d.put("detail", type == 2 ? arr(posters, "detail") : new JSONArray());
            d.put("video", type == 3 ? arr(posters, "video") : new JSONArray());
            return ok(d);
        }, "/peony/v1/poster", "/guzzle/v1/poster", "/peony/v3/clue_report/poster");
        on(r -> {
            String appId = r.str("app_id", "appId");
            for (Object o : arr(data, "applets")) {
                JSONObject a = (JSONObject) o;
                if (a.getJSONObject("applet").getString("app_id").equals(appId)) {
                    return ok(a);
                }
            }
            return fail(404, "The mini program does not exist");
        }, "/peony/v3/applet/info");
        on(r -> {
            if (r.loggedIn() && r.params.containsKey("sections")) {
                sectionOrder.put(r.uid(), r.params.getJSONArray("sections"));
                return ok("Saved", null);
            }
            if (r.loggedIn() && r.str("ids", "section_ids") != null) {
                sectionOrder.put(r.uid(), new JSONArray(new ArrayList<>(java.util.Arrays.asList(r.str("ids", "section_ids").split(",")))));
                return ok("Saved", null);
            }
            return r.loggedIn() ? ok(sectionOrder.get(r.uid())) : needLogin(r);
        }, "/peony/v1/section/sort");
        on(r -> {
            // the play bill of one channel (channel), else of every channel
            JSONArray bills = new JSONArray();
            for (Object o : arr(data, "playbill")) {
                if (r.str("channel") == null || r.str("channel").equals(((JSONObject) o).getString("channel"))) {
                    bills.add(o);
                }
            }
            return ok(bills);
        }, "/peony/v1/oppoz/v1/playbill");
    }

    /** The channels of these ids, in the order this user saved (section/sort) if there is one. */
    private JSONArray channels(JSONArray ids, Req r) {
        List<String> order = new ArrayList<>();
        JSONArray saved = r != null && r.loggedIn() ? sectionOrder.get(r.uid()) : null;
        if (saved != null) {
            for (Object id : saved) {
                if (ids.contains(String.valueOf(id))) {
                    order.add(String.valueOf(id));
                }
            }
        }
        for (Object id : ids) {
            if (!order.contains(String.valueOf(id))) {
                order.add(String.valueOf(id));
            }
        }
        JSONArray out = new JSONArray();
        for (String id : order) {
            JSONObject g = groupById.get(id);
            if (g != null) {
                JSONObject o = g.clone();
                o.remove("kongos");
                out.add(o);
            }
        }
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0;
            int q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // --- lists, detail, search

    private void contentRoutes() {
        Handler contentList = r -> {
            String gid = r.str("gid", "group_id", "menu_id", "list_id", "cid");
            if (r.str("post_id", "postId") != null && gid == null) {
                // /guzzle/v1/content with a post id is one work's detail
                JSONObject c = content(r);
                if (c == null) {
                    return fail(404, "The content does not exist");
                }
                JSONObject o = c.clone();
                fill(o, c, r);
                o.remove("groups");
                return ok(o);
            }
            JSONObject group = gid == null ? null : groupById.get(gid);
            if (gid != null && group == null) {
                return fail(404, "The channel does not exist");
            }
            List<JSONObject> all = contentsOf(gid);
            String geo = r.str("geo_code");
            if (geo == null && !r.tail.isEmpty()) {
                geo = r.tail.replace("/", ""); // /peony/v3/lbs/<geo code>
            }
            if (geo != null) {
                // the same city (first four digits of the area code)
                String city = geo.substring(0, Math.min(4, geo.length()));
                all.removeIf(c -> c.getString("geo_code") != null && !c.getString("geo_code").startsWith(city));
            }
            String journalist = r.str("uuid");
            if (journalist != null) {
                // a journalist's news: the contents that name them among their relate_journalists
                all.removeIf(c -> arr(c, "relate_journalists").stream().noneMatch(j -> journalist.equals(((JSONObject) j).getString("uuid"))));
            }
            int[] p = paging(r);
            JSONObject d = new JSONObject(true);
            d.put("title", group == null ? null : group.getString("name"));
            d.put("posts", items(page(all, p), r));
            // the first page also carries the pinned items and the banner items, each as {title, count, posts}
            JSONArray tops = new JSONArray();
            JSONArray banners = new JSONArray();
            for (JSONObject c : all) {
                if (c.getBooleanValue("top")) {
                    tops.add(item(c, r));
                }
                if (c.getBooleanValue("banner")) {
                    banners.add(item(c, r));
                }
            }
            // and the list of a channel styled with a banner, or with kongos, opens with those rows: posts of
            // content_type banner/kongo carrying them in extra (counted in count)
            JSONArray kongos = group == null ? new JSONArray() : arr(group, "kongos");
            JSONObject style = group == null ? null : group.getJSONObject("style");
            JSONArray rows = new JSONArray();
            if (!banners.isEmpty() && style != null && "banner".equals(style.getString("model"))) {
                rows.add(row("banner", pageOf("posts", banners, banners.size())));
            }
            if (!kongos.isEmpty()) {
                rows.add(row("kongo", pageOf("kongos", kongos, kongos.size())));
            }
            d.put("count", all.size() + rows.size());
            boolean first = p[0] == 0;
            if (first) {
                d.getJSONArray("posts").addAll(0, rows);
            }
            d.put("tops", !first || tops.isEmpty() ? null : pageOf("posts", tops, tops.size()));
            d.put("banners", !first || banners.isEmpty() ? null : pageOf("posts", banners, banners.size()));
            JSONArray sections = new JSONArray();
            for (JSONObject g : groupById.values()) {
                if (gid != null && gid.equals(g.getString("parent_id"))) {
                    sections.add(g);
                }
            }
            d.put("sections", sections);
            d.put("kongos", kongos);
            d.put("big_popup_ad", group == null ? null : group.get("big_popup_ad"));
            d.put("style", style);
            return ok(d);
        };
        on(contentList, "/peony/v1/content", "/guzzle/v1/content", "/peony/v3/lbs");
        onPrefix(contentList, "/peony/v3/lbs/");
        onPrefix(r -> ok(data.get("weather")), "/peony/v3/lbs_weather/");

        on(r -> {
            // The news of a channel by publish time: "backward" is older than start_time,
            // "forward" newer.
            String gid = r.str("gid", "group_id");
            List<JSONObject> all = contentsOf(gid);
            long start = r.str("start_time") == null ? Long.MAX_VALUE : Long.parseLong(r.str("start_time"));
            boolean forward = "forward".equals(r.str("direction"));
            List<JSONObject> hit = new ArrayList<>();
            for (JSONObject c : all) {
                long t = c.getLongValue("publish_at");
                if (forward ? t > start : t <= start) {
                    hit.add(c);
                }
            }
            if (forward) {
                Collections.reverse(hit);
            }
            int size = r.num(20, "pagesize", "page_size");
            JSONObject d = new JSONObject(true);
            List<JSONObject> pageList = hit.subList(0, Math.min(size, hit.size()));
            // "more": whether anything lies in that direction (the screen reloads or says "no data" if not)
            d.put("more", !pageList.isEmpty());
            d.put("posts", items(pageList, r));
            return ok(d);
        }, "/peony/v3/content/timeline/", "/peony/v3/content/timeline");
        on(r -> {
            String gid = r.str("gid", "group_id");
            long since = r.str("start_time", "last_time") == null ? 0 : Long.parseLong(r.str("start_time", "last_time"));
            int n = 0;
            for (JSONObject c : contentsOf(gid)) {
                if (c.getLongValue("publish_at") > since) {
                    n++;
                }
            }
            JSONObject d = new JSONObject();
            d.put("count", n);
            d.put("new", n > 0);
            return ok(d);
        }, "/peony/v1/content/timeline/check");

        Handler detail = r -> {
            JSONObject c = content(r);
            if (c == null) {
                return fail(404, "The content does not exist");
            }
            if (r.loggedIn()) {
                List<String> h = history.computeIfAbsent(r.uid(), k -> new ArrayList<>());
                h.remove(c.getString("post_id"));
                h.add(0, c.getString("post_id"));
            }
            JSONObject o = c.clone();
            o.remove("groups");
            fill(o, c, r);
            o.put("read_count", c.getIntValue("read_count") + 1);
            c.put("read_count", c.getIntValue("read_count") + 1);
            JSONArray relations = new JSONArray();
            for (JSONObject other : contentsOf(firstGroup(c))) {
                if (!other.getString("post_id").equals(c.getString("post_id")) && relations.size() < 3) {
                    relations.add(item(other, r));
                }
            }
            o.put("relation_news", relations);
            JSONObject next = contentById.get(c.getString("next_post_id"));
            if (next != null) {
                // the media the "next" button opens: its id, type, link and payload
                JSONObject media = new JSONObject(true);
                media.put("post_id", next.getString("post_id"));
                media.put("content_type", next.getString("content_type"));
                media.put("url", next.getString("content_link"));
                media.put("payload", next.get("payload") instanceof JSONObject ? next.get("payload") : null);
                o.put("next_pub_media", media);
            }
            return ok(o);
        };
        onPrefix(detail, "/peony/v3/canna/post/", "/peony/v3/canna/mp/");
        on(detail, "/peony/v3/content/detail");

        onPrefix(r -> {
            JSONObject c = content(r);
            if (c == null) {
                return fail(404, "The content does not exist");
            }
            // the text to read aloud (or its recorded audio, tts_audio) with the item's fields
            JSONObject d = item(c, r);
            d.put("content", c.getString("content") != null ? c.getString("content") : c.getString("summary"));
            if (!(c.get("payload") instanceof JSONObject)) {
                d.remove("payload");
            }
            return ok(d);
        }, "/peony/v3/article/pb_voice/", "/guzzle/v1/article/pb_voice/");

        Handler related = r -> {
            // {contents:[{content_type, uid}]} → this user's flags for each
            JSONArray asked = r.params.getJSONArray("contents");
            if (asked == null) {
                asked = new JSONArray();
                if (r.contentId() != null) {
                    JSONObject one = new JSONObject();
                    one.put("uid", r.contentId());
                    one.put("content_type", r.str("content_type"));
                    asked.add(one);
                }
            }
            JSONArray out = new JSONArray();
            String uid = r.loggedIn() ? r.uid() : null;
            for (Object o : asked) {
                JSONObject a = (JSONObject) o;
                String id = a.getString("uid") != null ? a.getString("uid") : a.getString("post_id");
                JSONObject c = contentById.get(id);
                JSONObject rel = new JSONObject(true);
                rel.put("uid", id);
                rel.put("content_type", a.getString("content_type"));
                rel.put("is_like", uid != null && likes.contains(key(uid, id)));
                rel.put("is_collect", uid != null && collects.contains(key(uid, id)));
                String series = c == null ? null : c.getString("album_id");
                rel.put("is_subscribed", uid != null && series != null && subscriptions.contains(key(uid, series)));
                rel.put("is_booked", uid != null && bookings.contains(key(uid, id)));
                rel.put("like_count", (c == null ? 0 : c.getIntValue("like_count")) + countKeys(likes, id));
                rel.put("collect_count", (c == null ? 0 : c.getIntValue("collect_count")) + countKeys(collects, id));
                rel.put("comment_count", (c == null ? 0 : c.getIntValue("comment_count")) + commentCount(id));
                String mp = c == null ? null : c.getString("mp_user_id");
                rel.put("is_follow", uid != null && mp != null && follows.contains(key(uid, mp)));
                out.add(rel);
            }
            JSONObject d = new JSONObject();
            d.put("contents", out);
            return ok(d);
        };
        on(related, "/peony/v3/contents/related", "/guzzle/v3/content/related", "/peony/v3/content");

        on(r -> {
            JSONObject d = new JSONObject();
            d.put("words", data.get("hot_words"));
            return ok(d);
        }, "/peony/v1/search/hot-words");

        Handler search = r -> {
            String words = r.str("keywords", "keyword", "words", "q");
            if (words == null || words.trim().isEmpty()) {
                return fail(20020, "Please enter what to search for");
            }
            String w = words.trim().toLowerCase(Locale.ROOT);
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject c : contentsOf(null)) {
                String text = (c.getString("title") + " " + c.getString("summary") + " " + c.getString("keywords")).toLowerCase(Locale.ROOT);
                if (text.contains(w)) {
                    hits.add(c);
                }
            }
            JSONArray mps = new JSONArray();
            for (JSONObject m : mpById.values()) {
                if (m.getString("mp_name").toLowerCase(Locale.ROOT).contains(w)) {
                    mps.add(mpOut(m, r));
                }
            }
            int[] p = paging(r);
            JSONObject d = new JSONObject(true);
            d.put("keywords", words);
            d.put("count", hits.size());
            d.put("posts", items(page(hits, p), r));
            d.put("mps", p[0] == 0 ? mps : new JSONArray());
            return ok(d);
        };
        on(search, "/peony/v1/search", "/guzzle/v1/search");

        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            List<String> h = history.computeIfAbsent(r.uid(), k -> new ArrayList<>());
            if ("DELETE".equals(r.method) || ("POST".equals(r.method) && r.contentId() == null) || r.str("delete", "clear") != null) {
                if (r.contentId() != null) {
                    h.remove(r.contentId());
                } else {
                    h.clear();
                }
                return ok("Cleared", null);
            }
            List<JSONObject> list = new ArrayList<>();
            for (String id : h) {
                if (contentById.containsKey(id)) {
                    list.add(contentById.get(id));
                }
            }
            return ok(pageOf("posts", items(page(list, paging(r)), r), list.size()));
        }, "/peony/v3/visit/history");
    }

    private static String firstGroup(JSONObject c) {
        JSONArray g = c.getJSONArray("groups");
        return g == null || g.isEmpty() ? null : g.getString(0);
    }

    // --- likes, collects, comments, shares, subscriptions

    private void actionRoutes() {
        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            String id = r.contentId();
            if (id == null) {
                return fail(20021, "The content is missing");
            }
            // star 1 (or true, or none) likes, 2 (0, false) takes the like back; type 2 is a comment
            String st = r.str("star", "status", "action");
            int star = st == null || "1".equals(st) || "true".equals(st) ? 1 : 2;
            boolean comment = r.num(1, "type") == 2;
            if (!comment && contentById.get(id) == null && !isReport(id)) {
                return fail(404, "The content does not exist");
            }
            String k = key(r.uid(), (comment ? "comment:" : "") + id);
            if (star == 1) {
                if (!likes.add(k)) {
                    return fail(20022, "You have already liked it");
                }
            } else {
                likes.remove(k);
            }
            JSONObject d = new JSONObject(true);
            d.put("is_liked", likes.contains(k));
            d.put("like_count", countKeys(likes, (comment ? "comment:" : "") + id)
                    + (comment || contentById.get(id) == null ? 0 : contentById.get(id).getIntValue("like_count")));
            if (star == 1 && !comment) {
                JSONObject tip = addIntegral(r.uid(), "like", 1, "like:" + id);
                d.put("task", tip);
            }
            return ok(star == 1 ? "Liked" : "Like taken back", d);
        }, "/peony/v1/star", "/guzzle/v1/star");

        Handler collect = r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            String id = r.contentId();
            if (id == null) {
                // no content: the list of this user's collects (on the report path, of reports)
                boolean clue = r.path.startsWith("/peony/v3/clue_report/");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : clue ? clueList(r) : contentsOf(null)) {
                    if (collects.contains(key(r.uid(), c.getString("post_id")))) {
                        list.add(c);
                    }
                }
                return ok(pageOf("posts", clue ? clueItems(page(list, paging(r)), r) : items(page(list, paging(r)), r), list.size()));
            }
            if (contentById.get(id) == null && !isReport(id)) {
                return fail(404, "The content does not exist");
            }
            // status/collect/star 1 (or true, or none) collects, anything else takes it back
            String s = r.str("status", "collect", "star", "action");
            boolean on = s == null || "1".equals(s) || "true".equals(s);
            String k = key(r.uid(), id);
            if (on) {
                collects.add(k);
            } else {
                collects.remove(k);
            }
            JSONObject d = new JSONObject(true);
            d.put("is_collect", on);
            d.put("collect_count", countKeys(collects, id));
            return ok(on ? "Collected" : "Collect taken back", d);
        };
        on(collect, "/peony/v1/collection", "/guzzle/v1/collection", "/peony/v3/clue_report/collection");

        Handler comment = r -> {
            String text = r.str("content", "comment");
            String id = r.str("content_id", "contentId", "post_id", "media_id", "id");
            if (text == null) {
                // no text: the comments of a content (or, with gid, the replies to one comment)
                String gid = r.str("gid", "parent_id", "comment_id");
                List<JSONObject> list = new ArrayList<>();
                synchronized (comments) {
                    for (JSONObject c : comments) {
                        boolean mine = id == null && r.loggedIn() && r.uid().equals(c.getString("user_id"));
                        boolean of = id != null && id.equals(c.getString("content_id"))
                                && (gid == null ? c.getString("parent_id") == null : gid.equals(c.getString("parent_id")));
                        if (mine || of) {
                            JSONObject o = c.clone();
                            String cid = "comment:" + c.getString("gid");
                            o.put("like_count", countKeys(likes, cid));
                            o.put("is_liked", r.loggedIn() && likes.contains(key(r.uid(), cid)));
                            list.add(o);
                        }
                    }
                }
                Collections.reverse(list);
                return ok(pageOf("comments", new JSONArray(new ArrayList<>(page(list, paging(r)))), list.size()));
            }
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            if (id == null || (contentById.get(id) == null && !isReport(id))) {
                return fail(404, "The content does not exist");
            }
            if (text.trim().isEmpty()) {
                return fail(20023, "Please write a comment");
            }
            JSONObject c = new JSONObject(true);
            c.put("gid", newId());
            c.put("content_id", id);
            c.put("parent_id", r.str("gid", "reply_id", "parent_id"));
            c.put("user_id", r.uid());
            c.put("nickname", r.user.getString("alias"));
            c.put("avatar", r.user.getString("avatar"));
            c.put("content", text);
            c.put("service_type", r.str("service_type"));
            c.put("created_at", now());
            comments.add(c);
            JSONObject d = c.clone();
            d.put("task", addIntegral(r.uid(), "comment", 2, null));
            return ok("Comment sent", d);
        };
        on(comment, "/peony/v1/comment", "/guzzle/v1/comment");

        on(r -> {
            record("share", r);
            JSONObject d = new JSONObject();
            if (r.loggedIn()) {
                d.put("task", addIntegral(r.uid(), "share", 2, null));
            }
            return ok("Shared", d);
        }, "/peony/v1/share", "/guzzle/v1/share");

        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            String series = r.str("series", "album_id", "post_uid", "postUid", "id");
            if (series == null) {
                // no series: the contents of the albums this user subscribed to
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : contentsOf(null)) {
                    String album = c.getString("album_id");
                    if (album != null && subscriptions.contains(key(r.uid(), album))) {
                        list.add(c);
                    }
                }
                return ok(pageOf("posts", items(page(list, paging(r)), r), list.size()));
            }
            // a post id (an album's or a track's) is kept as its album's id, which the list and the album read
            JSONObject post = contentById.get(series);
            series = post != null && post.getString("album_id") != null ? post.getString("album_id") : series;
            String s = r.str("status", "subscribe", "action");
            boolean on = !(r.path.endsWith("cancel") || "0".equals(s) || "false".equals(s) || "2".equals(s) || "DELETE".equals(r.method));
            if (on) {
                subscriptions.add(key(r.uid(), series));
            } else {
                subscriptions.remove(key(r.uid(), series));
            }
            JSONObject d = new JSONObject();
            d.put("is_subscribed", on);
            return ok(on ? "Subscribed" : "Subscription cancelled", d);
        }, "/peony/v1/subscribe", "/peony/v1/subscribe/cancel");
    }

    private boolean isReport(String id) {
        synchronized (clueReports) {
            for (JSONObject c : clueReports) {
                if (id.equals(c.getString("post_id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    // --- self-media (MP) accounts

    private JSONObject mpOut(JSONObject m, Req r) {
        JSONObject o = m.clone();
        String id = m.getString("mp_user_id");
        int fans = m.getIntValue("fans") + countKeys(follows, id);
        int works = 0;
        for (JSONObject c : contents) {
            if (id.equals(c.getString("mp_user_id"))) {
                works++;
            }
        }
        boolean followed = r.loggedIn() && follows.contains(key(r.uid(), id));
        o.put("fans", fans);
        o.put("follower_count", fans);
        o.put("share_link", "{server}/share/mp/" + id);
        o.put("works", works);
        o.put("content_count", works);
        o.put("is_follow", followed);
        o.put("followed", followed);
        return o;
    }

    private void mpRoutes() {
        on(r -> {
            String id = r.str("mp_user_id", "mpUserId", "id", "uid");
            JSONObject d = new JSONObject();
            d.put("is_follow", id != null && r.loggedIn() && follows.contains(key(r.uid(), id)));
            return ok(d);
        }, "/guzzle/v1/mp/is_followed");

        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            String id = r.str("mp_user_id", "mpUserId", "uuid", "id", "uid");
            if (id == null || !(mpById.containsKey(id) || users.containsKey(id))) {
                return fail(404, "The account does not exist");
            }
            // type 1 (or none) follows, 0 / 2 unfollows
            int type = r.num(1, "type", "status", "action");
            String k = key(r.uid(), id);
            if (type == 1) {
                if (!follows.add(k)) {
                    return new Reply(20029, "Already followed", null);
                }
                return ok("Followed", null);
            }
            follows.remove(k);
            return ok("Unfollowed", null);
        }, "/guzzle/v1/mp/follow", "/peony/v3/user_follow");

        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            Object ids = r.params.get("mp_user_ids");
            for (String k : new String[]{"ids", "mp_ids", "list"}) {
                if (ids == null) {
                    ids = r.params.get(k);
                }
            }
            List<String> list = new ArrayList<>();
            if (ids instanceof JSONArray) {
                for (Object o : (JSONArray) ids) {
                    list.add(String.valueOf(o));
                }
            } else if (ids != null) {
                list.addAll(java.util.Arrays.asList(String.valueOf(ids).split(",")));
            }
            int n = 0;
            for (String id : list) {
                if (mpById.containsKey(id.trim()) && follows.add(key(r.uid(), id.trim()))) {
                    n++;
                }
            }
            if (list.isEmpty()) {
                return fail(20030, "No accounts were chosen");
            }
            JSONObject d = new JSONObject();
            d.put("count", n);
            return ok("Followed", d);
        }, "/guzzle/v1/mp/follows");

        on(r -> {
            // The accounts this user follows ({follow_mps}); with no login, none
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : mpById.values()) {
                if (r.loggedIn() && follows.contains(key(r.uid(), m.getString("mp_user_id")))) {
                    list.add(m);
                }
            }
            JSONArray out = new JSONArray();
            for (JSONObject m : page(list, paging(r))) {
                out.add(mpOut(m, r));
            }
            return ok(pageOf("follow_mps", out, list.size()));
        }, "/guzzle/v1/mp", "/guzzle/v1/mp/followlist");

        on(r -> {
            String id = r.str("mp_user_id", "mpUserId", "id", "uid", "blog_id", "blogId");
            if (id == null && r.user != null) {
                id = r.user.getString("mp_user_id");
            }
            JSONObject m = id == null ? null : mpById.get(id);
            if (m == null) {
                return fail(404, "The account does not exist");
            }
            return ok(mpOut(m, r));
        }, "/guzzle/v1/mp/info");

        on(r -> {
            String id = r.str("mp_user_id", "mpUserId", "id", "uid", "blog_id", "blogId");
            if (id == null && r.user != null) {
                id = r.user.getString("mp_user_id");
            }
            String type = r.str("content_type", "type");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : contentsOf(null)) {
                if (id != null && id.equals(c.getString("mp_user_id"))
                        && (type == null || "all".equals(type) || type.equals(c.getString("content_type")))) {
                    list.add(c);
                }
            }
            return ok(pageOf("posts", items(page(list, paging(r)), r), list.size()));
        }, "/guzzle/v1/mp/content");

        on(r -> ok(data.get("mp_regions")), "/guzzle/v1/mp/region");
        on(r -> ok(data.get("mp_catalogs")), "/guzzle/v1/mp/catalog", "/guzzle/v3/label_list");
        Handler accounts = r -> {
            String catalog = r.str("catalog_id", "label_id", "region_id", "catalog");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : mpById.values()) {
                if (catalog == null || catalog.equals(m.getString("catalog_id")) || catalog.equals(m.getString("region_id"))) {
                    list.add(m);
                }
            }
            JSONArray out = new JSONArray();
            for (JSONObject m : page(list, paging(r))) {
                out.add(mpOut(m, r));
            }
            return ok(pageOf("mps", out, list.size()));
        };
        on(accounts, "/guzzle/v3/matrix", "/guzzle/v3/recommend/accounts");
        on(r -> {
            JSONObject d = new JSONObject(true);
            d.put("labels", data.get("mp_catalogs"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : contentsOf(null)) {
                if (c.getBooleanValue("mp")) {
                    list.add(c);
                }
            }
            d.put("posts", items(page(list, paging(r)), r));
            d.put("count", list.size());
            return ok(d);
        }, "/guzzle/v3/homepage");
        on(r -> {
            record("stats", r);
            return ok(null);
        }, "/guzzle/v1/stats");
    }

    // --- task center and points

    private void taskRoutes() {
        Handler read = r -> {
            record("read", r);
            if (!r.loggedIn()) {
                return ok(null);
            }
            // Points for reading, watching a live or opening push: once per content and day
            String kind = r.path.endsWith("/live") ? "live" : r.path.endsWith("/openpush") ? "openpush" : "read";
            String rule = kind + ":" + ("openpush".equals(kind) ? "" : r.contentId()) + ":" + today();
            JSONObject tip = addIntegral(r.uid(), kind, 1, rule);
            return ok("Recorded", tip);
        };
        on(read, "/peony/v1/taskcenter/read", "/guzzle/v1/taskcenter/read", "/peony/v1/taskcenter/live", "/peony/v1/taskcenter/openpush");
        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            JSONObject tip = addIntegral(r.uid(), "sign in", 5, "signin:" + today());
            if (tip == null) {
                return fail(20040, "You have already signed in today");
            }
            return ok("Signed in", tip);
        }, "/peony/v1/taskcenter/signin");
        on(r -> {
            JSONObject d = data.getJSONObject("task_center").clone();
            d.put("integral", r.loggedIn() ? integral(r.uid()) : 0);
            return ok(d);
        }, "/peony/v1/taskcenter");
        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            JSONObject d = new JSONObject(true);
            d.put("integral", integral(r.uid()));
            d.put("expire_integral", 0);
            d.put("date", today());
            d.put("background", "{server}/static/integral-background.png");
            return ok(d);
        }, "/peony/v1/taskcenter/integral");
        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            List<JSONObject> list = new ArrayList<>();
            synchronized (integralLogs) {
                for (JSONObject l : integralLogs) {
                    if (l.getString("user_id").equals(r.uid())) {
                        list.add(0, l);
                    }
                }
            }
            return ok(pageOf("logs", new JSONArray(new ArrayList<>(page(list, paging(r)))), list.size()));
        }, "/peony/v1/taskcenter/integrallog");
        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            int points = integral(r.uid());
            JSONObject d = null;
            for (Object o : arr(data, "degrees")) {
                JSONObject g = (JSONObject) o;
                if (points >= g.getIntValue("min")) {
                    d = g.clone();
                }
            }
            if (d != null) {
                d.put("integral", points);
            }
            return ok(d);
        }, "/peony/v1/mydegree");
    }

    // --- message center

    private void messageRoutes() {
        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            JSONArray out = new JSONArray();
            for (String type : new String[]{"like", "comment", "follow", "at", "system_notice"}) {
                List<JSONObject> list = messages(r, type);
                int unread = 0;
                for (JSONObject m : list) {
                    if (!m.getBooleanValue("read")) {
                        unread++;
                    }
                }
                JSONObject c = new JSONObject(true);
                c.put("message_type", type);
                c.put("new_message", unread > 0);
                c.put("new_message_count", unread);
                out.add(c);
            }
            return ok(out);
        }, "/peony/v3/msg_center/check/new");
        on(r -> {
            // msg_type 5 (or "system_notice") lists the system notices, other types the user's messages
            String type = r.str("msg_type", "type", "message_type");
            if ("5".equals(type)) {
                type = "system_notice";
            }
            if (!"system_notice".equals(type) && !r.loggedIn()) {
                return needLogin(r);
            }
            List<JSONObject> list = messages(r, type == null ? "system_notice" : type);
            JSONArray pageList = new JSONArray(new ArrayList<>(page(list, paging(r))));
            JSONObject d = pageOf("list", pageList, list.size());
            JSONObject system = new JSONObject(true);
            system.put("notices_info", "system_notice".equals(type) || type == null ? pageList : new JSONArray());
            system.put("count", "system_notice".equals(type) || type == null ? list.size() : 0);
            d.put("system_notices", system);
            return ok(d);
        }, "/peony/v3/msg_center/list", "/guzzle/v1/message", "/guzzle/v1/message/comment");
        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            String id = r.str("id", "msg_id", "post_id");
            if (id == null) {
                return fail(20050, "The message is missing");
            }
            readNotices.add(key(r.uid(), id));
            return ok("Read", null);
        }, "/peony/v3/msg_center/read");
        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            for (String type : new String[]{"like", "comment", "follow", "at", "system_notice"}) {
                for (JSONObject m : messages(r, type)) {
                    readNotices.add(key(r.uid(), m.getString("id")));
                }
            }
            return ok("All read", null);
        }, "/peony/v3/msg_center/read/all");
        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            // the people who follow this user's MP account
            String mp = r.user.getString("mp_user_id");
            JSONArray out = new JSONArray();
            synchronized (follows) {
                for (String k : follows) {
                    if (mp != null && !mp.isEmpty() && k.endsWith("|" + mp)) {
                        JSONObject u = users.get(k.substring(0, k.indexOf('|')));
                        if (u != null) {
                            out.add(userOut(u, null));
                        }
                    }
                }
            }
            return ok(pageOf("list", out, out.size()));
        }, "/peony/v3/user/my_followers");
    }

    /** System notices from the data file, plus what others did to this user's comments, follows of the user and mentions of them. */
    private List<JSONObject> messages(Req r, String type) {
        List<JSONObject> list = new ArrayList<>();
        if ("system_notice".equals(type)) {
            for (Object o : arr(data, "notices")) {
                JSONObject n = ((JSONObject) o).clone();
                n.put("read", r.loggedIn() && readNotices.contains(key(r.uid(), n.getString("id"))));
                n.put("state", n.getBooleanValue("read") ? 1 : 0);
                // the message center's "System messages" entry shows the latest notice's payload title
                n.put("payload", Collections.singletonMap("title", n.getString("system_article_title")));
                list.add(n);
            }
            return list;
        }
        if (!r.loggedIn()) {
            return list;
        }
        if ("comment".equals(type)) {
            synchronized (comments) {
                for (JSONObject c : comments) {
                    String parent = c.getString("parent_id");
                    if (parent == null || r.uid().equals(c.getString("user_id"))) {
                        continue;
                    }
                    for (JSONObject mine : comments) {
                        if (parent.equals(mine.getString("gid")) && r.uid().equals(mine.getString("user_id"))) {
                            list.add(message(r, "c" + c.getString("gid"), type, "payload", c));
                        }
                    }
                }
            }
        } else if ("like".equals(type)) {
            synchronized (likes) {
                for (String k : likes) {
                    String target = k.substring(k.indexOf('|') + 1);
                    if (!target.startsWith("comment:")) {
                        continue;
                    }
                    for (JSONObject mine : comments) {
                        if (target.equals("comment:" + mine.getString("gid")) && r.uid().equals(mine.getString("user_id"))) {
                            list.add(message(r, "l" + k.hashCode(), type, "payload", mine));
                        }
                    }
                }
            }
        } else if ("follow".equals(type)) {
            // someone follows this user
            synchronized (follows) {
                for (String k : follows) {
                    JSONObject u = users.get(k.substring(0, k.indexOf('|')));
                    if (u != null && k.endsWith("|" + r.uid())) {
                        list.add(message(r, "f" + k.hashCode(), type, "msg", u.getString("alias") + " followed you"));
                    }
                }
            }
        } else if ("at".equals(type)) {
            // someone else's comment names this user as @alias
            synchronized (comments) {
                for (JSONObject c : comments) {
                    String text = c.getString("content");
                    if (text != null && text.contains("@" + r.user.getString("alias")) && !r.uid().equals(c.getString("user_id"))) {
                        list.add(message(r, "a" + c.getString("gid"), type, "payload", c));
                    }
                }
            }
        }
        return list;
    }

    /** One message of the message center: its id, type, what it tells (under key) and whether this user read it. */
    private JSONObject message(Req r, String id, String type, String key, Object value) {
        JSONObject m = new JSONObject(true);
        m.put("id", id);
        m.put("msg_type", type);
        m.put(key, value);
        m.put("read", readNotices.contains(key(r.uid(), id)));
        return m;
    }

    // --- courses

    private void courseRoutes() {
        on(r -> {
            JSONObject c = content(r);
            if (c == null || !"course".equals(c.getString("content_type"))) {
                return fail(404, "The course does not exist");
            }
            return ok(course(c, r));
        }, "/peony/v3/course/entry");
        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            JSONObject c = content(r);
            if (c == null || !"course".equals(c.getString("content_type"))) {
                return fail(404, "The course does not exist");
            }
            if (!participations.add(key(r.uid(), c.getString("post_id")))) {
                return fail(20063, "You have already joined this course");
            }
            return ok("Joined", course(c, r));
        }, "/peony/v3/course/entry/participate");
        on(r -> {
            // GET: one class with this user's progress; with a signature: report progress
            String id = r.contentId();
            JSONObject cls = null;
            JSONObject course = null;
            for (JSONObject c : contents) {
                for (Object s : arr(c, "sections")) {
                    for (Object k : arr((JSONObject) s, "classes")) {
                        if (((JSONObject) k).getString("post_id").equals(id)) {
                            cls = (JSONObject) k;
                            course = c;
                        }
                    }
                }
            }
            if (cls == null) {
                return fail(404, "The class does not exist");
            }
            String signature = r.str("signature", "sign");
            if (signature != null) {
                if (!r.loggedIn()) {
                    return needLogin(r);
                }
                if (!participations.contains(key(r.uid(), course.getString("post_id")))) {
                    return fail(20061, "Please join the course first");
                }
                JSONObject decoded = decodeSignature(signature);
                if (decoded == null) {
                    return fail(20062, "The progress report is not signed correctly");
                }
                JSONObject p = progress.computeIfAbsent(key(r.uid(), id), k -> new JSONObject());
                int second = decoded.getIntValue("seconds");
                p.put("study_duration", Math.max(p.getIntValue("study_duration"), second));
                p.put("progress", second);
                p.put("study_percent", (int) Math.min(100, Math.max(p.getIntValue("study_percent"), decoded.getLongValue("progress"))));
                p.put("recent_study", true);
                return ok("Recorded", p);
            }
            JSONObject o = cls.clone();
            JSONObject p = r.loggedIn() ? progress.get(key(r.uid(), id)) : null;
            if (p != null) {
                o.putAll(p);
            }
            return ok(o);
        }, "/peony/v3/course/entry/class");
        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            JSONArray learnings = new JSONArray();
            for (JSONObject c : contents) {
                if (participations.contains(key(r.uid(), c.getString("post_id")))) {
                    learnings.add(course(c, r));
                }
            }
            JSONObject d = new JSONObject();
            d.put("learnings", learnings);
            d.put("count", learnings.size());
            return ok(d);
        }, "/peony/v3/course/learningcenter");
    }

    /**
     * The course progress signature of CourseUtils.getSignature: Base64 of AES/CBC/PKCS5 over
     * {"seconds","progress","timestamp","nonce"}, nonce = md5("SALT_A-<seconds>-SALT_B-<timestamp>").
     * Key and IV are in the data file's settings. Null when it does not decrypt or the nonce is wrong.
     */
    private JSONObject decodeSignature(String s) {
        try {
            JSONObject settings = data.getJSONObject("settings");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    new SecretKeySpec(settings.getString("course_aes_key").getBytes(StandardCharsets.UTF_8), "AES"),
                    new javax.crypto.spec.IvParameterSpec(settings.getString("course_aes_iv").getBytes(StandardCharsets.UTF_8)));
            JSONObject o = JSON.parseObject(new String(cipher.doFinal(java.util.Base64.getDecoder().decode(s)), StandardCharsets.UTF_8));
            String nonce = "SALT_A-" + o.getIntValue("seconds") + "-SALT_B-" + o.getLongValue("timestamp");
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(nonce.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString().equals(o.getString("nonce")) ? o : null;
        } catch (Exception e) {
            return null;
        }
    }

    private JSONObject course(JSONObject c, Req r) {
        JSONObject o = c.clone();
        o.remove("groups");
        fill(o, c, r);
        boolean joined = r.loggedIn() && participations.contains(key(r.uid(), c.getString("post_id")));
        o.put("already_participated", joined);
        int students = c.getIntValue("student_number") + countKeys(participations, c.getString("post_id"));
        o.put("student_number", students);
        int total = 0;
        int learned = 0;
        int percent = 0;
        JSONArray sections = new JSONArray();
        for (Object s : arr(c, "sections")) {
            JSONObject sec = ((JSONObject) s).clone();
            JSONArray classes = new JSONArray();
            for (Object k : arr(sec, "classes")) {
                JSONObject cls = ((JSONObject) k).clone();
                JSONObject p = r.loggedIn() ? progress.get(key(r.uid(), cls.getString("post_id"))) : null;
                if (p != null) {
                    cls.putAll(p);
                    learned++;
                    percent += p.getIntValue("study_percent");
                }
                cls.put("student_number", students);
                classes.add(cls);
                total++;
            }
            sec.put("classes", classes);
            sec.put("class_count", classes.size());
            sections.add(sec);
        }
        o.put("sections", sections);
        o.put("class_total", total);
        o.put("learned_class_count", learned);
        o.put("study_percent", total == 0 ? 0 : percent / total);
        return o;
    }

    // --- live rooms

    private void liveRoutes() {
        Handler book = r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            JSONObject c = content(r);
            if (c == null) {
                return fail(404, "The live does not exist");
            }
            String k = key(r.uid(), c.getString("post_id"));
            if (r.path.endsWith("un_booking")) {
                bookings.remove(k);
                return ok("Booking cancelled", null);
            }
            if (!bookings.add(k)) {
                return fail(20070, "You have already booked it");
            }
            return ok("Booked", null);
        };
        on(book, "/peony/v3/booking", "/peony/v3/un_booking");
        on(r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            String type = r.str("content_type", "type");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : contentsOf(null)) {
                JSONObject payload = c.get("payload") instanceof JSONObject ? c.getJSONObject("payload") : new JSONObject();
                boolean upcoming = payload.getLongValue("begin") > now() || c.containsKey("start_in");
                if (bookings.contains(key(r.uid(), c.getString("post_id")))
                        && (type == null || type.isEmpty() || type.equals(c.getString("content_type")))
                        && (r.num(0, "upcoming") != 1 || upcoming)) {
                    list.add(c);
                }
            }
            return ok(pageOf("posts", items(page(list, paging(r)), r), list.size()));
        }, "/peony/v3/booking_list");

        Handler lives = r -> {
            List<JSONObject> list = new ArrayList<>();
            boolean local = r.path.contains("local_live");
            for (JSONObject c : contentsOf(null)) {
                String t = c.getString("content_type");
                if (local ? "local_live".equals(t) : ("ilive".equals(t) || "live".equals(t))) {
                    list.add(c);
                }
            }
            JSONObject d = pageOf("posts", items(page(list, paging(r)), r), list.size());
            if (r.path.endsWith("homepage")) {
                JSONArray banners = new JSONArray();
                for (JSONObject c : list) {
                    if (c.getBooleanValue("banner")) {
                        banners.add(item(c, r));
                    }
                }
                d.put("banners", banners);
            }
            return ok(d);
        };
        on(lives, "/peony/v3/ilive/homepage", "/peony/v3/ilive/list", "/peony/v3/local_live/homepage", "/peony/v3/local_live/list",
                "/polyv/channel/search");
        on(r -> {
            // a token for the live H5 page: the user as the page needs it
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            return ok(userOut(r.user, r.token));
        }, "/peony/v3/ilive/login");
        on(r -> ok(null), "/peony/v3/ilive/logout");
        on(r -> {
            JSONObject c = content(r);
            if (c == null) {
                return fail(404, "The live does not exist");
            }
            JSONObject o = c.clone();
            o.remove("groups");
            fill(o, c, r);
            o.remove("room_messages");
            o.put("online_count", c.getIntValue("online_count") + 1);
            return ok(o);
        }, "/peony/v3/live/info");
        on(r -> {
            // the host's posts of a room, newest first: {top_list, stream_list, msg_id, min_msg_id};
            // msg_id pages backwards (older than that message)
            JSONObject c = content(r);
            if (c == null) {
                return fail(404, "The live does not exist");
            }
            JSONArray top = new JSONArray();
            List<JSONObject> stream = new ArrayList<>();
            for (Object o : arr(c, "room_messages")) {
                JSONObject m = (JSONObject) o;
                if (m.getBooleanValue("is_top")) {
                    top.add(m);
                } else {
                    stream.add(m);
                }
            }
            String before = r.str("msg_id", "last_id", "min_msg_id");
            if (before != null) {
                int at = -1;
                for (int i = 0; i < stream.size(); i++) {
                    if (before.equals(stream.get(i).getString("msg_id"))) {
                        at = i;
                    }
                }
                stream = at < 0 ? new ArrayList<>() : stream.subList(at + 1, stream.size());
                top = new JSONArray();
            }
            List<JSONObject> pageList = page(stream, new int[]{0, r.num(20, "pagesize", "page_size", "count")});
            JSONObject d = new JSONObject(true);
            d.put("top_list", top);
            d.put("stream_list", new JSONArray(new ArrayList<>(pageList)));
            d.put("msg_id", pageList.isEmpty() ? before : pageList.get(0).getString("msg_id"));
            d.put("min_msg_id", pageList.isEmpty() ? null : pageList.get(pageList.size() - 1).getString("msg_id"));
            return ok(d);
        }, "/peony/v3/live/room");
        on(r -> {
            String live = r.str("live_id", "liveId", "post_id", "id");
            String text = r.str("content", "comment");
            if (text != null) {
                if (!r.loggedIn()) {
                    return needLogin(r);
                }
                if (live == null || contentById.get(live) == null) {
                    return fail(404, "The live does not exist");
                }
                JSONObject m = new JSONObject(true);
                m.put("msg_id", newId());
                m.put("live_id", live);
                m.put("type", 0);
                m.put("content", text);
                m.put("name", r.user.getString("alias"));
                m.put("avatar", r.user.getString("avatar"));
                m.put("created_at", now());
                chats.add(m);
                JSONObject msg = new JSONObject(true);
                msg.put("msg_id", m.get("msg_id"));
                msg.put("name", m.get("name"));
                msg.put("content", text);
                JSONObject push = new JSONObject(true);
                push.put("type", 0);
                push.put("msg", msg);
                liveSocket.publish(contentById.get(live).getString("live_channel"), push.toJSONString());
                return ok("Sent", m);
            }
            // the room's chat as the room's posts are answered; msg_id pages backwards (older than that message),
            // and a page runs from its oldest message to its newest, as the chat list shows them
            String before = r.str("msg_id");
            List<JSONObject> list = new ArrayList<>();
            synchronized (chats) {
                for (JSONObject m : chats) {
                    if (m.getString("live_id").equals(live) && (before == null || m.getIntValue("msg_id") < parseInt(before))) {
                        list.add(m);
                    }
                }
            }
            List<JSONObject> pageList = list.subList(Math.max(0, list.size() - r.num(20, "pagesize", "page_size", "count")), list.size());
            JSONObject d = new JSONObject(true);
            d.put("top_list", new JSONArray());
            d.put("stream_list", new JSONArray(new ArrayList<>(pageList)));
            d.put("msg_id", pageList.isEmpty() ? before : pageList.get(pageList.size() - 1).getString("msg_id"));
            d.put("min_msg_id", pageList.isEmpty() ? null : pageList.get(0).getString("msg_id"));
            return ok(d);
        }, "/peony/v3/live/chat");
    }

    // --- albums (video and audio series)

    private void albumRoutes() {
        Handler detail = r -> {
            String id = r.str("album_id", "series", "post_uid", "c_uid", "id", "post_id");
            JSONObject album = null;
            for (Object o : arr(data, "albums")) {
                JSONObject a = (JSONObject) o;
                if (a.getString("album_id").equals(id)) {
                    album = a;
                }
            }
            if (album == null) {
                // a track's id names its album
                JSONObject c = id == null ? null : contentById.get(id);
                String albumId = c == null ? null : c.getString("album_id");
                for (Object o : arr(data, "albums")) {
                    if (((JSONObject) o).getString("album_id").equals(albumId)) {
                        album = (JSONObject) o;
                    }
                }
            }
            if (album == null) {
                return fail(404, "The album does not exist");
            }
            JSONObject a = album.clone();
            // an album as a track entity: post_uid is the album's post id, series its album id
            a.put("post_uid", album.getString("post_id"));
            a.put("series", album.getString("album_id"));
            List<JSONObject> tracks = tracks(album.getString("album_id"));
            a.put("track_count", tracks.size());
            a.put("subscribed", r.loggedIn() && subscriptions.contains(key(r.uid(), album.getString("album_id"))));
            int[] p = paging(r);
            String last = r.str("last_id", "lastId");
            if (last != null) {
                for (int i = 0; i < tracks.size(); i++) {
                    if (tracks.get(i).getString("post_id").equals(last)) {
                        // a negative count asks for the tracks before the last one
                        int before = -r.num(0, "count");
                        p = before > 0 ? new int[]{Math.max(0, i - before), Math.min(i, before)} : new int[]{i + 1, p[1]};
                    }
                }
            }
            // the detail holds the first tracks too; each track's post_uid and c_post_id are its own post id
            JSONArray list = items(page(tracks, p), r);
            for (Object o : list) {
                JSONObject t = (JSONObject) o;
                t.put("post_uid", t.getString("post_id"));
                t.put("c_post_id", t.getString("post_id"));
                t.put("series", album.getString("album_id"));
            }
            a.put("tracks", list);
            return ok(a);
        };
        on(detail, "/peony/v3/album/video", "/peony/v3/album/audio", "/peony/v3/album/tracks/video", "/peony/v3/album/tracks/audio",
                "/peony/v3/albums/relates");
    }

    private List<JSONObject> tracks(String albumId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : contents) {
            if (albumId.equals(c.getString("album_id")) && !c.getString("content_type").endsWith("_album")) {
                list.add(c);
            }
        }
        list.sort((a, b) -> Integer.compare(a.getIntValue("track_no"), b.getIntValue("track_no")));
        return list;
    }

    // --- citizen reports (clue reports) and the feedback report

    private void reportRoutes() {
        on(r -> {
            String content = r.str("content");
            String type = r.str("report_type");
            if (content == null || content.trim().isEmpty()) {
                return fail(20080, "Please describe the problem");
            }
            if (type == null) {
                return fail(20081, "Please choose a type");
            }
            JSONObject rep = new JSONObject(true);
            rep.put("id", newId());
            rep.putAll(r.params);
            rep.put("user_id", r.uid());
            rep.put("created_at", now());
            reports.add(rep);
            JSONObject d = new JSONObject();
            d.put("id", rep.getString("id"));
            return ok("Thank you, the report was received", d);
        }, "/peony/v1/system/report", "/guzzle/v1/system/report");
        on(r -> ok(data.get("report_groups")), "/peony/v1/system/report/groups");

        JSONObject clue = data.getJSONObject("clue");
        on(r -> ok(clue.get("classifies")), "/peony/v3/clue_report/classifies");
        on(r -> ok(clue.get("topics")), "/peony/v3/clue_report/topics");
        on(r -> ok(clue.get("journalists")), "/peony/v3/clue_report/journalists");
        on(r -> ok(clue.get("disclaimer")), "/peony/v3/clue_report/agreements/disclaimer");
        on(r -> {
            String topic = r.str("topic_id", "topicId", "id");
            for (Object o : arr(clue, "topics")) {
                JSONObject t = (JSONObject) o;
                if (t.getString("id").equals(topic)) {
                    JSONObject d = t.clone();
                    List<JSONObject> list = new ArrayList<>();
                    for (JSONObject c : clueList(r)) {
                        if (topic.equals(c.getString("topic_id"))) {
                            list.add(c);
                        }
                    }
                    d.put("posts", clueItems(page(list, paging(r)), r));
                    d.put("count", list.size());
                    return ok(d);
                }
            }
            return fail(404, "The topic does not exist");
        }, "/peony/v3/clue_report/topic");
        Handler clueListHandler = r -> {
            String words = r.str("keywords", "keyword");
            String classify = r.str("classify_id", "label_id", "channel_id");
            String at = r.str("at_uuid"); // the reports that mention this journalist
            String mine = r.path.endsWith("/user") && at == null ? r.str("uuid", "user_id", "uid") : null;
            if (r.path.endsWith("/user") && mine == null && at == null) {
                if (!r.loggedIn()) {
                    return needLogin(r);
                }
                mine = r.uid();
            }
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : clueList(r)) {
                if (words != null && !(c.getString("title") + c.getString("brief")).contains(words)) {
                    continue;
                }
                if (classify != null && !classify.equals(c.getString("classify_id"))) {
                    continue;
                }
                if (mine != null && !mine.equals(c.getString("uuid"))) {
                    continue;
                }
                if (at != null && !arr(c, "at_uuid").contains(at)) {
                    continue;
                }
                if (c.getIntValue("review") != 1 && (mine == null || !mine.equals(r.uid()))) {
                    continue; // others see only reviewed reports
                }
                out.add(c);
            }
            JSONObject d = pageOf("posts", clueItems(page(out, paging(r)), r), out.size());
            if (r.path.endsWith("homepage")) {
                d.put("classifies", clue.get("classifies"));
                d.put("topics", clue.get("topics"));
            }
            if (mine != null) {
                // the reporter's home: who they are, their reports, followers and likes
                JSONObject u = users.get(mine);
                if (u == null) {
                    return fail(404, "The reporter does not exist");
                }
                int likeSum = 0;
                for (JSONObject c : out) {
                    likeSum += c.getIntValue("like_count") + countKeys(likes, c.getString("post_id"));
                }
                d.put("uuid", mine);
                d.put("alias", u.getString("alias"));
                d.put("avatar", u.getString("avatar"));
                d.put("sign", u.getString("sign"));
                d.put("level", u.getJSONObject("degree_info") == null ? null : u.getJSONObject("degree_info").getString("alias"));
                d.put("contents", out.size());
                d.put("followers", countKeys(follows, mine));
                d.put("likes", likeSum);
                d.put("is_followed", r.loggedIn() && follows.contains(key(r.uid(), mine)));
                d.put("is_journalist", u.getBooleanValue("is_journalist"));
                d.put("share_link", "{server}/share/reporter/" + mine);
            }
            return ok(d);
        };
        on(clueListHandler, "/peony/v3/clue_report/homepage", "/peony/v3/clue_report/search", "/peony/v3/clue_report/channel_clues",
                "/peony/v3/clue_report/user", "/peony/v3/clue_report/classify");

        Handler publish = r -> {
            if (!r.loggedIn()) {
                return needLogin(r);
            }
            String title = r.str("title");
            String detail = r.str("detail", "brief", "content");
            if (title == null || title.trim().isEmpty() || detail == null || detail.trim().isEmpty()) {
                return fail(20082, "Please give a title and a description");
            }
            JSONObject rep = null;
            if (r.path.endsWith("/edit")) {
                String id = r.contentId();
                for (JSONObject c : clueReports) {
                    if (c.getString("post_id").equals(id) && r.uid().equals(c.getString("uuid"))) {
                        rep = c;
                    }
                }
                if (rep == null) {
                    return fail(404, "The report does not exist");
                }
            } else {
                rep = new JSONObject(true);
                rep.put("post_id", "r" + newId());
                rep.put("content_type", "clue_report");
                rep.put("uuid", r.uid());
                rep.put("author", r.user.getString("alias"));
                rep.put("avatar", r.user.getString("avatar"));
                rep.put("publish_at", now());
                clueReports.add(rep);
            }
            rep.putAll(r.params);
            JSONObject meta = r.params.getJSONObject("meta");
            if (meta != null) {
                rep.putAll(meta); // classify, topic, place and contact of the report
            }
            for (Object o : arr(rep, "medias")) {
                // kept as the detail reads a medium: type 1 a video, 0 a picture; meta with its thumb and length
                JSONObject m = (JSONObject) o;
                boolean video = "video".equals(m.getString("type"));
                m.put("type", video ? 1 : 0);
                JSONObject mediaMeta = new JSONObject(true);
                mediaMeta.put("thumb", video ? null : m.getString("url"));
                mediaMeta.put("duration", m.getLongValue("duration"));
                m.put("meta", mediaMeta);
            }
            rep.put("title", title);
            rep.put("brief", detail);
            rep.put("review", 0); // waits for review
            rep.put("review_str", "Under review");
            JSONObject d = new JSONObject();
            d.put("post_id", rep.getString("post_id"));
            return ok("The report was sent and waits for review", d);
        };
        on(publish, "/peony/v3/clue_report/pub", "/peony/v3/clue_report/edit");

        on(r -> {
            String id = r.contentId();
            JSONObject rep = null;
            for (JSONObject c : clueList(r)) {
                if (c.getString("post_id").equals(id)) {
                    rep = c;
                }
            }
            if (rep == null) {
                return fail(404, "The report does not exist");
            }
            String text = r.str("content", "reply");
            if ("DELETE".equals(r.method) || r.str("delete") != null || ("POST".equals(r.method) && text == null)) {
                if (!r.loggedIn() || !r.uid().equals(rep.getString("uuid"))) {
                    return fail(20083, "Only the author can delete the report");
                }
                clueReports.remove(rep);
                return ok("Deleted", null);
            }
            if (text != null) {
                // a reply to the contact of the report, kept as a comment of the service clue_report
                if (!r.loggedIn()) {
                    return needLogin(r);
                }
                JSONObject c = new JSONObject(true);
                c.put("gid", newId());
                c.put("content_id", id);
                c.put("user_id", r.uid());
                c.put("nickname", r.user.getString("alias"));
                c.put("content", text);
                c.put("service_type", "clue_report");
                c.put("created_at", now());
                comments.add(c);
                return ok("Sent", c);
            }
            JSONObject o = clueItems(Collections.singletonList(rep), r).getJSONObject(0);
            // the detail reads is_followed, is_collected and a list of trace logs
            o.put("is_followed", r.loggedIn() && follows.contains(key(r.uid(), rep.getString("uuid"))));
            o.put("is_collected", o.remove("is_collect"));
            if (rep.containsKey("trace_log")) {
                o.put("trace_logs", new JSONArray(Collections.singletonList(o.remove("trace_log"))));
            }
            // what the edit form restores: the report's field, topic and "public"
            JSONObject editFill = new JSONObject(true);
            for (String k : new String[]{"topic_id", "classify_id", "is_public"}) {
                editFill.put(k, rep.get(k));
            }
            o.put("edit_fill", editFill);
            return ok(o);
        }, "/peony/v3/clue_report");
    }

    /** Reports in data order, newest first. */
    private List<JSONObject> clueList(Req r) {
        List<JSONObject> list;
        synchronized (clueReports) {
            list = new ArrayList<>(clueReports);
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("publish_at"), a.getLongValue("publish_at")));
        return list;
    }

    private JSONArray clueItems(List<JSONObject> list, Req r) {
        JSONArray a = new JSONArray();
        for (JSONObject c : list) {
            JSONObject o = c.clone();
            fill(o, c, r);
            if (c.containsKey("topic_name")) {
                // the topics' names, which the cards and the detail show
                o.put("topics", new JSONArray(Collections.singletonList(c.get("topic_name"))));
            }
            a.add(o);
        }
        return a;
    }

    // --- uploads, votes, forms, statistics

    private void miscRoutes() {
        Handler upload = r -> {
            byte[] bytes = r.body;
            String type = r.contentType == null ? "application/octet-stream" : r.contentType;
            String name = "file";
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                Object[] part = firstFilePart(r.body, type);
                if (part == null) {
                    return fail(20090, "No file was sent");
                }
                bytes = (byte[]) part[0];
                type = (String) part[1];
                name = (String) part[2];
            }
            if (bytes.length == 0) {
                return fail(20090, "No file was sent");
            }
            String id = hex(8) + extension(name, type);
            uploads.put(id, bytes);
            uploadTypes.put(id, type);
            JSONObject d = new JSONObject(true);
            d.put("url", url() + "/uploads/" + id);
            d.put("file_key", id);
            d.put("size", bytes.length);
            return ok("Uploaded", d);
        };
        onPrefix(upload, "/cape/v1/upload", "/maple/v1/upload");

        on(r -> {
            String id = r.str("vote_id", "id");
            JSONObject votes = data.getJSONObject("votes");
            if (id == null || votes.getJSONObject(id) == null) {
                return fail(404, "The vote does not exist");
            }
            JSONObject v = votes.getJSONObject(id);
            String option = r.str("option_id", "option");
            if (option != null) {
                if (!r.loggedIn()) {
                    return needLogin(r);
                }
                for (Object o : arr(v, "options")) {
                    JSONObject op = (JSONObject) o;
                    if (op.getString("id").equals(option)) {
                        op.put("count", op.getIntValue("count") + 1);
                        return ok("Voted", v);
                    }
                }
                return fail(20091, "No such option");
            }
            return ok(v);
        }, "/yucca/open/v1/votes");
        on(r -> ok(pageOf("list", new JSONArray(), 0)), "/form/v1/mobile/form/sign_list");

        // Statistics (matomo) and ad hits: recorded, nothing answered
        onPrefix(r -> {
            record("tj", r);
            return ok(null);
        }, "/tj/", "/matomo", "/statistics");
    }

    // --- the older screens' portal (com.calbedor.wsapp): static-style JSON files under /pub/app/

    /** A content item as the older screens' News bean. */
    private JSONObject news(JSONObject c) {
        JSONObject n = new JSONObject(true);
        String type = c.getString("content_type");
        n.put("docId", c.getString("post_id"));
        n.put("title", c.getString("title"));
        n.put("author", c.getString("author"));
        n.put("ptime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(c.getLongValue("publish_at") * 1000)));
        n.put("url", c.getString("content_link") != null ? c.getString("content_link") : "{server}/share/" + c.getString("post_id"));
        n.put("content", c.getString("html"));
        JSONArray images = new JSONArray();
        JSONObject style = c.getJSONObject("style");
        for (Object o : arr(style, "data")) {
            images.add(((JSONObject) o).getString("thumb"));
        }
        n.put("images", images);
        n.put("imagesUrl", images.isEmpty() ? null : images.getString(0));
        // docType picks the layout (0 text, 1 picture and text, 3 gallery, 4 video, 5 live, 6 topic),
        // clickType the screen (1 article, 2 web, 3 pictures, 4 video, 5 live, 6 topic)
        int doc = images.isEmpty() ? 0 : 1;
        int click = 1;
        if ("image".equals(type) || "atlas".equals(type)) {
            doc = 3;
            click = 3;
            JSONArray atlas = new JSONArray();
            for (Object o : c.getJSONArray("payload")) {
                JSONObject pic = new JSONObject(true);
                pic.put("picUrl", ((JSONObject) o).getString("url"));
                pic.put("picDesc", ((JSONObject) o).getString("description"));
                atlas.add(pic);
            }
            n.put("atlas", atlas);
        } else if (type.contains("video")) {
            doc = 4;
            click = 4;
            n.put("media", c.getJSONObject("payload") == null ? null : c.getJSONObject("payload").getString("url"));
        } else if (type.contains("live")) {
            doc = 5;
            click = 5;
            JSONObject payload = c.getJSONObject("payload");
            n.put("liveUrl", payload == null ? null : payload.getString("url"));
            // the older screens' number: 0 ended, 1 live, 2 not started
            String status = payload == null ? null : payload.getString("status");
            n.put("liveStatus", "living".equals(status) ? 1 : "trailer".equals(status) ? 2 : 0);
            n.put("liveCount", c.getIntValue("online_count"));
        } else if ("topic".equals(type)) {
            doc = 6;
            click = 6;
        } else if ("link".equals(type)) {
            click = 2;
        }
        n.put("docType", doc);
        n.put("clickType", click);
        return n;
    }

    private JSONObject newsPage(List<JSONObject> all, int index, int size) {
        JSONObject page = new JSONObject(true);
        JSONObject info = new JSONObject(true);
        info.put("page_index", index);
        info.put("page_count", Math.max(1, (all.size() + size - 1) / size));
        page.put("page_info", info);
        JSONArray datas = new JSONArray();
        for (JSONObject c : page(all, new int[]{index * size, size})) {
            datas.add(news(c));
        }
        page.put("datas", datas);
        page.put("topic_datas", new JSONArray());
        return page;
    }

    private void portalRoutes() {
        JSONObject portal = data.getJSONObject("portal");
        on(r -> {
            JSONArray sites = new JSONArray();
            for (Object o : arr(portal, "sites")) {
                JSONObject site = ((JSONObject) o).clone();
                site.put("url", "{server}/pub/app/site/" + site.getString("siteId") + "/channels.json");
                site.remove("channels");
                sites.add(site);
            }
            return ok(sites);
        }, "/pub/app/zd/index.json");
        onPrefix(r -> {
            // /pub/app/site/<siteId>/channels.json: the channels of a site
            String siteId = r.tail.substring(0, Math.max(0, r.tail.indexOf('/')));
            for (Object o : arr(portal, "sites")) {
                JSONObject site = (JSONObject) o;
                if (site.getString("siteId").equals(siteId)) {
                    JSONArray channels = new JSONArray();
                    int sort = 0;
                    for (Object id : arr(site, "channels")) {
                        JSONObject g = groupById.get(String.valueOf(id));
                        JSONObject ch = new JSONObject(true);
                        ch.put("channelId", g.getString("id"));
                        ch.put("title", g.getString("name"));
                        ch.put("url", "{server}/pub/app/channel/" + g.getString("id") + "/list.json");
                        ch.put("channelType", 0);
                        ch.put("groupId", siteId);
                        ch.put("isFix", sort == 0 ? 1 : 0);
                        ch.put("isSubscribe", sort < 3 ? 1 : 0);
                        ch.put("sort", sort++);
                        channels.add(ch);
                    }
                    return ok(channels);
                }
            }
            return fail(404, "The site does not exist");
        }, "/pub/app/site/");
        onPrefix(r -> {
            // /pub/app/channel/<id>/list.json is page 0, list_<n>.json page n
            String[] parts = r.tail.split("/");
            if (parts.length < 2 || !groupById.containsKey(parts[0])) {
                return fail(404, "The channel does not exist");
            }
            int index = parts[1].startsWith("list_") ? parseInt(parts[1].substring(5)) : 0;
            return ok(newsPage(contentsOf(parts[0]), index, 10));
        }, "/pub/app/channel/");
        on(r -> {
            JSONArray sections = new JSONArray();
            for (Object o : arr(portal, "services")) {
                JSONObject sec = (JSONObject) o;
                JSONObject out = new JSONObject(true);
                out.put("title", sec.getString("title"));
                JSONArray items = new JSONArray();
                for (Object id : arr(sec, "items")) {
                    JSONObject c = contentById.get(String.valueOf(id));
                    if (c != null) {
                        items.add(news(c));
                    }
                }
                out.put("items", items);
                sections.add(out);
            }
            return ok(sections);
        }, "/pub/app/fw/index.json");
        on(r -> {
            String words = r.str("keyword");
            if (words == null || words.trim().isEmpty()) {
                return fail(20020, "Please enter what to search for");
            }
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject c : contentsOf(null)) {
                if ((c.getString("title") + " " + c.getString("keywords")).toLowerCase(Locale.ROOT).contains(words.trim().toLowerCase(Locale.ROOT))) {
                    hits.add(c);
                }
            }
            return ok(newsPage(hits, r.num(0, "pagestr"), 10));
        }, "/search/Service");
    }

    // --- the three older cloud screens (CTMediaCloudRequest): member news list, codes, cancellation

    private final Map<String, String> destroyChecks = new ConcurrentHashMap<>();

    private void memberRoutes() {
        on(r -> {
            String listId = r.str("list_id", "gid");
            if (listId == null || !groupById.containsKey(listId)) {
                return fail(404, "The list does not exist");
            }
            List<JSONObject> all = contentsOf(listId);
            JSONObject d = new JSONObject(true);
            d.put("lists", items(page(all, paging(r)), r));
            d.put("total", all.size());
            return ok(d);
        }, "/peony/v1/member/news/more");
        on(r -> {
            // a picture code for the account, asked before its SMS code: four digits, drawn
            String account = r.str("account", "mobile", "tel");
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                code.append(RANDOM.nextInt(10));
            }
            pictureCodes.put(String.valueOf(account), code.toString());
            JSONObject d = new JSONObject();
            d.put("image", Base64.getEncoder().encodeToString(digitsPng(code.toString())));
            return ok(d);
        }, "/peony/v1/member/captcha/picture");
        on(r -> {
            String account = r.str("account", "mobile", "tel");
            if (r.str("captcha") == null) {
                return fail(20008, "Please enter the picture code");
            }
            // a picture code is good for one check
            if (!r.str("captcha").equals(pictureCodes.remove(String.valueOf(account)))) {
                return fail(20009, "The picture code is wrong");
            }
            if (account == null || !account.matches("1\\d{10}")) {
                return fail(20001, "Please enter a valid phone number");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(account, code);
            LAST_CODES.put(account, code);
            // As on /peony/v1/vcode, the code is printed and kept in memory, not sent by text
            // message.
            System.out.println("[content server] SMS code for " + account + ": " + code);
            JSONObject d = new JSONObject();
            d.put("account", account);
            return ok("The verification code was sent", d);
        }, "/peony/v1/member/captcha");
        Handler check = r -> {
            String member = r.str("member_id", "uid");
            JSONObject u = member == null ? null : users.get(member);
            if (u == null) {
                return fail(402, "The user does not exist");
            }
            String mobile = r.str("mobile", "tel");
            if (mobile == null || !mobile.equals(u.getString("tel")) || !checkCode(mobile, r.str("code", "verify_code"))) {
                return fail(20003, "The verification code is wrong or has expired");
            }
            if (r.path.contains("destroy")) {
                Set<String> accepted = passwords.get(member);
                if (accepted != null && !accepted.contains(r.str("password"))) {
                    return fail(20004, "Wrong password");
                }
            }
            codes.remove(mobile);
            String ticket = hex(12);
            if (r.path.contains("destroy")) {
                destroyChecks.put(member, ticket);
            } else {
                tickets.put(ticket, mobile);
            }
            JSONObject d = new JSONObject();
            d.put("check", ticket);
            return ok(d);
        };
        on(check, "/peony/v1/member/password/check", "/peony/v1/member/destroy/check");
        on(r -> {
            String member = r.str("member_id", "uid");
            if (member == null || destroyChecks.remove(member) == null) {
                return fail(20009, "Please verify the code and the password first");
            }
            JSONObject u = users.remove(member);
            passwords.remove(member);
            tokens.values().removeIf(member::equals);
            JSONObject d = u == null ? new JSONObject() : userOut(u, null);
            d.put("member_id", member);
            d.put("state", 0);
            return ok("The account was cancelled", d);
        }, "/peony/v1/member/cancel");
    }

    private static String extension(String name, String type) {
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && dot > name.length() - 6) {
            return name.substring(dot);
        }
        if (type.contains("png")) {
            return ".png";
        }
        if (type.contains("jpeg") || type.contains("jpg")) {
            return ".jpg";
        }
        if (type.contains("mp4")) {
            return ".mp4";
        }
        return "";
    }

    /** The first part of a multipart body that carries a file: {bytes, content type, file name}. */
    static Object[] firstFilePart(byte[] body, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "");
        if (boundary.contains(";")) {
            boundary = boundary.substring(0, boundary.indexOf(';'));
        }
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String s = new String(sep, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(s);
        while (at >= 0) {
            int headEnd = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf(s, at + s.length());
            if (headEnd < 0 || next < 0) {
                return null;
            }
            String head = text.substring(at, headEnd);
            if (head.contains("filename=")) {
                String name = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String type = head.toLowerCase(Locale.ROOT).contains("content-type:")
                        ? head.replaceAll("(?si).*content-type:\\s*([^\\r\\n]*).*", "$1").trim() : "application/octet-stream";
                int start = headEnd + 4;
                int end = next - 2; // the CRLF before the boundary
                byte[] part = new byte[Math.max(0, end - start)];
                System.arraycopy(body, start, part, 0, part.length);
                return new Object[]{part, type, name};
            }
            at = next;
        }
        return null;
    }

    /** A 64x64 PNG of one colour (placeholder pictures: a different colour for each name). */
    static byte[] png(int argb) {
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, argb);
        return png(64, 64, pixels);
    }

    /** A picture code: its digits in blue dots of 6 px on a pale ground sprinkled with grey dots. */
    static byte[] digitsPng(String digits) {
        int dot = 6;
        int w = (digits.length() * 4 + 1) * dot;
        int h = 7 * dot;
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, 0xFFF0F4FA);
        for (int i = 0; i < pixels.length / 20; i++) {
            pixels[RANDOM.nextInt(pixels.length)] = 0xFF8A96A8;
        }
        for (int k = 0; k < digits.length(); k++) {
            int glyph = DIGITS[digits.charAt(k) - '0'];
            for (int bit = 0; bit < 15; bit++) {
                if ((glyph >> (14 - bit) & 1) == 0) {
                    continue;
                }
                int left = (k * 4 + 1 + bit % 3) * dot;
                int top = (1 + bit / 3) * dot;
                for (int y = top; y < top + dot; y++) {
                    Arrays.fill(pixels, y * w + left, y * w + left + dot, 0xFF2A5CAA);
                }
            }
        }
        return png(w, h, pixels);
    }

    /** A w x h RGB PNG of these pixels, row by row. */
    static byte[] png(int w, int h, int[] pixels) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    int argb = pixels[y * w + x];
                    raw.write((argb >> 16) & 0xFF);
                    raw.write((argb >> 8) & 0xFF);
                    raw.write(argb & 0xFF);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            byte[] buf = new byte[1024];
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            while (!deflater.finished()) {
                z.write(buf, 0, deflater.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] d) throws IOException {
        out.write(new byte[]{(byte) (d.length >>> 24), (byte) (d.length >>> 16), (byte) (d.length >>> 8), (byte) d.length});
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(d);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(d);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
