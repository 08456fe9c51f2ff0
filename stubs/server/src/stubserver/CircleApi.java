package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Circles of the main app (com/teltevex/rrt): a circle's detail and membership (join, request,
 * quit), its discussions (topic, follow, delete), their comments (like, delete, pictures and files)
 * and the replies to a comment. A circle's qid and qkey are its id, a discussion's setid and setkey
 * its id, a comment's discussid and discusskey its id, a reply's commentid and commentkey its id.
 * The user is the one of the request's SESSION cookie.
 */
class CircleApi implements Api.Module {

    @Override
    public boolean answer(Api api, Req r) throws IOException {
        // a path like //talk/x reaches the server as authority "talk", path "/x": read it from the whole URI
        String p = r.ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/{2,}", "/");
        String op = p.substring(p.lastIndexOf('/', p.lastIndexOf('/') - 1) + 1);
        if (!op.startsWith("tribe/") && !op.startsWith("talk/") || op.equals("tribe/cxyhsyqz")) {
            return false;
        }
        JsonObject user = RrtApi.user(api, r);
        if (user == null) {
            r.json(401, Api.reply(false, 401, "not logged in"));
            return true;
        }
        String me = user.get("loginid").getAsString();
        JsonObject in = r.text().startsWith("{") ? new JsonParser().parse(r.text()).getAsJsonObject() : null;
        JsonObject out = new JsonObject();
        out.addProperty("isSuccess", true);
        synchronized (api.db) {
            switch (op) {
                case "tribe/cxqzxqxx": {
                    JsonObject c = api.find("circles", "id", r.p("qid"));
                    if (c == null) {
                        return fail(r, "no such circle");
                    }
                    JsonObject o = new JsonObject();
                    o.add("qid", c.get("id"));
                    o.add("qkey", c.get("id"));
                    o.add("tribe_name", c.get("name"));
                    o.add("logo_basis", c.get("logo_basis"));
                    o.add("create_uid", c.get("uadmin"));
                    o.add("is_open", c.get("open"));
                    o.addProperty("tribe_join", c.get("verify").getAsString().equals("1") ? "01" : "02");
                    o.addProperty("member_num", String.valueOf(c.getAsJsonArray("members").size()));
                    o.addProperty("talk_num", String.valueOf(talks(api, c).size()));
                    out.add("rows", o);
                    break;
                }
                case "tribe/pddqyhqzjs": {
                    JsonObject c = api.find("circles", "id", r.p("qid"));
                    int owner = c != null && c.get("uadmin").getAsString().equals(me) ? 1 : 0;
                    JsonObject o = new JsonObject();
                    o.addProperty("is_master", owner);
                    o.addProperty("is_qz", owner);
                    out.add("rows", o);
                    break;
                }
                case "tribe/pdyhsfjrqz": {
                    JsonObject c = api.find("circles", "id", r.p("qkey"));
                    boolean member = c != null && has(c, "members", me);
                    boolean asked = c != null && has(c, "requests", me);
                    JsonObject o = new JsonObject();
                    o.addProperty("is_join", member || asked ? "1" : "0");
                    o.addProperty("verify_status", member ? "1" : asked ? "0" : "");
                    out.add("rows", o);
                    break;
                }
                case "tribe/ycjrqz": {
                    JsonObject c = api.find("circles", "id", r.p("qid"));
                    String flag = String.valueOf(r.p("flagType"));
                    if (c == null || flag.equals("2") && c.get("verify").getAsString().equals("1")) {
                        return fail(r, "this circle takes requests only");
                    }
                    remove(c.getAsJsonArray("members"), me);
                    remove(c.getAsJsonArray("requests"), me);
                    if (!flag.equals("1")) {
                        c.getAsJsonArray(flag.equals("3") ? "requests" : "members").add(me);
                    }
                    break;
                }
                case "talk/cxtlszgcxx": {
                    JsonObject c = api.find("circles", "id", r.p("belong_id"));
                    JsonArray rows = new JsonArray();
                    for (JsonElement e : c == null ? new JsonArray() : talks(api, c)) {
                        rows.add(topic(api, e.getAsJsonObject(), me));
                    }
                    page(out, rows, r.p("page"), r.p("rows"));
                    out.addProperty("records", rows.size());
                    break;
                }
                case "talk/hqtlszxqxx": {
                    JsonObject d = api.find("discussions", "id", r.p("setid"));
                    if (d == null) {
                        return fail(r, "no such discussion");
                    }
                    out.add("rows", topic(api, d, me));
                    break;
                }
                case "talk/bcxgtlszxx": {
                    JsonObject c = api.find("circles", "id", r.p("belong_id"));
                    if (c == null || !has(c, "members", me)) {
                        return fail(r, "not a member of this circle");
                    }
                    JsonObject d = new JsonObject();
                    d.addProperty("id", "D" + id());
                    d.add("circleId", c.get("id"));
                    d.addProperty("uid", me);
                    d.addProperty("title", r.p("topicname"));
                    d.addProperty("content", r.p("intro"));
                    d.addProperty("time", now());
                    d.add("likes", new JsonArray());
                    d.add("follows", new JsonArray());
                    JsonArray pics = new JsonArray();
                    for (String f : String.valueOf(r.p("logo")).split(";")) {
                        if (api.files.containsKey(f)) {
                            pics.add(f);
                        }
                    }
                    d.add("pics", pics);
                    d.add("comments", new JsonArray());
                    api.db.getAsJsonArray("discussions").add(d);
                    out.add("setid", d.get("id"));
                    break;
                }
                case "talk/sctlszxx": {
                    JsonObject d = api.find("discussions", "id", in.get("setid").getAsString());
                    if (d == null || !d.get("uid").getAsString().equals(me)) {
                        out.addProperty("isSuccess", "false");
                        out.addProperty("msgCode", "只能删除自己发表的讨论");
                    } else {
                        api.db.getAsJsonArray("discussions").remove(d);
                    }
                    break;
                }
                case "talk/bctlszgzxx": {
                    JsonObject d = api.find("discussions", "id", r.p("setid"));
                    if (d == null) {
                        return fail(r, "no such discussion");
                    }
                    remove(d.getAsJsonArray("follows"), me);
                    if ("1".equals(r.p("flagType"))) {
                        d.getAsJsonArray("follows").add(me);
                    }
                    break;
                }
                case "talk/hqqbtlxx": {
                    JsonObject d = api.find("discussions", "id", r.p("setid"));
                    JsonArray rows = new JsonArray();
                    for (JsonElement e : d == null ? new JsonArray() : d.getAsJsonArray("comments")) {
                        rows.add(comment(api, d, e.getAsJsonObject(), me));
                    }
                    page(out, rows, r.p("page"), r.p("rows"));
                    break;
                }
                case "talk/bctlxx": {
                    JsonObject d = api.find("discussions", "id", in.get("setId").getAsString());
                    String content = in.has("content") ? in.get("content").getAsString() : "";
                    if (d == null || content.isEmpty()) {
                        return fail(r, "no such discussion or no content");
                    }
                    JsonObject m = post(me, content);
                    JsonArray files = new JsonArray();
                    if (in.has("picture_string")) {
                        for (JsonElement e : in.getAsJsonArray("picture_string")) {
                            if (api.files.containsKey(e.getAsJsonObject().get("address").getAsString())) {
                                files.add(e);
                            }
                        }
                    }
                    m.add("files", files);
                    m.add("likes", new JsonArray());
                    m.add("replies", new JsonArray());
                    d.getAsJsonArray("comments").add(m);
                    break;
                }
                case "talk/bctldzxx": {
                    JsonObject m = find(api, r.p("discussid"))[1];
                    if (m == null) {
                        return fail(r, "no such comment");
                    }
                    JsonArray likes = arr(m, "likes");
                    remove(likes, me);
                    if ("1".equals(r.p("flagType"))) {
                        likes.add(me);
                    }
                    break;
                }
                case "talk/sczdtlxx": {
                    JsonObject[] dm = find(api, r.p("discussid"));
                    if (dm[1] == null || !dm[1].get("uid").getAsString().equals(me)) {
                        return fail(r, "只能删除自己的评论");
                    }
                    dm[0].getAsJsonArray("comments").remove(dm[1]);
                    break;
                }
                case "talk/hqtlhfxx": {
                    JsonObject[] dm = find(api, r.p("discussid"));
                    JsonArray rows = new JsonArray();
                    for (JsonElement e : dm[1] == null ? new JsonArray() : arr(dm[1], "replies")) {
                        JsonObject re = e.getAsJsonObject();
                        JsonObject o = people(api, re.get("uid").getAsString(), "uname", "uphoto");
                        o.add("commentid", re.get("id"));
                        o.add("commentkey", re.get("id"));
                        o.add("content", re.get("content"));
                        o.add("create_time", re.get("time"));
                        o.add("uid", re.get("uid"));
                        o.addProperty("comment_lzl_uid", re.has("to") ? re.get("to").getAsString() : "");
                        o.addProperty("comment_lzl_uname", re.has("to") ? name(api, re.get("to").getAsString()) : "");
                        o.addProperty("setid", dm[0].get("id").getAsString());
                        o.addProperty("setkey", dm[0].get("id").getAsString());
                        o.addProperty("belong_id", dm[0].get("circleId").getAsString());
                        o.addProperty("belong_key", dm[0].get("circleId").getAsString());
                        o.addProperty("belong_type", "02");
                        rows.add(o);
                    }
                    page(out, rows, r.p("page"), r.p("rows"));
                    break;
                }
                case "talk/bctlpjxx":
                case "talk/bctlpjlzlxx": {
                    JsonObject m = find(api, r.p("discussid"))[1];
                    String content = r.p("content");
                    if (m == null || content == null || content.isEmpty()) {
                        return fail(r, "no such comment or no content");
                    }
                    JsonObject re = post(me, content);
                    if (op.endsWith("lzlxx")) {
                        re.addProperty("to", r.p("comment_uid"));
                    }
                    arr(m, "replies").add(re);
                    break;
                }
                case "talk/sctlpjxx": {
                    JsonObject m = find(api, in.get("discussid").getAsString())[1];
                    JsonObject re = null;
                    for (JsonElement e : m == null ? new JsonArray() : arr(m, "replies")) {
                        re = e.getAsJsonObject().get("id").getAsString().equals(in.get("commentid").getAsString()) ? e.getAsJsonObject() : re;
                    }
                    if (re == null || !re.get("uid").getAsString().equals(me)) {
                        return fail(r, "只能删除自己的回复");
                    }
                    arr(m, "replies").remove(re);
                    break;
                }
                default:
                    return false;
            }
        }
        r.json(200, out);
        return true;
    }

    private static boolean fail(Req r, String msg) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("isSuccess", "false");
        out.addProperty("msg", msg);
        r.json(200, out);
        return true;
    }

    /** One page of rows (pages from 1) into out, with records "" when there are none at all. */
    private static void page(JsonObject out, JsonArray all, String page, String rows) {
        int n = rows == null ? 20 : Integer.parseInt(rows), from = ((page == null ? 1 : Integer.parseInt(page)) - 1) * n;
        JsonArray part = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + n; i++) {
            part.add(all.get(i));
        }
        out.addProperty("records", all.size() == 0 ? "" : String.valueOf(all.size()));
        out.add("rows", part);
    }

    private static JsonArray talks(Api api, JsonObject circle) {
        JsonArray list = new JsonArray();
        for (JsonElement e : api.db.getAsJsonArray("discussions")) {
            if (e.getAsJsonObject().get("circleId").equals(circle.get("id"))) {
                list.add(e);
            }
        }
        return list;
    }

    /** The discussion and the comment of a comment id; nulls when there is none. */
    private static JsonObject[] find(Api api, String commentId) {
        for (JsonElement e : api.db.getAsJsonArray("discussions")) {
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("comments")) {
                if (m.getAsJsonObject().get("id").getAsString().equals(commentId)) {
                    return new JsonObject[]{e.getAsJsonObject(), m.getAsJsonObject()};
                }
            }
        }
        return new JsonObject[2];
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static boolean has(JsonObject o, String key, String id) {
        for (JsonElement e : arr(o, key)) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static void remove(JsonArray a, String id) {
        for (int i = a.size() - 1; i >= 0; i--) {
            if (a.get(i).getAsString().equals(id)) {
                a.remove(i);
            }
        }
    }

    private static String id() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject post(String uid, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("id", "M" + id());
        o.addProperty("uid", uid);
        o.addProperty("content", content);
        o.addProperty("time", now());
        return o;
    }

    private static String name(Api api, String loginid) {
        JsonObject a = api.find("accounts", "loginid", loginid);
        return a == null ? "" : a.getAsJsonObject("personal").get("xm").getAsString();
    }

    /** The name and photo of an account under the given keys. */
    private static JsonObject people(Api api, String loginid, String nameKey, String photoKey) {
        JsonObject a = api.find("accounts", "loginid", loginid);
        JsonObject o = new JsonObject();
        o.addProperty(nameKey, name(api, loginid));
        o.addProperty(photoKey, a == null ? "" : a.getAsJsonObject("personal").get("tx").getAsString());
        return o;
    }

    /** A discussion as the circle's list row and as the detail header. */
    private static JsonObject topic(Api api, JsonObject d, String me) {
        JsonObject c = api.find("circles", "id", d.get("circleId").getAsString());
        String uid = d.get("uid").getAsString();
        JsonObject o = people(api, uid, "uadmin_uname", "uadmin_uphoto");
        o.add("uname", o.get("uadmin_uname"));
        o.add("uadmin_name", o.get("uadmin_uname"));
        o.add("uphoto", o.get("uadmin_uphoto"));
        o.add("uadmin_photo", o.get("uadmin_uphoto"));
        o.addProperty("uadmin_id", uid);
        o.addProperty("create_uid", uid);
        o.add("setid", d.get("id"));
        o.add("setkey", d.get("id"));
        o.add("belong_id", c.get("id"));
        o.add("belong_key", c.get("id"));
        o.addProperty("belong_type", "02");
        o.add("topicname", d.get("title"));
        o.add("intro", d.get("content"));
        o.add("create_time", d.get("time"));
        o.add("tribeName", c.get("name"));
        o.addProperty("follow_num", String.valueOf(arr(d, "follows").size()));
        o.addProperty("is_follow", has(d, "follows", me) ? "1" : "0");
        o.addProperty("discuss_num", String.valueOf(d.getAsJsonArray("comments").size()));
        StringBuilder logo = new StringBuilder();
        for (JsonElement e : arr(d, "pics")) {
            logo.append(logo.length() == 0 ? "" : ";").append(e.getAsString());
        }
        if (logo.length() > 0) {
            o.addProperty("logo", logo.toString());
        }
        return o;
    }

    private static JsonObject comment(Api api, JsonObject d, JsonObject m, String me) {
        JsonObject o = people(api, m.get("uid").getAsString(), "uname", "uphoto");
        o.add("discussid", m.get("id"));
        o.add("discusskey", m.get("id"));
        o.add("setid", d.get("id"));
        o.add("setkey", d.get("id"));
        o.add("belong_id", d.get("circleId"));
        o.add("belong_key", d.get("circleId"));
        o.addProperty("belong_type", "02");
        o.add("uid", m.get("uid"));
        o.add("content", m.get("content"));
        o.add("create_time", m.get("time"));
        o.addProperty("support_num", String.valueOf(arr(m, "likes").size()));
        o.addProperty("is_support", has(m, "likes", me) ? "1" : "0");
        o.add("pictureList", arr(m, "files"));
        return o;
    }
}
