/*
 * Part of the stand-in backend (see StubServer): the education and subsidy records that the workers
 * look up (read only): the education aid of disabled people's children and of disabled students,
 * the education reward, the living and the nursing subsidy and the family support fund.
 * Seed: seed/education.json {children, students, rewards, living, nursing, funds: [the record as
 * EducationInfoBean, RewardInfoBean, SubsistenceInfoBean or AidFundBean reads it, plus officeId (its
 * community) and, for a registered citizen, citizenId]}. sex, education, nowEducation, idtKind,
 * idtLevel and accountType hold full dictionary keys (O18_1, G13_6, jybz_3, ...), familyType and
 * flag bare codes.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EducationApi {

    /** Filters matched as a part of the member; any other filter must equal it. */
    private static final List<String> PARTIAL = Arrays.asList("name", "cardNum", "idcard");

    /** The seed's lists by name (children, students, rewards, living, nursing, funds). */
    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final StubServer s;

    EducationApi(StubServer s) {
        this.s = s;
        // each with the filters that its ActivityQuery form (actType 10018, 10008, 10009, 10012, 10010) sends
        list("/m/worker/search/getChildrenRescue", "children", "name", "cardNum", "year");
        list("/m/worker/search/getStudentsRescue", "students", "name", "cardNum", "year");
        list("/m/worker/search/getEducationReward", "rewards", "name", "cardNum", "education", "year");
        list("/m/worker/search/getLivingSubsidies", "living", "name", "idcard", "cardNum", "idtKind", "idtLevel");
        list("/m/worker/search/getNursingSubsidies", "nursing", "name", "idcard", "cardNum", "idtKind", "idtLevel");
        list("/m/worker/search/getFamilySupportGold", "funds", "name", "cardNum", "sex", "idtKind", "idtLevel", "familyType");
    }

    /** A paged list {pageNo, pageSize, filters...}: the table's records of the user's jurisdiction that match every filter sent. */
    private void list(String path, String table, final String... filters) {
        final List<JsonObject> rows = StubServer.seedList("education.json", table);
        tables.put(table, rows);
        s.route(path, q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : s.users.mine(q.user(), rows)) {
                if (matches(r, q, filters)) {
                    out.add(r);
                }
            }
            return Reply.ok("", Reply.page(q, out));
        });
    }

    private static boolean matches(JsonObject r, Req q, String... filters) {
        for (String f : filters) {
            if (!(PARTIAL.contains(f) ? q.part(f, r) : q.same(f, r))) {
                return false;
            }
        }
        return true;
    }
}
