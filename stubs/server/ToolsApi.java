/*
 * Part of the stand-in backend (see StubServer): the assistive-device (辅具) applications, their
 * three-level review (Audit.Flow.THREE_LEVEL) and the street's issue of the approved devices.
 * Seed: seed/tools.json {apps: [the application as ToolsApplicationBean reads it, plus citizenId and
 * officeId (its community); state the "State" code, ext3 "1" issued / "0" not, issueTime;
 * kfInstrumentDetailList [{classify, instrumentName, price, limitPrice}]; the stages
 * community/street/city State/Idea/Name/Time]}.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class ToolsApi {

    public final List<JsonObject> apps = StubServer.seedList("tools.json", "apps");
    private final StubServer s;

    ToolsApi(StubServer s) {
        this.s = s;
        s.audit.todo("instrument", "辅具申请", user -> Audit.pendingFor(user, mine(user), Audit.Flow.THREE_LEVEL, "state"));
        s.route("/m/worker/business/getInstrumentList", this::list);
        s.route("/m/worker/business/getInstrumentPreAudit", this::preAudit);
        s.route("/m/worker/business/getInstrumentAudit", this::audit);
        s.route("/m/worker/business/getFjIssueList", this::issueList);
        s.route("/m/worker/business/doFjIssuee", this::issue);
        s.route("/m/worker/business/doFjIssueeRecord", this::issueRecord);
    }

    /** The applications of the user's jurisdiction, oldest first. */
    public List<JsonObject> mine(JsonObject user) {
        return s.users.mine(user, apps);
    }

    /** One application of the user's jurisdiction by id; fails with errorcode 2 when there is none. */
    private JsonObject app(JsonObject user, String id) {
        return UserApi.byId(mine(user), id, "辅具申请不存在");
    }

    /** WORKER_BUSINESS_GETINSTRUMENTLIST: {pageNo, pageSize, name}, newest first. */
    private Reply list(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : mine(q.user())) {
            if (q.part("name", a)) {
                rows.add(a);
            }
        }
        Collections.reverse(rows);
        return Reply.ok("", Reply.page(q, rows));
    }

    /** WORKER_BUSINESS_GETINSTRUMENTPREAUDIT: {id} → the application with its devices and stages. */
    private Reply preAudit(Req q) {
        return Reply.ok("", app(q.user(), q.get("id")));
    }

    /** WORKER_BUSINESS_GETINSTRUMENTAUDIT: {id, preId, appState 1 agree / 2 not, appIdea, appDate}: the user's stage. */
    private Reply audit(Req q) {
        JsonObject user = q.user();
        JsonObject a = app(user, q.get("preId") != null ? q.get("preId") : q.get("id"));
        String appState = q.get("appState");
        if (!"1".equals(appState) && !"2".equals(appState)) {
            return Reply.fail(2, "请选择审核结果");
        }
        Audit.review(q, a, "state", "city", "Name", q.get("appDate"));
        return Reply.ok("审核成功", null);
    }

    /** GETFJISSUELIST: {pageNo, pageSize, name, ext3 "1"/"0"}: the approved applications (state 10). */
    private Reply issueList(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : mine(q.user())) {
            String ext3 = "1".equals(UserApi.str(a, "ext3")) ? "1" : "0";
            if ("10".equals(UserApi.str(a, "state")) && (q.get("ext3") == null || q.get("ext3").equals(ext3))
                    && q.part("name", a)) {
                rows.add(a);
            }
        }
        Collections.reverse(rows);
        return Reply.ok("", Reply.page(q, rows));
    }

    /** DOFJISSUEE: {id}: issues the approved application's devices, or cancels its issue. */
    private Reply issue(Req q) {
        JsonObject a = app(q.user(), q.get("id"));
        if (!"10".equals(UserApi.str(a, "state"))) {
            return Reply.fail(2, "该申请未审核通过，不能发放");
        }
        boolean issued = "1".equals(UserApi.str(a, "ext3"));
        a.addProperty("ext3", issued ? "0" : "1");
        if (issued) {
            a.remove("issueTime");
        } else {
            a.addProperty("issueTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        return Reply.ok(issued ? "取消发放成功" : "发放成功", null);
    }

    /** DOFJISSUEERECORD: {name, cardNum}: the devices issued to that person (by cardNum, else by name). */
    private Reply issueRecord(Req q) {
        String cardNum = q.get("cardNum");
        String name = q.get("name");
        JsonArray out = new JsonArray();
        for (JsonObject a : mine(q.user())) {
            boolean his = cardNum != null ? cardNum.equals(UserApi.str(a, "cardNum")) : name == null || name.equals(UserApi.str(a, "name"));
            if (his && "1".equals(UserApi.str(a, "ext3"))) {
                for (JsonElement e : a.getAsJsonArray("kfInstrumentDetailList")) {
                    JsonObject d = e.getAsJsonObject().deepCopy();
                    d.addProperty("idtKind", UserApi.str(a, "idtKind"));
                    d.add("application", StubServer.obj("id", UserApi.str(a, "id"), "name", UserApi.str(a, "name"),
                            "applictionTime", UserApi.str(a, "applictionTime")));
                    out.add(d);
                }
            }
        }
        return Reply.ok("", out);
    }
}
