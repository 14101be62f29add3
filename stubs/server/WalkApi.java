/*
 * Part of the stand-in backend (see StubServer): the orientation-and-mobility (定向行走) applications
 * and their three-level review (community, street, district); the overall state lives in ext2.
 * Seed: seed/walk.json {apps: [WalkBean rows with officeId (the community), the decided stages'
 * community/street/city State, Idea, Name, Time], attachments: [style walkRegister, see AttachApi]}.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class WalkApi {

    public final List<JsonObject> apps = StubServer.seedList("walk.json", "apps");
    private final StubServer s;

    WalkApi(StubServer s) {
        this.s = s;
        for (JsonObject a : apps) {
            // the street of the community, as the list's 所属街道 shows it
            JsonObject street = s.users.offices.get(UserApi.str(s.users.offices.get(UserApi.str(a, "officeId")), "parentId"));
            a.add("office", StubServer.obj("id", UserApi.str(street, "id"), "name", UserApi.str(street, "name")));
        }
        s.audit.todo("blind", "定向行走申请", user -> Audit.pendingFor(user, mine(user), Audit.Flow.THREE_LEVEL, "ext2"));
        s.route("/m/worker/business/getblindList", this::list);
        s.route("/m/worker/business/getblindPreAudit", this::preAudit);
        s.route("/m/worker/business/getblindAudit", this::audit);
    }

    /** The applications of the user's jurisdiction. */
    public List<JsonObject> mine(JsonObject user) {
        return s.users.mine(user, apps);
    }

    /** WORKER_BUSINESS_GETBLINDLIST: {token, pageNo, pageSize, name (part of), cardNum (part of), year}. */
    private Reply list(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : mine(q.user())) {
            if (q.part("name", a) && q.part("cardNum", a) && q.same("year", a)) {
                rows.add(a);
            }
        }
        return Reply.ok("", Reply.page(q, rows));
    }

    /** WORKER_BUSINESS_GETBLINDPREAUDIT: {token, id} → the application with its stages. */
    private Reply preAudit(Req q) {
        return Reply.ok("", UserApi.byId(mine(q.user()), q.get("id"), "申请不存在"));
    }

    /** WORKER_BUSINESS_GETBLINDAUDIT: {token, id, preId, appState (1 agree, 2 not), appIdea, appDate}: the reviewer's stage. */
    private Reply audit(Req q) {
        JsonObject a = UserApi.byId(mine(q.user()), q.get("id"), "申请不存在");
        Audit.review(q, a, "ext2", "city", "Name", q.get("appDate"));
        return Reply.ok("审核成功", null);
    }
}
