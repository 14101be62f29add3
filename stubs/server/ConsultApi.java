/*
 * Part of the stand-in backend (see StubServer): the citizens' consultations addressed to the
 * workers' offices, and the workers' replies. Seed: seed/consult.json {consults: [{id, officeId (the
 * office asked), citizenId, name, photoPath (optional), content, createDate, state ("00" waiting,
 * "01" replied)}], replies: [{id, consultingId, content, createDate, userId (the author), name,
 * ext1 ("00" public, "01" private)}], attachments: [the recordings, as FileApi keeps them: style
 * "consult" on a question, "consultReply" on a reply; the files under stubs/server/files/]}.
 * A consultation's or reply's soundList is the recordings whose relationId is its id, seeded or
 * uploaded (ATTACHMENT_UPLOAD after a reply, with style data2 and relationId data of the reply).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ConsultApi {

    public final List<JsonObject> consults = StubServer.seedList("consult.json", "consults");
    public final List<JsonObject> replies = StubServer.seedList("consult.json", "replies");
    private final List<JsonObject> recordings = StubServer.seedList("consult.json", "attachments");
    private final StubServer s;
    private int next = 1;

    ConsultApi(StubServer s) {
        this.s = s;
        s.route("/m/frontlogin/ConsultationList", this::list);
        s.route("/m/frontlogin/hflb", this::replies);
        s.route("/m/frontlogin/ConsultationListadm", this::reply);
        s.route("/m/frontlogin/whfTJ", this::unanswered);
    }

    /** The consultations addressed to the user's office or an office below it, newest first. */
    public List<JsonObject> of(JsonObject user) {
        List<JsonObject> mine = s.users.mine(user, consults);
        mine.sort((a, b) -> UserApi.str(b, "createDate").compareTo(UserApi.str(a, "createDate")));
        return mine;
    }

    /** FRONTLOGIN_CONSULTATIONLIST: {token, pageNo, pageSize, state (optional)} → a page of questions. */
    private Reply list(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : of(q.user())) {
            if (q.same("state", c)) {
                JsonObject office = s.users.offices.get(UserApi.str(c, "officeId"));
                JsonObject row = withSounds(c, StubServer.obj("id", UserApi.str(c, "id"), "consultingId", "",
                        "content", UserApi.str(c, "content"), "createDate", UserApi.str(c, "createDate"),
                        "name", UserApi.str(c, "name"), "state", UserApi.str(c, "state"), "avatar", null,
                        "office", StubServer.obj("id", UserApi.str(office, "id"), "name", UserApi.str(office, "name"))));
                if (!UserApi.str(c, "photoPath").isEmpty()) {
                    row.add("cdpfCitizen", StubServer.obj("photoPath", UserApi.str(c, "photoPath")));
                }
                rows.add(row);
            }
        }
        return Reply.ok("", Reply.page(q, rows));
    }

    /** FRONTLOGIN_HFLB: {token, consultingId} → its replies, oldest first, the author's avatar as a full URL. */
    private Reply replies(Req q) {
        JsonObject c = mine(q);
        JsonArray out = new JsonArray();
        for (JsonObject r : replies) {
            if (UserApi.str(r, "consultingId").equals(UserApi.str(c, "id"))) {
                JsonObject author = s.users.users.get(UserApi.str(r, "userId"));
                String photo = UserApi.str(author, "photo");
                out.add(withSounds(r, StubServer.obj("id", UserApi.str(r, "id"), "consultingId", UserApi.str(c, "id"),
                        "content", UserApi.str(r, "content"), "createDate", UserApi.str(r, "createDate"),
                        "name", UserApi.str(r, "name"), "ext1", UserApi.str(r, "ext1"),
                        "avatar", photo.isEmpty() ? null : s.baseUrl() + photo)));
            }
        }
        return Reply.ok("", out);
    }

    /**
     * FRONTLOGIN_CONSULTATIONLISTADM: {token, consultingId, content, name, ext1, officeid} → the reply
     * stored and the consultation marked replied; data = the reply's id, data2 = the style its
     * recording is uploaded with.
     */
    private Reply reply(Req q) {
        JsonObject user = q.user();
        JsonObject c = mine(q);
        if (q.get("content") == null || q.get("content").trim().isEmpty()) {
            return Reply.fail(2, "请输入回复内容");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String id = "hfn" + next++;
        replies.add(StubServer.obj("id", id, "consultingId", UserApi.str(c, "id"), "content", q.get("content").trim(),
                "createDate", now, "userId", UserApi.str(user, "id"),
                "name", q.get("name") == null ? UserApi.str(user, "name") : q.get("name"),
                "ext1", "01".equals(q.get("ext1")) ? "01" : "00"));
        c.addProperty("state", "01");
        c.addProperty("replyDate", now);
        return Reply.ok("回复成功", id, "consultReply", null);
    }

    /** FRONTLOGIN_WHFTJ: {token} → how many of the user's consultations wait for a reply. */
    private Reply unanswered(Req q) {
        int n = 0;
        for (JsonObject c : of(q.user())) {
            if ("00".equals(UserApi.str(c, "state"))) {
                n++;
            }
        }
        return Reply.ok("", String.valueOf(n));
    }

    /** The consultation consultingId names, if it lies in the user's jurisdiction. */
    private JsonObject mine(Req q) {
        JsonObject user = q.user();
        for (JsonObject c : consults) {
            if (UserApi.str(c, "id").equals(q.get("consultingId"))) {
                if (!s.users.covers(user, UserApi.str(c, "officeId"))) {
                    throw new Reply.Fail(2, "无权查看该咨询");
                }
                return c;
            }
        }
        throw new Reply.Fail(2, "咨询不存在");
    }

    private JsonObject withSounds(JsonObject record, JsonObject row) {
        JsonArray sounds = new JsonArray();
        List<JsonObject> all = new ArrayList<>(recordings);
        all.addAll(s.files.attachments);
        for (JsonObject a : all) {
            if (UserApi.str(a, "relationId").equals(UserApi.str(record, "id"))) {
                sounds.add(StubServer.obj("filePath", UserApi.str(a, "filePath"),
                        "newFileName", UserApi.str(a, "newFileName"), "fileName", UserApi.str(a, "fileName")));
            }
        }
        row.addProperty("soundFlag", sounds.size() > 0);
        row.add("soundList", sounds);
        return row;
    }
}
