package com.garlara.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the watch service's API server (the real one commands the watches and can't be had).
 * Serves the ApiService endpoints the app calls under /apiServer/api/, with JSON bodies shaped like
 * the app's beans, from in-memory state seeded from stub-seed.json. Requests other than the
 * pre-login ones need the uid and token query parameters of the latest login: none gives 105, an
 * unknown uid 107, a token replaced by a later login 106 and one ended by logout 105. It also takes
 * Qiniu form uploads (POST / with token, key, file) and serves stored files back on GET /key. Chat
 * logs reach each account once: the app keeps its chat history, read marks and clearing in its own
 * store.
 * Seed times below 0 count in milliseconds back from the start of the server.
 */
public class ApiStubServer {

    private static final String API = "/apiServer/api/";
    private static final byte[] UPLOAD_SECRET = "stand-in upload secret".getBytes(StandardCharsets.UTF_8);
    private static final int MAX_CONTACTS = 20;

    private static HttpServer server;
    private static ExecutorService executor;

    private interface Api {
        JsonObject call(Req q) throws Exception;
    }

    /** One API request: query and form fields, and the caller. */
    private static class Req {
        final Map<String, String> params = new HashMap<>();
        JsonObject user;

        String p(String name) {
            return params.get(name);
        }

        String uid() {
            return user.get("uid").getAsString();
        }
    }

    private static class Part {
        String type;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject db;
    private final Map<String, Api> openRoutes = new HashMap<>();
    private final Map<String, Api> userRoutes = new HashMap<>();
    private final Map<String, Api> watchRoutes = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, Part> files = new HashMap<>();
    /** Per account (uid), the ids of the chat logs it has fetched. */
    private final Map<String, Set<String>> fetched = new HashMap<>();
    private long nextId;

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns its port; a running server is kept. */
    public static synchronized int start(int port) {
        if (server == null) {
            try {
                ApiStubServer stub = new ApiStubServer();
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                server.createContext("/", stub::handle);
                executor = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "api-stub");
                    t.setDaemon(true);
                    return t;
                });
                server.setExecutor(executor);
                server.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server.getAddress().getPort();
    }

    /** Stops the server; the next start begins again from the seed. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println("API stand-in on http://127.0.0.1:" + port + API);
    }

    private ApiStubServer() throws IOException {
        try (InputStream in = ApiStubServer.class.getResourceAsStream("/stub-seed.json")) {
            db = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        prepareSeed(db, System.currentTimeMillis());
        nextId++;
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("files").entrySet()) {
            Part file = new Part();
            file.data = Base64.getDecoder().decode(e.getValue().getAsString());
            file.type = e.getKey().endsWith(".png") ? "image/png" : "audio/amr";
            files.put(e.getKey(), file);
        }
        routes();
    }

    /** Turns relative seed times into absolute ones and finds the highest id in use. */
    private void prepareSeed(JsonElement e, long now) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                prepareSeed(item, now);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                String key = f.getKey();
                if (key.endsWith("Time") && f.getValue().isJsonPrimitive() && f.getValue().getAsJsonPrimitive().isNumber()
                        && f.getValue().getAsLong() < 0) {
                    f.setValue(new JsonPrimitive(now + f.getValue().getAsLong()));
                } else if ((key.equals("id") || key.equals("uid")) && f.getValue().isJsonPrimitive()) {
                    nextId = Math.max(nextId, f.getValue().getAsLong());
                } else {
                    prepareSeed(f.getValue(), now);
                }
            }
        }
    }

    private void routes() {
        // account
        openRoutes.put("userController/login", q -> {
            JsonObject u = first("users", "account", q.p("account"));
            if (u == null) {
                return reply(101, "account not registered");
            }
            if (!u.get("pwd").getAsString().equalsIgnoreCase(q.p("pwd"))) {
                return reply(102, "wrong password");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            u.addProperty("token", token);
            JsonObject d = new JsonObject();
            d.addProperty("uid", u.get("uid").getAsInt());
            d.addProperty("token", token);
            JsonObject b = currentBinding(u);
            if (b != null) {
                JsonObject w = first("watches", "sno", str(b, "sno"));
                d.addProperty("sno", str(w, "sno"));
                d.addProperty("name", str(w, "name"));
                d.addProperty("phone", str(w, "phone"));
            }
            return ok(d);
        });
        openRoutes.put("userController/phoneCode", q -> {
            boolean registered = first("users", "account", q.p("phone")) != null;
            if ("1".equals(q.p("usedTo")) && registered) {
                return reply(109, "already registered");
            }
            if ("2".equals(q.p("usedTo")) && !registered) {
                return reply(101, "account not registered");
            }
            String code = db.get("verifyCode").getAsString();
            sentCodes.put(q.p("phone"), code);
            System.out.println("API stand-in: verification code for " + q.p("phone") + " is " + code);
            return ok();
        });
        openRoutes.put("userController/userRegister", q -> {
            if (first("users", "account", q.p("phone")) != null) {
                return reply(109, "already registered");
            }
            if (!codeSent(q.p("phone"), q.p("code"))) {
                return reply(104, "wrong verification code");
            }
            JsonObject u = new JsonObject();
            u.addProperty("uid", nextId++);
            u.addProperty("account", q.p("phone"));
            u.addProperty("pwd", q.p("pwd"));
            u.addProperty("msgStatus", 1);
            db.getAsJsonArray("users").add(u);
            return ok();
        });
        openRoutes.put("userController/resetPwd", q -> {
            JsonObject u = first("users", "account", q.p("account"));
            if (u == null) {
                return reply(101, "account not registered");
            }
            if (!codeSent(q.p("account"), q.p("code"))) {
                return reply(104, "wrong verification code");
            }
            u.addProperty("pwd", q.p("pwd"));
            return ok();
        });
        userRoutes.put("userController/uptPwd", q -> {
            if (!q.user.get("pwd").getAsString().equalsIgnoreCase(q.p("opwd"))) {
                return reply(102, "wrong password");
            }
            q.user.addProperty("pwd", q.p("npwd"));
            return ok();
        });
        userRoutes.put("userController/logout", q -> {
            q.user.remove("token");
            return ok();
        });

        // system
        openRoutes.put("systemController/getGuide", q -> ok(db.get("guide").deepCopy()));
        openRoutes.put("systemController/getCountryList", q -> ok(db.get("countries").deepCopy()));
        openRoutes.put("systemController/getSystemConfig", q -> {
            JsonObject d = new JsonObject();
            d.add("config", db.get("config").deepCopy());
            return ok(d);
        });
        userRoutes.put("systemController/getUploadToken", q -> ok(gson.toJsonTree(uploadToken())));

        // home and chat
        userRoutes.put("watch/home/getHomeInfo", q -> {
            JsonObject b = currentBinding(q.user);
            if (b == null) {
                return reply(2, "no watch bound");
            }
            if (b.has("pending")) {
                return reply(0, "waiting for the administrator to confirm");
            }
            String sno = str(b, "sno");
            JsonObject d = new JsonObject();
            d.add("tbWatchMain", first("watches", "sno", sno).deepCopy());
            d.addProperty("isFlag", b.get("flag").getAsInt());
            d.addProperty("hasMessage", where("messages", m -> is(m, "uid", q.uid()) && is(m, "sno", sno)
                    && is(m, "isRead", 0)).isEmpty() ? 0 : 1);
            d.addProperty("allChatCount", where("chatLogs", c -> is(c, "sno", sno) && unread(c, q.uid())).size());
            JsonObject r = reply(1, "ok");
            r.add("data", d);
            return r;
        });
        watchRoutes.put("watch/home/updWatchPosition", q -> {
            first("watches", "sno", q.p("sno")).addProperty("updateTime", System.currentTimeMillis());
            return ok();
        });
        // the watch's side, which no app route sends: a watch reports a new fix (sno, lat, lng, accuracy)
        openRoutes.put("watchSide/reportPosition", q -> {
            JsonObject w = first("watches", "sno", q.p("sno"));
            if (w == null) {
                return reply(201, "no such watch");
            }
            for (String key : new String[]{"lat", "lng", "accuracy"}) {
                set(w, q, key, key);
            }
            w.addProperty("updateTime", System.currentTimeMillis());
            return ok();
        });
        watchRoutes.put("watch/home/getChatLog", q -> ok(fetch(where("chatLogs", c -> is(c, "sno", q.p("sno"))
                && is(c, "chatType", 0)), q.uid())));
        watchRoutes.put("watch/home/getChatLogForFriends", q -> ok(fetch(where("chatLogs", c -> is(c, "sno", q.p("sno"))
                && is(c, "chatType", 1) && is(c, "uid", q.uid())), q.uid())));
        watchRoutes.put("watch/home/clearChatLog", q -> {
            removeWhere("chatLogs", c -> is(c, "sno", q.p("sno")) && is(c, "chatType", 0));
            return ok();
        });
        watchRoutes.put("watch/home/sendVoice", q -> {
            JsonObject me = binding(q.user, q.p("sno"));
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId++);
            c.addProperty("sno", q.p("sno"));
            c.addProperty("chatType", Integer.parseInt(q.p("chatType")));
            c.addProperty("uid", q.user.get("uid").getAsInt());
            c.addProperty("from_user_id", q.user.get("uid").getAsInt());
            c.addProperty("name", str(me, "relation"));
            c.addProperty("head", str(me, "head"));
            c.add("type", me.get("type"));
            c.addProperty("voiceUrl", q.p("voice"));
            c.addProperty("read", 0);
            c.addProperty("createTime", System.currentTimeMillis());
            if (is(c, "chatType", 1)) {
                c.addProperty("to_sno", q.p("sno"));
            }
            db.getAsJsonArray("chatLogs").add(c);
            return ok();
        });
        watchRoutes.put("watch/microchat/getChatLogList", q -> {
            String sno = q.p("sno");
            JsonObject w = first("watches", "sno", sno);
            JsonArray rows = new JsonArray();
            rows.add(talkRow(where("chatLogs", c -> is(c, "sno", sno) && is(c, "chatType", 1) && is(c, "uid", q.uid())),
                    q.uid(), str(w, "name"), str(w, "head"), "1"));
            rows.add(talkRow(where("chatLogs", c -> is(c, "sno", sno) && is(c, "chatType", 0)), q.uid(), null, null, "4"));
            return ok(rows);
        });
        watchRoutes.put("watch/home/getChatMembers", q -> ok(list(where("contacts", c -> is(c, "sno", q.p("sno"))
                && is(c, "family", 1) && !c.has("pending")))));
        watchRoutes.put("watch/friend/getFriendsList", q -> ok(list(where("friends", f -> is(f, "sno", q.p("sno"))))));
        watchRoutes.put("watch/friend/delFriend", q -> {
            List<String> ids = Arrays.asList(q.p("ids").split(","));
            removeWhere("friends", f -> is(f, "sno", q.p("sno")) && ids.contains(str(f, "id")));
            // a friend in the watch's contact list (family 2) is removed by its contact id
            removeWhere("contacts", c -> is(c, "sno", q.p("sno")) && is(c, "family", 2) && ids.contains(str(c, "id")));
            return ok();
        });

        // binding and account messages
        userRoutes.put("watch/persion/watchVerification", q -> {
            if (first("watches", "sno", q.p("sno")) == null) {
                return reply(201, "no such watch");
            }
            if (binding(q.user, q.p("sno")) != null) {
                return reply(202, "already bound");
            }
            JsonObject d = new JsonObject();
            d.addProperty("sno", q.p("sno"));
            d.addProperty("hasAdmin", admins(q.p("sno")).isEmpty() ? 0 : 1);
            return ok(d);
        });
        userRoutes.put("watch/persion/bindWatch", q -> {
            String sno = q.p("sno");
            JsonObject w = first("watches", "sno", sno);
            if (w == null) {
                return reply(201, "no such watch");
            }
            if (binding(q.user, sno) != null) {
                return reply(202, "already bound");
            }
            List<JsonObject> admins = admins(sno);
            JsonObject current = currentBinding(q.user);
            if (admins.isEmpty() || current == null || current.has("pending")) {
                // a bind that is only pending leaves a confirmed current watch as it is
                q.user.addProperty("sno", sno);
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId++);
            c.addProperty("sno", sno);
            c.addProperty("uid", q.user.get("uid").getAsInt());
            c.addProperty("phone", str(q.user, "account"));
            c.addProperty("relation", q.p("relation"));
            c.addProperty("head", "");
            c.addProperty("type", q.p("type") == null ? 0 : Integer.parseInt(q.p("type")));
            c.addProperty("family", 1);
            c.addProperty("flag", admins.isEmpty() ? 1 : 0);
            c.addProperty("autoConnect", 1);
            db.getAsJsonArray("contacts").add(c);
            if (admins.isEmpty()) {
                set(w, q, "name", "watchName");
                set(w, q, "phone", "watchPhone");
                return reply(1, "bound");
            }
            c.addProperty("pending", 1);
            for (JsonObject admin : admins) {
                JsonObject m = new JsonObject();
                m.addProperty("id", nextId++);
                m.add("uid", admin.get("uid"));
                m.addProperty("sno", sno);
                m.addProperty("type", 0);
                m.addProperty("status", 0);
                m.addProperty("isRead", 0);
                m.addProperty("phone", str(q.user, "account"));
                m.addProperty("createTime", System.currentTimeMillis());
                m.add("applyId", c.get("id"));
                db.getAsJsonArray("messages").add(m);
            }
            return ok();
        });
        userRoutes.put("watch/persion/getBindWatch", q -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : where("contacts", c -> is(c, "uid", q.uid()) && !c.has("pending"))) {
                list.add(first("watches", "sno", str(b, "sno")).deepCopy());
            }
            return ok(list);
        });
        userRoutes.put("watch/persion/unbindWatch", q -> {
            JsonObject b = binding(q.user, q.p("sno"));
            if (b == null) {
                return reply(201, "not bound");
            }
            db.getAsJsonArray("contacts").remove(b);
            if (is(q.user, "sno", q.p("sno"))) {
                q.user.remove("sno");
            }
            return ok();
        });
        watchRoutes.put("watch/persion/changeBindWatch", q -> {
            q.user.addProperty("sno", q.p("sno"));
            return ok();
        });
        userRoutes.put("watch/persion/updMsgStatus", q -> {
            q.user.addProperty("msgStatus", Integer.parseInt(q.p("status")));
            return ok();
        });
        userRoutes.put("watch/persion/getMsgStatus", q -> {
            JsonObject d = new JsonObject();
            d.add("status", q.user.get("msgStatus"));
            return ok(d);
        });
        watchRoutes.put("watch/persion/updWatchInfo", q -> {
            JsonObject w = first("watches", "sno", q.p("sno"));
            set(w, q, "head", "head");
            set(w, q, "name", "name");
            set(w, q, "phone", "phone");
            return ok();
        });
        watchRoutes.put("watch/persion/getMyMessageList", q -> ok(list(where("messages", m -> is(m, "uid", q.uid())
                && is(m, "sno", q.p("sno"))))));
        userRoutes.put("watch/persion/isReadMessage", q -> {
            JsonObject m = myMessage(q);
            if (m == null) {
                return reply(201, "no such message");
            }
            m.addProperty("isRead", 1);
            return ok();
        });
        userRoutes.put("watch/persion/dealApplyMessage", q -> {
            JsonObject m = myMessage(q);
            if (m == null || !is(m, "type", 0) || !is(m, "status", 0)) {
                return reply(201, "no such application");
            }
            int status = Integer.parseInt(q.p("status"));
            m.addProperty("status", status);
            m.addProperty("isRead", 1);
            JsonObject c = first("contacts", "id", str(m, "applyId"));
            if (c != null && status == 1) {
                c.remove("pending");
            } else if (c != null) {
                db.getAsJsonArray("contacts").remove(c);
            }
            return ok();
        });
        userRoutes.put("watch/persion/delMyMessage", q -> {
            List<String> ids = Arrays.asList(q.p("ids").split(","));
            removeWhere("messages", m -> is(m, "uid", q.uid()) && ids.contains(str(m, "id")));
            return ok();
        });

        // watch settings
        watchRoutes.put("watch/watch/updGoShcool", q -> {
            JsonObject s = entry("goShcool", q.p("sno"));
            for (String key : new String[]{"homeData", "homeAddress", "schoolData", "schoolAddress", "wifi", "wifiPwd",
                    "inAm", "outAm", "inPm", "outPm", "backTime", "repeat", "action"}) {
                set(s, q, key, key);
            }
            return ok();
        });
        watchRoutes.put("watch/watch/getGoShcoolInfo", q -> ok(entry("goShcool", q.p("sno")).deepCopy()));
        watchRoutes.put("watch/watch/getSwitchStatus", q -> ok(entry("switches", q.p("sno")).deepCopy()));
        watchRoutes.put("watch/watch/updSwitchStatus", q -> {
            JsonObject s = entry("switches", q.p("sno"));
            for (String key : q.params.keySet()) {
                if (!key.equals("sno") && !key.equals("uid") && !key.equals("token")) {
                    set(s, q, key, key);
                }
            }
            return ok();
        });
        watchRoutes.put("watch/watch/getConnectList", q -> ok(list(watchContacts(q.p("sno")))));
        watchRoutes.put("watch/commonly/getAutoConnectList", q -> ok(list(watchContacts(q.p("sno")))));
        userRoutes.put("watch/commonly/updAutoConnect", q -> {
            for (String pair : q.p("updParamStr").split(";")) {
                String[] idValue = pair.split(",");
                JsonObject c = idValue.length == 2 ? myContact(q.user, idValue[0]) : null;
                if (c != null) {
                    c.addProperty("autoConnect", Integer.parseInt(idValue[1]));
                }
            }
            return ok();
        });
        watchRoutes.put("watch/watch/addConnector", q -> {
            String sno = q.p("sno");
            List<JsonObject> contacts = watchContacts(sno);
            if (contacts.stream().anyMatch(c -> is(c, "phone", q.p("phone")))) {
                return reply(204, "number already listed");
            }
            if (contacts.size() >= MAX_CONTACTS) {
                return reply(205, "contacts full");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId++);
            c.addProperty("sno", sno);
            c.addProperty("phone", q.p("phone"));
            c.addProperty("relation", q.p("relation"));
            c.addProperty("head", "");
            c.addProperty("type", Integer.parseInt(q.p("type")));
            c.addProperty("family", Integer.parseInt(q.p("family")));
            c.addProperty("flag", 0);
            c.addProperty("autoConnect", Integer.parseInt(q.p("isAutoConnect")));
            db.getAsJsonArray("contacts").add(c);
            return ok();
        });
        userRoutes.put("watch/watch/updConnectInfo", q -> {
            JsonObject c = myContact(q.user, q.p("relationId"));
            if (c == null) {
                return reply(201, "no such contact");
            }
            set(c, q, "type", "type");
            set(c, q, "phone", "phone");
            set(c, q, "head", "head");
            set(c, q, "relation", "relation");
            return ok();
        });
        userRoutes.put("watch/watch/delConnector", q -> {
            JsonObject c = myContact(q.user, q.p("id"));
            if (c == null) {
                return reply(201, "no such contact");
            }
            db.getAsJsonArray("contacts").remove(c);
            return ok();
        });
        watchRoutes.put("watch/watch/getClassForbidList", q -> ok(list(where("forbids", f -> is(f, "sno", q.p("sno"))))));
        watchRoutes.put("watch/watch/addClassForbid", q -> {
            JsonObject f = new JsonObject();
            f.addProperty("id", nextId++);
            f.addProperty("sno", q.p("sno"));
            f.addProperty("action", 1);
            setForbid(f, q);
            db.getAsJsonArray("forbids").add(f);
            return ok();
        });
        watchRoutes.put("watch/watch/updClassForbid", q -> {
            JsonObject f = first("forbids", "id", q.p("id"));
            if (f == null || !is(f, "sno", q.p("sno"))) {
                return reply(201, "no such period");
            }
            set(f, q, "action", "action");
            setForbid(f, q);
            return ok();
        });
        watchRoutes.put("watch/watch/delClassForbid", q -> {
            removeWhere("forbids", f -> is(f, "sno", q.p("sno")) && is(f, "id", q.p("id")));
            return ok();
        });

        // messages the watch sends and receives
        watchRoutes.put("watch/commonly/getWatchMsgList", q -> ok(list(where("watchMsgs", m -> is(m, "sno", q.p("sno"))
                && is(m, "type", q.p("type"))))));
        watchRoutes.put("watch/commonly/doWatchMsg", q -> {
            JsonObject m = new JsonObject();
            m.addProperty("id", nextId++);
            m.addProperty("sno", q.p("sno"));
            m.addProperty("type", 0);
            m.addProperty("phone", q.p("phone"));
            m.addProperty("content", q.p("content"));
            m.addProperty("receiveTime", System.currentTimeMillis());
            db.getAsJsonArray("watchMsgs").add(m);
            return ok();
        });
        userRoutes.put("watch/commonly/delWatchMsg", q -> {
            List<String> ids = Arrays.asList(q.p("ids").split(","));
            removeWhere("watchMsgs", m -> ids.contains(str(m, "id")) && binding(q.user, str(m, "sno")) != null);
            return ok();
        });
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            if (path.startsWith(API)) {
                JsonObject reply;
                synchronized (this) {
                    reply = api(path.substring(API.length()), ex.getRequestURI().getRawQuery(), contentType, body);
                }
                absolutize(reply, base);
                send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(ex.getRequestMethod()) && "/".equals(path)) {
                upload(ex, contentType, body);
            } else {
                Part file;
                synchronized (this) {
                    file = files.get(path.substring(1));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.type != null ? file.type : "application/octet-stream", file.data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", reply(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(String route, String query, String contentType, byte[] body) throws Exception {
        Req q = new Req();
        form(q.params, query);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            form(q.params, new String(body, StandardCharsets.UTF_8));
        }
        Api api = openRoutes.get(route);
        if (api != null) {
            return api.call(q);
        }
        boolean needsWatch = watchRoutes.containsKey(route);
        api = needsWatch ? watchRoutes.get(route) : userRoutes.get(route);
        if (api == null) {
            return reply(404, "no such api: " + route);
        }
        if (q.p("uid") == null || q.p("token") == null) {
            return reply(105, "not logged in");
        }
        q.user = first("users", "uid", q.p("uid"));
        if (q.user == null) {
            return reply(107, "unknown user");
        }
        if (!q.p("token").equals(str(q.user, "token"))) {
            return q.user.has("token") ? reply(106, "logged in on another device") : reply(105, "token expired");
        }
        if (needsWatch) {
            JsonObject b = q.p("sno") == null ? null : binding(q.user, q.p("sno"));
            if (b == null || b.has("pending")) {
                return reply(201, "watch not bound to this account");
            }
        }
        return api.call(q);
    }

    private void upload(HttpExchange ex, String contentType, byte[] body) throws IOException {
        Map<String, Part> parts = contentType != null && contentType.startsWith("multipart/")
                ? multipart(contentType, body) : new HashMap<>();
        Part token = parts.get("token");
        Part file = parts.get("file");
        Part crc = parts.get("crc32");
        JsonObject reply = new JsonObject();
        int code = 200;
        if (token == null || !uploadTokenValid(token.text())) {
            code = 401;
            reply.addProperty("error", "bad token");
        } else if (file == null) {
            code = 400;
            reply.addProperty("error", "file not specified");
        } else if (crc != null && !crc.text().trim().equals(String.valueOf(crc32(file.data)))) {
            code = 406;
            reply.addProperty("error", "crc32 not match");
        } else {
            String hash = etag(file.data);
            String key = parts.containsKey("key") ? parts.get("key").text() : hash;
            synchronized (this) {
                // A key that is already stored is replaced without complaint; with a put policy
                // whose scope names only the bucket, as the one uploadToken builds does, Qiniu
                // refuses to overwrite an existing key that holds different content.
                files.put(key, file);
            }
            reply.addProperty("key", key);
            reply.addProperty("hash", hash);
        }
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        send(ex, code, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- state helpers

    private List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private JsonObject first(String table, String key, String value) {
        List<JsonObject> found = where(table, o -> is(o, key, value));
        return found.isEmpty() ? null : found.get(0);
    }

    private void removeWhere(String table, Predicate<JsonObject> test) {
        JsonArray array = db.getAsJsonArray(table);
        for (int i = array.size() - 1; i >= 0; i--) {
            if (test.test(array.get(i).getAsJsonObject())) {
                array.remove(i);
            }
        }
    }

    /** The per-watch record of a table (school mode, switches), made empty when missing. */
    private JsonObject entry(String table, String sno) {
        JsonObject e = first(table, "sno", sno);
        if (e == null) {
            e = new JsonObject();
            e.addProperty("sno", sno);
            db.getAsJsonArray(table).add(e);
        }
        return e;
    }

    /** The user's contact entry on a watch: the binding, confirmed or pending. */
    private JsonObject binding(JsonObject user, String sno) {
        List<JsonObject> found = where("contacts", c -> is(c, "uid", str(user, "uid")) && is(c, "sno", sno));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The binding of the user's current watch; falls back to a confirmed, then a pending one. */
    private JsonObject currentBinding(JsonObject user) {
        JsonObject b = user.has("sno") ? binding(user, str(user, "sno")) : null;
        if (b == null) {
            List<JsonObject> all = where("contacts", c -> is(c, "uid", str(user, "uid")));
            all.sort((x, y) -> Boolean.compare(x.has("pending"), y.has("pending")));
            b = all.isEmpty() ? null : all.get(0);
            if (b != null) {
                user.addProperty("sno", str(b, "sno"));
            }
        }
        return b;
    }

    /** Whether the code is the one last sent to the phone; a right code is used up. */
    private boolean codeSent(String phone, String code) {
        if (code == null || !code.equals(sentCodes.get(phone))) {
            return false;
        }
        sentCodes.remove(phone);
        return true;
    }

    /** The watch's contacts, leaving out bindings that wait for an administrator. */
    private List<JsonObject> watchContacts(String sno) {
        return where("contacts", c -> is(c, "sno", sno) && !c.has("pending"));
    }

    private List<JsonObject> admins(String sno) {
        return where("contacts", c -> is(c, "sno", sno) && is(c, "flag", 1) && c.has("uid") && !c.has("pending"));
    }

    private JsonObject myContact(JsonObject user, String id) {
        JsonObject c = first("contacts", "id", id);
        JsonObject b = c == null ? null : binding(user, str(c, "sno"));
        return b == null || b.has("pending") ? null : c;
    }

    private JsonObject myMessage(Req q) {
        JsonObject m = first("messages", "id", q.p("id"));
        return m != null && is(m, "uid", q.uid()) ? m : null;
    }

    /** The chat logs the account has not fetched yet, now marked fetched. */
    private JsonArray fetch(List<JsonObject> chats, String uid) {
        Set<String> done = fetched.computeIfAbsent(uid, k -> new HashSet<>());
        List<JsonObject> fresh = new ArrayList<>();
        for (JsonObject c : chats) {
            if (done.add(str(c, "id"))) {
                fresh.add(c);
            }
        }
        return list(fresh);
    }

    /** An incoming log the account has not fetched yet. */
    private boolean unread(JsonObject chat, String uid) {
        return incoming(chat, uid) && !fetched.getOrDefault(uid, new HashSet<>()).contains(str(chat, "id"));
    }

    private static boolean incoming(JsonObject chat, String uid) {
        return is(chat, "chatType", 0) ? !is(chat, "from_user_id", uid) : is(chat, "uid", uid) && chat.has("from_sno");
    }

    private JsonObject talkRow(List<JsonObject> chats, String uid, String name, String head, String family) {
        JsonObject row = new JsonObject();
        long last = System.currentTimeMillis();
        int unread = 0;
        for (JsonObject c : chats) {
            last = c.get("createTime").getAsLong();
            unread += unread(c, uid) ? 1 : 0;
        }
        row.addProperty("createTime", last);
        row.addProperty("name", name);
        row.addProperty("head", head);
        row.addProperty("family", family);
        row.addProperty("unRead", String.valueOf(unread));
        return row;
    }

    private static void setForbid(JsonObject f, Req q) {
        for (String key : new String[]{"name", "startAm", "endAm", "startPm", "endPm", "repeat"}) {
            set(f, q, key, key);
        }
    }

    /** Copies a posted field when present, keeping numbers numbers. */
    private static void set(JsonObject o, Req q, String key, String param) {
        String value = q.p(param);
        if (value == null) {
            return;
        }
        JsonElement old = o.get(key);
        if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
            try {
                o.addProperty(key, new BigDecimal(value));
                return;
            } catch (NumberFormatException ignored) {
                // not a number: stored as text below
            }
        }
        o.addProperty(key, value);
    }

    private static boolean is(JsonObject o, String key, Object value) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && value != null && e.getAsString().equals(String.valueOf(value));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o.deepCopy());
        }
        return a;
    }

    private static JsonObject reply(int status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("resmsg", message);
        return r;
    }

    private static JsonObject ok() {
        return reply(0, "ok");
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = ok();
        r.add("data", data);
        return r;
    }

    /** Stored file keys in voiceUrl, head and image fields become URLs on this server. */
    private static void absolutize(JsonElement e, String base) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                absolutize(item, base);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                if ((f.getKey().equals("voiceUrl") || f.getKey().equals("head") || f.getKey().equals("image"))
                        && v.isJsonPrimitive() && !v.getAsString().isEmpty() && !v.getAsString().startsWith("http")) {
                    f.setValue(new JsonPrimitive(base + "/" + v.getAsString()));
                } else {
                    absolutize(v, base);
                }
            }
        }
    }

    // ---- upload tokens, in Qiniu's form: access key, signature and encoded put policy joined by ':'

    private static String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "blwatch");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        // The token is signed with the one fixed UPLOAD_SECRET under a fixed access key, where a
        // Qiniu upload token carries the access key of a real account and is signed with that
        // account's secret key.
        return "stand-in:" + base64(hmac(encoded)) + ":" + encoded;
    }

    private static boolean uploadTokenValid(String token) {
        String[] p = token.trim().split(":");
        // The access key in p[0] is ignored here and every token is checked against the same fixed
        // secret, whereas Qiniu checks the signature with the secret key belonging to the access
        // key the token names, so a token made with any other access key passes this stub as long
        // as the signature and deadline hold.
        if (p.length != 3 || !p[1].equals(base64(hmac(p[2])))) {
            return false;
        }
        JsonObject policy = new Gson().fromJson(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8),
                JsonObject.class);
        return policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(UPLOAD_SECRET, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    /** Qiniu's etag: SHA-1 of the file, or of the SHA-1s of its 4 MB blocks, with a one-byte prefix. */
    private static String etag(byte[] data) {
        try {
            int block = 4 * 1024 * 1024;
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] digest;
            byte prefix;
            if (data.length <= block) {
                digest = sha1.digest(data);
                prefix = 0x16;
            } else {
                ByteArrayOutputStream blocks = new ByteArrayOutputStream();
                for (int i = 0; i < data.length; i += block) {
                    blocks.write(MessageDigest.getInstance("SHA-1").digest(
                            Arrays.copyOfRange(data, i, Math.min(data.length, i + block))));
                }
                digest = sha1.digest(blocks.toByteArray());
                prefix = (byte) 0x96;
            }
            byte[] tagged = new byte[digest.length + 1];
            tagged[0] = prefix;
            System.arraycopy(digest, 0, tagged, 1, digest.length);
            return base64(tagged);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP plumbing

    private static void form(Map<String, String> params, String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern namePattern = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
        Pattern typePattern = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$");
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = namePattern.matcher(headers);
            if (name.find()) {
                Part part = new Part();
                Matcher type = typePattern.matcher(headers);
                part.type = type.find() ? type.group(1) : null;
                part.data = Arrays.copyOfRange(body, headersEnd + headerEnd.length, next - 2);
                parts.put(name.group(1), part);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
