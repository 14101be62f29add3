/*
 * Part of the stand-in backend (see StubServer): the review flows that the applications go through
 * (server-api.md §6.3), shared by the domains, and the to-do registry that the home's counts read.
 * Overall states are the app's "State" codes: 11 submitted, 12 community passed, 13 community
 * refused, 14 street passed, 15 street refused, 10 district passed, 3 district refused; a guide-training
 * application, which has no community step, reaches the street as 12 as well. The job
 * flow has its own "state": 1 waiting for the street, 2 not recommended, 3 recommended, 4 filed.
 * review stores a three-level reviewer's decision on a record, in whatever members its domain names.
 */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Audit {

    /** The three-level flow (community, street, district), the guide flow (street, district) and the job flow. */
    public enum Flow { THREE_LEVEL, GUIDE, JOB }

    /** One business's records waiting for a user: its label, and the records of the user's jurisdiction pending for the user's role. */
    public interface Waiting {
        List<JsonObject> of(JsonObject user);
    }

    /** value (as NewUtil.createApplyIntent knows it) → label and waiting records, in the order the home lists them. */
    public final Map<String, String> labels = new LinkedHashMap<>();
    public final Map<String, Waiting> waiting = new LinkedHashMap<>();

    Audit(StubServer s) {
    }

    /** A domain registers its business here, e.g. todo("rescue", "康复服务申请", this::waitingFor). */
    public void todo(String value, String label, Waiting records) {
        labels.put(value, label);
        waiting.put(value, records);
    }

    /** Whether a record in this state waits for a reviewer of this role ("3", "4" or "5"). */
    public static boolean pending(Flow flow, String role, String state) {
        switch (flow) {
            case JOB:
                return "4".equals(role) && "1".equals(state) || "3".equals(role) && ("2".equals(state) || "3".equals(state));
            case GUIDE:
                return "4".equals(role) && "12".equals(state) || "3".equals(role) && "14".equals(state);
            default:
                return "5".equals(role) && "11".equals(state) || "4".equals(role) && "12".equals(state)
                        || "3".equals(role) && "14".equals(state);
        }
    }

    /**
     * The overall state after a reviewer of this role agrees or not; fails with errorcode 2 when the
     * record does not wait for that role. In the job flow "agree" at the street means recommended.
     */
    public static String next(Flow flow, String role, String state, boolean agree) {
        if (!pending(flow, role, state)) {
            throw new Reply.Fail(2, "当前状态不可审核");
        }
        if (flow == Flow.JOB) {
            return "3".equals(role) ? "4" : agree ? "3" : "2";
        }
        switch (role) {
            case "5":
                return agree ? "12" : "13";
            case "4":
                return agree ? "14" : "15";
            default:
                return agree ? "10" : "3";
        }
    }

    /** The stage that a reviewer of this role fills: the community's, the street's, else DISTRICT (as the record names it). */
    public static String stage(String role, String district) {
        return "5".equals(role) ? "community" : "4".equals(role) ? "street" : district;
    }

    /**
     * A reviewer's decision {appState "1" agree / "2" not, appIdea} on a record of the three-level flow:
     * moves its state member STATEKEY on (next, failing as next does) and fills the reviewer's stage
     * with State (appState), Idea (appIdea), the reviewer's name under NAME and Time (DATE).
     */
    public static void review(Req q, JsonObject r, String stateKey, String district, String name, String date) {
        JsonObject user = q.user();
        String role = UserApi.str(user, "roleId");
        r.addProperty(stateKey, next(Flow.THREE_LEVEL, role, UserApi.str(r, stateKey), "1".equals(q.get("appState"))));
        String stage = stage(role, district);
        r.addProperty(stage + "State", q.get("appState"));
        r.addProperty(stage + "Idea", q.get("appIdea"));
        r.addProperty(stage + name, UserApi.str(user, "name"));
        r.addProperty(stage + "Time", date);
    }

    /** The records among these that wait for the user's role, by their state member. */
    public static List<JsonObject> pendingFor(JsonObject user, List<JsonObject> records, Flow flow, String stateKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            if (pending(flow, UserApi.str(user, "roleId"), UserApi.str(r, stateKey))) {
                out.add(r);
            }
        }
        return out;
    }
}
