/*
 * Part of the stand-in backend (see StubServer): the disabled citizens that the workers look after.
 * Seed: seed/citizens.json {citizens: [{id, officeId (the community), name, sex, citizenId, phoneNo,
 * idtKind (O15 code), idtLevel (O16 code), hukouKind (G3 code), and the whole-life file's fields
 * (Bean/UserBean's: race, marriager, eduLevel, addresses, certificate, guardian ...)}], one a line;
 * codes are bare ("4"). cardNum, the disability card number, is the ID number and the kind and level
 * digits. The screens' endpoints over them live in their domains' classes (the people screens: PeopleApi).
 */
package server;

import com.google.gson.JsonObject;

import java.util.List;

public final class CitizenApi {

    public final List<JsonObject> all = StubServer.seedList("citizens.json", "citizens");
    private final StubServer s;

    CitizenApi(StubServer s) {
        this.s = s;
        for (JsonObject c : all) {
            c.addProperty("cardNum", UserApi.str(c, "citizenId") + UserApi.str(c, "idtKind") + UserApi.str(c, "idtLevel"));
        }
    }

    /** The citizens of the user's jurisdiction (their community lies under the user's office). */
    public List<JsonObject> of(JsonObject user) {
        return s.users.mine(user, all);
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
