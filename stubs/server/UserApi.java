/*
 * Part of the stand-in backend (see StubServer): the workers, their offices and their tokens.
 * Seed: seed/users.json {offices: [{id, name, parentId, parentIds, grade, type, code}],
 * users: [{id, loginName, password, name, roleId, officeId, email, phone, mobile, remarks, photo}]}.
 * roleId "3" district/city, "4" street, "5" community; an office's code is the area code of its
 * jurisdiction, parentIds the chain of its parents' ids. A user's jurisdiction (covers, mine) is the
 * user's office and the offices below it; the domains' records carry the office they belong to.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UserApi {

    public final Map<String, JsonObject> offices = new LinkedHashMap<>();
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** token → user id; every token issued stays valid (the app keeps using an older one after a silent re-login). */
    private final Map<String, String> tokens = new HashMap<>();

    UserApi(StubServer s) {
        for (JsonObject o : StubServer.seedList("users.json", "offices")) {
            offices.put(o.get("id").getAsString(), o);
        }
        for (JsonObject u : StubServer.seedList("users.json", "users")) {
            users.put(u.get("id").getAsString(), u);
        }
        s.route("/m/nologin/login", this::login);
        s.route("/m/sys/user/preUpdateInfo", this::info);
        s.route("/m/sys/user/updateInfo", this::update);
        s.route("/m/sys/user/updatePwd", this::updatePwd);
    }

    /** The user of a token; fails with errorcode 100 when the token is unknown or missing. */
    public JsonObject byToken(String token) {
        String id = token == null ? null : tokens.get(token);
        if (id == null) {
            throw new Reply.Fail(100, "登录已失效，请重新登录");
        }
        return users.get(id);
    }

    /** Ends every session of the user, as on a password change or an expiry: its tokens then fail with errorcode 100. */
    public void forget(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    public JsonObject officeOf(JsonObject user) {
        return offices.get(str(user, "officeId"));
    }

    /** Whether the office lies in the user's jurisdiction: the user's own office or one below it. */
    public boolean covers(JsonObject user, String officeId) {
        JsonObject office = offices.get(officeId);
        String own = str(user, "officeId");
        return own.equals(officeId) || office != null && ("," + str(office, "parentIds")).contains("," + own + ",");
    }

    /** The records among these whose officeId lies in the user's jurisdiction, in their order. */
    public List<JsonObject> mine(JsonObject user, List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            if (covers(user, str(r, "officeId"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The first of these records with this id; fails with errorcode 2 and the message ABSENT when there is none. */
    public static JsonObject byId(List<JsonObject> records, String id, String absent) {
        for (JsonObject r : records) {
            if (str(r, "id").equals(id)) {
                return r;
            }
        }
        throw new Reply.Fail(2, absent);
    }

    /** CLIENT_LOGIN: data = a new token, data2 = the role, data3 = {code: area code of the user's office}. */
    private Reply login(Req q) {
        JsonObject user = null;
        for (JsonObject u : users.values()) {
            if (str(u, "loginName").equals(q.get("loginName"))) {
                user = u;
            }
        }
        if (user == null || !str(user, "password").equals(q.get("password"))) {
            return Reply.fail(1, "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "id"));
        return Reply.ok("登录成功", token, str(user, "roleId"), StubServer.obj("code", str(officeOf(user), "code")));
    }

    /** CLIENT_GET and USER_PREUPDATEINFO: the token's user as model/UserBean reads it. */
    private Reply info(Req q) {
        JsonObject u = q.user();
        JsonObject office = officeOf(u);
        JsonObject company = StubServer.obj("id", str(office, "id"), "name", str(office, "name"));
        String phone = str(u, "phone");
        Matcher m = Pattern.compile("(0\\d{2,3})(\\d{7,8})").matcher(phone);
        boolean split = m.matches();
        return Reply.ok("", StubServer.obj("id", str(u, "id"), "loginName", str(u, "loginName"), "name", str(u, "name"),
                "email", str(u, "email"), "phone1", split ? m.group(1) : phone, "phone2", split ? m.group(2) : "",
                "mobile", str(u, "mobile"), "remarks", str(u, "remarks"), "photo", str(u, "photo"),
                "company", company, "office", company, "roleId", str(u, "roleId")));
    }

    /** CLIENT_UPDATE: {id, email, phone, mobile, remarks} of the token's own user. */
    private Reply update(Req q) {
        JsonObject u = q.user();
        if (q.get("id") != null && !q.get("id").equals(str(u, "id"))) {
            return Reply.fail(2, "只能修改自己的资料");
        }
        for (String key : new String[]{"email", "phone", "mobile", "remarks"}) {
            if (q.params.containsKey(key)) {
                u.addProperty(key, q.params.get(key));
            }
        }
        return Reply.ok("保存成功", null);
    }

    /** USER_UPDATEPWD: {password (old), newPassword}. */
    private Reply updatePwd(Req q) {
        JsonObject u = q.user();
        if (!str(u, "password").equals(q.get("password"))) {
            return Reply.fail(1, "原密码错误");
        }
        u.addProperty("password", q.get("newPassword"));
        return Reply.ok("修改成功", null);
    }

    /** A member as a string; "" when the object or the member is missing or null. */
    public static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
