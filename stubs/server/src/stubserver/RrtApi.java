/*
 * Answers a fixed set of paths, matched by suffix, and returns false for any other path. Each list
 * is built from arrays in api.db and filtered to one of three things: the user found from the
 * SESSION cookie, the child named by xsid, or the tribe_name search. page then cuts the list to
 * one page and adds the count of all rows as records. Without a session, the profile and avatar
 * paths answer 401, while the user lists give an empty list. The zone lists send start as a row
 * number, which startPage turns into a page: start 21 with rows 20 gives (21-1)/20+1 = 2.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The main app's screens (com/teltevex/rrt): profile and avatar of the logged-in user, the home
 * dashboard lists (teacher's homework to-do, research to-do, a child's homework and feedback),
 * hot circles with search, and the user's own circles. The user is the one whose X-Auth-Token the
 * request sends as Cookie SESSION; lists take page/start (1-based) and rows.
 */
class RrtApi implements Api.Module {

    @Override
    public boolean answer(Api api, Req r) throws IOException {
        String p = r.path;
        if (p.endsWith("/ptyhzx-grzx/users/load") || p.endsWith("/ptyhzx-grzx/users/getYhtx")) {
            JsonObject user = user(api, r);
            if (user == null) {
                r.json(401, Api.reply(false, 401, "not logged in"));
            } else if (p.endsWith("/users/load")) {
                r.json(200, profile(user));
            } else {
                JsonObject out = new JsonObject();
                out.add("yhtx", user.getAsJsonObject("personal").get("tx"));
                out.addProperty("isSuccess", true);
                r.json(200, out);
            }
        } else if (p.endsWith("/zone/v2/api/0/getTeacherEducation")) {
            JsonObject user = user(api, r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : api.db.getAsJsonArray("homework")) {
                JsonObject h = e.getAsJsonObject();
                for (JsonElement t : user != null && HomeworkApi.s(h, "jsID").equals(user.get("loginid").getAsString())
                        ? HomeworkApi.targets(h) : new JsonArray()) {
                    rows.add(teacherTodo(api, h, t.getAsJsonObject()));
                }
            }
            r.json(200, page(rows, startPage(r), r.p("rows"), "data"));
        } else if (p.endsWith("/zone/v2/api/0/getTeacherResearch")) {
            JsonObject user = user(api, r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : api.db.getAsJsonArray("researchTasks")) {
                if (user != null && e.getAsJsonObject().get("loginid").equals(user.get("loginid"))) {
                    // the app reads createTime as epoch milliseconds (LongDate.stampToDate)
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.addProperty("createTime", t.get("createTime").getAsString() + " 00:00");
                    t.addProperty("createTime", millis(t, "createTime"));
                    rows.add(t);
                }
            }
            r.json(200, page(rows, startPage(r), r.p("rows"), "data"));
        } else if (p.endsWith("/getStudentAssignmentAsParents") || p.endsWith("/getStudentFeedbackAsParents")) {
            r.json(200, page(childWork(api, r.p("xsid"), p.endsWith("FeedbackAsParents")), startPage(r), r.p("rows"), "data"));
        } else if (p.endsWith("/discover/cxqzxxlb")) {
            String name = r.p("tribe_name") == null ? "" : r.p("tribe_name");
            JsonArray rows = new JsonArray();
            for (JsonElement e : api.db.getAsJsonArray("circles")) {
                if (e.getAsJsonObject().get("name").getAsString().contains(name)) {
                    rows.add(circle(api, e.getAsJsonObject()));
                }
            }
            r.json(200, page(rows, r.p("page"), r.p("rows"), "rows"));
        } else if (p.endsWith("/tribe/cxyhsyqz")) {
            JsonObject user = user(api, r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : api.db.getAsJsonArray("circles")) {
                if (user != null && e.getAsJsonObject().getAsJsonArray("members").contains(user.get("loginid"))) {
                    rows.add(circle(api, e.getAsJsonObject()));
                }
            }
            r.json(200, page(rows, r.p("page"), r.p("rows"), "rows"));
        } else {
            return false;
        }
        return true;
    }

    /** The account of the session the Cookie names, or null. */
    static JsonObject user(Api api, Req r) {
        String token = r.header("Cookie").replaceAll(".*SESSION=([^;]*).*", "$1");
        String loginid = api.sessions.get(token);
        return loginid == null ? null : api.find("accounts", "loginid", loginid);
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject personal = user.getAsJsonObject("personal");
        JsonObject data = new JsonObject();
        data.add("id", user.get("id"));
        data.add("loginid", user.get("loginid"));
        data.add("username", personal.get("xm"));
        data.add("realnickname", personal.has("realnickname") ? personal.get("realnickname") : personal.get("xm"));
        data.add("nickname", personal.get("nc"));
        data.add("sex", personal.get("xb"));
        data.add("cellphone", personal.get("yddh"));
        data.add("email", personal.get("dzyx"));
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** One page of rows (page numbers from 1) with the count of all rows. */
    private static JsonObject page(JsonArray all, String page, String rows, String key) {
        int n = parse(rows, 20), from = (parse(page, 1) - 1) * n;
        JsonArray part = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + n; i++) {
            part.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("records", all.size());
        out.addProperty("isSuccess", "true");
        out.add(key, part);
        return out;
    }

    /** The page of a zone list's start, the 1-based number of its first row (1, 21, 41 for rows 20). */
    private static String startPage(Req r) {
        return String.valueOf((parse(r.p("start"), 1) - 1) / parse(r.p("rows"), 20) + 1);
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static long millis(JsonObject o, String field) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(o.get(field).getAsString()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A homework's target as the teacher's to-do: class (or group), title, submitted / all students it reaches. */
    private static JsonObject teacherTodo(Api api, JsonObject h, JsonObject target) {
        String fbdxlx = HomeworkApi.s(target, "fbdxlx"), fbdxID = HomeworkApi.s(target, "fbdxID");
        List<JsonObject> students = HomeworkApi.students(api, fbdxlx, fbdxID);
        int submitted = 0;
        for (JsonObject st : students) {
            submitted += HomeworkApi.submission(api, h.get("zyID").getAsString(), st.get("xsID").getAsString()) != null ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.add("zyid", h.get("zyID"));
        o.add("bt", h.get("zymc"));
        o.add("title", h.get("zymc"));
        o.addProperty("bjid", fbdxID);
        o.addProperty("bjmc", HomeworkApi.targetName(api, fbdxlx, fbdxID));
        o.addProperty("lx", lx(h));
        o.addProperty("tjrs", String.valueOf(submitted));
        o.addProperty("fbdxrs", String.valueOf(students.size()));
        o.addProperty("createTime", millis(h, "fbsj"));
        return o;
    }

    /** The homework that reaches the child (a target of it holds the child), or (feedback) the child's handed-in homework. */
    private static JsonArray childWork(Api api, String xsid, boolean feedback) {
        JsonObject child = xsid == null ? null : api.find("students", "xsID", xsid);
        JsonArray rows = new JsonArray();
        if (child == null) {
            return rows;
        }
        for (JsonElement e : api.db.getAsJsonArray("homework")) {
            JsonObject h = e.getAsJsonObject();
            boolean handedIn = HomeworkApi.submission(api, h.get("zyID").getAsString(), xsid) != null, reaches = false;
            for (JsonElement t : HomeworkApi.targets(h)) {
                reaches |= HomeworkApi.reaches(api, t.getAsJsonObject(), child);
            }
            if (feedback ? handedIn : reaches) {
                String km = HomeworkApi.s(api.find("subjects", "kmID", HomeworkApi.s(h, "kmID")), "kmmc");
                JsonObject o = new JsonObject();
                o.add("zyid", h.get("zyID"));
                o.addProperty("xsid", xsid);
                o.addProperty("lx", lx(h));
                o.add("zybt", h.get("zymc"));
                o.add("yxbt", h.get("zymc"));
                o.add("zynr", h.has("wznr") ? h.get("wznr") : h.get("zymc"));
                o.addProperty("km", km);
                o.addProperty("subjectName", km);
                o.add("fbsj", h.get("fbsj"));
                o.add("jzsj", h.get("zyjzrq"));
                o.addProperty("createTime", millis(h, "fbsj"));
                rows.add(o);
            }
        }
        return rows;
    }

    /** A homework's kind in the home lists: 01 pre-study (or published as 预习, zyxz 2), 03 test, 02 the other homework. */
    private static String lx(JsonObject h) {
        String kind = h.get("kind").getAsString();
        return kind.equals("preview") || HomeworkApi.s(h, "zyxz").equals("2") ? "01" : kind.equals("test") ? "03" : "02";
    }

    /** A circle in the list rows' names: id, name, logo, members, discussions, the admin's school. */
    private static JsonObject circle(Api api, JsonObject c) {
        int talks = 0;
        for (JsonElement e : api.db.getAsJsonArray("discussions")) {
            talks += e.getAsJsonObject().get("circleId").equals(c.get("id")) ? 1 : 0;
        }
        JsonObject admin = api.find("accounts", "loginid", c.get("uadmin").getAsString());
        JsonObject org = api.find("orgs", "orgCode", admin.get("orgCode").getAsString());
        JsonObject o = new JsonObject();
        o.add("qid", c.get("id"));
        o.add("qkey", c.get("id"));
        o.add("tribe_name", c.get("name"));
        o.add("logo_basis", c.get("logo_basis"));
        o.addProperty("member_num", c.getAsJsonArray("members").size());
        o.addProperty("talk_num", talks);
        o.add("school", org.get("orgName"));
        return o;
    }
}
