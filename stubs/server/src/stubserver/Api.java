package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's answers. State lives in {@link #db} (seed.json as loaded, then changed by
 * the requests), {@link #files} (uploads and seeded files by file id) and {@link #sessions}.
 * Requests are routed by path, whatever the host, since the app's hosts share no path yet.
 */
public class Api implements HttpHandler {
    /** A stored file; an upload in chunks is complete once data holds totalSize bytes. */
    public static class StoredFile {
        public String name;
        public byte[] data = new byte[0];
        long totalSize;
    }

    /** A module's share of the stand-in: answers the requests it knows and returns true, else false. */
    interface Module {
        boolean answer(Api api, Req r) throws IOException;
    }

    /** The modules asked, in this order, for a request the calls above do not take. */
    static final Module[] MODULES = {new MoreApi(), new PHomeworkApi(), new HomeworkApi(), new RrtApi(), new MineApi(), new CircleApi(), new HealthApi(), new SoApi(), new BaseApi()};

    public final JsonObject db;
    public final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    /** X-Auth-Token and X-Auth-Ticket of each login, to its loginid. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();

    Api(File home) throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(new File(home, "seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : db.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            StoredFile s = new StoredFile();
            s.name = f.get("fileName").getAsString();
            s.data = f.has("base64") ? Base64.getDecoder().decode(f.get("base64").getAsString())
                    : f.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
            s.totalSize = s.data.length;
            files.put(f.get("fileId").getAsString(), s);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String p = r.path;
            String last = p.substring(p.lastIndexOf('/') + 1);
            if (p.endsWith("/mobile/login")) {
                login(r);
            } else if (p.endsWith("/fetchUserOrgInfoByLoginID")) {
                region(r);
            } else if (p.endsWith("/dl!getJSXX.action")) {
                info(r, "01");
            } else if (p.endsWith("/dl!getJZXX.action")) {
                info(r, "03");
            } else if (p.endsWith("/dl!getXSXX.action")) {
                info(r, "02");
            } else if (p.endsWith("/fw!getFWDZList.action")) {
                addressList(r);
            } else if (p.endsWith("/information/getNewNotice")) {
                notice(r);
            } else if (p.endsWith("/update/getVersionInfo")) {
                version(r);
            } else if (p.endsWith("/uploadBehaviorLog")) {
                logs(r, "behaviorLogs", "behaviorLogList");
            } else if (p.endsWith("/uploadEndLog")) {
                logs(r, "endLogs", "logList");
            } else if (r.method.equals("POST") && p.contains("upload")) {
                upload(r);
            } else if (files.containsKey(last)) {
                download(r, files.get(last));
            } else {
                for (Module m : MODULES) {
                    if (m.answer(this, r)) {
                        return;
                    }
                }
                r.json(404, reply(false, 404, "no such path: " + p));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }
    }

    // ---- lookups ----

    JsonObject find(String collection, String field, String value) {
        for (JsonElement e : db.getAsJsonArray(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject reply(boolean ok, int errcode, String errmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("succflag", ok);
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        return o;
    }

    // ---- login (AUTHORIZE), region (REGION), user info (BUSINESS) ----

    private void login(Req r) throws IOException {
        String name = r.p("loginname"), pwd = r.p("loginpwd");
        JsonObject user = name == null ? null : find("accounts", "account", name);
        JsonObject out = new JsonObject();
        if (name == null || name.isEmpty() || pwd == null || pwd.isEmpty()) {
            out.addProperty("result", "0");
            out.addProperty("msg", "用户名或密码不能为空");
        } else if (user == null || !user.get("password").getAsString().equals(pwd)) {
            out.addProperty("result", "0");
            out.addProperty("msg", "用户名或密码错误");
        } else {
            String loginid = user.get("loginid").getAsString();
            String token = UUID.randomUUID().toString(), ticket = "TGT-" + UUID.randomUUID();
            sessions.put(token, loginid);
            sessions.put(ticket, loginid);
            r.exactHeader("X-Auth-Token", token);
            r.exactHeader("X-Auth-Ticket", ticket);
            out.addProperty("result", "1");
            out.addProperty("msg", "登录成功");
            out.addProperty("usertype", user.get("usertype").getAsString());
            out.addProperty("loginid", loginid);
            out.addProperty("id", user.get("id").getAsString());
        }
        r.json(200, out);
    }

    private void region(Req r) throws IOException {
        JsonObject user = find("accounts", "loginid", String.valueOf(r.p("loginId")));
        if (user == null) {
            r.json(404, reply(false, 1, "unknown loginId"));
            return;
        }
        JsonObject org = find("orgs", "orgCode", user.get("orgCode").getAsString());
        JsonObject out = new JsonObject();
        out.add("location", org.get("location"));
        out.add("orgCode", org.get("orgCode"));
        out.add("orgName", org.get("orgName"));
        r.json(200, out);
    }

    /** InfoBase in the entities' wire names: jsxx/jzxx/xsxx.grxxxq, xsList, jsjsxxList[km, bjList], bjList (a teacher's: with jsjs). */
    private void info(Req r, String role) throws IOException {
        JsonObject user = find("accounts", "loginid", String.valueOf(r.p("loginID")));
        if (user == null || !user.get("usertype").getAsString().contains(role)) {
            r.json(404, reply(false, 1, "no such user in this role"));
            return;
        }
        JsonObject personal = user.getAsJsonObject("personal");
        JsonObject info = new JsonObject();
        info.add("grxxxq", personal);
        JsonObject out = new JsonObject();
        if (role.equals("03")) {
            out.add("jzxx", info);
            JsonArray kids = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("children")) {
                kids.add(find("students", "xsID", id.getAsString()));
            }
            out.add("xsList", kids);
            r.json(200, out);
            return;
        }
        String id = personal.get(role.equals("01") ? "jsID" : "xsID").getAsString();
        JsonObject student = find("students", "xsID", id);
        JsonArray classes = new JsonArray();
        JsonObject roles = new JsonObject();
        for (JsonElement e : db.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            // a teacher's class is listed once, with the post: 01 class teacher ("bzr"), 02 subject teacher, 03 both
            int post = role.equals("01") && c.has("bzr") && c.get("bzr").getAsString().equals(id) ? 1 : 0;
            JsonObject ci = null;
            for (JsonElement t : c.getAsJsonArray("teachers")) {
                JsonObject tj = t.getAsJsonObject();
                boolean mine = role.equals("01") ? tj.get("jsID").getAsString().equals(id)
                        : student != null && c.get("bjID").equals(student.get("bjID"));
                if (mine) {
                    String km = tj.get("kmID").getAsString();
                    ci = classInfo(c, km);
                    post |= 2;
                    if (!role.equals("01")) {
                        classes.add(ci);
                    }
                    if (!roles.has(km)) {
                        JsonObject teacherRole = new JsonObject();
                        teacherRole.addProperty("km", km);
                        teacherRole.add("bjList", new JsonArray());
                        roles.add(km, teacherRole);
                    }
                    roles.getAsJsonObject(km).getAsJsonArray("bjList").add(ci);
                }
            }
            if (role.equals("01") && post > 0) {
                ci = ci != null ? ci.deepCopy() : classInfo(c, "");
                ci.addProperty("jsjs", "0" + post);
                classes.add(ci);
            }
        }
        out.add("bjList", classes);
        if (role.equals("01")) {
            out.add("jsxx", info);
            JsonArray list = new JsonArray();
            roles.entrySet().forEach(en -> list.add(en.getValue()));
            out.add("jsjsxxList", list);
        } else {
            out.add("xsxx", info);
        }
        r.json(200, out);
    }

    private JsonObject classInfo(JsonObject c, String km) {
        JsonObject ci = new JsonObject();
        ci.add("bjID", c.get("bjID"));
        ci.add("bjmc", c.get("bjmc"));
        ci.add("xqxn", c.get("xqxn"));
        ci.addProperty("kmID", km);
        ci.add("kmmc", km.isEmpty() ? null : find("subjects", "kmID", km).get("kmmc"));
        JsonArray students = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("students")) {
            if (e.getAsJsonObject().get("bjID").equals(c.get("bjID"))) {
                students.add(e);
            }
        }
        ci.add("xsList", students);
        return ci;
    }

    // ---- service addresses, notice (ADDRESS_SERVER), version (UPGRADE_SERVER) ----

    private void addressList(Req r) throws IOException {
        JsonObject in = new JsonParser().parse(r.text()).getAsJsonObject();
        String location = in.has("location") ? in.get("location").getAsString() : "";
        JsonObject site = db.getAsJsonObject("sites").getAsJsonObject(location);
        if (site == null) {
            r.json(200, reply(false, 1, "no services for location " + location));
            return;
        }
        JsonObject data = new JsonObject();
        data.add("version", site.get("version"));
        data.addProperty("location", location);
        data.addProperty("serverAdds", site.get("serverAdds").toString());
        data.add("functionList", site.get("functionList"));
        JsonObject out = reply(true, 0, "");
        out.add("data", data);
        r.json(200, out);
    }

    private void notice(Req r) throws IOException {
        JsonObject out = reply(true, 0, "");
        for (JsonElement e : db.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("appID").getAsString().equals(r.p("appID")) && n.get("location").getAsString().equals(r.p("location"))) {
                JsonObject data = new JsonObject();
                data.add("noticeUrl", n.get("noticeUrl"));
                out.add("data", data);
            }
        }
        r.json(200, out);
    }

    private void version(Req r) throws IOException {
        JsonObject v = find("versions", "appID", String.valueOf(r.p("appID")));
        if (v == null) {
            r.json(200, reply(false, 1, "unknown appID"));
            return;
        }
        JsonObject out = reply(true, 0, "");
        JsonObject data = new JsonObject();
        int cur;
        try {
            cur = Integer.parseInt(r.p("curVersion"));
        } catch (NumberFormatException e) {
            cur = 0;
        }
        if (v.get("versionCode").getAsInt() > cur) {
            data.add("latestVersion", v.get("latestVersion"));
            data.add("updateContent", v.get("updateContent"));
            data.add("updateAddress", v.get("updateAddress"));
        }
        out.add("data", data);
        r.json(200, out);
    }

    // ---- log upload (MOBILE_SERVER) ----

    private void logs(Req r, String store, String listKey) throws IOException {
        JsonArray list;
        try {
            list = new JsonParser().parse(r.text()).getAsJsonObject().getAsJsonArray(listKey);
        } catch (RuntimeException e) {
            list = null;
        }
        if (list == null) {
            r.json(200, reply(false, 1, "no " + listKey));
            return;
        }
        synchronized (db) {
            db.getAsJsonArray(store).addAll(list);
        }
        JsonObject data = new JsonObject();
        data.addProperty("rowCount", String.valueOf(list.size()));
        data.addProperty("interval", db.get("logInterval").getAsString());
        JsonObject out = reply(true, 0, "");
        out.add("data", data);
        r.json(200, out);
    }

    // ---- files (UPLOAD_FILE, DOWNLOAD_FILE and the app's file hosts) ----

    private void upload(Req r) throws IOException {
        if (r.files.size() > 1) {
            // several files in one request: each is stored, msgObj lists them in order
            JsonObject out = null;
            JsonArray msg = new JsonArray();
            for (Req.Part one : r.files) {
                StoredFile f = new StoredFile();
                f.name = one.filename;
                f.data = one.data;
                f.totalSize = one.data.length;
                String id = newId(one.filename);
                files.put(id, f);
                out = out == null ? upReply(true, id, f.name, f.totalSize) : out;
                msg.addAll(upReply(true, id, f.name, f.totalSize).getAsJsonArray("msgObj"));
            }
            out.add("msgObj", msg);
            r.json(200, out);
            return;
        }
        Req.Part part = r.parts.get("files");
        String name;
        byte[] data;
        if (part != null) {
            name = part.filename;
            data = part.data;
        } else {
            name = r.p("fileName") != null ? r.p("fileName")
                    : r.path.contains("*.") ? "file" + r.path.substring(r.path.lastIndexOf("*.") + 1) : "file";
            data = r.body;
        }
        if (data.length == 0) {
            r.json(400, upReply(false, null, null, 0));
            return;
        }
        String id;
        StoredFile f;
        long size = data.length;
        if (r.path.contains("uploadSplit")) {
            size = Math.min(Long.parseLong(r.p("fileSize")), data.length);
            if (!md5(data).equalsIgnoreCase(String.valueOf(r.p("filesMd5")))) {
                r.json(400, upReply(false, null, null, 0));
                return;
            }
            id = r.p("fileId");
            f = id == null || id.isEmpty() ? null : files.get(id);
            if (f == null) {
                f = new StoredFile();
                f.name = name;
                f.totalSize = Long.parseLong(r.p("totalSize"));
                id = newId(name);
            }
            byte[] all = new byte[(int) (f.data.length + size)];
            System.arraycopy(f.data, 0, all, 0, f.data.length);
            System.arraycopy(data, 0, all, f.data.length, (int) size);
            f.data = all;
        } else {
            f = new StoredFile();
            f.name = name;
            f.data = data;
            f.totalSize = data.length;
            id = newId(name);
        }
        files.put(id, f);
        r.json(200, upReply(true, id, f.name, size));
    }

    private static String newId(String name) {
        int dot = name.lastIndexOf('.');
        return UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : name.substring(dot));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject upReply(boolean ok, String id, String name, long size) {
        JsonObject out = new JsonObject();
        out.addProperty("successFlg", ok);
        JsonArray msg = new JsonArray();
        if (ok) {
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
            JsonObject m = new JsonObject();
            m.addProperty("fileId", id);
            m.addProperty("fileSize", size);
            m.addProperty("fileName", name);
            m.addProperty("fileExtName", ext);
            msg.add(m);
            out.addProperty("imgAddr", id);
            out.addProperty("fileSize", size);
            out.addProperty("fileName", name);
            out.addProperty("fileExtName", ext);
        }
        out.add("msgObj", msg);
        return out;
    }

    private void download(Req r, StoredFile f) throws IOException {
        if (f.data.length < f.totalSize) {
            r.json(404, reply(false, 1, "upload not complete"));
            return;
        }
        int len = f.data.length, from = 0, to = len - 1;
        String range = r.header("Range");
        int status = 200;
        if (range.startsWith("bytes=")) {
            String[] ft = range.substring(6).split("-", -1);
            from = Integer.parseInt(ft[0]);
            if (!ft[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(ft[1]));
            }
            if (from >= len) {
                r.ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                r.send(416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        r.ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + f.name + "\"");
        String type = java.net.URLConnection.guessContentTypeFromName(f.name);
        r.send(status, type == null ? "application/octet-stream" : type,
                java.util.Arrays.copyOfRange(f.data, from, to + 1));
    }
}
