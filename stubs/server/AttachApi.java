/*
 * Part of the stand-in backend (see StubServer): the attachments of a record and a person's photo,
 * as the detail screens ask for them. Each domain seeds its own rows in its own seed file: every
 * file in stubs/server/seed may hold the members
 *   "attachments": [{id, style, relationId, fileName, filePath, fileExt (lower case, no dot)}]
 *     (filePath the path under ROOT with the file name; or the directory ending in "/" plus newFileName,
 *     as FileApi stores uploads), the file itself under stubs/server/files/;
 *   "avatars": [{citizenId, name, photoPath}] (else a citizen of seed/citizens.json with a photoPath).
 * seed/attachments.json and the uploads are FileApi's list, read from there.
 */
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class AttachApi {

    public final List<JsonObject> attachments = new ArrayList<>();
    public final List<JsonObject> avatars = new ArrayList<>();
    private final StubServer s;

    AttachApi(StubServer s) {
        this.s = s;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(StubServer.HOME.resolve("seed"), "*.json")) {
            for (Path p : files) {
                String name = p.getFileName().toString();
                if (!name.equals("attachments.json")) {
                    attachments.addAll(StubServer.seedList(name, "attachments"));
                }
                avatars.addAll(StubServer.seedList(name, "avatars"));
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed", e);
        }
        s.route("/m/lxcl/attachment/callback", this::callback);
        s.route("/m/citizen/getCitizenInfoNologin", this::avatar);
    }

    /** ATTACHMENT_CALLBACK: {token, style, relationId} → the record's attachments, filePath with the file name. */
    private Reply callback(Req q) {
        q.user();
        List<JsonObject> all = new ArrayList<>(attachments);
        all.addAll(s.files.attachments);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : all) {
            if (UserApi.str(a, "relationId").equals(q.get("relationId"))
                    && q.same("style", a)) {
                String path = UserApi.str(a, "filePath");
                JsonObject row = a.deepCopy();
                row.addProperty("filePath", path.endsWith("/") ? path + UserApi.str(a, "newFileName") : path);
                out.add(row);
            }
        }
        return Reply.ok("", out);
    }

    /** CITIZEN_GETCITIZENINFONOLOGIN: {citizenId, name}, no token → {citizenId, name, photoPath}, or no data. */
    private Reply avatar(Req q) {
        for (JsonObject a : avatars) {
            if (UserApi.str(a, "citizenId").equals(q.get("citizenId"))) {
                return Reply.ok("", a);
            }
        }
        JsonObject c = null;
        for (JsonObject x : s.citizens.all) {
            if (UserApi.str(x, "citizenId").equals(q.get("citizenId")) && !UserApi.str(x, "photoPath").isEmpty()) {
                c = StubServer.obj("citizenId", UserApi.str(x, "citizenId"), "name", UserApi.str(x, "name"), "photoPath", UserApi.str(x, "photoPath"));
            }
        }
        return Reply.ok("", c);
    }
}
