package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The main app's health report and census (survey.example and its https and portal hosts), the
 * region and code tables (region.example, codes.example), the schools of a city, the circle types
 * and the web service zone page. The reporter is the user whose X-Auth-Token the request sends as
 * header WD-TOKEN, or as Cookie SESSION (a call replayed after a new log-in); a report is kept per
 * user and day in db.questionnaireReports.
 */
class HealthApi implements Api.Module {

    @Override
    public boolean answer(Api api, Req r) throws IOException {
        String p = r.path;
        if (p.contains("/C001/XZQHJBDM/")) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : api.db.getAsJsonArray("regions")) {
                if (e.getAsJsonObject().get("parentid").getAsString().equals(p.substring(p.lastIndexOf('/') + 1))) {
                    rows.add(e);
                }
            }
            JsonObject out = new JsonObject();
            out.add("rows", rows);
            r.json(200, out);
        } else if (p.endsWith("/C001/codeclass")) {
            JsonArray info = new JsonArray();
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(r.p("clv")).getAsJsonObject().entrySet()) {
                JsonObject c = new JsonObject();
                c.addProperty("codeclass", e.getKey());
                c.add("data", api.db.getAsJsonObject("codeClasses").get(e.getKey()));
                info.add(c);
            }
            JsonObject out = new JsonObject();
            out.add("info", info);
            r.json(200, out);
        } else if (p.endsWith("/fetchAllOrgByOrgcode")) {
            JsonArray orgs = new JsonArray();
            for (JsonElement e : api.db.getAsJsonArray("orgs")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("location").getAsString().startsWith(r.p("orgCode").substring(0, 4))) {
                    JsonObject s = new JsonObject();
                    s.add("orgCode", o.get("orgCode"));
                    s.add("orgName", o.get("orgName"));
                    s.add("regionId", o.get("location"));
                    orgs.add(s);
                }
            }
            r.json(200, orgs);
        } else if (p.endsWith("/api/k12/query_class_list")) {
            JsonObject org = api.find("orgs", "orgCode", String.valueOf(r.p("orgCode")));
            JsonArray result = new JsonArray();
            for (JsonElement e : api.db.getAsJsonArray("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (org != null && c.get("xxID").equals(org.get("xxID")) && c.get("grade").getAsString().equals(r.p("grade"))) {
                    JsonObject o = new JsonObject();
                    o.add("id", c.get("bjID"));
                    o.add("schoolId", c.get("xxID"));
                    o.add("className", c.get("bjmc"));
                    o.add("grade", c.get("grade"));
                    result.add(o);
                }
            }
            r.json(200, ok(result));
        } else if (p.endsWith("/tribe/cxqzfllb")) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : api.db.getAsJsonArray("circleTypes")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(r.p("type"))) {
                    rows.add(e);
                }
            }
            JsonObject out = new JsonObject();
            out.add("rows", rows);
            r.json(200, out);
        } else if (p.endsWith("/ptzyzx-zzfw/app/template/ggzyfw-qt/kjyq/index.html")) {
            JsonObject user = RrtApi.user(api, r);
            String who = user == null ? "请先登录" : user.getAsJsonObject("personal").get("xm").getAsString();
            r.send(200, "text/html;charset=utf-8",
                    ("<html><head><title>延期服务专区</title></head><body>" + who + "</body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (p.startsWith("/api/questionnaire/")) {
            JsonObject user = api.find("accounts", "loginid", String.valueOf(api.sessions.get(r.header("WD-TOKEN"))));
            user = user != null ? user : RrtApi.user(api, r);
            if (user == null) {
                r.json(401, Api.reply(false, 401, "not logged in"));
            } else {
                survey(api, r, user);
            }
        } else {
            return false;
        }
        return true;
    }

    private static void survey(Api api, Req r, JsonObject user) throws IOException {
        String p = r.path;
        JsonArray questions = api.db.getAsJsonObject("questionnaire").getAsJsonArray("questions");
        JsonArray reports = api.db.getAsJsonArray("questionnaireReports");
        String loginid = user.get("loginid").getAsString();
        if (p.contains("/get_questions_info/")) {
            r.json(200, ok(questions));
        } else if (p.contains("/get_report_user_info")) {
            JsonObject last = null;
            for (JsonElement e : reports) {
                last = e.getAsJsonObject().get("uid").getAsString().equals(loginid) ? e.getAsJsonObject() : last;
            }
            JsonObject info = last != null ? last.getAsJsonObject("reporUserBean").deepCopy() : person(user);
            info.addProperty("id", loginid);
            r.json(200, ok(info));
        } else if (p.contains("/save_questionnaire/")) {
            JsonObject report = new JsonParser().parse(r.text()).getAsJsonObject();
            report.addProperty("uid", loginid);
            report.addProperty("searchType", role(user));
            report.addProperty("reportDate", LocalDate.now().toString());
            synchronized (api.db) {
                JsonObject same = report(reports, loginid, LocalDate.now().toString());
                if (same != null) {
                    reports.remove(same);
                }
                reports.add(report);
            }
            r.json(200, ok(null));
        } else if (p.contains("/get_report_detail/")) {
            JsonObject report = report(reports, r.p("uid"), r.p("reportDate"));
            if (report == null) {
                r.json(404, Api.reply(false, 404, "no report"));
                return;
            }
            JsonArray answers = new JsonArray();
            for (JsonElement e : report.getAsJsonArray("answerResult")) {
                JsonObject a = e.getAsJsonObject(), q = question(questions, a.get("questionId").getAsString());
                if (q == null || a.get("userAnswers").getAsString().isEmpty() && a.get("answersFile").getAsString().isEmpty()) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String k : new String[]{"questionId", "sortIndex", "questionType", "stem"}) {
                    o.add(k, q.get(k));
                }
                String shown = a.get("userAnswers").getAsString();
                if (q.has("options")) {
                    List<String> values = new ArrayList<>();
                    for (JsonElement opt : q.getAsJsonArray("options")) {
                        if (keys(a).contains(opt.getAsJsonObject().get("optionKey").getAsString())) {
                            values.add(opt.getAsJsonObject().get("optionValue").getAsString());
                        }
                    }
                    shown = String.join(",", values);
                }
                o.addProperty("userAnswers", shown);
                o.add("answersFile", a.get("answersFile"));
                answers.add(o);
            }
            JsonObject detail = new JsonObject();
            detail.add("reportUser", report.get("reporUserBean"));
            detail.add("analysisInfo", answers);
            r.json(200, ok(detail));
        } else {
            census(api, r, questions, reports);
        }
    }

    /** The census calls: counts per option, the reporters of an option, the people who did or did not report. */
    private static void census(Api api, Req r, JsonArray questions, JsonArray reports) throws IOException {
        String date = r.p("reportDate");
        List<JsonObject> people = scope(api, r.p("searchType"), r.p("searchOrgCode"), r.p("searchGrade"), r.p("searchClassesId"));
        List<JsonObject> reported = new ArrayList<>(), missing = new ArrayList<>();
        for (JsonObject person : people) {
            JsonObject report = report(reports, person.get("loginid").getAsString(), date);
            if (report != null) {
                reported.add(report);
            } else {
                missing.add(person);
            }
        }
        if (r.path.contains("/get_analysis_by_type/")) {
            JsonArray info = new JsonArray();
            for (JsonElement e : questions) {
                JsonObject q = e.getAsJsonObject();
                if (!q.has("options")) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String k : new String[]{"questionId", "sortIndex", "questionType", "stem"}) {
                    row.add(k, q.get(k));
                }
                JsonArray options = new JsonArray();
                for (JsonElement opt : q.getAsJsonArray("options")) {
                    JsonObject o = opt.getAsJsonObject().deepCopy();
                    int sum = answering(reported, q.get("questionId").getAsString(), o.get("optionKey").getAsString()).size();
                    o.addProperty("optionSum", String.valueOf(sum));
                    o.addProperty("optionPercent", (reported.isEmpty() ? 0 : Math.round(sum * 100f / reported.size())) + "%");
                    options.add(o);
                }
                row.add("options", options);
                info.add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("reportDate", date);
            result.addProperty("reportNum", String.valueOf(reported.size()));
            result.addProperty("notReportNum", String.valueOf(missing.size()));
            result.add("analysisInfo", info);
            r.json(200, ok(result));
            return;
        }
        JsonArray rows = new JsonArray();
        if (r.path.contains("/get_report_by_type/") && "0".equals(r.p("reportType"))) {
            for (JsonObject person : missing) {
                JsonObject o = person(person);
                o.add("uid", person.get("loginid"));
                rows.add(o);
            }
        } else {
            List<JsonObject> chosen = r.path.contains("/get_report_by_type/") ? reported
                    : answering(reported, r.p("questionId"), r.p("optionKey"));
            for (JsonObject report : chosen) {
                JsonObject o = report.getAsJsonObject("reporUserBean").deepCopy();
                o.add("uid", report.get("uid"));
                rows.add(o);
            }
        }
        int n = Integer.parseInt(r.p("rows")), from = (Integer.parseInt(r.p("page")) - 1) * n;
        JsonArray part = new JsonArray();
        for (int i = from; i < rows.size() && i < from + n; i++) {
            part.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("records", String.valueOf(rows.size()));
        result.add("data", part);
        r.json(200, ok(result));
    }

    /** The accounts of a census type ("01" parents, "02" teachers) within the org, grade and class filters. */
    private static List<JsonObject> scope(Api api, String type, String org, String grade, String classId) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonElement e : api.db.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (!type.equals(role(a)) || !org.isEmpty() && !a.get("orgCode").getAsString().equals(org)) {
                continue;
            }
            boolean inClass = grade.isEmpty() && classId.isEmpty();
            for (JsonElement ce : api.db.getAsJsonArray("classes")) {
                JsonObject c = ce.getAsJsonObject();
                boolean linked = false;
                for (JsonElement t : c.getAsJsonArray("teachers")) {
                    linked |= type.equals("02") && t.getAsJsonObject().get("jsID").equals(a.get("loginid"));
                }
                for (JsonElement s : api.db.getAsJsonArray("students")) {
                    linked |= type.equals("01") && a.has("children") && s.getAsJsonObject().get("bjID").equals(c.get("bjID"))
                            && a.getAsJsonArray("children").contains(s.getAsJsonObject().get("xsID"));
                }
                inClass |= linked && (grade.isEmpty() || c.get("grade").getAsString().equals(grade))
                        && (classId.isEmpty() || c.get("bjID").getAsString().equals(classId));
            }
            if (inClass) {
                people.add(a);
            }
        }
        return people;
    }

    /** The census type of an account: "01" for a parent, "02" for a teacher, else "". */
    private static String role(JsonObject account) {
        String t = account.get("usertype").getAsString();
        return t.contains("03") ? "01" : t.contains("01") ? "02" : "";
    }

    /** The reporter's details as the account holds them (sex "1" male, "0" female). */
    private static JsonObject person(JsonObject account) {
        JsonObject personal = account.getAsJsonObject("personal");
        JsonObject o = new JsonObject();
        o.add("realName", personal.get("xm"));
        o.addProperty("sex", personal.get("xb").getAsString().equals("1") ? "1" : "0");
        o.add("contact", personal.get("yddh"));
        o.addProperty("address", "");
        return o;
    }

    private static JsonObject report(JsonArray reports, String uid, String date) {
        for (JsonElement e : reports) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("uid").getAsString().equals(uid) && o.get("reportDate").getAsString().equals(date)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject question(JsonArray questions, String id) {
        for (JsonElement e : questions) {
            if (e.getAsJsonObject().get("questionId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> keys(JsonObject answer) {
        return Arrays.asList(answer.get("userAnswers").getAsString().split(","));
    }

    /** The reports whose answer to the question holds the option. */
    private static List<JsonObject> answering(List<JsonObject> reports, String questionId, String optionKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject report : reports) {
            for (JsonElement e : report.getAsJsonArray("answerResult")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("questionId").getAsString().equals(questionId) && keys(a).contains(optionKey)) {
                    out.add(report);
                }
            }
        }
        return out;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject out = new JsonObject();
        out.addProperty("success", "true");
        out.add("result", result);
        return out;
    }
}
