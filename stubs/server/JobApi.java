/*
 * Part of the stand-in backend (see StubServer): employment. Job-seeking applications (the street
 * recommends or not, the district files them: Audit.Flow.JOB on "state"), blind-guide-centre
 * training applications (the street agrees and picks a training batch, the district decides:
 * Audit.Flow.GUIDE on "ext1"), and two registers that are only read: the individual-business support
 * subsidy and the individual-business pension insurance.
 * Seed: seed/job.json {jobs, guides, batches: [{id, name, trainType}], supports, insurances}; every
 * row carries its community's officeId and copies of the person's data (citizenId where the person is
 * in citizens.json); kind, level and sex are full dictionary keys ("O15_4"). Computed at load:
 * cardNum (idcard + kind + level digit), the supports' age, the insurances' totals and birthday.
 */
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class JobApi {

    public final List<JsonObject> jobs = StubServer.seedList("job.json", "jobs");
    public final List<JsonObject> guides = StubServer.seedList("job.json", "guides");
    public final List<JsonObject> batches = StubServer.seedList("job.json", "batches");
    public final List<JsonObject> supports = StubServer.seedList("job.json", "supports");
    public final List<JsonObject> insurances = StubServer.seedList("job.json", "insurances");
    private final StubServer s;

    JobApi(StubServer s) {
        this.s = s;
        for (JsonObject r : supports) {
            cardNum(r);
            r.addProperty("age", Period.between(birth(r), LocalDate.now()).getYears());
        }
        for (JsonObject r : insurances) {
            cardNum(r);
            r.addProperty("birthday", birth(r) + " 00:00:00");
            double pension = r.get("pensionFirst").getAsDouble() + r.get("pensionSecond").getAsDouble();
            double medical = r.get("medicalcareFirst").getAsDouble() + r.get("medicalcareSecond").getAsDouble();
            r.addProperty("pensionTotal", pension);
            r.addProperty("medicalcareTotal", medical);
            r.addProperty("totalExpenses", pension + medical);
        }
        s.route("/m/worker/employment/jobList", q -> Reply.ok("", Reply.page(q, newestFirst(find(q, jobs)))));
        s.route("/m/worker/employment/jobPreAudit", q -> Reply.ok("", record(q, jobs)));
        s.route("/m/worker/employment/jobAudit", this::jobAudit);
        s.route("/m/worker/employment/guideList", q -> Reply.ok("", Reply.page(q, newestFirst(find(q, guides)))));
        s.route("/m/worker/employment/guidePreAudit", this::guidePreAudit);
        s.route("/m/worker/employment/guideAudit", this::guideAudit);
        s.route("/m/worker/search/getIndividualSupport", q -> Reply.ok("", Reply.page(q, find(q, supports))));
        s.route("/m/worker/search/getIndustrialCommercial", q -> Reply.ok("", Reply.page(q, find(q, insurances))));
        s.audit.todo("job", "求职申请", u -> Audit.pendingFor(u, s.users.mine(u, jobs), Audit.Flow.JOB, "state"));
        s.audit.todo("guide", "盲导中心培训", u -> Audit.pendingFor(u, s.users.mine(u, guides), Audit.Flow.GUIDE, "ext1"));
    }

    /**
     * WORKER_EMPLOYMENT_JOBAUDIT {id, appState ("1" not recommended / "2" recommended at the street,
     * the district's filing), appIdea, appDate, appTjDate (the recommendation date)}. The street may
     * change its recommendation until the district has filed the application.
     */
    private Reply jobAudit(Req q) {
        JsonObject u = q.user();
        JsonObject r = record(q, jobs);
        String role = UserApi.str(u, "roleId");
        String state = UserApi.str(r, "state");
        String appState = q.get("appState");
        boolean recommended = "2".equals(appState);
        boolean streetAgain = "4".equals(role) && ("2".equals(state) || "3".equals(state));
        String next = Audit.next(Audit.Flow.JOB, role, streetAgain ? "1" : state, recommended);
        if ("4".equals(role)) {
            r.addProperty("streetJob", appState);
            r.addProperty(recommended ? "jobAdvice" : "nojobAdvice", q.get("appIdea"));
            r.addProperty("recommendTime", recommended ? q.get("appTjDate") : null);
            r.addProperty("streetAuditor", UserApi.str(u, "name"));
            r.addProperty("streetAudittime", q.get("appDate"));
        } else {
            r.addProperty("cityAgree", appState);
            r.addProperty("cityAuditor", UserApi.str(u, "name"));
            r.addProperty("cityAudittime", q.get("appDate"));
        }
        r.addProperty("state", next);
        return Reply.ok("审核成功", null);
    }

    /** WORKER_EMPLOYMENT_GUIDEPREAUDIT {id}: data the application, data2 the batches of its training type. */
    private Reply guidePreAudit(Req q) {
        JsonObject r = record(q, guides);
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject b : batches) {
            if (UserApi.str(b, "trainType").equals(UserApi.str(r, "trainType"))) {
                open.add(b);
            }
        }
        return Reply.ok("", r, open, null);
    }

    /** WORKER_EMPLOYMENT_GUIDEAUDIT {id, appState ("1" agree / "2" not), appIdea, appDate, appBacth (the street's batch id)}. */
    private Reply guideAudit(Req q) {
        JsonObject u = q.user();
        JsonObject r = record(q, guides);
        String role = UserApi.str(u, "roleId");
        String next = Audit.next(Audit.Flow.GUIDE, role, UserApi.str(r, "ext1"), "1".equals(q.get("appState")));
        String stage = Audit.stage(role, "city");
        if (q.get("appBacth") != null) {
            JsonObject batch = null;
            for (JsonObject b : batches) {
                if (UserApi.str(b, "id").equals(q.get("appBacth"))) {
                    batch = b;
                }
            }
            if (batch == null) {
                throw new Reply.Fail(2, "培训批次不存在");
            }
            r.addProperty("batchId", UserApi.str(batch, "id"));
            r.addProperty("batchName", UserApi.str(batch, "name"));
        }
        r.addProperty(stage + "Agree", q.get("appState"));
        r.addProperty(stage + "Advice", q.get("appIdea"));
        r.addProperty(stage + "Auditor", UserApi.str(u, "name"));
        r.addProperty(stage + "Time", q.get("appDate"));
        r.addProperty("ext1", next);
        return Reply.ok("审核成功", null);
    }

    /** The rows of the user's jurisdiction that match the filters sent (the query screens' keys). */
    private List<JsonObject> find(Req q, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : s.users.mine(q.user(), rows)) {
            if (has(r, "name", q.get("name")) && has(r, "cardNum", q.get("cardNum"))
                    && has(r, "businessLicense", q.get("businessLicense"))
                    && code(r, "idtKind", q.get("idtKind")) && code(r, "idtLevel", q.get("idtLevel"))
                    && q.same("year", r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The record of the request's id in the user's jurisdiction. */
    private JsonObject record(Req q, List<JsonObject> rows) {
        return UserApi.byId(s.users.mine(q.user(), rows), q.get("id"), "申请不存在");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject r) -> UserApi.str(r, "createTime")).reversed());
        return rows;
    }

    private static boolean has(JsonObject r, String key, String part) {
        return part == null || UserApi.str(r, key).contains(part.trim());
    }

    /** A dictionary filter: the key sent ("O15_4") or its bare code ("4") against the row's full key. */
    private static boolean code(JsonObject r, String key, String sent) {
        return sent == null || bare(UserApi.str(r, key)).equals(bare(sent));
    }

    private static String bare(String key) {
        return key.substring(key.lastIndexOf('_') + 1);
    }

    private static void cardNum(JsonObject r) {
        r.addProperty("cardNum", UserApi.str(r, "idcard") + bare(UserApi.str(r, "idtKind")) + bare(UserApi.str(r, "idtLevel")));
    }

    private static LocalDate birth(JsonObject r) {
        return LocalDate.parse(UserApi.str(r, "idcard").substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
    }
}
