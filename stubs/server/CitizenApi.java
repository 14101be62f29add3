/*
 * Part of the stand-in backend (see StubServer): the disabled citizens that the workers look after.
 * Seed: seed/citizens.json {citizens: [{id, officeId (the community), name, sex, citizenId, phoneNo,
 * idtKind (O15 code), idtLevel (O16 code), ...}]}; the screens' endpoints over them live in their
 * domains' classes.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class CitizenApi {

    public final List<JsonObject> all = new ArrayList<>();
    private final StubServer s;

    CitizenApi(StubServer s) {
        this.s = s;
        for (JsonElement e : StubServer.seedArray("citizens.json", "citizens")) {
            all.add(e.getAsJsonObject());
        }
    }

    /** The citizens of the user's jurisdiction (their community lies under the user's office). */
    public List<JsonObject> of(JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : all) {
            if (s.users.covers(user, UserApi.str(c, "officeId"))) {
                mine.add(c);
            }
        }
        return mine;
    }

    public JsonObject byId(String id) {
        for (JsonObject c : all) {
            if (UserApi.str(c, "id").equals(id)) {
                return c;
            }
        }
        return null;
    }
}
