package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.UUID;

/**
 * The main app's "mine" calls (com/teltevex/rrt): profile fields, password and avatar of the user
 * whose X-Auth-Token the Cookie SESSION names, and the log-in again with a stored X-Auth-Ticket
 * (autoLogin) that gives a new token. Logout is MoreApi's; profile and avatar reads are RrtApi's.
 */
class MineApi implements Api.Module {

    @Override
    public boolean answer(Api api, Req r) throws IOException {
        String p = r.path;
        if (p.contains("/ptyhzx-login/mobile/autoLogin/")) {
            autoLogin(api, r, p.substring(p.lastIndexOf('/') + 1));
            return true;
        }
        if (!p.endsWith("/users/updatePersonal") && !p.endsWith("/security/updatePasswd") && !p.endsWith("/users/setYhtx")) {
            return false;
        }
        JsonObject user = RrtApi.user(api, r);
        if (user == null) {
            r.json(401, Api.reply(false, 401, "not logged in"));
            return true;
        }
        JsonObject personal = user.getAsJsonObject("personal");
        boolean ok = true;
        synchronized (api.db) {
            if (p.endsWith("/updatePersonal")) {
                set(personal, "xm", r.p("username"));
                set(personal, "realnickname", r.p("realnickname"));
                set(personal, "nc", r.p("nickname"));
                set(personal, "xb", r.p("sex"));
            } else if (p.endsWith("/updatePasswd")) {
                String pwd = String.valueOf(r.p("newpasswd"));
                // the rule the app's failure message states: digits, lower and upper case letters, 6-20 long
                ok = pwd.equals(r.p("newpasswd2")) && pwd.matches("(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{6,20}");
                if (ok) {
                    user.addProperty("password", pwd);
                }
            } else {
                ok = r.p("yhtx") != null && api.files.containsKey(r.p("yhtx"));
                if (ok) {
                    personal.addProperty("tx", r.p("yhtx"));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("isSuccess", String.valueOf(ok));
        out.addProperty("msg", ok ? "" : "修改失败");
        r.json(200, out);
        return true;
    }

    private static void set(JsonObject o, String key, String value) {
        if (value != null) {
            o.addProperty(key, value);
        }
    }

    /** The ticket stays good (calls that fail at once may all log in again with it); each gets a new token. */
    private static void autoLogin(Api api, Req r, String ticket) throws IOException {
        String loginid = ticket.startsWith("TGT-") ? api.sessions.get(ticket) : null;
        JsonObject out = new JsonObject();
        if (loginid == null) {
            out.addProperty("result", "0");
            out.addProperty("msg", "票据无效");
        } else {
            String token = UUID.randomUUID().toString();
            api.sessions.put(token, loginid);
            r.exactHeader("X-Auth-Token", token);
            r.exactHeader("X-Auth-Ticket", ticket);
            out.addProperty("result", "1");
            out.addProperty("msg", "登录成功");
        }
        r.json(200, out);
    }
}
