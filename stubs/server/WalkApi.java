/*
 * Part of the stand-in backend (see StubServer): the orientation-and-mobility (定向行走) applications
 * and their three-level review (community, street, district); the overall state lives in ext2.
 * Seed: seed/walk.json {apps: [WalkBean rows with officeId (the community), the decided stages'
 * community/street/city State, Idea, Name, Time], attachments: [style walkRegister, see AttachApi]}.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class WalkApi {

    public final List<JsonObject> apps = new ArrayList<>();
    private final StubServer s;

    WalkApi(StubServer s) {
        this.s = s;
        for (JsonElement e : StubServer.seedArray("walk.json", "apps")) {
            JsonObject a = e.getAsJsonObject();
            // the street of the community, as the list's 所属街道 shows it
            JsonObject street = s.users.offices.get(UserApi.str(s.users.offices.get(UserApi.str(a, "officeId")), "parentId"));
            a.add("office", StubServer.obj("id", UserApi.str(street, "id"), "name", UserApi.str(street, "name")));
            apps.add(a);
        }
        s.audit.todo("blind", "定向行走申请", user -> Audit.pendingFor(user, mine(user), Audit.Flow.THREE_LEVEL, "ext2"));
        s.route("/m/worker/business/getblindList", this::list);
        s.route("/m/worker/business/getblindPreAudit", this::preAudit);
        s.route("/m/worker/business/getblindAudit", this::audit);
    }

    /** The applications of the user's jurisdiction. */
    public List<JsonObject> mine(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : apps) {
            if (s.users.covers(user, UserApi.str(a, "officeId"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** WORKER_BUSINESS_GETBLINDLIST: {token, pageNo, pageSize, name (part of), cardNum (part of), year}. */
    private Reply list(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : mine(q.user())) {
            if ((q.get("name") == null || UserApi.str(a, "name").contains(q.get("name")))
                    && (q.get("cardNum") == null || UserApi.str(a, "cardNum").contains(q.get("cardNum")))
                    && (q.get("year") == null || UserApi.str(a, "year").equals(q.get("year")))) {
                rows.add(a);
            }
        }
        return Reply.ok("", Reply.page(q, rows));
    }

    private JsonObject find(JsonObject user, String id) {
        for (JsonObject a : mine(user)) {
            if (UserApi.str(a, "id").equals(id)) {
                return a;
            }
        }
        throw new Reply.Fail(2, "申请不存在");
    }

    /** WORKER_BUSINESS_GETBLINDPREAUDIT: {token, id} → the application with its stages. */
    private Reply preAudit(Req q) {
        return Reply.ok("", find(q.user(), q.get("id")));
    }

    /** WORKER_BUSINESS_GETBLINDAUDIT: {token, id, preId, appState (1 agree, 2 not), appIdea, appDate}: the reviewer's stage. */
    private Reply audit(Req q) {
        JsonObject user = q.user();
        JsonObject a = find(user, q.get("id"));
        String role = UserApi.str(user, "roleId");
        a.addProperty("ext2", Audit.next(Audit.Flow.THREE_LEVEL, role, UserApi.str(a, "ext2"), "1".equals(q.get("appState"))));
        String stage = "5".equals(role) ? "community" : "4".equals(role) ? "street" : "city";
        a.addProperty(stage + "State", q.get("appState"));
        a.addProperty(stage + "Idea", q.get("appIdea"));
        a.addProperty(stage + "Name", UserApi.str(user, "name"));
        a.addProperty(stage + "Time", q.get("appDate"));
        return Reply.ok("审核成功", null);
    }
}
