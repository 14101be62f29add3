/*
 * Part of the stand-in backend (see StubServer): the home barrier-free transformation (家庭无障碍改造)
 * applications and their three-level review (community, street, county); the state is auditState.
 * Seed: seed/wza.json {apps: [FamilyTransfApplicationBean rows with officeId (the community), the
 * decided stages' community/street/county State, Idea, User, Time], attachments: [style
 * sbFamilyReform], avatars: [the applicants' photos] (both read by AttachApi)}.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class WzaApi {

    private static final String[] STAGES = {"community", "street", "county"};

    public final List<JsonObject> apps = StubServer.seedList("wza.json", "apps");
    private final StubServer s;

    WzaApi(StubServer s) {
        this.s = s;
        s.audit.todo("wza", "家庭无障碍改造申请", user -> Audit.pendingFor(user, mine(user), Audit.Flow.THREE_LEVEL, "auditState"));
        s.route("/m/worker/business/getwzaList", this::list);
        s.route("/m/worker/business/getwzaPreAudit", this::preAudit);
        s.route("/m/worker/business/getwzaAudit", this::audit);
    }

    /** The applications of the user's jurisdiction. */
    public List<JsonObject> mine(JsonObject user) {
        return s.users.mine(user, apps);
    }

    /** WORKER_BUSINESS_GETWZALIST: {token, pageNo, pageSize, name (part of)}. */
    private Reply list(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : mine(q.user())) {
            if (q.part("name", a)) {
                rows.add(a);
            }
        }
        return Reply.ok("", Reply.page(q, rows));
    }

    /** WORKER_BUSINESS_GETWZAPREAUDIT: {token, id} → the review record {id, needId, preId, stages, sbFamilyReform: the application}. */
    private Reply preAudit(Req q) {
        JsonObject a = UserApi.byId(mine(q.user()), q.get("id"), "申请不存在");
        String id = UserApi.str(a, "id");
        JsonObject review = StubServer.obj("id", "aud" + id, "needId", id, "preId", id, "sbFamilyReform", a);
        for (String stage : STAGES) {
            for (String key : new String[]{"State", "Idea", "User", "Time"}) {
                if (a.has(stage + key)) {
                    review.add(stage + key, a.get(stage + key));
                }
            }
        }
        return Reply.ok("", review);
    }

    /** WORKER_BUSINESS_GETWZAAUDIT: {token, needId, appState (1 agree, 2 not), appIdea, appDate}: the reviewer's stage. */
    private Reply audit(Req q) {
        JsonObject a = UserApi.byId(mine(q.user()), q.get("needId"), "申请不存在");
        Audit.review(q, a, "auditState", "county", "User", q.get("appDate"));
        return Reply.ok("审核成功", null);
    }
}
