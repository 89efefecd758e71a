/*
 * Stand-in for the app's backend server (the "shijian-api" service), which cannot be had here. It is
 * written from the app's calls (http/RetrofitApi, the presenters, the screens that read the replies):
 * accounts, sessions, SMS and captcha codes, family devices, children,
 * groups and invites, messages, schedules, goals and templates are kept in memory and every reply is
 * computed from them. The operator data the app only reads (help articles, dictionaries, static pages,
 * official templates) is data.json beside this file. It listens on 127.0.0.1 on a free port and is
 * started in-process by the tests and the start example; the SMS gateway's and the captcha's codes are
 * written to its log.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

public class StandInServer {
    private static final String ROOT = "/shijian-api/";
    private static final String FILES = "upload/files/";
    private static final String[] FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "HH:mm:ss", "HH:mm"};
    private static final String CAPTCHA_CHARS = "23456789ABCDEFGHJKMNPQRSTUVWXYZ";
    private static StandInServer shared;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final List<String> log = new ArrayList<>();
    private final HttpServer http;
    private final String baseUrl;
    private final JsonObject data;
    private int seq;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, Child> children = new LinkedHashMap<>();
    private final Map<Integer, Cluster> clusters = new LinkedHashMap<>();
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<Integer, Message> messages = new LinkedHashMap<>();
    private final Map<Integer, Agenda> agendas = new LinkedHashMap<>();
    private final Map<Integer, Goal> goals = new LinkedHashMap<>();
    private final Map<Integer, Template> templates = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> help = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> captchas = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();

    static class User {
        int id;
        String phone, password, nickName, photo, birthday, age, cityId, provinceId, qqToken, wechatToken;
        String sex = "", roleName = "", workSituate = "", healthCondition = "";
    }

    static class Device {
        int id;
        String name;
        List<Integer> users = new ArrayList<>();
    }

    static class Child {
        int id, deviceId;
        String nickName, photo, sex, birthday, school, province, city;
    }

    static class Cluster {
        int id, ownerId;
        String name;
    }

    static class Member {
        int id, clusterId, userId;
    }

    static class Message {
        int id, toUser, fromUser, itype, targetId;
        String targetType, istatus, isRead = "0", content, createDate, clusterName;
        Long duration;
    }

    static class Agenda {
        int id, userId, childId, clusterId;
        String name, agendaDate, startDate, endDate, isRepeat, matter, createDate;
        JsonArray items = new JsonArray();
    }

    static class Goal {
        int id, userId, childId;
        String name, istatus = "0", createDate, startDate, endDate;
        Set<Integer> agendas = new LinkedHashSet<>();
    }

    static class Template {
        int id, userId;
        String title, name, startDate, endDate, isRepeat;
        JsonArray items = new JsonArray();
    }

    /** A reply: the envelope's code and message, its data, and the session cookie a login sets. */
    static class Result {
        final int code;
        final String message;
        final Object data;
        String cookie;

        Result(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** A refused request: answered with its code (400, or 401 without a session) and message. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static synchronized StandInServer shared() {
        if (shared == null) {
            try {
                shared = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    private StandInServer() throws IOException {
        System.setProperty("java.awt.headless", "true");
        // Replies go out at once (headers and body are written apart; Nagle would hold the body back).
        System.setProperty("sun.net.httpserver.nodelay", "true");
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        for (JsonElement e : data.getAsJsonArray("help")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            h.addProperty("id", ++seq);
            help.put(seq, h);
        }
        for (JsonElement e : data.getAsJsonArray("templates")) {
            Template t = new Template();
            t.id = ++seq;
            setTemplate(t, e.getAsJsonObject());
            templates.put(t.id, t);
        }
        // No executor: the server's one dispatcher thread handles every request in turn, so the state
        // needs no lock (only log is read from other threads).
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 0), 0);
        http.createContext(ROOT, new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    StandInServer.this.handle(ex);
                } finally {
                    ex.close();
                }
            }
        });
        // Started from a daemon thread, so that the server's own thread (which inherits it) does
        // not keep the JVM alive once the tests or the start example are done.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                http.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void log(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println(line);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ROOT.length());
        if (path.startsWith(FILES)) {
            byte[] bytes = files.get(path.substring(FILES.length()));
            if (bytes == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
            }
            return;
        }
        if (path.equals("user/imageCode")) {
            send(ex, 200, "image/png", captcha());
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject in = new JsonObject();
        if (contentType != null && contentType.startsWith("application/json") && body.length > 0) {
            try {
                in = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            } catch (RuntimeException e) { // not a JSON object
                in = null;
            }
            in = in == null ? new JsonObject() : in;
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    in.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        Result result;
        try {
            result = call(path, in, token(ex), body, contentType);
        } catch (Refused r) {
            result = new Result(r.code, r.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            result = new Result(500, "服务器错误", null);
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", result.code);
        envelope.put("message", result.message);
        envelope.put("data", result.data);
        if (result.cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + result.cookie + "; Path=/");
        }
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The session token: header Authorization, else cookie SESSION. */
    private static String token(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && !auth.trim().isEmpty()) {
            return auth.trim();
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    if (c.trim().startsWith("SESSION=")) {
                        return c.trim().substring("SESSION=".length());
                    }
                }
            }
        }
        return null;
    }

    private byte[] captcha() throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        captchas.add(code.toString());
        log("CAPTCHA " + code);
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 23, 28 + random.nextInt(6));
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- dispatch

    private Result call(String path, JsonObject in, String token, byte[] body, String contentType) {
        switch (path) {
            case "user/sendPhoneCode":
                return sendPhoneCode(in);
            case "user/regist":
                return regist(in);
            case "user/login": {
                User u = userByPhone(s(in, "phone"));
                refuseIf(u == null || !u.password.equals(s(in, "password")), "手机号或密码错误");
                return login(u, "登录成功");
            }
            case "user/qqLogin":
            case "user/wechatLogin": {
                String key = path.equals("user/qqLogin") ? "qqToken" : "wechatToken";
                String account = s(in, key);
                for (User u : users.values()) {
                    if (!empty(account) && account.equals(key.equals("qqToken") ? u.qqToken : u.wechatToken)) {
                        return login(u, "登录成功");
                    }
                }
                throw refuse("请先注册绑定手机号");
            }
            case "user/forgetPassword": {
                User u = userByPhone(s(in, "phone"));
                refuseIf(u == null, "该手机号未注册");
                refuseIf(empty(s(in, "password")), "密码不能为空");
                useCode(u.phone, s(in, "code"));
                u.password = s(in, "password");
                return ok("密码已重置", null);
            }
            default:
                break;
        }
        Integer userId = token == null ? null : sessions.get(token);
        if (userId == null) {
            throw new Refused(401, "请先登录");
        }
        User me = users.get(userId);
        if (path.equals("user/logout")) {
            sessions.remove(token);
            return ok("已退出登录", null);
        }
        if (path.equals("upload/single")) {
            return upload(body, contentType);
        }
        Result r = account(path, in, me);
        if (r == null) r = family(path, in, me);
        if (r == null) r = groups(path, in, me);
        if (r == null) r = agendas(path, in, me);
        if (r == null) r = goalsAndTemplates(path, in, me);
        if (r == null) {
            throw new Refused(404, "接口不存在");
        }
        return r;
    }

    // ---------------------------------------------------------------- account

    private Result sendPhoneCode(JsonObject in) {
        String phone = s(in, "phone");
        refuseIf(empty(phone), "手机号不能为空");
        String img = s(in, "imgCode");
        refuseIf(empty(img) || !captchas.remove(img.trim().toUpperCase()), "图形验证码错误");
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        log("SMS " + phone + " " + code);
        return ok("验证码已发送", null);
    }

    /** Consumes the SMS code sent to the phone, or refuses a wrong one. */
    private void useCode(String phone, String code) {
        refuseIf(empty(code) || !code.equals(smsCodes.get(phone)), "验证码错误");
        smsCodes.remove(phone);
    }

    private Result regist(JsonObject in) {
        String phone = s(in, "phone");
        refuseIf(empty(phone), "手机号不能为空");
        refuseIf(empty(s(in, "password")), "密码不能为空");
        refuseIf(userByPhone(phone) != null, "该手机号已注册");
        useCode(phone, s(in, "code"));
        User u = new User();
        u.id = ++seq;
        u.phone = phone;
        u.password = s(in, "password");
        u.nickName = phone;
        if (!empty(s(in, "qqToken"))) u.qqToken = s(in, "qqToken");
        if (!empty(s(in, "wechatToken"))) u.wechatToken = s(in, "wechatToken");
        users.put(u.id, u);
        Device d = new Device();
        d.id = ++seq;
        d.name = phone + "的设备";
        d.users.add(u.id);
        devices.put(d.id, d);
        return login(u, "注册成功");
    }

    private Result login(User u, String message) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, u.id);
        Result r = ok(message, map("Authorization", token));
        r.cookie = token;
        return r;
    }

    private Result account(String path, JsonObject in, User me) {
        switch (path) {
            case "user/info":
                return ok("成功", map("id", me.id, "photo", me.photo, "nickName", me.nickName, "phone", me.phone,
                        "sex", me.sex, "roleName", me.roleName, "birthday", me.birthday,
                        "workSituate", label("user_work_situate", me.workSituate),
                        "healthCondition", label("user_health_condition", me.healthCondition)));
            case "user/updateUser":
                if (in.has("nickName")) me.nickName = s(in, "nickName");
                if (in.has("photo")) me.photo = s(in, "photo");
                if (in.has("sex")) me.sex = s(in, "sex");
                if (in.has("birthday")) me.birthday = s(in, "birthday");
                if (in.has("roleName")) me.roleName = s(in, "roleName");
                if (in.has("workSituate")) me.workSituate = s(in, "workSituate");
                if (in.has("healthCondition")) me.healthCondition = s(in, "healthCondition");
                if (in.has("age")) me.age = s(in, "age");
                if (in.has("cityId")) me.cityId = s(in, "cityId");
                if (in.has("provinceId")) me.provinceId = s(in, "provinceId");
                return ok("修改成功", null);
            case "user/updatePassword":
                refuseIf(!me.password.equals(s(in, "oldPassword")), "原密码错误");
                refuseIf(empty(s(in, "password")), "新密码不能为空");
                me.password = s(in, "password");
                return ok("密码修改成功", null);
            case "user/updatePhone": {
                String phone = s(in, "phone");
                refuseIf(empty(phone), "手机号不能为空");
                User other = userByPhone(phone);
                refuseIf(other != null && other != me, "该手机号已注册");
                useCode(me.phone, s(in, "code"));
                me.phone = phone;
                return ok("手机号修改成功", null);
            }
            case "user/dictList": {
                JsonElement list = data.getAsJsonObject("dict").get(s(in, "dictType"));
                return ok("成功", list == null ? new JsonArray() : list);
            }
            case "user/staticPage": {
                JsonElement page = data.getAsJsonObject("pages").get(s(in, "itype"));
                refuseIf(page == null, "页面不存在");
                return ok("成功", page);
            }
            case "user/userHelp": {
                List<Object> list = new ArrayList<>();
                for (JsonObject h : help.values()) {
                    list.add(map("id", h.get("id").getAsInt(), "title", s(h, "title")));
                }
                return ok("成功", page(list, in));
            }
            case "user/userHelpDetail": {
                JsonObject h = help.get(n(s(in, "id")));
                refuseIf(h == null, "内容不存在");
                return ok("成功", h);
            }
            case "user/message":
                return ok("成功", page(messageList(me, s(in, "itype")), in));
            case "user/message/add":
                return messageAdd(in, me);
            case "user/message/del": {
                Message m = messages.get(n(s(in, "id")));
                refuseIf(m == null || m.toUser != me.id, "消息不存在");
                messages.remove(m.id);
                return ok("删除成功", null);
            }
            default:
                return null;
        }
    }

    private Result upload(byte[] body, String contentType) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        refuseIf(b < 0, "请选择文件");
        String boundary = contentType.substring(b + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, blank, start);
            int end = headersEnd < 0 ? -1 : indexOf(body, next, headersEnd + blank.length);
            if (end < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                int f = headers.indexOf("filename=\"");
                String name = f < 0 ? "file" : headers.substring(f + 10, headers.indexOf('"', f + 10));
                name = name.substring(name.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
                String key = (++seq) + "/" + (name.isEmpty() ? "file" : name);
                byte[] bytes = new byte[end - headersEnd - blank.length];
                System.arraycopy(body, headersEnd + blank.length, bytes, 0, bytes.length);
                files.put(key, bytes);
                return ok("上传成功", map("fullPath", baseUrl + FILES + key));
            }
            at = end + 2;
        }
        throw refuse("请选择文件");
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The dictionary's label for a stored value, or the value itself when it is not in the list. */
    private String label(String dictType, String value) {
        JsonArray list = data.getAsJsonObject("dict").getAsJsonArray(dictType);
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("value").getAsString().equals(value)) {
                return s(e.getAsJsonObject(), "label");
            }
        }
        return value;
    }

    // ---------------------------------------------------------------- messages

    private List<Object> messageList(User me, String itype) {
        List<Object> list = new ArrayList<>();
        List<Message> mine = new ArrayList<>();
        for (Message m : messages.values()) {
            if (m.toUser == me.id && String.valueOf(m.itype).equals(itype)) {
                mine.add(m);
            }
        }
        Collections.reverse(mine);
        for (Message m : mine) {
            User from = users.get(m.fromUser);
            list.add(map("id", m.id, "targetId", m.targetId, "targetType", m.targetType, "istatus", m.istatus,
                    "isRead", m.isRead, "content", m.content, "createDate", m.createDate, "clusterName", m.clusterName,
                    "duration", m.duration,
                    "fromUser", from == null ? null : map("id", from.id, "photo", from.photo, "nickName", from.nickName)));
        }
        return list;
    }

    private Message message(int to, int from, int itype, String content) {
        Message m = new Message();
        m.id = ++seq;
        m.toUser = to;
        m.fromUser = from;
        m.itype = itype;
        m.content = content;
        m.createDate = now();
        messages.put(m.id, m);
        return m;
    }

    /** An open invite (itype 3) into a family (targetType "9") or group ("7"). */
    private Message invite(User me, int to, String targetType, int targetId, String where) {
        Message m = message(to, me.id, 3, me.nickName + "邀请你加入" + where);
        m.targetId = targetId;
        m.targetType = targetType;
        m.istatus = "0";
        return m;
    }

    private Result messageAdd(JsonObject in, User me) {
        refuseIf(empty(s(in, "content")), "消息内容不能为空");
        List<Integer> to = new ArrayList<>();
        if (n(s(in, "childId")) != 0) {
            Child c = myChild(me, n(s(in, "childId")));
            to.addAll(devices.get(c.deviceId).users);
        } else {
            int userId = n(s(in, "userId"));
            refuseIf(!relatives(me).contains(userId), "接收人不存在");
            to.add(userId);
        }
        for (int id : to) {
            Message m = message(id, me.id, 2, s(in, "content"));
            m.duration = (long) n(s(in, "duration"));
        }
        return ok("发送成功", null);
    }

    // ---------------------------------------------------------------- devices, children, parents

    private Result family(String path, JsonObject in, User me) {
        if (path.startsWith("user/childInfo/")) {
            Child c = myChild(me, n(path.substring("user/childInfo/".length())));
            return ok("成功", map("id", c.id, "nickName", c.nickName, "photo", c.photo, "sex", c.sex,
                    "birthday", c.birthday, "school", c.school, "proviceName", c.province, "cityName", c.city));
        }
        if (path.startsWith("user/parentDetail/")) {
            int id = n(path.substring("user/parentDetail/".length()));
            User u = users.get(id);
            refuseIf(u == null || (id != me.id && !relatives(me).contains(id)), "用户不存在");
            return ok("成功", map("id", u.id, "photo", u.photo, "nickName", u.nickName, "sex", u.sex,
                    "birthday", u.birthday, "phone", u.phone,
                    "workSituate", label("user_work_situate", u.workSituate),
                    "healthCondition", label("user_health_condition", u.healthCondition), "roleName", u.roleName));
        }
        switch (path) {
            case "user/myDevice": {
                List<Object> list = new ArrayList<>();
                for (Device d : myDevices(me)) {
                    List<Object> kids = new ArrayList<>();
                    for (Child c : children.values()) {
                        if (c.deviceId == d.id) {
                            kids.add(map("id", c.id, "photo", c.photo, "nickName", c.nickName, "birthday", c.birthday));
                        }
                    }
                    List<Object> parents = new ArrayList<>();
                    for (int id : d.users) {
                        parents.add(userMap(users.get(id)));
                    }
                    list.add(map("id", d.id, "name", d.name, "childList", kids, "userList", parents));
                }
                return ok("成功", page(list, in));
            }
            case "user/addChild": {
                Device d = devices.get(n(s(in, "deviceId")));
                refuseIf(d == null || !d.users.contains(me.id), "设备不存在");
                Child c = new Child();
                c.id = ++seq;
                c.deviceId = d.id;
                setChild(c, in);
                children.put(c.id, c);
                return ok("添加成功", null);
            }
            case "user/updateChild":
                setChild(myChild(me, n(s(in, "id"))), in);
                return ok("修改成功", null);
            case "user/delChild": {
                Child c = myChild(me, n(s(in, "id")));
                children.remove(c.id);
                for (Agenda a : new ArrayList<>(agendas.values())) {
                    if (a.childId == c.id) removeAgenda(a);
                }
                for (Goal g : new ArrayList<>(goals.values())) {
                    if (g.childId == c.id) goals.remove(g.id);
                }
                return ok("删除成功", null);
            }
            case "user/searchUser": {
                User u = userByPhone(s(in, "phone"));
                return ok(u == null ? "没有找到该用户" : "成功", u == null ? null : userMap(u));
            }
            case "user/addFamily": {
                Device d = devices.get(n(s(in, "deviceId")));
                refuseIf(d == null || !d.users.contains(me.id), "设备不存在");
                User u = users.get(n(s(in, "userId")));
                refuseIf(u == null, "用户不存在");
                refuseIf(d.users.contains(u.id), "该用户已是家庭成员");
                invite(me, u.id, "9", d.id, "家庭：" + d.name);
                return ok("邀请已发送", null);
            }
            case "user/ifAgainFamilyInvite":
            case "user/ifAgainClusterInvite": {
                boolean toFamily = path.equals("user/ifAgainFamilyInvite");
                Message m = messages.get(n(s(in, "id")));
                refuseIf(m == null || m.toUser != me.id || m.itype != 3 || !m.targetType.equals(toFamily ? "9" : "7"), "邀请不存在");
                refuseIf(!"0".equals(m.istatus), "该邀请已处理");
                String answer = s(in, "istatus");
                refuseIf(!"1".equals(answer) && !"2".equals(answer), "请选择同意或拒绝");
                String what = toFamily ? "家庭" : "群";
                if (answer.equals("1")) {
                    if (toFamily) {
                        Device d = devices.get(m.targetId);
                        if (d == null) throw refuse("家庭不存在");
                        if (!d.users.contains(me.id)) d.users.add(me.id);
                    } else {
                        Cluster c = clusters.get(m.targetId);
                        if (c == null) throw refuse("群不存在");
                        if (membership(c.id, me.id) == null) join(c.id, me.id);
                    }
                }
                m.istatus = answer;
                m.isRead = "1";
                String verdict = answer.equals("1") ? "同意" : "拒绝";
                message(m.fromUser, me.id, 4, me.nickName + "已" + verdict + "你的" + what + "邀请");
                return ok("已" + verdict, null);
            }
            case "user/findAllChildAndUser": {
                List<Object> kids = new ArrayList<>();
                for (Child c : myChildren(me)) {
                    kids.add(childMap(c));
                }
                List<Object> parents = new ArrayList<>();
                for (int id : relatives(me)) {
                    parents.add(userMap(users.get(id)));
                }
                return ok("成功", map("childList", kids, "userList", parents));
            }
            default:
                return null;
        }
    }

    private void setChild(Child c, JsonObject in) {
        if (in.has("nickName")) c.nickName = s(in, "nickName");
        if (in.has("photo")) c.photo = s(in, "photo");
        if (in.has("sex")) c.sex = s(in, "sex");
        if (in.has("birthday")) c.birthday = s(in, "birthday");
        if (in.has("school")) c.school = s(in, "school");
        if (in.has("proviceId")) c.province = s(in, "proviceId");
        if (in.has("cityId")) c.city = s(in, "cityId");
    }

    private List<Device> myDevices(User me) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.users.contains(me.id)) list.add(d);
        }
        return list;
    }

    private List<Child> myChildren(User me) {
        List<Child> list = new ArrayList<>();
        for (Child c : children.values()) {
            if (onMyDevice(me, c)) list.add(c);
        }
        return list;
    }

    /** The other users of the user's devices. */
    private Set<Integer> relatives(User me) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (Device d : myDevices(me)) {
            ids.addAll(d.users);
        }
        ids.remove(me.id);
        return ids;
    }

    private Child myChild(User me, int id) {
        Child c = children.get(id);
        refuseIf(c == null || !onMyDevice(me, c), "孩子不存在");
        return c;
    }

    private boolean onMyDevice(User me, Child c) {
        return devices.get(c.deviceId).users.contains(me.id);
    }

    // ---------------------------------------------------------------- groups

    private Result groups(String path, JsonObject in, User me) {
        switch (path) {
            case "user/cluster/add": {
                refuseIf(empty(s(in, "name")) || s(in, "name").trim().isEmpty(), "群名称不能为空");
                Cluster c = new Cluster();
                c.id = ++seq;
                c.name = s(in, "name").trim();
                c.ownerId = me.id;
                clusters.put(c.id, c);
                join(c.id, me.id);
                return ok("创建成功", null);
            }
            case "user/myCluster": {
                List<Object> list = new ArrayList<>();
                for (Cluster c : clusters.values()) {
                    if (membership(c.id, me.id) != null) {
                        list.add(map("id", c.id, "name", c.name, "count", clusterUsers(c.id).size(),
                                "isMine", c.ownerId == me.id));
                    }
                }
                return ok("成功", page(list, in));
            }
            case "user/clusterMember": {
                Cluster c = myCluster(me, n(s(in, "id")));
                List<Object> list = new ArrayList<>();
                for (Member m : members.values()) {
                    if (m.clusterId == c.id) list.add(map("id", m.id, "user", userMap(users.get(m.userId))));
                }
                return ok("成功", page(list, in));
            }
            case "user/clusterUser/del": {
                Member m = members.get(n(s(in, "id")));
                refuseIf(m == null, "成员不存在");
                Cluster c = clusters.get(m.clusterId);
                refuseIf(c.ownerId != me.id, "只有群主可以移除成员");
                refuseIf(m.userId == me.id, "群主不能被移除");
                members.remove(m.id);
                return ok("移除成功", null);
            }
            case "user/clusterUser/invite": {
                Cluster c = myCluster(me, n(s(in, "clusterId")));
                User u = users.get(n(s(in, "userId")));
                refuseIf(u == null, "用户不存在");
                refuseIf(membership(c.id, u.id) != null, "该用户已在群中");
                invite(me, u.id, "7", c.id, "群：" + c.name).clusterName = c.name;
                return ok("邀请已发送", null);
            }
            case "user/clusterUser/quit": {
                Cluster c = myCluster(me, n(s(in, "clusterId")));
                refuseIf(c.ownerId == me.id, "群主不能退出群");
                members.remove(membership(c.id, me.id).id);
                return ok("已退出群", null);
            }
            default:
                return null;
        }
    }

    private void join(int clusterId, int userId) {
        Member m = new Member();
        m.id = ++seq;
        m.clusterId = clusterId;
        m.userId = userId;
        members.put(m.id, m);
    }

    private Member membership(int clusterId, int userId) {
        for (Member m : members.values()) {
            if (m.clusterId == clusterId && m.userId == userId) return m;
        }
        return null;
    }

    private List<Integer> clusterUsers(int clusterId) {
        List<Integer> ids = new ArrayList<>();
        for (Member m : members.values()) {
            if (m.clusterId == clusterId) ids.add(m.userId);
        }
        return ids;
    }

    private Cluster myCluster(User me, int id) {
        Cluster c = clusters.get(id);
        refuseIf(c == null || membership(id, me.id) == null, "群不存在");
        return c;
    }

    // ---------------------------------------------------------------- schedules

    private Result agendas(String path, JsonObject in, User me) {
        if (path.startsWith("user/agendaDetail/")) {
            Agenda a = visibleAgenda(me, n(path.substring("user/agendaDetail/".length())));
            Map<String, Object> m = agendaMap(a);
            m.put("isRepeat", a.isRepeat);
            m.put("matter", a.matter);
            m.put("istatus", "0");
            m.put("createDate", a.createDate);
            return ok("成功", m);
        }
        switch (path) {
            case "user/agenda/add":
            case "user/agenda/edit": {
                Agenda a;
                if (path.equals("user/agenda/add")) {
                    a = new Agenda();
                    a.userId = me.id;
                } else {
                    a = visibleAgenda(me, n(s(in, "id")));
                    refuseIf(a.userId != me.id, "只能修改自己发布的日程");
                }
                setAgenda(a, in, me);
                if (a.id == 0) {
                    a.id = ++seq;
                    a.createDate = now();
                    agendas.put(a.id, a);
                    if (a.clusterId != 0) {
                        String group = clusters.get(a.clusterId).name;
                        for (int id : clusterUsers(a.clusterId)) {
                            if (id == me.id) continue;
                            Message m = message(id, me.id, 1, a.name);
                            m.targetId = a.id;
                            m.clusterName = group;
                        }
                    }
                    int goalId = n(s(in, "goalId"));
                    if (goalId != 0) goals.get(goalId).agendas.add(a.id);
                    return ok("发布成功", null);
                }
                return ok("修改成功", null);
            }
            case "user/agenda/del": {
                Agenda a = visibleAgenda(me, n(s(in, "id")));
                refuseIf(a.userId != me.id, "只能删除自己发布的日程");
                removeAgenda(a);
                return ok("删除成功", null);
            }
            case "user/agenda/screenOut":
                return ok("成功", page(screenOut(me, s(in, "type")), in));
            case "user/agendaRemind": {
                Agenda a = visibleAgenda(me, n(s(in, "id")));
                Child c = children.get(a.childId);
                refuseIf(c == null, "该日程没有执行人");
                for (int id : devices.get(c.deviceId).users) {
                    message(id, me.id, 4, "日程提醒：" + a.name).targetId = a.id;
                }
                return ok("提醒已发送", null);
            }
            case "user/validateAgendaDate": {
                long[] span = span(s(in, "agendaDate"), s(in, "startDate"), s(in, "endDate"));
                for (Agenda a : agendas.values()) {
                    long[] other = span(a.agendaDate, a.startDate, a.endDate);
                    refuseIf(a.userId == me.id && span != null && other != null && span[0] < other[1] && other[0] < span[1], "该时间段已有日程：" + a.name);
                }
                return ok("该时间段可以安排", null);
            }
            case "user/addToChildAgenda": {
                Agenda from = visibleAgenda(me, n(s(in, "id")));
                Child c = myChild(me, n(s(in, "childId")));
                Agenda a = new Agenda();
                a.id = ++seq;
                a.userId = me.id;
                a.childId = c.id;
                a.name = from.name;
                a.agendaDate = empty(s(in, "agendaDate")) ? from.agendaDate : s(in, "agendaDate");
                a.startDate = from.startDate;
                a.endDate = from.endDate;
                a.isRepeat = from.isRepeat;
                a.matter = from.matter;
                a.items = items(from.items, true);
                a.createDate = now();
                agendas.put(a.id, a);
                return ok("已添加到" + c.nickName + "的日程", null);
            }
            case "user/findAgendaByChild": {
                Child c = myChild(me, n(s(in, "childId")));
                List<Object> list = new ArrayList<>();
                for (Agenda a : agendas.values()) {
                    if (a.childId == c.id) list.add(agendaMap(a));
                }
                return ok("成功", map("list", list));
            }
            default:
                return null;
        }
    }

    private void setAgenda(Agenda a, JsonObject in, User me) {
        boolean adding = a.id == 0;
        refuseIf((adding || in.has("name")) && empty(s(in, "name")), "日程名称不能为空");
        refuseIf((adding || in.has("agendaDate")) && empty(s(in, "agendaDate")), "日程日期不能为空");
        int childId = n(s(in, "childId"));
        if (childId != 0) a.childId = myChild(me, childId).id;
        int clusterId = n(s(in, "fromCluster"));
        if (clusterId != 0) a.clusterId = myCluster(me, clusterId).id;
        int goalId = n(s(in, "goalId"));
        refuseIf(goalId != 0 && !myGoals(me).contains(goals.get(goalId)), "目标不存在");
        if (in.has("name")) a.name = s(in, "name");
        if (in.has("agendaDate")) a.agendaDate = s(in, "agendaDate");
        if (in.has("startDate")) a.startDate = s(in, "startDate");
        if (in.has("endDate")) a.endDate = s(in, "endDate");
        if (in.has("isRepeat")) a.isRepeat = s(in, "isRepeat");
        if (in.has("matter")) a.matter = s(in, "matter");
        if (in.has("firstAgendaList")) a.items = items(in.get("firstAgendaList"), true);
    }

    private void removeAgenda(Agenda a) {
        agendas.remove(a.id);
        for (Goal g : goals.values()) {
            g.agendas.remove(a.id);
        }
    }

    /** Schedules the user sees: published by them, of children on their devices, or of their groups. */
    private boolean visible(User me, Agenda a) {
        Child c = children.get(a.childId);
        return a.userId == me.id || (c != null && onMyDevice(me, c))
                || (a.clusterId != 0 && membership(a.clusterId, me.id) != null);
    }

    private Agenda visibleAgenda(User me, int id) {
        Agenda a = agendas.get(id);
        refuseIf(a == null || !visible(me, a), "日程不存在");
        return a;
    }

    private Map<String, Object> agendaMap(Agenda a) {
        User u = users.get(a.userId);
        Child c = children.get(a.childId);
        Cluster g = clusters.get(a.clusterId);
        return map("id", a.id, "name", a.name, "agendaDate", a.agendaDate, "startDate", a.startDate,
                "endDate", a.endDate, "user", u == null ? null : userMap(u),
                "child", c == null ? null : childMap(c),
                "cluster", g == null ? null : map("id", g.id, "name", g.name), "firstAgendaList", a.items);
    }

    private List<Object> screenOut(User me, String type) {
        List<Agenda> list = new ArrayList<>();
        for (Agenda a : agendas.values()) {
            if (visible(me, a)) list.add(a);
        }
        final String by = type == null ? "0" : type;
        Collections.sort(list, new Comparator<Agenda>() {
            @Override
            public int compare(Agenda x, Agenda y) {
                int c = key(x, by).compareTo(key(y, by));
                return c != 0 ? c : Long.compare(span(x)[0], span(y)[0]);
            }
        });
        List<Object> out = new ArrayList<>();
        for (Agenda a : list) {
            int total = 0;
            int done = 0;
            for (JsonElement first : a.items) {
                for (JsonElement second : first.getAsJsonObject().getAsJsonArray("secondAgendaList")) {
                    total++;
                    if ("1".equals(s(second.getAsJsonObject(), "istatus"))) done++;
                }
            }
            Map<String, Object> m = agendaMap(a);
            m.put("istatus", istatus(a));
            m.put("finishCounts", done);
            m.put("totalCounts", total);
            out.add(m);
        }
        return out;
    }

    /**
     * The text a schedule is ordered by for a screenOut type, before its start; those without that key
     * come last. Type "0" orders by start alone.
     */
    private String key(Agenda a, String type) {
        String k;
        switch (type) {
            case "1":
                k = clusters.containsKey(a.clusterId) ? clusters.get(a.clusterId).name + "\u0000" + a.clusterId : null;
                break;
            case "2":
                k = children.containsKey(a.childId) ? children.get(a.childId).nickName + "\u0000" + a.childId : null;
                break;
            case "3":
                k = users.get(a.userId).nickName + "\u0000" + a.userId;
                break;
            default:
                k = "";
        }
        return k == null ? "\uffff" : k;
    }

    /** "1" not begun, "2" under way, "4" past its end ("3" finished is set by the device, which no call here does). */
    private String istatus(Agenda a) {
        // Read through java.util.Date: the test host may replace System.currentTimeMillis in loaded classes.
        long now = new Date().getTime();
        long[] span = span(a);
        return now < span[0] ? "1" : now <= span[1] ? "2" : "4";
    }

    private static long[] span(Agenda a) {
        long[] span = span(a.agendaDate, a.startDate, a.endDate);
        return span == null ? new long[]{Long.MAX_VALUE, Long.MAX_VALUE} : span;
    }

    /**
     * Start and end millis of a schedule: its day with the times of day of start and end (the whole day
     * when a time is missing); null when the day cannot be read.
     */
    private static long[] span(String agendaDate, String startDate, String endDate) {
        long day = parse(agendaDate);
        if (day < 0) return null;
        day = dayStart(day);
        long start = parse(startDate);
        long end = parse(endDate);
        start = start < 0 ? day : day + start - dayStart(start);
        end = end < 0 ? day + 86400000L - 1 : day + end - dayStart(end);
        return new long[]{start, Math.max(start, end)};
    }

    /** Millis of a date text the app sent (one of FORMATS, or epoch millis), or -1. */
    private static long parse(String text) {
        if (text == null) return -1;
        String t = text.trim();
        if (t.matches("\\d{9,}")) return Long.parseLong(t);
        for (String f : FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(f);
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = format.parse(t, pos);
            if (d != null && pos.getIndex() == t.length()) return d.getTime();
        }
        return -1;
    }

    private static long dayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * First-level items [{name, secondAgendaList: [{name, startDate, endDate}]}] as the server keeps
     * them; a schedule's second-level items carry istatus ("0" open, "1" finished by the device).
     */
    private static JsonArray items(JsonElement sent, boolean withStatus) {
        JsonArray out = new JsonArray();
        if (sent == null || !sent.isJsonArray()) return out;
        for (JsonElement e : sent.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject first = new JsonObject();
            first.addProperty("name", s(e.getAsJsonObject(), "name"));
            JsonArray seconds = new JsonArray();
            JsonElement sentSeconds = e.getAsJsonObject().get("secondAgendaList");
            if (sentSeconds != null && sentSeconds.isJsonArray()) {
                for (JsonElement x : sentSeconds.getAsJsonArray()) {
                    if (!x.isJsonObject()) continue;
                    JsonObject second = new JsonObject();
                    for (String k : new String[]{"name", "startDate", "endDate"}) {
                        second.addProperty(k, s(x.getAsJsonObject(), k));
                    }
                    if (withStatus) {
                        String st = s(x.getAsJsonObject(), "istatus");
                        second.addProperty("istatus", "1".equals(st) ? "1" : "0");
                    }
                    seconds.add(second);
                }
            }
            first.add("secondAgendaList", seconds);
            out.add(first);
        }
        return out;
    }

    // ---------------------------------------------------------------- goals and templates

    private Result goalsAndTemplates(String path, JsonObject in, User me) {
        if (path.startsWith("user/agendaTemplateDetail/")) {
            Template t = templates.get(n(path.substring("user/agendaTemplateDetail/".length())));
            refuseIf(t == null || (t.userId != 0 && t.userId != me.id), "模板不存在");
            return ok("成功", map("id", t.id, "title", t.title, "name", t.name, "startDate", t.startDate,
                    "endDate", t.endDate, "isRepeat", t.isRepeat, "firstAgendaList", t.items));
        }
        switch (path) {
            case "user/goal": {
                List<Object> list = new ArrayList<>();
                for (Goal g : myGoals(me)) {
                    Child c = children.get(g.childId);
                    list.add(map("id", g.id, "childId", g.childId, "name", g.name, "istatus", g.istatus,
                            "createDate", g.createDate, "startDate", g.startDate, "endDate", g.endDate,
                            "child", childMap(c)));
                }
                Collections.reverse(list);
                return ok("成功", page(list, in));
            }
            case "user/addGoal": {
                Child c = myChild(me, n(s(in, "childId")));
                refuseIf(empty(s(in, "name")), "目标名称不能为空");
                Goal g = new Goal();
                g.id = ++seq;
                g.userId = me.id;
                g.childId = c.id;
                g.name = s(in, "name");
                g.startDate = s(in, "startDate");
                g.endDate = s(in, "endDate");
                g.createDate = now();
                goals.put(g.id, g);
                return ok("添加成功", null);
            }
            case "user/goalFinish":
                myGoal(me, n(s(in, "id"))).istatus = "1";
                return ok("目标已完成", null);
            case "user/goalAgenda": {
                List<Object> list = new ArrayList<>();
                for (int id : myGoal(me, n(s(in, "id"))).agendas) {
                    Agenda a = agendas.get(id);
                    list.add(map("id", a.id, "name", a.name, "istatus", "0"));
                }
                return ok("成功", map("list", list));
            }
            case "user/addGoalAgenda": {
                Goal g = myGoal(me, n(s(in, "goalId")));
                List<Integer> ids = new ArrayList<>();
                JsonElement list = in.get("agendaIdList");
                if (list != null && list.isJsonArray()) {
                    for (JsonElement e : list.getAsJsonArray()) {
                        ids.add(visibleAgenda(me, n(e.isJsonObject() ? s(e.getAsJsonObject(), "agendaId") : e.getAsString())).id);
                    }
                }
                g.agendas.addAll(ids);
                return ok("关联成功", null);
            }
            case "user/findGoalByChild": {
                Child c = myChild(me, n(s(in, "childId")));
                List<Object> list = new ArrayList<>();
                for (Goal g : goals.values()) {
                    if (g.childId == c.id) list.add(map("id", g.id, "name", g.name));
                }
                return ok("成功", map("pages", 1, "list", list));
            }
            case "user/agendaTemplate": {
                boolean official = "1".equals(s(in, "itype"));
                List<Object> list = new ArrayList<>();
                for (Template t : templates.values()) {
                    if (official ? t.userId == 0 : t.userId == me.id) list.add(map("id", t.id, "title", t.title));
                }
                return ok("成功", page(list, in));
            }
            case "user/addAgendaTemplate":
            case "user/editAgendaTemplate": {
                Template t;
                if (path.equals("user/addAgendaTemplate")) {
                    t = new Template();
                    t.userId = me.id;
                } else {
                    t = myTemplate(me, n(s(in, "id")), "只能修改自己的模板");
                }
                refuseIf(empty(s(in, "title")), "模板标题不能为空");
                setTemplate(t, in);
                if (t.id == 0) {
                    t.id = ++seq;
                    templates.put(t.id, t);
                    return ok("保存成功", null);
                }
                return ok("修改成功", null);
            }
            case "user/agendaTemplate/del":
                templates.remove(myTemplate(me, n(s(in, "id")), "只能删除自己的模板").id);
                return ok("删除成功", null);
            default:
                return null;
        }
    }

    private static void setTemplate(Template t, JsonObject in) {
        t.title = s(in, "title");
        t.name = s(in, "name");
        t.startDate = s(in, "startDate");
        t.endDate = s(in, "endDate");
        t.isRepeat = s(in, "isRepeat");
        t.items = items(in.get("firstAgendaList"), false);
    }

    private Template myTemplate(User me, int id, String notMine) {
        Template t = templates.get(id);
        refuseIf(t == null, "模板不存在");
        refuseIf(t.userId != me.id, notMine);
        return t;
    }

    /** Goals of the children on the user's devices. */
    private List<Goal> myGoals(User me) {
        List<Goal> list = new ArrayList<>();
        for (Goal g : goals.values()) {
            Child c = children.get(g.childId);
            if (c != null && onMyDevice(me, c)) list.add(g);
        }
        return list;
    }

    private Goal myGoal(User me, int id) {
        Goal g = goals.get(id);
        refuseIf(g == null || !myGoals(me).contains(g), "目标不存在");
        return g;
    }

    // ---------------------------------------------------------------- helpers

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    private static Map<String, Object> userMap(User u) {
        return map("id", u.id, "photo", u.photo, "nickName", u.nickName);
    }

    /** One page ({pages, list}) of a list, by pageNum (1-based) and pageSize. */
    private static Map<String, Object> page(List<Object> list, JsonObject in) {
        int size = n(s(in, "pageSize"));
        size = size > 0 ? size : 10;
        int num = Math.max(n(s(in, "pageNum")), 1);
        int from = Math.min((num - 1) * size, list.size());
        return map("pages", (list.size() + size - 1) / size,
                "list", new ArrayList<>(list.subList(from, Math.min(from + size, list.size()))));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** A value sent as a JSON string or number (or a query parameter) as text; null when absent. */
    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int n(String value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Result ok(String message, Object data) {
        return new Result(200, message, data);
    }

    private static Refused refuse(String message) {
        return new Refused(400, message);
    }

    private static void refuseIf(boolean refused, String message) {
        if (refused) {
            throw refuse(message);
        }
    }

    private static Map<String, Object> childMap(Child c) {
        return map("id", c.id, "photo", c.photo, "nickName", c.nickName);
    }
}
