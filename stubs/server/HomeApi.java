/*
 * Part of the stand-in backend (see StubServer): the home screen's data. The statistics count the
 * citizens of the worker's jurisdiction by disability kind (O15) and level (O16); the to-do items
 * come from the to-do registry (Audit.todo) that the businesses fill; the work notices are
 * seed/notices.json {notices: [{id, officeId, title, description, createDate}]}, each seen by the
 * workers of that office and of the offices below it.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class HomeApi {

    private static final String[] KINDS = {"视力残疾", "听力残疾", "言语残疾", "肢体残疾", "智力残疾", "精神残疾", "多重残疾"};
    private static final String[][] LEVELS = {{"1", "一级"}, {"2", "二级"}, {"3", "三级"}, {"4", "四级"}, {"9", "未定级"}};

    public final List<JsonObject> notices = StubServer.seedList("notices.json", "notices");
    private final StubServer s;

    HomeApi(StubServer s) {
        this.s = s;
        s.route("/m/worker/getIdtKindStatistics", this::kinds);
        s.route("/m/worker/getIdtLevelStatistics", this::levels);
        s.route("/m/worker/business/getNeedDone", this::needDone);
        s.route("/m/worker/business/getNeedDonelist", this::needDoneList);
        s.route("/m/worker/search/getWorkMessage", this::workMessage);
    }

    /** WORKER_GETIDTKINDSTATISTICS: [{idtkind, value: O15_n, num}] for the seven kinds, zero counts included. */
    private Reply kinds(Req q) {
        List<JsonObject> mine = s.citizens.of(q.user());
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < KINDS.length; i++) {
            out.add(StubServer.obj("idtkind", KINDS[i], "value", "O15_" + (i + 1), "num", count(mine, "idtKind", String.valueOf(i + 1))));
        }
        return Reply.ok("", out);
    }

    /** WORKER_GETIDTLEVELSTATISTICS: [{idlevel, value: O16_n, num}], the unrated level last. */
    private Reply levels(Req q) {
        List<JsonObject> mine = s.citizens.of(q.user());
        List<JsonObject> out = new ArrayList<>();
        for (String[] level : LEVELS) {
            out.add(StubServer.obj("idlevel", level[1], "value", "O16_" + level[0], "num", count(mine, "idtLevel", level[0])));
        }
        return Reply.ok("", out);
    }

    private static int count(List<JsonObject> citizens, String key, String code) {
        int n = 0;
        for (JsonObject c : citizens) {
            if (code.equals(UserApi.str(c, key))) {
                n++;
            }
        }
        return n;
    }

    /** WORKER_BUSINESS_GETNEEDDONE: [{label, sort: count, value}] of the businesses with records waiting for the user. */
    private Reply needDone(Req q) {
        JsonObject user = q.user();
        List<JsonObject> out = new ArrayList<>();
        for (String value : s.audit.labels.keySet()) {
            int n = s.audit.waiting.get(value).of(user).size();
            if (n > 0) {
                out.add(StubServer.obj("label", s.audit.labels.get(value), "sort", String.valueOf(n), "value", value));
            }
        }
        return Reply.ok("", out);
    }

    /** WORKER_BUSINESS_GETNEEDDONELIST: {value} → the records of that business waiting for the user. */
    private Reply needDoneList(Req q) {
        JsonObject user = q.user();
        Audit.Waiting waiting = q.get("value") == null ? null : s.audit.waiting.get(q.get("value"));
        if (waiting == null) {
            return Reply.fail(2, "未知类型");
        }
        return Reply.ok("", waiting.of(user));
    }

    /** WORKER_SEARCH_GETWORKMESSAGE: the notices of the user's office and the offices above it, newest first. */
    private Reply workMessage(Req q) {
        JsonObject user = q.user();
        String chain = UserApi.str(s.users.officeOf(user), "parentIds") + UserApi.str(user, "officeId") + ",";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : notices) {
            if (("," + chain).contains("," + UserApi.str(n, "officeId") + ",")) {
                out.add(n);
            }
        }
        out.sort((a, b) -> UserApi.str(b, "createDate").compareTo(UserApi.str(a, "createDate")));
        return Reply.ok("", out);
    }
}
