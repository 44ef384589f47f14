// Stand-in server (test code): a small working replacement for the app's backend (the real one is not
// reachable here). JDK HttpServer on 127.0.0.1, in-memory Store, reference data from stubs/server/data.json.
//
// HOW TO ADD A CONTROLLER
//   1. Write a class `XxxActions` in this folder (package server) with
//          static void register(Server s) {
//              s.on("Xxx/some_action", r -> {              // "Controller/action", matched case-insensitively
//                  Integer uid = r.uid();                  // user id from access_token (null = none/invalid)
//                  if (uid == null) return Json.fail("请先登录");
//                  Map<String, Object> row = r.db.insert("xxx", Json.map("uid", String.valueOf(uid), "name", r.p("name"), "c_time", Store.now()));
//                  return Json.ok("添加成功", Json.map("id", row.get("id")));   // or Json.result(list) for result:[...]
//              });
//          }
//   2. Add `XxxActions::register` to CONTROLLERS below.
//   A handler returns the whole JSON value to send (Map/List/...), a Raw (bytes + type), or an HTML String ("<...").
//   Row values are Strings (ids too: "1", "2", ...); Store.where/first/last compare values as strings.
//   r.p(key) = parameter ("" when absent or "null"); r.params = all of them; r.files = uploaded parts;
//   r.user() = the caller's "user" row; r.server.data() = data.json; r.base() = "http://127.0.0.1:PORT/".
//   Handlers run one at a time (under the Store's lock); an exception becomes status false "服务器内部错误".
//   WebView pages: s.onPage("name", r -> "<html>...") serves zyhl/index.php/Home/Publicapp/name/k/v and
//   zyhl/index.php?s=Home/Publicapp/name/k/v (the k/v path pairs become params).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class Server {

    /** Every controller's register method. */
    static final List<Consumer<Server>> CONTROLLERS = List.of(
            AuthActions::register, UserActions::register, DataActions::register, MiscActions::register,
            ShipActions::register, ShippingActions::register, CargoActions::register, QuotePriceActions::register,
            DealActions::register, InsuranceActions::register, AccountActions::register, AssistantActions::register,
            ContentActions::register);

    /** Key strings the app hands to `new Crypt(...)` and salts it appends before MD5. */
    static final String[] TOKEN_KEYS = {"KEY_HERE", "CRYPT_KEY_PLACEHOLDER", "YOUR_KEY", "CRYPTKEY"};
    static final String[] TOKEN_SALTS = {"SALT_PLACEHOLDER", "YOUR_SALT", "TOKEN_SALT", "YOUR_SECRET_KEY",
            "YOUR_HTTP_SECRET", "TOKEN_SALT_PLACEHOLDER"};

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A raw reply body (HTML page, file). */
    public static final class Raw {
        public final String type;
        public final byte[] body;

        public Raw(String type, byte[] body) { this.type = type; this.body = body; }
    }

    /** An uploaded file part of a multipart request. */
    public static final class Part {
        public final String name, filename, type;
        public final byte[] bytes;

        Part(String name, String filename, String type, byte[] bytes) {
            this.name = name; this.filename = filename; this.type = type; this.bytes = bytes;
        }
    }

    /** One request: parameters from the query string, the form body or multipart text parts, and path-info pairs. */
    public static final class Req {
        public final Server server;
        public final Store db;
        public final String route;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final List<Part> files = new ArrayList<>();
        private Integer uid;
        private boolean uidDone;

        Req(Server server, String route) { this.server = server; this.db = server.db; this.route = route; }

        /** The parameter, "" when absent or the text "null". */
        public String p(String key) {
            String v = params.get(key);
            return v == null || v.equals("null") ? "" : v;
        }

        public int pi(String key, int def) {
            try { return Integer.parseInt(p(key).trim()); } catch (NumberFormatException e) { return def; }
        }

        /** The id of the existing user the access_token stands for, or null. */
        public Integer uid() {
            if (!uidDone) {
                uid = server.uidFromToken(p("access_token"));
                if (uid != null && db.get("user", uid) == null) uid = null;
                uidDone = true;
            }
            return uid;
        }

        /** The caller's "user" row, or null. */
        public Map<String, Object> user() {
            Integer u = uid();
            return u == null ? null : db.get("user", u);
        }

        public String base() { return server.base(); }
    }

    // ---------------------------------------------------------------------------------------------

    public final Store db = new Store();
    private final Map<String, Handler> actions = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, Handler> pages = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, Object> data;
    final Path uploadDir;
    private HttpServer http;
    private String base;
    private static Server shared;

    private Server() throws IOException {
        data = loadData();
        @SuppressWarnings("unchecked") Map<String, Object> seed = (Map<String, Object>) data.get("tables");
        db.seed(seed);
        uploadDir = Files.createTempDirectory("server-uploads");
        uploadDir.toFile().deleteOnExit();
        for (Consumer<Server> c : CONTROLLERS) c.accept(this);
    }

    public void on(String controllerAction, Handler h) { actions.put(controllerAction, h); }

    public void onPage(String name, Handler h) { pages.put(name, h); }

    /** The parsed data.json (reference lists). */
    public Map<String, Object> data() { return data; }

    public String base() { return base; }

    /** Starts a server on 127.0.0.1:port (0 = a free port). Its threads are daemon threads. */
    public static Server start(int port) {
        try {
            Server s = new Server();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
            s.http.setExecutor(Executors.newCachedThreadPool(rn -> {
                Thread t = new Thread(rn, "server-worker");
                t.setDaemon(true);
                return t;
            }));
            s.http.createContext("/", s::serve);
            Thread t = new Thread(s.http::start); // the dispatcher thread inherits daemon status from this one
            t.setDaemon(true);
            t.start();
            t.join();
            s.base = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
            return s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("server start failed", e);
        }
    }

    /** One server per JVM, started on a free port at the first call. */
    public static synchronized Server shared() {
        if (shared == null) shared = start(0);
        return shared;
    }

    public void stop() {
        http.stop(0);
        synchronized (Server.class) { if (shared == this) shared = null; }
    }

    public static void main(String[] args) throws Exception {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.base());
        Thread.currentThread().join();
    }

    // ---- data.json ----------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadData() throws IOException {
        String prop = System.getProperty("server.data");
        String text = null;
        if (prop != null) text = Files.readString(Paths.get(prop));
        else {
            for (Path d = Paths.get("").toAbsolutePath(); d != null && text == null; d = d.getParent()) {
                Path f = d.resolve("stubs/server/data.json");
                if (Files.isRegularFile(f)) text = Files.readString(f);
            }
            if (text == null) {
                InputStream found = Server.class.getResourceAsStream("/server/data.json");
                if (found == null) found = Server.class.getResourceAsStream("data.json");
                if (found == null) throw new IOException("data.json not found (set -Dserver.data=PATH)");
                try (InputStream in = found) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            }
        }
        return (Map<String, Object>) Json.parse(text);
    }

    // ---- access tokens ------------------------------------------------------------------------

    /** Issues a login token for uid (kept in table "token"). */
    public Map<String, Object> issueToken(Object uid) {
        return db.insert("token", Json.map("access_token", randomHex(16), "refresh_token", randomHex(16),
                "uid", Store.s(uid), "expires_in", "2592000",
                "expires", String.valueOf(System.currentTimeMillis() / 1000 + 2592000)));
    }

    /** A login token, or the client-built DES token: returns the user id, or null. */
    public Integer uidFromToken(String token) {
        token = Store.s(token).trim().replace(' ', '+');
        if (token.isEmpty()) return null;
        Map<String, Object> t = db.first("token", "access_token", token);
        if (t != null) return Long.parseLong(Store.s(t.get("expires"))) > System.currentTimeMillis() / 1000
                ? Integer.valueOf(Store.s(t.get("uid"))) : null;
        if (token.length() < 32 + 24 + 12) return null;
        String md5 = token.substring(token.length() - 32), rest = token.substring(0, token.length() - 32);
        String timeCt = rest.substring(rest.length() - 24), idCt = rest.substring(0, rest.length() - 24);
        for (String key : TOKEN_KEYS) {
            try {
                String id = desDecrypt(key, idCt), time = desDecrypt(key, timeCt);
                if (!time.matches("\\d{13}")) continue;
                String uid = id.matches("\\d+\\*+456") ? id.substring(0, id.indexOf('*')) : id;
                if (!uid.matches("\\d{1,9}")) continue;
                for (String salt : TOKEN_SALTS) if (md5(uid + time + salt).equals(md5)) return Integer.valueOf(uid);
            } catch (Exception ignored) { }
        }
        return null;
    }

    static String desDecrypt(String key, String base64) throws Exception {
        byte[] k = new byte[8], kb = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(kb, 0, k, 0, Math.min(8, kb.length));
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DES"));
        return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static int randomInt(int from, int to) { return from + RANDOM.nextInt(to - from + 1); }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            path = path.replaceAll("^/+", "");
            Map<String, String> query = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            String route = null;
            if (path.startsWith("zyhl/index.php")) {
                route = path.substring("zyhl/index.php".length()).replaceAll("^/+", "");
                if (route.isEmpty()) route = Store.s(query.remove("s")).replaceAll("^/+", "");
            }
            Object reply;
            if (route != null && route.startsWith("Api2/")) reply = api(ex, route, query);
            else if (route != null && route.startsWith("Home/Publicapp/")) reply = page(route, query);
            else reply = MiscActions.staticFile(this, path);
            send(ex, reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, Json.fail("服务器内部错误"));
        }
    }

    private Object api(HttpExchange ex, String route, Map<String, String> query) throws IOException {
        String[] seg = route.split("/");
        String key = seg.length >= 3 ? seg[1] + "/" + seg[2] : "";
        Req r = new Req(this, key);
        r.params.putAll(query);
        for (int i = 3; i + 1 < seg.length; i += 2) r.params.put(seg[i], seg[i + 1]);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = Store.s(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.toLowerCase().startsWith("multipart/")) parseMultipart(body, ct, r);
        else parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        Handler h = actions.get(key);
        if (Boolean.getBoolean("server.log")) System.out.println("API " + key + " " + r.params.keySet());
        if (h == null) return Json.fail("unknown action");
        try {
            synchronized (db) { return h.handle(r); }
        } catch (Exception e) {
            e.printStackTrace();
            return Json.fail("服务器内部错误");
        }
    }

    private Object page(String route, Map<String, String> query) throws Exception {
        String[] seg = route.split("/");
        Handler h = seg.length >= 3 ? pages.get(seg[2]) : null;
        if (h == null) return new Raw("text/html; charset=utf-8", MiscActions.html("页面不存在", "<p>页面不存在</p>").getBytes(StandardCharsets.UTF_8));
        Req r = new Req(this, "Home/Publicapp/" + seg[2]);
        r.params.putAll(query);
        for (int i = 3; i + 1 < seg.length; i += 2) r.params.put(seg[i], seg[i + 1]);
        synchronized (db) { return h.handle(r); }
    }

    private static void send(HttpExchange ex, Object reply) throws IOException {
        byte[] body;
        String type;
        if (reply instanceof Raw) { body = ((Raw) reply).body; type = ((Raw) reply).type; }
        else if (reply instanceof String && ((String) reply).startsWith("<")) {
            body = ((String) reply).getBytes(StandardCharsets.UTF_8); type = "text/html; charset=utf-8";
        } else { body = Json.write(reply).getBytes(StandardCharsets.UTF_8); type = "application/json; charset=utf-8"; }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // the CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = headerParam(head, "name"), filename = headerParam(head, "filename"), type = "";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            if (filename != null) r.files.add(new Part(name, filename, type, content));
            else if (name != null) r.params.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

}
