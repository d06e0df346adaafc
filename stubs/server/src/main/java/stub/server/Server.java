/*
 * Stand-in replacement for the app's own server, for runs and tests on this machine only.
 *
 * It answers the calls the app makes through src/main/java/api/*.kt (ActionResult JSON: code, msg,
 * result; an empty msg means success) and its plain downloads (/Modules/Download,
 * /Modules/downloadcbol, /Sounds/Download, /QA). Accounts, notes, golden words, plan records,
 * colour schemes and quiz scores are kept in memory, and in the --state file when one is given.
 * Modules, sounds and the quiz file come from the --data folder (see Modules). API calls must carry
 * ApiClient2's headers appid, timestamp and token = md5(appid + key + timestamp), key given by
 * --app-key (default: the app's YOUR_PRODUCT_KEY); ping and the downloads need none. There is no SMS
 * gateway: sms/request writes its code to the log and to sms-outbox.txt in the data folder.
 * payment/binding always answers unpaid. It also answers QQ sign-in's look-up of Tencent's graph
 * service (/oauth2.0/me), the union id made from the access token; the accounts' QQ ids take a token
 * for its union id. It listens on 127.0.0.1 only; paths are served both at the root and under /api.
 *
 *   java -jar stubs/server/target/server.jar --port 8090 --data <folder> [--state <file>] [--app-key <key>]
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;

/**
 * Requests arrive on a cached thread pool and pass through handle: downloads are answered straight
 * from Modules, and every other path is token-checked and then run by api while the lock on st is
 * held. As a result, accounts, notes, plans, scores and SMS codes are touched by one request at a
 * time. When a state file is set, it is rewritten after each non-GET call.
 */
public final class Server {
    /** An error answered as ActionResult.msg. */
    static final class Fail extends RuntimeException {
        /**
         * Thrown anywhere under api, its message becomes ActionResult.msg with code 1, and the
         * HTTP status stays 200.
         */
        Fail(String msg) { super(msg); }
    }

    /**
     * salt and hash stay null for accounts made by authorized/create. Password login and
     * modifypassword then fail as a wrong password, until resetpassword sets one.
     */
    static final class Account {
        int id;
        String loginName, salt, hash, name = "", qq = "", phoneNumber = "", email = "", createTime, colorScheme = "";
        Map<String, String> authorized = new HashMap<>(); // platformType -> union id
    }

    /**
     * Kept per login name. answered holds the question ids already counted, so a repeated qId
     * leaves score alone. time is the seconds from the last qa/start to the last qa/update, and a
     * start of 0 means qa/start was never called.
     */
    static final class Score {
        int score, time, start;
        String name = "";
        Set<Integer> answered = new HashSet<>();
    }

    /**
     * Gson writes this whole object to the state file and reads it back. nextId is one counter
     * shared by account ids and golden-word ids, and clock is the last value tick handed out. The
     * four maps go from a login name to that user's items by item key.
     */
    static final class State {
        int nextId = 1, clock;
        Map<String, Account> accounts = new LinkedHashMap<>();
        Map<String, Map<String, JsonObject>> notes = new HashMap<>(), goldenwords = new HashMap<>(),
                planRecords = new HashMap<>(), planDetails = new HashMap<>();
        Map<String, Score> scores = new HashMap<>();
        List<JsonObject> statistics = new ArrayList<>();
    }

    /** A code sent by sms/request; sms/commit marks it verified, a phone action then uses it up. */
    record Sms(String code, long issued, boolean verified) {}

    /**
     * Ten minutes in milliseconds, counted from sms/request. sms/commit keeps the original issue
     * time, so verifying a code does not extend its life.
     */
    static final long SMS_LIFE = 10 * 60 * 1000;

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final HttpServer http;
    Modules modules;
    String modulesKey;
    final Path dataDir, stateFile;
    final String appKey;
    final State st;
    /**
     * Held outside State, so codes are never written to the state file and are lost on restart.
     * api reaches them only while holding the lock on st.
     */
    final Map<String, Sms> sms = new HashMap<>();
    /**
     * Server start in seconds. config stamps every entry with it, so a client asking with a ts at
     * or after this second gets an empty list.
     */
    final int started = now();

    /**
     * Modules are loaded before the socket opens, so an unreadable data folder fails startup. Port
     * 0 lets the system pick a free port, which port() then reports.
     */
    Server(int port, Path dataDir, Path stateFile, String appKey) throws IOException {
        this.dataDir = dataDir;
        this.stateFile = stateFile;
        this.appKey = appKey;
        modules();
        // A missing state file starts from an empty State; an existing one is taken as the whole
        // starting state.
        this.st = stateFile != null && Files.exists(stateFile)
                ? gson.fromJson(Files.readString(stateFile), State.class) : new State();
        // Bound to the loopback address only; backlog 0 leaves the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        // Exchanges run in parallel on this pool, which is why modules() is synchronized and api
        // runs inside synchronized (st).
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static Server start(int port, Path dataDir, Path stateFile, String appKey) throws IOException {
        return new Server(port, dataDir, stateFile, appKey);
    }

    /** The data folder is read again when one of its kind folders changed (files added, removed or replaced). */
    synchronized Modules modules() throws IOException {
        String key = Modules.key(dataDir);
        // modulesKey starts null, so the constructor's call always loads. Later calls rebuild the
        // whole set only when a kind folder's modification time differs.
        if (!key.equals(modulesKey)) {
            modules = new Modules(dataDir);
            modulesKey = key;
        }
        return modules;
    }

    public int port() { return http.getAddress().getPort(); }

    /**
     * HttpServer.stop leaves the executor it was given running, so the pool is shut down here as
     * well.
     */
    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }

    public static void main(String[] args) throws IOException {
        int port = 8090;
        Path data = Path.of("."), state = null;
        String key = "YOUR_PRODUCT_KEY";
        // Options are read in pairs. A last option with no value after it is skipped, and an
        // unknown option stops startup with an exception.
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[i + 1]);
                case "--data" -> data = Path.of(args[i + 1]);
                case "--state" -> state = Path.of(args[i + 1]);
                case "--app-key" -> key = args[i + 1];
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        Server s = start(port, data, state, key);
        System.out.println("server listening on http://127.0.0.1:" + s.port() + " data " + data.toAbsolutePath()
                + ": " + s.modules().summary());
    }

    // ---- HTTP plumbing ----

    void handle(HttpExchange ex) throws IOException {
        try {
            // "/api/note" becomes prefix "/api" and path "/note"; only a lower-case "/api" prefix
            // is stripped.
            String path = ex.getRequestURI().getPath(), prefix = "";
            if (path.equals("/api") || path.startsWith("/api/")) {
                prefix = "/api";
                path = path.substring(4);
            }
            // Lower-casing and dropping trailing slashes make "/Note/" and "/note" the same case.
            // "/API/Note" keeps its prefix as "/api/note", so with a valid token it reaches api's
            // default and gets a 404.
            String p = path.replaceAll("/+$", "").toLowerCase(Locale.ROOT);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            // URLs handed back by hosts and config reuse the Host header and prefix the client
            // called with, so they reach this server the same way.
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + prefix;
            // These downloads need no token. A missing module, file or id throws
            // NoSuchElementException, which the outer catch answers with 404.
            switch (p) {
                case "/modules/download" -> { modules().sendModule(ex, q.get("id")); return; }
                case "/modules/downloadcbol" -> { modules().sendOriginal(ex, q.get("id")); return; }
                case "/sounds/download" -> { modules().sendSound(ex, q.get("id"), q.get("bookid"), q.get("chapterid")); return; }
                case "/qa" -> { modules().sendQuiz(ex); return; }
                // A fixed 24-byte line repeated 500 times, 12,000 bytes, served as the update
                // package.
                case "/download/bible2.apk" -> { Modules.send(ex, "stand-in update package\n".repeat(500).getBytes(StandardCharsets.UTF_8)); return; }
                // A missing access_token is taken as the empty string. The reply is Tencent-style
                // callback text, not ActionResult JSON.
                case "/oauth2.0/me" -> { send(ex, 200, "text/html", graphMe(q.getOrDefault("access_token", "")).getBytes(StandardCharsets.UTF_8)); return; }
                default -> { }
            }
            JsonObject out = new JsonObject();
            try {
                Object result;
                // ping alone needs no token and always answers result 1.
                if (p.equals("/ping")) {
                    result = 1;
                } else {
                    // The token is checked before the body is read. A bad or missing token gives
                    // code 1 with HTTP 200, even on a path api does not know.
                    checkToken(ex);
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    Modules modules = modules();
                    // The lock covers both api and save, so the file written is the state right
                    // after this request, with no other request interleaved.
                    synchronized (st) {
                        result = api(ex.getRequestMethod(), p, new Req(ex, q, body), base, modules);
                        // Only non-GET calls rewrite the file, and each write replaces it whole.
                        if (stateFile != null && !ex.getRequestMethod().equals("GET")) save();
                    }
                }
                out.addProperty("code", 0);
                out.addProperty("msg", "");
                // Gson turns whatever api returned (int, String, boolean, JsonObject or list) into
                // the result field.
                out.add("result", gson.toJsonTree(result));
            } catch (Fail | com.google.gson.JsonParseException | IllegalStateException | NumberFormatException f) {
                out.addProperty("code", 1);
                out.addProperty("msg", f instanceof Fail ? f.getMessage() : "请求内容有误");
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchElementException e) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            // Closing in finally releases the exchange even when writing the reply fails.
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The length is given up front. HttpServer reads 0 as a chunked body of unknown length, so
        // an empty body is sent chunked.
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        // Keys are lower-cased after decoding; values are decoded but keep their case. A pair
        // without '=' maps to "", and a repeated key keeps its last value. For example,
        // "planId=P1&x" gives {planid=P1, x=""}.
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** ApiClient2 sends appid, timestamp and token = md5(appid + product key + timestamp). */
    void checkToken(HttpExchange ex) {
        String appid = ex.getRequestHeaders().getFirst("appid"), ts = ex.getRequestHeaders().getFirst("timestamp"),
                token = ex.getRequestHeaders().getFirst("token");
        // Any missing header fails. The hex digest is compared ignoring case, so an upper-case
        // token also passes.
        if (appid == null || ts == null || token == null || !token.equalsIgnoreCase(hex("MD5", appid + appKey + ts)))
            throw new Fail("token无效");
    }

    /**
     * A failed write is only logged; the request is still answered as a success.
     */
    void save() {
        try {
            Files.writeString(stateFile, gson.toJson(st));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** One API request: headers, query and JSON body. */
    record Req(HttpExchange ex, Map<String, String> q, String body) {
        /**
         * A missing header gives "", so callers test isEmpty rather than null. HttpServer's
         * Headers match names ignoring case.
         */
        String h(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }
        /**
         * The name is lower-cased to match query(), so qi("appId") reads "appid". An absent or
         * non-numeric value gives 0, which as a ts selects everything.
         */
        int qi(String name) {
            try { return Integer.parseInt(q.getOrDefault(name.toLowerCase(Locale.ROOT), "0")); } catch (NumberFormatException e) { return 0; }
        }
        JsonElement json() {
            // A blank body fails here. Text that does not parse throws JsonParseException, which
            // handle turns into code 1.
            if (body.isBlank()) throw new Fail("请求内容为空");
            return JsonParser.parseString(body);
        }
        /**
         * A body that parses but is not an object throws IllegalStateException, also answered with
         * code 1.
         */
        JsonObject obj() { return json().getAsJsonObject(); }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        // An absent key or JSON null reads as "", so optional fields never yield null.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        // An absent key or JSON null reads as 0. A string that is not a number throws
        // NumberFormatException, which handle answers with code 1.
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static int now() { return (int) (System.currentTimeMillis() / 1000); }

    /** Server upload time: seconds, but strictly rising so "changed since ts" never misses one. */
    int tick() { return st.clock = Math.max(st.clock + 1, now()); }

    static String hex(String algorithm, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the API ----

    Object api(String method, String p, Req r, String base, Modules modules) {
        switch (p) {
            case "/account/login": {
                // The loginName header picks the account by name; the phoneNumber header is used
                // only when loginName is absent.
                Account a = !r.h("loginName").isEmpty() ? st.accounts.get(r.h("loginName")) : byPhone(r.h("phoneNumber"));
                if (a == null) throw new Fail("账号不存在");
                // The password is checked against the stored salt and SHA-256 hash. An account
                // with no password set fails this check as a wrong password.
                if (a.hash == null || !a.hash.equals(hex("SHA-256", a.salt + r.h("password")))) throw new Fail("密码错误");
                return view(a);
            }
            case "/account": {
                JsonObject b = r.obj();
                String ln = str(b, "loginName");
                // A nonzero id updates the account named by loginName, and the id must match it.
                // name, qq and email are overwritten, and any field the body leaves out becomes
                // "". A zero or absent id creates an account instead.
                if (num(b, "id") != 0) {
                    Account a = user(ln);
                    if (a.id != num(b, "id")) throw new Fail("账号不存在");
                    a.name = str(b, "name");
                    a.qq = str(b, "qq");
                    a.email = str(b, "email");
                    return view(a);
                }
                if (ln.isBlank()) throw new Fail("请输入账号");
                if (str(b, "password").isEmpty()) throw new Fail("请输入密码");
                // create fails on an existing login name before any password is set.
                Account a = create(ln, str(b, "name"));
                setPassword(a, str(b, "password"));
                return view(a);
            }
            case "/account/delete": {
                Account a = user(r.h("loginName"));
                // The id header is compared as text with the decimal id, so account 12 needs
                // exactly "12".
                if (!String.valueOf(a.id).equals(r.h("id"))) throw new Fail("账号不存在");
                st.accounts.remove(a.loginName);
                // Removes this user's notes, golden words, plan records, plan details and score.
                // SMS codes are keyed by phone number and stay.
                for (Map<String, ?> m : List.of(st.notes, st.goldenwords, st.planRecords, st.planDetails, st.scores))
                    m.remove(a.loginName);
                return a.id;
            }
            case "/account/modifypassword": {
                Account a = user(r.h("loginName"));
                if (a.hash == null || !a.hash.equals(hex("SHA-256", a.salt + r.h("password")))) throw new Fail("原密码错误");
                if (r.h("newPassword").isEmpty()) throw new Fail("请输入新密码");
                setPassword(a, r.h("newPassword"));
                return a.id;
            }
            case "/account/resetpassword": {
                Account a = byPhone(r.h("phoneNumber"));
                if (a == null) throw new Fail("该手机号码尚未绑定");
                // Checked only after the account is found, and the verified code is used up here.
                useVerified(r.h("phoneNumber"));
                // Six zero-padded digits, so nextInt giving 4217 yields "004217". The result is
                // the only place the new password appears.
                String pw = String.format("%06d", random.nextInt(1000000));
                setPassword(a, pw);
                return pw;
            }
            case "/account/phone/check":
                // An empty number gives false, since byPhone returns null for it.
                return byPhone(r.h("phoneNumber")) != null;
            case "/account/phone/binding": {
                Account a = user(r.h("loginName"));
                String phone = r.h("phoneNumber");
                if (phone.isEmpty()) throw new Fail("请输入手机号码");
                Account other = byPhone(phone);
                // Rebinding the account's own number is allowed. A number held by another account
                // fails before useVerified, so the verified code survives that attempt.
                if (other != null && other != a) throw new Fail("您输入的手机号码已被绑定过");
                useVerified(phone);
                a.phoneNumber = phone;
                return phone;
            }
            case "/account/phone/unbinding": {
                Account a = user(r.h("loginName"));
                // The header must equal the stored number, and the verified code must belong to
                // that stored number.
                if (a.phoneNumber.isEmpty() || !a.phoneNumber.equals(r.h("phoneNumber"))) throw new Fail("手机号码不符");
                useVerified(a.phoneNumber);
                a.phoneNumber = "";
                return "";
            }
            case "/account/authorized/login": {
                // Read from the query, whose keys query() lower-cased, not from headers as in
                // binding.
                Account a = byOpenId(r.q.getOrDefault("platformtype", ""), r.q.getOrDefault("openid", ""));
                if (a == null) throw new Fail("未绑定");
                return view(a);
            }
            case "/account/authorized/create": {
                JsonObject b = r.obj();
                String type = str(b, "platformType"), openId = str(b, "openId");
                if (type.isEmpty() || openId.isEmpty()) throw new Fail("授权信息不全");
                if (byOpenId(type, openId) != null) throw new Fail("已绑定其他账号");
                // With nextId 7 and type "qq" the login name is "qq_7". create then takes 7 as the
                // account id, so the suffix equals the id. The account has no password.
                Account a = create(type + "_" + st.nextId, str(b, "name"));
                // The union id is stored, so a later raw token or the union id itself both find
                // this account.
                a.authorized.put(type, unionId(openId));
                return view(a);
            }
            case "/account/authorized/binding": {
                Account a = user(r.h("loginName"));
                Account other = byOpenId(r.h("platformType"), r.h("openId"));
                // && binds tighter than ||, so this fails on an empty openId or on an openId bound
                // to a different account. Binding the same account again overwrites the stored id.
                if (r.h("openId").isEmpty() || other != null && other != a) throw new Fail("已绑定其他账号");
                a.authorized.put(r.h("platformType"), unionId(r.h("openId")));
                return "";
            }
            case "/account/authorized/unbinding": {
                Account a = user(r.h("loginName"));
                // An empty openId gives "", which never equals a stored id, since binding and
                // create both reject empty ids.
                if (!unionId(r.h("openId")).equals(a.authorized.get(r.h("platformType")))) throw new Fail("未绑定");
                a.authorized.remove(r.h("platformType"));
                return "";
            }
            case "/sms/request": {
                String phone = r.h("phoneNumber");
                if (phone.isEmpty()) throw new Fail("请输入手机号码");
                // A new request replaces any earlier code for the number and starts it unverified.
                String code = String.format("%06d", random.nextInt(1000000));
                sms.put(phone, new Sms(code, System.currentTimeMillis(), false));
                outbox(phone, code);
                return "";
            }
            case "/sms/commit": {
                Sms s = sms.get(r.h("phoneNumber"));
                // A wrong code leaves the stored one in place, so the user may retry until it
                // expires.
                if (s == null || expired(s) || !s.code.equals(r.h("code"))) throw new Fail("验证码错误");
                // Keeps the same code and issue time, now marked verified for useVerified.
                sms.put(r.h("phoneNumber"), new Sms(s.code, s.issued, true));
                return "";
            }
            case "/payment/binding":
                // The account is looked up first, so an unknown user gets the no-account message
                // rather than unpaid.
                user(r.h("loginName"));
                throw new Fail("未付费");
            case "/note/upload": {
                user(r.h("loginName"));
                JsonObject n = r.obj();
                if (str(n, "id").isEmpty()) throw new Fail("笔记id为空");
                // Drops these fields before storing, so download never returns them.
                n.remove("tag");
                n.remove("isChecked");
                // One tick serves as both the stored uploadTime and the result, so the client can
                // keep it as its next ts.
                int t = tick();
                n.addProperty("uploadTime", t);
                n.addProperty("isDeleted", false);
                // A note with the same id replaces the earlier copy, including a deletion
                // tombstone.
                mine(st.notes, r).put(str(n, "id"), n);
                return t;
            }
            case "/note/download":
                // since returns only notes with uploadTime strictly above ts, oldest first.
                // Deleted notes are included, so other devices learn of the deletion.
                return since(mine(st.notes, r), "uploadTime", r.qi("ts"));
            case "/note":
                // Every stored note has isDeleted, since both upload and delete set it.
                return mine(st.notes, r).values().stream().filter(n -> !n.get("isDeleted").getAsBoolean()).toList();
            case "/note/delete": {
                String id = r.h("noteId");
                if (id.isEmpty()) throw new Fail("笔记id为空");
                // An unknown id is still stored as a tombstone holding only its id, so the
                // deletion syncs.
                JsonObject n = mine(st.notes, r).computeIfAbsent(id, k -> { JsonObject o = new JsonObject(); o.addProperty("id", k); return o; });
                n.addProperty("isDeleted", true);
                n.addProperty("uploadTime", tick());
                return "";
            }
            case "/goldenwords/add":
            case "/goldenwords/remove": {
                Map<String, JsonObject> mine = mine(st.goldenwords, r);
                for (JsonElement e : r.json().getAsJsonArray()) {
                    JsonObject g = e.getAsJsonObject();
                    // bookId 1, chapterId 2, verseId 3 give "1_2_3". The same verse sent twice
                    // updates one entry.
                    String key = num(g, "bookId") + "_" + num(g, "chapterId") + "_" + num(g, "verseId");
                    JsonObject s = mine.computeIfAbsent(key, k -> {
                        JsonObject o = new JsonObject();
                        // The shared nextId gives an id only when the verse is first seen; later
                        // add or remove calls keep it.
                        o.addProperty("id", st.nextId++);
                        for (String f : List.of("bookId", "chapterId", "verseId")) o.addProperty(f, num(g, f));
                        return o;
                    });
                    // remove keeps the groupIndex the verse already had.
                    if (p.endsWith("add")) s.addProperty("groupIndex", num(g, "groupIndex"));
                    s.addProperty("isDeleted", p.endsWith("remove"));
                    s.addProperty("modifyTimestamp", num(g, "modifyTimestamp"));
                    // Each element gets its own tick, so one request with three verses stores
                    // three rising times.
                    s.addProperty("uploadTimestamp", tick());
                }
                return "";
            }
            case "/goldenwords/download":
                return since(mine(st.goldenwords, r), "uploadTimestamp", r.qi("ts"));
            case "/plans/latest":
                return modules.list("plans", r.qi("ts"));
            case "/plans/start": {
                JsonObject b = r.obj();
                // The login name comes from the body, not the header. A record with the same
                // planId replaces the stored one.
                user(str(b, "loginName"));
                if (str(b, "planId").isEmpty()) throw new Fail("计划id为空");
                b.addProperty("serverTimestamp", tick());
                st.planRecords.computeIfAbsent(str(b, "loginName"), k -> new LinkedHashMap<>()).put(str(b, "planId"), b);
                return "";
            }
            case "/plans/stop": {
                // planid is read through query()'s lower-cased key. The record is kept, reset and
                // restamped, so plans/download carries the stop.
                JsonObject rec = mine(st.planRecords, r).get(r.q.getOrDefault("planid", ""));
                if (rec == null) throw new Fail("未开始该计划");
                rec.addProperty("startTime", "");
                rec.addProperty("startDay", 1);
                rec.addProperty("serverTimestamp", tick());
                return "";
            }
            case "/plans/update": {
                JsonObject d = r.obj();
                user(str(d, "loginName"));
                d.addProperty("serverTimestamp", tick());
                // Details are keyed by plan and day: planId "P3" with day 5 gives "P3_5".
                st.planDetails.computeIfAbsent(str(d, "loginName"), k -> new LinkedHashMap<>()).put(str(d, "planId") + "_" + num(d, "day"), d);
                return "";
            }
            case "/plans/upload": {
                JsonObject b = r.obj();
                Map<String, JsonObject> recs = mine(st.planRecords, r), details = mine(st.planDetails, r);
                // Records use the same keys as plans/start, and details the same keys as
                // plans/update, so uploads and single calls overwrite each other.
                for (JsonElement e : b.getAsJsonArray("recordList")) keepNewer(recs, str(e.getAsJsonObject(), "planId"), e.getAsJsonObject(), r);
                for (JsonElement e : b.getAsJsonArray("detailList"))
                    keepNewer(details, str(e.getAsJsonObject(), "planId") + "_" + num(e.getAsJsonObject(), "day"), e.getAsJsonObject(), r);
                return "";
            }
            case "/plans/download": {
                JsonObject sync = new JsonObject();
                // Both lists use the same ts, so one saved ts covers records and details.
                sync.add("recordList", gson.toJsonTree(since(mine(st.planRecords, r), "serverTimestamp", r.qi("ts"))));
                sync.add("detailList", gson.toJsonTree(since(mine(st.planDetails, r), "serverTimestamp", r.qi("ts"))));
                return sync;
            }
            case "/colorscheme": {
                Account a = user(r.h("loginName"));
                if (method.equals("GET")) return a.colorScheme;
                JsonElement e = r.json();
                // A JSON string is stored as its value, so a body of "dark" in quotes stores dark.
                // An object or array is stored as the raw body text.
                a.colorScheme = e.isJsonPrimitive() ? e.getAsString() : r.body;
                return "";
            }
            case "/modules/bibles/latest": return modules.list("bibles", r.qi("ts"));
            case "/modules/comments/latest": return modules.list("cj", r.qi("ts"));
            case "/modules/dictionarys/latest": return modules.list("cd", r.qi("ts"));
            case "/modules/references/latest": return modules.list("cz", r.qi("ts"));
            case "/modules/spirituals/latest": return modules.list("lx", r.qi("ts"));
            case "/modules/search": {
                String key;
                try {
                    // The key header is Base64 of UTF-8 text and is trimmed after decoding.
                    // Invalid Base64 fails with a message of its own.
                    key = new String(Base64.getDecoder().decode(r.h("key")), StandardCharsets.UTF_8).trim();
                } catch (IllegalArgumentException e) {
                    throw new Fail("口令格式错误");
                }
                if (key.isEmpty()) throw new Fail("请输入口令");
                return modules.search(key);
            }
            case "/sounds/latest": return modules.sounds(r.qi("ts"));
            case "/qa/start": {
                Score s = score(r.h("loginName"));
                // Later qa/update calls measure time from this second.
                s.start = now();
                return s.name;
            }
            case "/qa/update": {
                JsonObject b = r.obj();
                Score s = score(str(b, "loginName"));
                // the app sends its running total with the number of the question just answered
                if (s.answered.add(num(b, "qId"))) s.score = num(b, "score");
                // With start at 1000 and this update at 1045, time becomes 45. Every update
                // measures from the same start, so time only grows until the next qa/start.
                s.time = s.start > 0 ? now() - s.start : 0;
                return String.valueOf(s.score);
            }
            case "/qa/top": {
                List<JsonObject> top = new ArrayList<>();
                for (Score s : ranked()) {
                    // At most the first 100 of ranked.
                    if (top.size() == 100) break;
                    JsonObject o = new JsonObject();
                    o.addProperty("name", s.name);
                    // Sent as a string here but as a number in qa/myscore.
                    o.addProperty("score", String.valueOf(s.score));
                    o.addProperty("time", s.time);
                    top.add(o);
                }
                return top;
            }
            case "/qa/myscore": {
                String ln = r.h("loginName");
                // A user with no score gets a fresh Score that is not stored. ranked() does not
                // hold it, so indexOf gives -1 and no is 0.
                Score s = st.scores.getOrDefault(ln, new Score());
                JsonObject o = new JsonObject();
                o.addProperty("score", s.score);
                o.addProperty("time", s.time);
                o.addProperty("name", s.name);
                // The rank is the 1-based position of this very Score in ranked, where ties on
                // score go to the shorter time.
                o.addProperty("no", ranked().indexOf(s) + 1);
                o.addProperty("qId", 0);
                o.addProperty("loginName", ln);
                return o;
            }
            case "/statistics/use": {
                JsonObject b = r.obj();
                // The server's time is added to the stored body; the client's own fields are kept
                // as sent.
                b.addProperty("time", now());
                st.statistics.add(b);
                return "";
            }
            case "/config":
                // qi("appId") reads the lower-cased appid query key, and an absent value gives 0.
                return config(base, r.qi("appId"), r.qi("timestamp"));
            case "/hosts": {
                JsonObject hosts = new JsonObject(), host = new JsonObject();
                // The only download host, and the upload host too, is the address this request
                // came in on.
                host.addProperty("url", base);
                host.addProperty("group", 1);
                host.addProperty("type", 3);
                JsonArray list = new JsonArray();
                list.add(host);
                hosts.addProperty("uploadHost", base);
                hosts.addProperty("groupNames", "本机");
                hosts.add("downloadHosts", list);
                return hosts;
            }
            default:
                // Reaches handle's outer catch and is answered with 404.
                throw new NoSuchElementException(p);
        }
    }

    Account user(String loginName) {
        Account a = st.accounts.get(loginName);
        if (a == null) throw new Fail("账号不存在");
        return a;
    }

    Account byPhone(String phone) {
        // An empty number returns null, so accounts with no number, whose phoneNumber is "", never
        // match it.
        if (phone.isEmpty()) return null;
        return st.accounts.values().stream().filter(a -> phone.equals(a.phoneNumber)).findFirst().orElse(null);
    }

    Account byOpenId(String type, String openId) {
        // Both sides are compared as union ids, so a raw token and its union id find the same
        // account. An empty openId matches none.
        return st.accounts.values().stream().filter(a -> !openId.isEmpty() && unionId(openId).equals(a.authorized.get(type))).findFirst().orElse(null);
    }

    /** The union id Tencent gives the user of an access token; a union id ("UID_…") stays as it is. */
    static String unionId(String token) {
        // Applying it twice gives the same result, since a "UID_" value is returned as it is.
        // Empty input stays empty.
        return token.isEmpty() || token.startsWith("UID_") ? token : "UID_" + hex("MD5", "union" + token).toUpperCase(Locale.ROOT);
    }

    /** graph.qq.com/oauth2.0/me's reply for an access token, in Tencent's form. */
    static String graphMe(String token) {
        // The openid is the upper-case MD5 hex of the token, and the unionid is unionId(token),
        // all wrapped in callback( ... ) text.
        return "callback( {\"client_id\":\"YOUR_QQ_APP_ID\",\"openid\":\"" + hex("MD5", token).toUpperCase(Locale.ROOT)
                + "\",\"unionid\":\"" + unionId(token) + "\"} );\n";
    }

    Account create(String loginName, String name) {
        // A duplicate login name fails before any id is taken from nextId.
        if (st.accounts.containsKey(loginName)) throw new Fail("账号已存在");
        Account a = new Account();
        a.id = st.nextId++;
        a.loginName = loginName;
        a.name = name;
        // The server's local time, as text.
        a.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        st.accounts.put(loginName, a);
        return a;
    }

    void setPassword(Account a, String password) {
        // A fresh salt on each call means the same password stores a different hash each time.
        a.salt = Long.toHexString(random.nextLong());
        a.hash = hex("SHA-256", a.salt + password);
    }

    JsonObject view(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("loginName", a.loginName);
        o.addProperty("name", a.name);
        o.addProperty("qq", a.qq);
        // The union id stored under platform type "qq", or "" when none is bound.
        o.addProperty("qqId", a.authorized.getOrDefault("qq", ""));
        o.addProperty("phoneNumber", a.phoneNumber);
        o.addProperty("email", a.email);
        o.addProperty("emailVerified", false);
        o.addProperty("money", 0);
        o.addProperty("createTime", a.createTime);
        return o;
    }

    /**
     * A code expires once more than SMS_LIFE has passed since sms/request.
     */
    boolean expired(Sms s) { return System.currentTimeMillis() - s.issued > SMS_LIFE; }

    /** A phone action needs a code for that number that sms/commit verified; it is used up here. */
    void useVerified(String phone) {
        // The code is removed before the check, so a failed check also drops it and a new
        // sms/request is needed.
        Sms s = sms.remove(phone);
        if (s == null || !s.verified || expired(s)) throw new Fail("请先验证手机号码");
    }

    /** There is no SMS gateway here: codes go to the log and to sms-outbox.txt in the data folder. */
    void outbox(String phone, String code) {
        String line = phone + " " + code + "\n";
        System.out.print("sms " + line);
        try {
            // Appends one line per code and creates the file if needed. A write failure is only
            // logged, and sms/request still succeeds.
            Files.writeString(dataDir.resolve("sms-outbox.txt"), line, StandardCharsets.UTF_8,
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    Map<String, JsonObject> mine(Map<String, Map<String, JsonObject>> all, Req r) {
        // user fails for an unknown login name. Otherwise the user's map is created on first use.
        return all.computeIfAbsent(user(r.h("loginName")).loginName, k -> new LinkedHashMap<>());
    }

    static List<JsonObject> since(Map<String, JsonObject> m, String field, int ts) {
        // Keeps values strictly greater than ts, in ascending order; an absent field counts as 0.
        return m.values().stream().filter(o -> num(o, field) > ts).sorted(Comparator.comparingInt(o -> num(o, field))).toList();
    }

    /** An uploaded plan record or detail replaces the stored one unless that one is newer. */
    void keepNewer(Map<String, JsonObject> m, String key, JsonObject o, Req r) {
        JsonObject old = m.get(key);
        // An equal localTimestamp still replaces the stored item; only a strictly newer stored one
        // wins.
        if (old != null && num(old, "localTimestamp") > num(o, "localTimestamp")) return;
        // The header's login name and a new tick replace whatever the body carried, so
        // plans/download returns it.
        o.addProperty("loginName", r.h("loginName"));
        o.addProperty("serverTimestamp", tick());
        m.put(key, o);
    }

    Score score(String loginName) {
        // An empty login name fails. A name with no account still gets a score entry.
        if (loginName.isEmpty()) throw new Fail("请先登录");
        Score s = st.scores.computeIfAbsent(loginName, k -> new Score());
        Account a = st.accounts.get(loginName);
        // Refreshed on every call, so a renamed account shows its new name from its next qa call.
        s.name = a != null && !a.name.isEmpty() ? a.name : loginName;
        return s;
    }

    List<Score> ranked() {
        List<Score> l = new ArrayList<>(st.scores.values());
        // Sorted by score descending, then time ascending: (90,30), (90,20), (80,5) becomes
        // (90,20), (90,30), (80,5).
        l.sort(Comparator.comparingInt((Score s) -> -s.score).thenComparingInt(s -> s.time));
        return l;
    }

    /**
     * The download hosts point at this server; config.json in the data folder adds or overrides keys ({base} in a
     * value stands for this server's address).
     */
    List<JsonObject> config(String base, int appId, int ts) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("DefaultDownloadHosts", base);
        values.put("DefaultDownloadHost", base);
        Path file = dataDir.resolve("config.json");
        try {
            if (Files.exists(file))
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet())
                    values.put(e.getKey(), e.getValue().getAsString().replace("{base}", base));
        } catch (IOException e) {
            throw new Fail("config.json: " + e.getMessage());
        }
        List<JsonObject> list = new ArrayList<>();
        // The file is read and checked before this early return, so a broken config.json fails
        // even for an up-to-date client.
        if (started <= ts) return list;
        int id = 1;
        for (Map.Entry<String, String> e : values.entrySet()) {
            JsonObject o = new JsonObject();
            // Ids follow map order: the two defaults first, then new keys from config.json.
            o.addProperty("id", id++);
            o.addProperty("appId", appId);
            o.addProperty("key", e.getKey());
            o.addProperty("value", e.getValue());
            o.addProperty("timestamp", started);
            list.add(o);
        }
        return list;
    }
}
