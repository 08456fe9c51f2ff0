package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.UUID;

import static stubserver.HomeworkApi.s;

/**
 * The parent/student homework calls (cn/ixdevo/phomework): the child's subjects and homework list,
 * the student's answers and the feedback on them. Answers go into "submissions" in the form the
 * teacher side (HomeworkApi) reads and marks: zt "2" submitted / "1" marked (the student's tjzt is
 * "0" none, "1" submitted, "2" fed back), fjList, answers, photos, xqID. The homework contents come
 * from HomeworkApi, except the pre-study the student opens by its zyID.
 */
class PHomeworkApi implements Api.Module {

    @Override
    public boolean answer(Api api, Req r) throws IOException {
        String p = r.path.substring(r.path.lastIndexOf('/') + 1);
        synchronized (api.db) {
            switch (p) {
                case "zy!geXSKM.action": subjects(api, r); break;
                case "zyv1!getXSZYLIST.action": list(api, r); break;
                case "zyv1!postFZXZYDAAN.action": postOffline(api, r); break;
                case "zyv1!getXSFZXZYFK.action": offlineFeedback(api, r); break;
                case "zyv1!postZXZYDAAN.action": postOnline(api, r); break;
                case "zyv1!getXSZXZYFK.action": onlineFeedback(api, r); break;
                case "zyv1!getThDaan.action": photoAnswers(api, r); break;
                case "zyv1!postPZZYDAAN.action": postPhoto(api, r); break;
                case "zyv1!getXSPZZYFK.action": photoFeedback(api, r); break;
                case "kc!getKSYXXX.action": return preview(api, r);
                case "kcv1!postDAAN.action": postPreview(api, r); break;
                default: return false;
            }
        }
        return true;
    }

    // ---- helpers ----

    private static String tjzt(JsonObject sub) {
        return sub == null ? "0" : "1".equals(s(sub, "zt")) ? "2" : "1";
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonElement json(String text) {
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The student's submission, made if missing, now (again) submitted and unmarked. */
    private static JsonObject submit(Api api, Req r, String zyID) {
        JsonObject sub = HomeworkApi.submission(api, zyID, r.p("xsID"));
        if (sub == null) {
            sub = new JsonObject();
            sub.addProperty("zyID", zyID);
            sub.addProperty("xsID", r.p("xsID"));
            api.db.getAsJsonArray("submissions").add(sub);
        }
        if (r.p("fbdxID") != null) {
            sub.addProperty("fbdxID", r.p("fbdxID"));
        }
        sub.addProperty("zt", "2");
        return sub;
    }

    private static boolean known(Api api, Req r, String zyID) {
        return api.find("homework", "zyID", zyID) != null && api.find("students", "xsID", String.valueOf(r.p("xsID"))) != null;
    }

    // ---- subjects and list ----

    private void subjects(Api api, Req r) throws IOException {
        JsonObject student = api.find("students", "xsID", String.valueOf(r.p("xsID")));
        JsonArray list = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement e : student == null ? new JsonArray() : api.db.getAsJsonArray("homework")) {
            JsonObject hw = e.getAsJsonObject();
            for (JsonElement t : HomeworkApi.targets(hw)) {
                if (HomeworkApi.reaches(api, t.getAsJsonObject(), student) && seen.add(s(hw, "kmID"))) {
                    list.add(wrap("kmID", hw.get("kmID")));
                }
            }
        }
        r.json(student == null ? 404 : 200, wrap("kmList", list));
    }

    /** kmID "all", "other" (no known subject) or one subject; tjzt "" or one state; newest first, paged by qsts / myts. */
    private void list(Api api, Req r) throws IOException {
        JsonObject student = api.find("students", "xsID", String.valueOf(r.p("xsID")));
        if (student == null) {
            r.json(404, Api.reply(false, 1, "no such student"));
            return;
        }
        String kmID = r.p("kmID") == null ? "all" : r.p("kmID"), state = r.p("tjzt") == null ? "" : r.p("tjzt");
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : api.db.getAsJsonArray("homework")) {
            JsonObject hw = e.getAsJsonObject();
            String km = s(hw, "kmID"), zt = tjzt(HomeworkApi.submission(api, s(hw, "zyID"), s(student, "xsID")));
            if (!(kmID.equals("all") || km.equals(kmID) || kmID.equals("other") && api.find("subjects", "kmID", km) == null)
                    || !(state.isEmpty() || state.equals(zt))) {
                continue;
            }
            for (JsonElement t : HomeworkApi.targets(hw)) {
                JsonObject tg = t.getAsJsonObject();
                if (!HomeworkApi.reaches(api, tg, student)) {
                    continue;
                }
                JsonObject bj = api.find("classes", "bjID", s(student, "bjID")), row = new JsonObject();
                for (String k : new String[]{"zyID", "zymc", "zylx", "zyxz", "nr"}) {
                    row.addProperty(k, s(hw, k));
                }
                row.addProperty("km", km);
                row.addProperty("zyfl", hw.has("zyfl") ? s(hw, "zyfl") : "1");
                row.addProperty("fbdxID", s(tg, "fbdxID"));
                row.addProperty("fbdxlx", s(tg, "fbdxlx"));
                row.addProperty("fbdxmc", HomeworkApi.targetName(api, s(tg, "fbdxlx"), s(tg, "fbdxID")));
                row.addProperty("bjID", s(bj, "bjID"));
                row.addProperty("bjmc", s(bj, "bjmc"));
                row.addProperty("nj", s(bj, "grade"));
                row.addProperty("fbrq", s(tg, "fbsj").isEmpty() ? s(hw, "fbsj") : s(tg, "fbsj"));
                row.addProperty("czrq", s(hw, "fbsj"));
                row.addProperty("jzrq", s(hw, "zyjzrq"));
                row.addProperty("tjzt", zt);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> s(b, "fbrq").compareTo(s(a, "fbrq")));
        int from = Integer.parseInt(r.p("qsts")), size = Integer.parseInt(r.p("myts"));
        int[] counts = new int[3];
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            page.add(rows.get(i));
            counts[Integer.parseInt(s(rows.get(i), "tjzt"))]++;
        }
        JsonObject out = wrap("zyList", page);
        out.addProperty("yxqst", String.valueOf(from + page.size()));
        out.addProperty("wtjzyqst", String.valueOf(counts[0]));
        out.addProperty("ytjzyqst", String.valueOf(counts[1]));
        out.addProperty("yfkzyqst", String.valueOf(counts[2]));
        r.json(200, out);
    }

    // ---- offline homework ----

    /** daannr: [UploadFileDao] of uploaded files; olddaannr: rowkeys of earlier answer files to drop. */
    private void postOffline(Api api, Req r) throws IOException {
        String zyID = String.valueOf(r.p("zyID"));
        JsonElement files = json(r.p("daannr"));
        boolean ok = files != null && files.isJsonArray() && known(api, r, zyID);
        for (int i = 0; ok && i < files.getAsJsonArray().size(); i++) {
            ok = api.files.containsKey(s(files.getAsJsonArray().get(i).getAsJsonObject(), "fileId"));
        }
        if (!ok) {
            HomeworkApi.fail(r, "unknown homework, student or file");
            return;
        }
        JsonObject sub = submit(api, r, zyID);
        java.util.List<String> dropped = java.util.Arrays.asList(String.valueOf(r.p("olddaannr")).split(","));
        JsonArray kept = new JsonArray();
        for (JsonElement e : sub.has("fjList") ? sub.getAsJsonArray("fjList") : new JsonArray()) {
            if (!dropped.contains(s(e.getAsJsonObject(), "rowkey"))) {
                kept.add(e);
            }
        }
        for (JsonElement e : files.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject(), fj = new JsonObject();
            fj.add("fjID", f.get("fileId"));
            fj.add("fjdz", f.get("fileId"));
            fj.add("fjmc", f.get("fileName"));
            fj.add("fjgs", f.get("fileExtName"));
            fj.addProperty("fjdx", s(f, "fileSize"));
            fj.addProperty("rowkey", UUID.randomUUID().toString());
            kept.add(fj);
        }
        sub.add("fjList", kept);
        HomeworkApi.ok(r);
    }

    private void offlineFeedback(Api api, Req r) throws IOException {
        String xsID = String.valueOf(r.p("xsID"));
        JsonObject sub = HomeworkApi.submission(api, String.valueOf(r.p("zyID")), xsID);
        JsonArray list = new JsonArray();
        if (sub != null) {
            JsonObject o = new JsonObject();
            o.addProperty("xsID", xsID);
            o.addProperty("xsxm", s(api.find("students", "xsID", xsID), "xsxm"));
            o.addProperty("zt", tjzt(sub));
            o.addProperty("zytjxxID", s(sub, "zyID") + "-" + xsID);
            o.addProperty("pf", sub.has("pf") ? sub.get("pf").getAsFloat() : 0);
            o.addProperty("py", s(sub, "py"));
            o.add("fjList", sub.has("fjList") ? sub.get("fjList") : new JsonArray());
            o.add("jsfjList", sub.has("jsfjList") ? sub.get("jsfjList") : new JsonArray());
            list.add(o);
        }
        r.json(200, wrap("zytjxx", list));
    }

    // ---- online homework ----

    /** daannr: {bddaanList: [{stID, xtID, tmlx, daannr, dtsc, ...}]}. */
    private void postOnline(Api api, Req r) throws IOException {
        String zyID = String.valueOf(r.p("zyID"));
        JsonElement in = json(r.p("daannr"));
        JsonElement list = in != null && in.isJsonObject() ? in.getAsJsonObject().get("bddaanList") : null;
        if (list == null || !list.isJsonArray() || !known(api, r, zyID)) {
            HomeworkApi.fail(r, "unknown homework or student, or no bddaanList");
            return;
        }
        submit(api, r, zyID).add("answers", list);
        HomeworkApi.ok(r);
    }

    private void onlineFeedback(Api api, Req r) throws IOException {
        String xsID = String.valueOf(r.p("xsID"));
        JsonObject hw = api.find("homework", "zyID", String.valueOf(r.p("zyID")));
        JsonObject sub = hw == null ? null : HomeworkApi.submission(api, s(hw, "zyID"), xsID);
        JsonArray list = new JsonArray();
        if (sub != null && sub.has("answers")) {
            JsonObject scores = sub.has("scores") ? sub.getAsJsonObject("scores") : new JsonObject();
            JsonArray fk = new JsonArray();
            for (JsonElement e : sub.getAsJsonArray("answers")) {
                JsonObject a = e.getAsJsonObject(), q = null, o = new JsonObject();
                for (JsonElement qe : hw.getAsJsonArray("questions")) {
                    q = s(qe.getAsJsonObject(), "stID").equals(s(a, "stID")) ? qe.getAsJsonObject() : q;
                }
                boolean right = s(q, "answer").equals(s(a, "daannr"));
                String key = s(a, "stID") + "|" + s(a, "xtID");
                o.addProperty("stID", s(a, "stID"));
                o.addProperty("xtID", s(a, "xtID"));
                o.addProperty("tmlx", s(q, "tmlx"));
                o.addProperty("daannr", s(a, "daannr"));
                o.addProperty("sfzq", right ? "1" : "0");
                o.addProperty("df", scores.has(key) ? scores.get(key).getAsDouble() : right ? Double.parseDouble(s(q, "score")) : 0);
                fk.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("xsID", xsID);
            o.addProperty("xsxm", s(api.find("students", "xsID", xsID), "xsxm"));
            o.addProperty("zt", tjzt(sub));
            o.addProperty("zytjxxID", s(hw, "zyID") + "-" + xsID);
            o.add("daanfk", fk);
            list.add(o);
        }
        r.json(200, wrap("zytjxx", list));
    }

    // ---- photo homework ----

    /** The server's reading of an answer photo: the stand-in has no reader, so it finds no answers on it. */
    private void photoAnswers(Api api, Req r) throws IOException {
        String fjdz = String.valueOf(r.p("fjdz"));
        if (!api.files.containsKey(fjdz)) {
            HomeworkApi.fail(r, "no such file");
            return;
        }
        JsonObject out = wrap("daanList", new JsonArray());
        out.addProperty("fjdz", fjdz);
        r.json(200, out);
    }

    /** daanList: [{zyfjID, xsfjdz, xztdaanList: [{stID, xsdaan}]}]; deletefj: earlier answer photos, dropped. */
    private void postPhoto(Api api, Req r) throws IOException {
        String zyID = String.valueOf(r.p("zyID"));
        JsonElement in = json(r.p("daanList"));
        if (in == null || !in.isJsonArray() || !known(api, r, zyID)) {
            HomeworkApi.fail(r, "unknown homework or student, or no daanList");
            return;
        }
        JsonArray photos = new JsonArray();
        for (JsonElement e : in.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject(), ph = new JsonObject(), answers = new JsonObject();
            for (JsonElement t : a.has("xztdaanList") ? a.getAsJsonArray("xztdaanList") : new JsonArray()) {
                answers.add(s(t.getAsJsonObject(), "stID"), t.getAsJsonObject().get("xsdaan"));
            }
            ph.add("zyfjID", a.get("zyfjID"));
            ph.add("xsfjID", a.get("xsfjdz"));
            ph.add("xsfjdz", a.get("xsfjdz"));
            ph.add("answers", answers);
            photos.add(ph);
        }
        for (String old : String.valueOf(r.p("deletefj")).split(",")) {
            api.files.remove(old);
        }
        submit(api, r, zyID).add("photos", photos);
        HomeworkApi.ok(r);
    }

    private void photoFeedback(Api api, Req r) throws IOException {
        JsonObject hw = api.find("homework", "zyID", String.valueOf(r.p("zyID")));
        JsonObject sub = hw == null ? null : HomeworkApi.submission(api, s(hw, "zyID"), String.valueOf(r.p("xsID")));
        JsonArray list = new JsonArray();
        for (JsonElement pe : sub != null && sub.has("photos") ? sub.getAsJsonArray("photos") : new JsonArray()) {
            JsonObject ph = pe.getAsJsonObject(), mark = null, fk = new JsonObject();
            for (JsonElement m : sub.has("fkList") ? sub.getAsJsonArray("fkList") : new JsonArray()) {
                mark = s(m.getAsJsonObject(), "zyfjID").equals(s(ph, "zyfjID")) ? m.getAsJsonObject() : mark;
            }
            JsonArray sts = new JsonArray();
            for (JsonElement fe : HomeworkApi.photos(hw)) {
                for (JsonElement te : s(fe.getAsJsonObject(), "fjID").equals(s(ph, "zyfjID"))
                        ? fe.getAsJsonObject().getAsJsonArray("stList") : new JsonArray()) {
                    JsonObject t = te.getAsJsonObject().deepCopy();
                    String xsdaan = s(ph.getAsJsonObject("answers"), s(t, "stID")), df = "";
                    for (JsonElement me : mark != null && mark.has("stList") ? mark.getAsJsonArray("stList") : new JsonArray()) {
                        df = s(me.getAsJsonObject(), "stID").equals(s(t, "stID")) ? s(me.getAsJsonObject(), "df") : df;
                    }
                    t.addProperty("xsdaan", xsdaan);
                    t.addProperty("df", df);
                    t.addProperty("ptjg", s(t, "zqdaan").isEmpty() ? "" : s(t, "zqdaan").equals(xsdaan) ? "1" : "0");
                    sts.add(t);
                }
            }
            fk.add("zyfjID", ph.get("zyfjID"));
            fk.add("xsfjID", ph.get("xsfjID"));
            fk.add("xsfjdz", ph.get("xsfjdz"));
            fk.add("stList", sts);
            fk.add("pgfjList", mark != null && mark.has("pgfjList") ? mark.get("pgfjList") : new JsonArray());
            list.add(fk);
        }
        r.json(200, wrap("fkList", list));
    }

    // ---- pre-study ----

    /** The student opens a pre-study by its zyID; any other id (a ksysID) is left to HomeworkApi. */
    private boolean preview(Api api, Req r) throws IOException {
        JsonObject hw = api.find("homework", "zyID", String.valueOf(r.p("ksysID")));
        if (hw == null || !hw.has("exercises")) {
            return false;
        }
        JsonArray zl = new JsonArray();
        for (JsonElement m : hw.getAsJsonArray("materials")) {
            String name = s(api.find("files", "fileId", m.getAsString()), "fileName");
            JsonObject z = new JsonObject();
            z.add("zlID", m);
            z.add("zldz", m);
            z.addProperty("zlmc", name);
            z.addProperty("wjgs", name.substring(name.lastIndexOf('.') + 1));
            zl.add(z);
        }
        JsonObject yxxx = new JsonObject();
        yxxx.add("yxzlxqID", hw.get("zyID"));
        yxxx.add("zlList", zl);
        yxxx.add("lxList", hw.get("exercises"));
        r.json(200, wrap("yxxx", yxxx));
        return true;
    }

    /** daannr: {bddaanList: [YXDaan]} of one exercise set (yxxxID); kept with the answers of the other sets. */
    private void postPreview(Api api, Req r) throws IOException {
        String xqID = String.valueOf(r.p("yxxxID"));
        JsonObject hw = null;
        for (JsonElement e : api.db.getAsJsonArray("homework")) {
            for (JsonElement x : e.getAsJsonObject().has("exercises") ? e.getAsJsonObject().getAsJsonArray("exercises") : new JsonArray()) {
                hw = s(x.getAsJsonObject(), "xqID").equals(xqID) ? e.getAsJsonObject() : hw;
            }
        }
        JsonElement in = json(r.p("daannr"));
        JsonElement list = in != null && in.isJsonObject() ? in.getAsJsonObject().get("bddaanList") : null;
        if (hw == null || list == null || !list.isJsonArray() || !known(api, r, s(hw, "zyID"))) {
            HomeworkApi.fail(r, "unknown exercise set or student, or no bddaanList");
            return;
        }
        JsonObject sub = submit(api, r, s(hw, "zyID"));
        JsonArray answers = new JsonArray();
        for (JsonElement e : sub.has("answers") ? sub.getAsJsonArray("answers") : new JsonArray()) {
            if (!xqID.equals(s(e.getAsJsonObject(), "xqID"))) {
                answers.add(e);
            }
        }
        answers.addAll(list.getAsJsonArray());
        sub.addProperty("xqID", xqID);
        sub.add("answers", answers);
        HomeworkApi.ok(r);
    }
}
