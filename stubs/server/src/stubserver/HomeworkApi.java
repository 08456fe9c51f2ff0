/*
 * Answers teacher homework requests by the last segment of the request path, holding a lock on
 * api.db while it reads and changes its homework, submissions, students and classes arrays; an
 * unknown action returns false. A target resolves to students by class bjID ("1"), group members
 * ("2") or xsID ("3"), and homework with no "targets" gets one class target from its bjID and
 * fbsj. The list call builds one row per target with student counts, sorts rows by fbrq text,
 * newest first, and pages them by qsts and myts. Publishing appends offline homework, and each
 * marking call sets zt to "1" on an existing submission.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The teacher homework calls (cn/ixdevo/homework: HomeworkService, MyClassesService) on api.db.
 * homework: the seed's entries plus the published ones (zylx "1" offline, "2" online, "3" photo,
 * "" pre-study); its targets are "targets" [{fbdxID, fbdxlx, fbsj}] or the seed's bjID.
 * submissions: {zyID, xsID, fbdxID, zt ("2" submitted, "1" marked), fjList (answer files),
 * answers [{stID, xtID, daannr}] (online, pre-study with xqID), photos [{zyfjID, xsfjID, xsfjdz,
 * answers {stID: answer}}] (photo); and the teacher's pf, py, jsfjList, scores {"stID|xtID": df},
 * fkList (photo marks)}.
 */
public class HomeworkApi implements Api.Module {

    @Override
    public boolean answer(Api api, Req r) throws IOException {
        String p = r.path;
        String action = p.substring(p.lastIndexOf('/') + 1);
        synchronized (api.db) {
            switch (action) {
                case "zy!geJSKM.action": subjects(api, r); return true;
                case "zyv1!getJSZYListPhone.action":
                case "zyv1!getJSZYListPad.action": list(api, r); return true;
                case "zyv1!postFZXZY.action": publish(api, r); return true;
                case "zyv1!getZYTKZT.action": states(api, r); return true;
                case "zy!getFZXZYXQ.action": offlineDetail(api, r); return true;
                case "zyv1!getFZXZYFK.action": offlineAnswers(api, r); return true;
                case "zyv1!updateFKXX.action": markOffline(api, r); return true;
                case "zy!getZXZY.action": onlineDetail(api, r); return true;
                case "zyv1!getZXZYSJ.action": paper(api, r); return true;
                case "zyv1!getJSZXZYFK.action": onlineAnswers(api, r); return true;
                case "zyv1!tjstpf.action": scoreQuestion(api, r); return true;
                case "zyv1!getPZZYXQ.action": photoDetail(api, r); return true;
                case "zyv1!getJSPZZYFK.action": photoAnswers(api, r); return true;
                case "zyv1!updatePzZyFkxx.action": markPhoto(api, r); return true;
                case "kc!getKSYXXX.action": preview(api, r); return true;
                case "kc!getSTXX.action": previewAnswers(api, r); return true;
                case "dl!getHMC.action": roster(api, r); return true;
                case "bjv1!getBJXZ.action": teams(api, r); return true;
                default: return false;
            }
        }
    }

    // ---- helpers ----

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static String zylx(JsonObject hw) {
        return s(hw, "zylx");
    }

    static JsonArray targets(JsonObject hw) {
        if (hw.has("targets")) {
            return hw.getAsJsonArray("targets");
        }
        JsonArray a = new JsonArray();
        JsonObject t = new JsonObject();
        t.add("fbdxID", hw.get("bjID"));
        t.addProperty("fbdxlx", "1");
        t.add("fbsj", hw.get("fbsj"));
        a.add(t);
        return a;
    }

    /** The students a target reaches: a class's students, a group's members, or the one student of a person target. */
    static List<JsonObject> students(Api api, String fbdxlx, String fbdxID) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject group = "2".equals(fbdxlx) ? group(api, fbdxID) : null;
        for (JsonElement e : api.db.getAsJsonArray("students")) {
            JsonObject st = e.getAsJsonObject();
            if ("3".equals(fbdxlx) ? s(st, "xsID").equals(fbdxID) : "2".equals(fbdxlx)
                    ? group != null && group.getAsJsonArray("members").contains(st.get("xsID")) : s(st, "bjID").equals(fbdxID)) {
                out.add(st);
            }
        }
        return out;
    }

    /** Whether a homework target (class "1", group "2", person "3") reaches the student. */
    static boolean reaches(Api api, JsonObject target, JsonObject student) {
        return students(api, s(target, "fbdxlx"), s(target, "fbdxID")).contains(student);
    }

    /** A class's group (xzID, xzmc, members) by its xzID, or null. */
    static JsonObject group(Api api, String xzID) {
        for (JsonElement c : api.db.getAsJsonArray("classes")) {
            JsonObject bj = c.getAsJsonObject();
            for (JsonElement g : bj.has("groups") ? bj.getAsJsonArray("groups") : new JsonArray()) {
                if (s(g.getAsJsonObject(), "xzID").equals(xzID)) {
                    return g.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static String targetName(Api api, String fbdxlx, String fbdxID) {
        if ("3".equals(fbdxlx)) {
            return s(api.find("students", "xsID", fbdxID), "xsxm");
        }
        if ("2".equals(fbdxlx)) {
            return s(group(api, fbdxID), "xzmc");
        }
        return s(api.find("classes", "bjID", fbdxID), "bjmc");
    }

    public static JsonObject submission(Api api, String zyID, String xsID) {
        for (JsonElement e : api.db.getAsJsonArray("submissions")) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "zyID").equals(zyID) && s(o, "xsID").equals(xsID)) {
                return o;
            }
        }
        return null;
    }

    static JsonArray parse(String json) {
        return json == null || json.isEmpty() ? new JsonArray() : new JsonParser().parse(json).getAsJsonArray();
    }

    static JsonObject ok(Req r) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", "true");
        o.addProperty("succflag", "true");
        o.addProperty("msg", "");
        r.json(200, o);
        return o;
    }

    static void fail(Req r, String msg) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", "false");
        o.addProperty("succflag", "false");
        o.addProperty("msg", msg);
        r.json(200, o);
    }

    // ---- list ----

    private void subjects(Api api, Req r) throws IOException {
        String jsID = r.p("jsID");
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : api.db.getAsJsonArray("classes")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("teachers")) {
                String km = s(t.getAsJsonObject(), "kmID");
                if (s(t.getAsJsonObject(), "jsID").equals(jsID) && !seen.contains(km)) {
                    seen.add(km);
                    JsonObject k = new JsonObject();
                    k.addProperty("kmID", km);
                    list.add(k);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("kmList", list);
        r.json(200, out);
    }

    /** Rows of one homework per target, newest first; qsts/myts page through them. */
    private void list(Api api, Req r) throws IOException {
        String jsID = r.p("jsID"), kmID = r.p("kmID");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : api.db.getAsJsonArray("homework")) {
            JsonObject hw = e.getAsJsonObject();
            String km = s(hw, "kmID");
            boolean known = api.find("subjects", "kmID", km) != null;
            if (!s(hw, "jsID").equals(jsID) || !("all".equals(kmID) || km.equals(kmID) || "other".equals(kmID) && !known)) {
                continue;
            }
            for (JsonElement t : targets(hw)) {
                JsonObject tg = t.getAsJsonObject();
                String fbdxID = s(tg, "fbdxID"), fbdxlx = s(tg, "fbdxlx");
                JsonObject row = new JsonObject();
                row.addProperty("zyID", s(hw, "zyID"));
                row.addProperty("zymc", s(hw, "zymc"));
                row.addProperty("ksms", s(hw, "zymc"));
                row.addProperty("zylx", zylx(hw));
                row.addProperty("zyxz", s(hw, "zyxz"));
                row.addProperty("zyfl", hw.has("zyfl") ? s(hw, "zyfl") : "1");
                row.addProperty("kmdm", km);
                row.addProperty("fbrq", tg.has("fbsj") && !s(tg, "fbsj").isEmpty() ? s(tg, "fbsj") : s(hw, "fbsj"));
                row.addProperty("jzrq", s(hw, "zyjzrq"));
                row.addProperty("fbdxID", fbdxID);
                row.addProperty("fbdxlx", fbdxlx);
                row.addProperty("fbdxmc", targetName(api, fbdxlx, fbdxID));
                int total = 0, submitted = 0, marked = 0;
                for (JsonObject st : students(api, fbdxlx, fbdxID)) {
                    total++;
                    JsonObject sub = submission(api, s(hw, "zyID"), s(st, "xsID"));
                    if (sub != null) {
                        if ("1".equals(s(sub, "zt"))) {
                            marked++;
                        } else {
                            submitted++;
                        }
                    }
                }
                row.addProperty("zrs", String.valueOf(total));
                row.addProperty("ytjs", String.valueOf(submitted));
                row.addProperty("yfks", String.valueOf(marked));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> s(b, "fbrq").compareTo(s(a, "fbrq")));
        int from = Integer.parseInt(r.p("qsts")), size = Integer.parseInt(r.p("myts")), prep = 0;
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(rows.size(), from + size); i++) {
            prep += zylx(rows.get(i)).isEmpty() ? 1 : 0;
            if (i >= from) {
                page.add(rows.get(i));
            }
        }
        // the cursors of the homework and of the pre-studies sent so far
        JsonObject out = new JsonObject();
        out.addProperty("zyqs", String.valueOf(from + page.size() - prep));
        out.addProperty("yxqs", String.valueOf(prep));
        out.add("zyList", page);
        r.json(200, out);
    }

    // ---- publish ----

    private void publish(Api api, Req r) throws IOException {
        String zymc = r.p("zymc");
        JsonArray fbdxList = parse(r.p("fbdxList"));
        if (zymc == null || zymc.isEmpty() || fbdxList.size() == 0) {
            fail(r, "zymc and fbdxList are required");
            return;
        }
        JsonObject hw = new JsonObject();
        hw.addProperty("zyID", "H" + System.nanoTime());
        hw.addProperty("kind", "offline");
        hw.addProperty("zylx", "1");
        for (String k : new String[]{"jsID", "kmID", "zyfl", "zyxz", "zyjzrq", "zymc", "fbdxlx", "wznr", "zynr"}) {
            hw.addProperty(k, r.p(k));
        }
        hw.add("tpnr", r.p("tpnr") == null || r.p("tpnr").isEmpty() ? new JsonArray() : new JsonParser().parse(r.p("tpnr")));
        hw.add("fjList", parse(r.p("fjList")));
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        hw.addProperty("fbsj", now);
        JsonArray targets = new JsonArray();
        for (JsonElement e : fbdxList) {
            JsonObject in = e.getAsJsonObject(), t = new JsonObject();
            t.add("fbdxID", in.get("fbdxID"));
            t.addProperty("fbdxlx", r.p("fbdxlx"));
            t.add("grssbjID", in.get("grssbjID"));
            String fbsj = s(in, "fbsj");
            t.addProperty("fbsj", fbsj.isEmpty() ? now
                    : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(Long.parseLong(fbsj) * 1000)));
            targets.add(t);
        }
        hw.add("targets", targets);
        api.db.getAsJsonArray("homework").add(hw);
        ok(r);
    }

    // ---- submission states ----

    private void states(Api api, Req r) throws IOException {
        String zyID = r.p("zyID");
        JsonObject hw = api.find("homework", "zyID", zyID);
        JsonArray list = new JsonArray();
        for (JsonObject st : students(api, r.p("fbdxlx"), r.p("fbdxID"))) {
            JsonObject sub = submission(api, zyID, s(st, "xsID"));
            JsonObject o = new JsonObject();
            o.add("xsID", st.get("xsID"));
            o.add("xsxm", st.get("xsxm"));
            o.add("xstx", st.get("tx"));
            // a pre-study has nothing to mark: done is marked
            o.addProperty("zt", sub == null ? "0" : zylx(hw).isEmpty() ? "1" : s(sub, "zt"));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("zytjxx", list);
        r.json(200, out);
    }

    // ---- offline homework ----

    private void offlineDetail(Api api, Req r) throws IOException {
        JsonObject hw = api.find("homework", "zyID", r.p("zyID"));
        if (hw == null) {
            fail(r, "no such homework");
            return;
        }
        JsonObject zynr = new JsonObject();
        zynr.addProperty("wjnr", hw.has("zynr") ? s(hw, "zynr") : s(hw, "wznr"));
        JsonObject d = new JsonObject();
        d.add("zynr", zynr);
        d.add("fjList", hw.has("fjList") ? hw.get("fjList") : new JsonArray());
        JsonObject out = new JsonObject();
        out.add("fzxzyxq", d);
        r.json(200, out);
    }

    private void offlineAnswers(Api api, Req r) throws IOException {
        String zyID = r.p("zyID");
        JsonArray list = new JsonArray();
        for (JsonObject st : students(api, r.p("fbdxlx"), r.p("fbdxID"))) {
            JsonObject sub = submission(api, zyID, s(st, "xsID"));
            if (sub == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("xsID", st.get("xsID"));
            o.add("xsxm", st.get("xsxm"));
            o.addProperty("zt", s(sub, "zt"));
            o.addProperty("zytjxxID", zyID + "-" + s(st, "xsID"));
            o.addProperty("pf", sub.has("pf") ? sub.get("pf").getAsFloat() : 0);
            o.addProperty("py", s(sub, "py"));
            o.add("fjList", sub.has("fjList") ? sub.get("fjList") : new JsonArray());
            o.add("jsfjList", sub.has("jsfjList") ? sub.get("jsfjList") : new JsonArray());
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("zytjxx", list);
        r.json(200, out);
    }

    private void markOffline(Api api, Req r) throws IOException {
        JsonObject sub = submission(api, r.p("zyID"), r.p("xsID"));
        if (sub == null) {
            fail(r, "nothing submitted");
            return;
        }
        sub.addProperty("pf", Float.parseFloat(r.p("zypf")));
        sub.addProperty("py", r.p("zypy"));
        sub.add("jsfjList", parse(r.p("fjList")));
        sub.addProperty("jsID", r.p("jsID"));
        sub.addProperty("zt", "1");
        ok(r);
    }

    // ---- online homework ----

    static JsonArray stList(JsonObject hw) {
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement e : hw.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject(), st = new JsonObject(), nr = new JsonObject();
            st.add("stID", q.get("stID"));
            st.addProperty("tmlx", s(q, "tmlx"));
            st.addProperty("fz", Double.parseDouble(s(q, "score")));
            st.addProperty("pxbh", ++n);
            nr.add("sttg", q.get("stnr"));
            nr.add("stda", q.get("answer"));
            nr.addProperty("stjx", "");
            JsonArray xux = new JsonArray();
            if (q.has("options")) {
                char c = 'A';
                for (JsonElement opt : q.getAsJsonArray("options")) {
                    JsonObject x = new JsonObject();
                    x.addProperty("xxxh", String.valueOf(c++));
                    x.add("xxnr", opt);
                    xux.add(x);
                }
            }
            nr.add("stxux", xux);
            nr.add("stxtList", new JsonArray());
            st.add("stnr", nr);
            list.add(st);
        }
        return list;
    }

    private void onlineDetail(Api api, Req r) throws IOException {
        JsonObject hw = api.find("homework", "zyID", r.p("zyID"));
        if (hw == null || !hw.has("questions")) {
            fail(r, "no such online homework");
            return;
        }
        JsonObject d = new JsonObject();
        d.addProperty("zynrlx", "试题");
        d.addProperty("zynrlxbm", "2");
        d.add("stList", stList(hw));
        d.add("sjList", new JsonArray());
        JsonObject out = new JsonObject();
        out.add("zxzyxq", d);
        r.json(200, out);
    }

    private void paper(Api api, Req r) throws IOException {
        JsonObject hw = api.find("homework", "sjID", r.p("sjID"));
        if (hw == null || !hw.has("questions")) {
            fail(r, "no such paper");
            return;
        }
        JsonObject sj = new JsonObject();
        sj.add("sjID", hw.get("sjID"));
        sj.add("sjbt", hw.get("zymc"));
        sj.add("stList", stList(hw));
        sj.add("sjdtlist", new JsonArray());
        JsonObject out = new JsonObject();
        out.add("sjxq", sj);
        r.json(200, out);
    }

    private void onlineAnswers(Api api, Req r) throws IOException {
        String zyID = r.p("zyID");
        JsonObject hw = api.find("homework", "zyID", zyID);
        JsonArray list = new JsonArray();
        for (JsonObject st : students(api, r.p("fbdxlx"), r.p("fbdxID"))) {
            JsonObject sub = submission(api, zyID, s(st, "xsID"));
            if (sub == null) {
                continue;
            }
            JsonObject scores = sub.has("scores") ? sub.getAsJsonObject("scores") : new JsonObject();
            JsonArray fk = new JsonArray();
            for (JsonElement e : sub.getAsJsonArray("answers")) {
                JsonObject a = e.getAsJsonObject(), o = new JsonObject();
                String stID = s(a, "stID");
                JsonObject q = null;
                for (JsonElement qe : hw.getAsJsonArray("questions")) {
                    if (s(qe.getAsJsonObject(), "stID").equals(stID)) {
                        q = qe.getAsJsonObject();
                    }
                }
                o.addProperty("stID", stID);
                o.addProperty("xtID", s(a, "xtID"));
                o.addProperty("tmlx", s(q, "tmlx"));
                o.addProperty("daannr", s(a, "daannr"));
                boolean right = s(q, "answer").equals(s(a, "daannr"));
                o.addProperty("sfzq", right ? "1" : "0");
                String key = stID + "|" + s(a, "xtID");
                o.addProperty("df", scores.has(key) ? scores.get(key).getAsDouble()
                        : right ? Double.parseDouble(s(q, "score")) : 0);
                fk.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("xsID", st.get("xsID"));
            o.add("xsxm", st.get("xsxm"));
            o.addProperty("zt", s(sub, "zt"));
            o.addProperty("zytjxxID", zyID + "-" + s(st, "xsID"));
            o.add("daanfk", fk);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("zytjxx", list);
        r.json(200, out);
    }

    private void scoreQuestion(Api api, Req r) throws IOException {
        JsonObject sub = submission(api, r.p("zyID"), r.p("xsID"));
        if (sub == null) {
            fail(r, "nothing submitted");
            return;
        }
        if (!sub.has("scores")) {
            sub.add("scores", new JsonObject());
        }
        sub.getAsJsonObject("scores").addProperty(r.p("stID") + "|" + (r.p("xtID") == null ? "" : r.p("xtID")),
                Double.parseDouble(r.p("stpf")));
        sub.addProperty("zt", "1");
        ok(r);
    }

    // ---- photo homework ----

    private void photoDetail(Api api, Req r) throws IOException {
        JsonObject hw = api.find("homework", "zyID", r.p("zyID"));
        if (hw == null || !hw.has("photo")) {
            fail(r, "no such photo homework");
            return;
        }
        JsonObject out = new JsonObject();
        out.add("zyfjList", photos(hw));
        r.json(200, out);
    }

    /** The photo homework's one question photo and the questions asked on it. */
    static JsonArray photos(JsonObject hw) {
        JsonObject fj = new JsonObject();
        fj.add("fjID", hw.get("photo"));
        fj.add("fjdz", hw.get("photo"));
        JsonArray sts = new JsonArray();
        for (JsonElement e : hw.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject(), t = new JsonObject();
            t.add("stID", q.get("stID"));
            t.addProperty("pxbh", String.valueOf(sts.size() + 1));
            t.add("tmlxdm", q.get("tmlx"));
            t.add("fz", q.get("score"));
            t.addProperty("xuxgs", q.has("options") ? q.getAsJsonArray("options").size() : 0);
            t.add("zqdaan", q.get("answer"));
            sts.add(t);
        }
        fj.add("stList", sts);
        JsonArray a = new JsonArray();
        a.add(fj);
        return a;
    }

    private void photoAnswers(Api api, Req r) throws IOException {
        String zyID = r.p("zyID");
        JsonObject hw = api.find("homework", "zyID", zyID);
        JsonArray list = new JsonArray();
        for (JsonObject st : students(api, r.p("fbdxlx"), r.p("fbdxID"))) {
            JsonObject sub = submission(api, zyID, s(st, "xsID"));
            if (sub == null) {
                continue;
            }
            JsonArray fkList = new JsonArray();
            for (JsonElement pe : sub.getAsJsonArray("photos")) {
                JsonObject ph = pe.getAsJsonObject(), fk = new JsonObject();
                String zyfjID = s(ph, "zyfjID");
                JsonObject mark = null;
                if (sub.has("fkList")) {
                    for (JsonElement m : sub.getAsJsonArray("fkList")) {
                        if (s(m.getAsJsonObject(), "zyfjID").equals(zyfjID)) {
                            mark = m.getAsJsonObject();
                        }
                    }
                }
                fk.addProperty("zyfjID", zyfjID);
                fk.add("xsfjID", ph.get("xsfjID"));
                fk.add("xsfjdz", ph.get("xsfjdz"));
                JsonArray sts = new JsonArray();
                for (JsonElement fe : photos(hw)) {
                    if (!s(fe.getAsJsonObject(), "fjID").equals(zyfjID)) {
                        continue;
                    }
                    for (JsonElement te : fe.getAsJsonObject().getAsJsonArray("stList")) {
                        JsonObject t = te.getAsJsonObject().deepCopy();
                        String stID = s(t, "stID");
                        String xsdaan = ph.has("answers") ? s(ph.getAsJsonObject("answers"), stID) : "";
                        t.addProperty("xsdaan", xsdaan);
                        // before marking, what the answer earns: a right or wrong one as it is, one on the photo 0
                        String df = s(t, "zqdaan").isEmpty() ? "0" : xsdaan.isEmpty() ? "" : s(t, "zqdaan").equals(xsdaan) ? s(t, "fz") : "0";
                        if (mark != null && mark.has("stList")) {
                            for (JsonElement me : mark.getAsJsonArray("stList")) {
                                if (s(me.getAsJsonObject(), "stID").equals(stID)) {
                                    df = s(me.getAsJsonObject(), "df");
                                }
                            }
                        }
                        t.addProperty("df", df);
                        t.addProperty("ptjg", s(t, "zqdaan").isEmpty() ? "" : s(t, "zqdaan").equals(xsdaan) ? "1" : "0");
                        sts.add(t);
                    }
                }
                fk.add("stList", sts);
                fk.add("pgfjList", mark != null && mark.has("pgfjList") ? mark.get("pgfjList") : new JsonArray());
                fkList.add(fk);
            }
            JsonObject o = new JsonObject();
            o.add("xsID", st.get("xsID"));
            o.add("xsxm", st.get("xsxm"));
            o.add("fkList", fkList);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("zytjxx", list);
        r.json(200, out);
    }

    private void markPhoto(Api api, Req r) throws IOException {
        JsonObject sub = submission(api, r.p("zyID"), r.p("xsID"));
        if (sub == null) {
            fail(r, "nothing submitted");
            return;
        }
        sub.add("fkList", parse(r.p("fkList")));
        sub.addProperty("jsID", r.p("jsID"));
        sub.addProperty("zt", "1");
        ok(r);
    }

    // ---- pre-study ----

    private void preview(Api api, Req r) throws IOException {
        JsonObject hw = api.find("homework", "ksysID", r.p("ksysID"));
        hw = hw == null ? api.find("homework", "zyID", r.p("ksysID")) : hw;
        if (hw == null) {
            fail(r, "no such pre-study");
            return;
        }
        JsonArray zl = new JsonArray();
        for (JsonElement m : hw.getAsJsonArray("materials")) {
            JsonObject f = api.find("files", "fileId", m.getAsString()), z = new JsonObject();
            String name = s(f, "fileName");
            z.add("zlID", m);
            z.add("zldz", m);
            z.addProperty("zlmc", name);
            z.addProperty("wjgs", name.substring(name.lastIndexOf('.') + 1));
            zl.add(z);
        }
        JsonObject yxxx = new JsonObject();
        yxxx.add("zlList", zl);
        yxxx.add("lxList", hw.has("exercises") ? hw.get("exercises") : new JsonArray());
        JsonObject out = new JsonObject();
        out.add("yxxx", yxxx);
        r.json(200, out);
    }

    private void previewAnswers(Api api, Req r) throws IOException {
        String xqID = r.p("yxxxID");
        JsonObject set = null, hw = null;
        for (JsonElement e : api.db.getAsJsonArray("homework")) {
            if (e.getAsJsonObject().has("exercises")) {
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("exercises")) {
                    if (s(x.getAsJsonObject(), "xqID").equals(xqID)) {
                        set = x.getAsJsonObject();
                        hw = e.getAsJsonObject();
                    }
                }
            }
        }
        if (set == null) {
            fail(r, "no such exercise set");
            return;
        }
        JsonObject sub = submission(api, s(hw, "zyID"), r.p("userID"));
        JsonArray answers = sub != null && sub.has("answers") ? sub.getAsJsonArray("answers") : new JsonArray();
        JsonArray list = stList(set);
        for (JsonElement e : list) {
            JsonObject st = e.getAsJsonObject();
            for (JsonElement a : answers) {
                if (s(a.getAsJsonObject(), "stID").equals(s(st, "stID"))) {
                    st.getAsJsonObject("stnr").add("hdda", a.getAsJsonObject().get("daannr"));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("fywID", xqID);
        out.addProperty("sftj", sub == null ? "0" : "1");
        out.add("stList", list);
        r.json(200, out);
    }

    // ---- classes (AddClassActivity) ----

    private void roster(Api api, Req r) throws IOException {
        JsonObject c = api.find("classes", "bjID", r.p("bjID"));
        JsonArray list = new JsonArray();
        if (c != null) {
            JsonObject o = new JsonObject();
            o.add("bjID", c.get("bjID"));
            o.add("bjmc", c.get("bjmc"));
            o.add("xqxn", c.get("xqxn"));
            JsonArray xs = new JsonArray();
            for (JsonObject st : students(api, "1", s(c, "bjID"))) {
                xs.add(st);
            }
            o.add("xsList", xs);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("bjList", list);
        r.json(200, out);
    }

    /** The class's groups, as the seed has them: [{xzID, xzmc, members}]. */
    private void teams(Api api, Req r) throws IOException {
        JsonObject c = api.find("classes", "bjID", r.p("bjID"));
        JsonObject data = new JsonObject();
        data.add("xzList", c != null && c.has("groups") ? c.get("groups") : new JsonArray());
        JsonObject out = new JsonObject();
        out.addProperty("isSuccess", "true");
        out.add("data", data);
        r.json(200, out);
    }
}
