/*
 * Part of the stand-in backend (see StubServer): the policy documents that the workers search and
 * read. Seed: seed/policy.json {policies: [the policy as PolicyInfoBean reads it: issuetype,
 * policyKind and policyLevel bare codes, publishDate "yyyy-MM-dd HH:mm:ss", idtKind "x_k," and
 * idtLevelK "y_j," lists, policyContent HTML; isPublish "1" published / "0" draft]}.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class PolicyApi {

    public final List<JsonObject> policies = StubServer.seedList("policy.json", "policies");

    PolicyApi(StubServer s) {
        s.route("/m/frontlogin/serachPolicy", this::search);
    }

    /**
     * SERACHPOLICY (no login needed): {pageNo, pageSize, title, reference (the form's 关键字: a part of
     * keyWord or reference), issueNumber, issuetype, beginPublishDate, endPublishDate (yyyy-MM-dd,
     * inclusive)}: the published policies that match, newest first.
     */
    private Reply search(Req q) {
        String word = q.get("reference");
        String from = q.get("beginPublishDate");
        String to = q.get("endPublishDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : policies) {
            String day = UserApi.str(p, "publishDate").substring(0, 10);
            if ("1".equals(UserApi.str(p, "isPublish")) && q.part("title", p) && q.part("issueNumber", p) && q.same("issuetype", p)
                    && (Req.part(p, "keyWord", word) || Req.part(p, "reference", word))
                    && (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) {
                rows.add(p);
            }
        }
        rows.sort(Comparator.comparing((JsonObject p) -> UserApi.str(p, "publishDate")).reversed());
        return Reply.ok("", Reply.page(q, rows));
    }
}
