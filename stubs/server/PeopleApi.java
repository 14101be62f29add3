/*
 * Part of the stand-in backend (see StubServer): the people screens over the citizens (CitizenApi).
 * The list by kind or level (WORKER_GETCDPFCITIZENLIST), the grid residents (WORKER_GETGRIDCITIZEN),
 * the needs-survey list by area code (SEARCH_GETCDPFCITIZENLIST, no token; researchState "1" when
 * SurveyPages holds a survey of the person), a person's whole-life file (APPWEBLIFEINFO_LIFEVIEW, no
 * token: data = {cdpfCitizen, kangfuList, jiaoyuList, jiuyeList, shbzList, tyList}, data2 = the 2016
 * survey, data3 = the 2017 one, which is the survey SurveyPages stores), the offices of the worker's
 * district (WORKER_GETOFFICELIST) and the people of an office (WORKER_GETUSERLISTBYOFFICECODE: its
 * workers and its other contacts). The lists by kind and the grid send full dictionary keys ("O15_4"),
 * the survey list and the whole-life file bare codes ("4"), as the screens read them.
 * Seed: seed/people.json {services: [{citizenId, list (kangfu, jiaoyu, jiuye, shbz or ty), serviceType,
 * enjoyServiceName, enjoyDate, amount}], surveys2016: [{o17 (ID number), g205, ...}],
 * staff: [{id, officeId, name, mobile, phone}]}.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class PeopleApi {

    private static final String[] SERVICE_LISTS = {"kangfu", "jiaoyu", "jiuye", "shbz", "ty"};

    private final StubServer s;
    private final JsonArray services = StubServer.seedArray("people.json", "services");
    private final JsonArray surveys2016 = StubServer.seedArray("people.json", "surveys2016");
    private final JsonArray staff = StubServer.seedArray("people.json", "staff");

    PeopleApi(StubServer s) {
        this.s = s;
        s.route("/m/worker/getCdpfCitizenList", this::byKind);
        s.route("/m/worker/getGridCitizen", this::grid);
        s.route("/dtgx2017/m/dynamicupdate/basic/gDeformityBasicinfo/findList", this::surveyList);
        s.route("/jncl/m/life/appwebLifeInfo/lifeView", this::lifeView);
        s.route("/m/worker/getOfficeList", this::offices);
        s.route("/m/worker/getUserListByOfficeCode", this::officeUsers);
    }

    /** WORKER_GETCDPFCITIZENLIST: the jurisdiction's citizens, filtered by ActivityDisableList's keys. */
    private Reply byKind(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.citizens.of(q.user())) {
            JsonObject row = listRow(c);
            if (q.same("idtKind", row) && q.same("idtLevel", row) && q.same("gender", row) && q.same("hukouKind", row)
                    && q.part("name", c) && prefix(q, "citizenId", c) && prefix(q, "cardNum", c)) {
                rows.add(row);
            }
        }
        return Reply.ok("", Reply.page(q, rows));
    }

    /** WORKER_GETGRIDCITIZEN: the citizens of the worker's office and the offices below it. */
    private Reply grid(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.citizens.of(q.user())) {
            rows.add(listRow(c));
        }
        return Reply.ok("", Reply.page(q, rows));
    }

    /** SEARCH_GETCDPFCITIZENLIST: the citizens whose community's area code starts with areaCode. */
    private Reply surveyList(Req q) {
        String area = q.get("areaCode");
        if (area == null) {
            return Reply.fail(2, "缺少区域编码");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.citizens.all) {
            if (UserApi.str(s.users.offices.get(UserApi.str(c, "officeId")), "code").startsWith(area)
                    && q.part("name", c) && (q.get("sfzNum") == null || q.get("sfzNum").equals(UserApi.str(c, "citizenId")))) {
                String id = UserApi.str(c, "citizenId");
                rows.add(StubServer.obj("id", UserApi.str(c, "id"), "name", UserApi.str(c, "name"), "sfzNum", id,
                        "deformityNum", UserApi.str(c, "cardNum"), "idtKind", UserApi.str(c, "idtKind"),
                        "idtLevel", UserApi.str(c, "idtLevel"), "sex", UserApi.str(c, "sex"),
                        "hukouKind", UserApi.str(c, "hukouKind"), "researchState", s.surveys.byIdNumber.containsKey(id) ? "1" : "0"));
            }
        }
        return Reply.ok("", Reply.page(q, rows));
    }

    /** APPWEBLIFEINFO_LIFEVIEW: {citizenId, name}; an unknown ID number fails with errorcode 2. */
    private Reply lifeView(Req q) {
        String id = q.get("citizenId");
        JsonObject c = null;
        for (JsonObject x : s.citizens.all) {
            if (UserApi.str(x, "citizenId").equals(id)) {
                c = x;
            }
        }
        if (c == null) {
            return Reply.fail(2, "残疾人不存在");
        }
        JsonObject citizen = c.deepCopy();
        citizen.addProperty("gender", UserApi.str(c, "sex"));
        String birth = id.substring(6, 14);
        citizen.addProperty("birthdate", birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6) + " 00:00:00");
        StringBuilder area = new StringBuilder();
        JsonObject office = s.users.offices.get(UserApi.str(c, "officeId"));
        for (String parent : (UserApi.str(office, "parentIds") + UserApi.str(office, "id")).split(",")) {
            JsonObject o = s.users.offices.get(parent);
            area.append(UserApi.str(o, "name"));
        }
        citizen.addProperty("cityName", area.toString());
        JsonObject data = StubServer.obj("cdpfCitizen", citizen);
        for (String list : SERVICE_LISTS) {
            JsonArray items = new JsonArray();
            for (JsonElement e : services) {
                JsonObject item = e.getAsJsonObject();
                if (id.equals(UserApi.str(item, "citizenId")) && list.equals(UserApi.str(item, "list"))) {
                    items.add(item);
                }
            }
            data.add(list + "List", items);
        }
        JsonObject survey2016 = null;
        for (JsonElement e : surveys2016) {
            if (id.equals(UserApi.str(e.getAsJsonObject(), "o17"))) {
                survey2016 = e.getAsJsonObject();
            }
        }
        return Reply.ok("", data, survey2016, s.surveys.byIdNumber.get(id));
    }

    /** WORKER_GETOFFICELIST: the worker's district office and every office below it. */
    private Reply offices(Req q) {
        JsonObject office = s.users.officeOf(q.user());
        while (Integer.parseInt(UserApi.str(office, "grade")) > 3) {
            office = s.users.offices.get(UserApi.str(office, "parentId"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : s.users.offices.values()) {
            if (("," + UserApi.str(o, "parentIds") + UserApi.str(o, "id") + ",").contains("," + UserApi.str(office, "id") + ",")) {
                JsonObject row = o.deepCopy();
                row.addProperty("realId", UserApi.str(o, "id"));
                list.add(row);
            }
        }
        return Reply.ok("", list);
    }

    /** WORKER_GETUSERLISTBYOFFICECODE: {id: office}; the office's workers, then its other contacts. */
    private Reply officeUsers(Req q) {
        q.user();
        String office = q.get("id");
        JsonArray list = new JsonArray();
        for (JsonObject u : s.users.users.values()) {
            if (UserApi.str(u, "officeId").equals(office)) {
                list.add(StubServer.obj("id", UserApi.str(u, "id"), "name", UserApi.str(u, "name"),
                        "mobile", UserApi.str(u, "mobile"), "phone", UserApi.str(u, "phone")));
            }
        }
        for (JsonElement e : staff) {
            if (UserApi.str(e.getAsJsonObject(), "officeId").equals(office)) {
                list.add(e);
            }
        }
        return Reply.ok("", list);
    }

    /** A row of the lists by kind and of the grid, with full dictionary keys. */
    private static JsonObject listRow(JsonObject c) {
        return StubServer.obj("id", UserApi.str(c, "id"), "name", UserApi.str(c, "name"), "gender", "O18_" + UserApi.str(c, "sex"),
                "citizenId", UserApi.str(c, "citizenId"), "cardNum", UserApi.str(c, "cardNum"), "phoneNo", UserApi.str(c, "phoneNo"),
                "hukouKind", "G3_" + UserApi.str(c, "hukouKind"), "idtKind", "O15_" + UserApi.str(c, "idtKind"),
                "idtLevel", "O16_" + UserApi.str(c, "idtLevel"));
    }

    /** No filter, or the citizen's field starts with it. */
    private static boolean prefix(Req q, String key, JsonObject c) {
        return q.get(key) == null || UserApi.str(c, key).startsWith(q.get(key));
    }
}
