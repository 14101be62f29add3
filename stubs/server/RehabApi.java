/*
 * Part of the stand-in backend (see StubServer): rehabilitation-aid applications (康复服务申请), their
 * three-level review (server-api.md §9.12, §9.16, §9.17) and the street's training-subsidy issue
 * (§9.39-§9.41). Seed: seed/rehab.json {apps: [...], issues: [...], attachments, avatars}.
 * An application is one object in RehabilitationApplicationBean's shape (codes as the app reads
 * them: sex, accountType, idtKind, idtLevel full keys; nation, projectType, state, havingCard,
 * familyEconomic, medicalInsurance bare), plus officeId (its community), createDate, auditId and
 * the review fields community|street|county + State|Idea|Ren|Time; starTime/endTime are epoch ms.
 * An issue is {id, preId, issueTime, startTime, endTime, subsidyMonth, subsidyMoney}.
 */
package server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class RehabApi {

    public final List<JsonObject> apps = StubServer.seedList("rehab.json", "apps");
    public final List<JsonObject> issues = StubServer.seedList("rehab.json", "issues");
    private final StubServer s;
    private int next = 1;

    RehabApi(StubServer s) {
        this.s = s;
        s.audit.todo("rescue", "康复服务申请", user -> Audit.pendingFor(user, mine(user), Audit.Flow.THREE_LEVEL, "state"));
        s.route("/m/worker/business/getRescueList", this::list);
        s.route("/m/worker/business/getRescuePreAudit", this::preAudit);
        s.route("/m/worker/business/getRescueAudit", this::audit);
        s.route("/m/worker/business/getSubsidyIssueList", this::issueList);
        s.route("/m/worker/business/getSubsidyIssueRecord", this::issueRecord);
        s.route("/m/worker/business/doSubsidyIssue", this::doIssue);
    }

    /** The applications of the user's jurisdiction, newest first. */
    public List<JsonObject> mine(JsonObject user) {
        List<JsonObject> out = s.users.mine(user, apps);
        out.sort(Comparator.comparing((JsonObject a) -> UserApi.str(a, "createDate")).reversed());
        return out;
    }

    private JsonObject app(JsonObject user, String id) {
        return UserApi.byId(mine(user), id, "康复申请不存在");
    }

    /** WORKER_BUSINESS_GETRESCUELIST: {token, pageNo, pageSize[, name, idcard]} → paged applications. */
    private Reply list(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : mine(q.user())) {
            if (q.part("name", a) && q.part("idcard", a)) {
                rows.add(a);
            }
        }
        return Reply.ok("", Reply.page(q, rows));
    }

    /** WORKER_BUSINESS_GETRESCUEPREAUDIT: {token, id} → the review record with the application in kfServiceApplication. */
    private Reply preAudit(Req q) {
        JsonObject a = app(q.user(), q.get("id"));
        JsonObject r = StubServer.obj("id", UserApi.str(a, "auditId"), "preId", UserApi.str(a, "id"), "kfServiceApplication", a);
        for (String stage : new String[]{"community", "street", "county"}) {
            for (String field : new String[]{"State", "Idea", "Ren", "Time"}) {
                r.add(stage + field, a.get(stage + field));
            }
        }
        return Reply.ok("", r);
    }

    /**
     * WORKER_BUSINESS_GETRESCUEAUDIT: {token, id, preId, appState 1|2, appIdea, appDate} and for the
     * district {shifouSubsidy, starTime, endTime (yyyy-MM-dd), subsidyMonth, subsidyMoney}.
     */
    private Reply audit(Req q) throws ParseException {
        JsonObject user = q.user();
        JsonObject a = app(user, q.get("preId"));
        String role = UserApi.str(user, "roleId");
        String appState = q.get("appState");
        if (!"1".equals(appState) && !"2".equals(appState)) {
            return Reply.fail(2, "请选择审核意见");
        }
        // a record that does not wait for the role fails in review, before the subsidy is asked for
        if ("3".equals(role) && Audit.pending(Audit.Flow.THREE_LEVEL, role, UserApi.str(a, "state"))
                && !"1".equals(q.get("shifouSubsidy")) && !"2".equals(q.get("shifouSubsidy"))) {
            return Reply.fail(2, "请选择是否享受送训补贴");
        }
        Audit.review(q, a, "state", "county", "Ren", q.get("appDate") != null ? q.get("appDate") : new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        if (UserApi.str(a, "auditId").isEmpty()) {
            a.addProperty("auditId", "kfsh" + UserApi.str(a, "id"));
        }
        if ("3".equals(role)) {
            a.addProperty("shifouSubsidy", q.get("shifouSubsidy"));
            a.addProperty("starTime", millis(q.get("starTime")));
            a.addProperty("endTime", millis(q.get("endTime")));
            a.addProperty("subsidyMonth", q.get("subsidyMonth"));
            a.addProperty("subsidyMoney", q.get("subsidyMoney"));
        }
        return Reply.ok("审核成功", null);
    }

    private static String millis(String day) throws ParseException {
        return day == null ? null : String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime());
    }

    /** The applications of the jurisdiction that passed the district with the training subsidy. */
    private List<JsonObject> subsidised(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : mine(user)) {
            if ("10".equals(UserApi.str(a, "state")) && "1".equals(UserApi.str(a, "shifouSubsidy"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** BUSINESS_GETSUBSIDYISSUELIST: {token, pageNo, pageSize} → paged, ext3 "1" once issued. */
    private Reply issueList(Req q) {
        List<JsonObject> rows = subsidised(q.user());
        for (JsonObject a : rows) {
            a.addProperty("ext3", records(UserApi.str(a, "id")).isEmpty() ? "0" : "1");
        }
        return Reply.ok("", Reply.page(q, rows));
    }

    private List<JsonObject> records(String preId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : issues) {
            if (UserApi.str(i, "preId").equals(preId)) {
                out.add(i);
            }
        }
        out.sort(Comparator.comparing((JsonObject i) -> UserApi.str(i, "issueTime")).reversed());
        return out;
    }

    /** BUSINESS_GETSUBSIDYISSUERECORD: {token, preId} → the issues of that application, newest first. */
    private Reply issueRecord(Req q) {
        return Reply.ok("", records(app(q.user(), q.get("preId")).get("id").getAsString()));
    }

    /** BUSINESS_DOSUBSIDYISSUE: {token, preId, startTime, endTime, issueTime, subsidyMonth, subsidyMoney}. */
    private Reply doIssue(Req q) {
        JsonObject a = app(q.user(), q.get("preId"));
        if (!subsidised(q.user()).contains(a)) {
            return Reply.fail(2, "该申请不享受送训补贴");
        }
        try {
            Double.parseDouble(String.valueOf(q.get("subsidyMoney")));
        } catch (NumberFormatException e) {
            return Reply.fail(2, "补贴金额无效");
        }
        issues.add(StubServer.obj("id", "ff" + next++ + UserApi.str(a, "id"), "preId", UserApi.str(a, "id"),
                "issueTime", q.get("issueTime"), "startTime", q.get("startTime"), "endTime", q.get("endTime"),
                "subsidyMonth", q.get("subsidyMonth"), "subsidyMoney", q.get("subsidyMoney")));
        a.addProperty("ext3", "1");
        return Reply.ok("发放成功", null);
    }
}
