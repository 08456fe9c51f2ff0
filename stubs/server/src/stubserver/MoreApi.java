/*
 * Routes five path suffixes to handlers that read and change the JSON collections in api.db
 * (accounts, classes, students, subjects) and reply with JSON; any other path makes answer return
 * false so another module can take it. Profile, password and class changes are written under a
 * lock on api.db, while the grade listing scans without it. Logout removes the token after
 * "SESSION=" from api.sessions and answers 401 when none was stored. Joining as role 01 sets the
 * class's single bzr unless another teacher holds it ("yybzr"); role 02 adds or removes one {jsID,
 * kmID} entry for each known subject in km, skipping unknown subjects and entries already present.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * The "more" and "my classes" calls: profile field update, password change, logout, a grade's
 * classes and subjects (the class roster, dl!getHMC, is HomeworkApi's), joining and leaving a class. A class teacher is kept in the
 * class's "bzr"; a subject teacher is a {jsID, kmID} entry of the class's "teachers".
 */
class MoreApi implements Api.Module {

    @Override
    public boolean answer(Api api, Req r) throws IOException {
        String p = r.path;
        if (p.endsWith("/gd!updateGRXX.action")) {
            updateField(api, r);
        } else if (p.endsWith("/password/updateValidateByLoginID")) {
            password(api, r);
        } else if (p.endsWith("/mobile/logout")) {
            String cookie = r.header("Cookie");
            String token = cookie.startsWith("SESSION=") ? cookie.substring(8) : "";
            boolean known = api.sessions.remove(token) != null;
            r.json(known ? 200 : 401, known ? "success" : "no such session");
        } else if (p.endsWith("/gd!getBJandKM.action")) {
            grade(api, r);
        } else if (p.endsWith("/gd!addBJ.action") || p.endsWith("/gd!quitBJ.action")) {
            joinOrQuit(api, r, p.endsWith("/gd!addBJ.action"));
        } else {
            return false;
        }
        return true;
    }

    private static JsonObject returnMsg(String isSuccess, String result) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", isSuccess);
        o.addProperty("result", result);
        return o;
    }

    /** zdmc names the PersonalInfo field (wire name); "tx" carries the uploaded file entry as JSON. */
    private void updateField(Api api, Req r) throws IOException {
        JsonObject user = api.find("accounts", "loginid", String.valueOf(r.p("loginID")));
        String field = r.p("zdmc"), value = r.p("zdz");
        if (user == null || field == null || value == null || !user.get("usertype").getAsString().contains(String.valueOf(r.p("yhlb")))) {
            r.json(200, returnMsg("false", "0"));
            return;
        }
        if (field.equals("tx")) {
            value = new JsonParser().parse(value).getAsJsonObject().get("fileId").getAsString();
        }
        synchronized (api.db) {
            user.getAsJsonObject("personal").addProperty(field, value);
        }
        r.json(200, returnMsg("true", "1"));
    }

    private void password(Api api, Req r) throws IOException {
        JsonObject in = new JsonParser().parse(r.text()).getAsJsonObject();
        JsonObject user = api.find("accounts", "loginid", in.get("loginID").getAsString());
        if (user == null || !user.get("password").getAsString().equals(in.get("oldPassword").getAsString())) {
            JsonObject out = returnMsg("false", "0");
            out.addProperty("msg", "原密码错误");
            r.json(200, out);
            return;
        }
        synchronized (api.db) {
            user.addProperty("password", in.get("newPassword").getAsString());
        }
        r.json(200, returnMsg("true", "1"));
    }

    private JsonObject classInfo(Api api, JsonObject c) {
        JsonObject ci = new JsonObject();
        ci.add("bjID", c.get("bjID"));
        ci.add("bjmc", c.get("bjmc"));
        ci.add("xqxn", c.get("xqxn"));
        JsonArray students = new JsonArray();
        for (JsonElement e : api.db.getAsJsonArray("students")) {
            if (e.getAsJsonObject().get("bjID").equals(c.get("bjID"))) {
                students.add(e);
            }
        }
        ci.add("xsList", students);
        return ci;
    }

    /** njID is the grade as two digits ("03"), xxID the school. */
    private void grade(Api api, Req r) throws IOException {
        int grade;
        try {
            grade = Integer.parseInt(String.valueOf(r.p("njID")));
        } catch (NumberFormatException e) {
            grade = -1;
        }
        JsonArray classes = new JsonArray();
        for (JsonElement e : api.db.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("grade").getAsString().equals(String.valueOf(grade)) && c.get("xxID").getAsString().equals(r.p("xxID"))) {
                classes.add(classInfo(api, c));
            }
        }
        JsonObject out = new JsonObject();
        out.add("bjList", classes);
        out.add("kmList", api.db.getAsJsonArray("subjects"));
        r.json(200, out);
    }

    /**
     * jsjs 01 is the class teacher (one a class: "yybzr" when another teacher holds it), 02 the
     * subject teacher of the subjects in km (comma separated).
     */
    private void joinOrQuit(Api api, Req r, boolean join) throws IOException {
        JsonObject c = api.find("classes", "bjID", String.valueOf(r.p("bjID")));
        String teacher = r.p("jsID"), role = String.valueOf(r.p("jsjs"));
        if (c == null || teacher == null || api.find("accounts", "loginid", teacher) == null
                || !(role.equals("01") || role.equals("02"))) {
            r.json(200, returnMsg("false", "0"));
            return;
        }
        synchronized (api.db) {
            if (role.equals("01")) {
                String bzr = c.has("bzr") ? c.get("bzr").getAsString() : "";
                if (join && !bzr.isEmpty() && !bzr.equals(teacher)) {
                    r.json(200, returnMsg("yybzr", "0"));
                    return;
                }
                if (join) {
                    c.addProperty("bzr", teacher);
                } else if (bzr.equals(teacher)) {
                    c.remove("bzr");
                }
            } else {
                JsonArray teachers = c.getAsJsonArray("teachers");
                for (String km : String.valueOf(r.p("km")).split(",")) {
                    if (api.find("subjects", "kmID", km) == null) {
                        continue;
                    }
                    JsonObject entry = null;
                    for (JsonElement e : teachers) {
                        JsonObject t = e.getAsJsonObject();
                        if (t.get("jsID").getAsString().equals(teacher) && t.get("kmID").getAsString().equals(km)) {
                            entry = t;
                        }
                    }
                    if (join && entry == null) {
                        entry = new JsonObject();
                        entry.addProperty("jsID", teacher);
                        entry.addProperty("kmID", km);
                        teachers.add(entry);
                    } else if (!join && entry != null) {
                        teachers.remove(entry);
                    }
                }
            }
        }
        r.json(200, returnMsg("true", "1"));
    }
}
