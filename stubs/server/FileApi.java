/*
 * Part of the stand-in backend (see StubServer): files. ATTACHMENT_UPLOAD keeps an uploaded file in
 * memory with its attachment record; a GET of any path that is no endpoint serves a stored file at
 * that path (relative to ROOT): an upload, else a seeded file under stubs/server/files/ (avatars,
 * photos, attachments, recordings), else an empty 200 (the app then says the file is missing).
 * Seed: seed/attachments.json {attachments: [records as below]}.
 */
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FileApi {

    /**
     * Attachment records {id, style, relationId, fileName (as uploaded), newFileName, filePath (the
     * directory, ending in "/"), fileExt (lower case, no dot), size, createDate}; the file is at
     * filePath + newFileName.
     */
    public final List<JsonObject> attachments = StubServer.seedList("attachments.json", "attachments");
    private final Map<String, byte[]> stored = new HashMap<>();

    FileApi(StubServer s) {
        s.route("/m/lxcl/attachment/addlist", this::upload);
    }

    /** ATTACHMENT_UPLOAD: multipart with the fields style and relationId and the file part "uploadify". */
    private Reply upload(Req q) {
        Req.Part part = q.files.get("uploadify");
        if (part == null) {
            return Reply.fail(2, "没有上传文件");
        }
        int dot = part.fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : part.fileName.substring(dot + 1).toLowerCase();
        String id = UUID.randomUUID().toString().replace("-", "");
        String dir = "userfiles/attachment/" + new SimpleDateFormat("yyyyMM").format(new Date()) + "/";
        String newFileName = dot < 0 ? id : id + "." + ext;
        stored.put(dir + newFileName, part.bytes);
        JsonObject a = StubServer.obj("id", id, "style", q.get("style"), "relationId", q.get("relationId"),
                "fileName", part.fileName, "newFileName", newFileName, "filePath", dir, "fileExt", ext,
                "size", part.bytes.length, "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        attachments.add(a);
        return Reply.ok("上传成功", a);
    }

    Reply serve(String path) throws IOException {
        String rel = path.substring(1);
        byte[] body = stored.get(rel);
        Path seeded = StubServer.HOME.resolve("files").resolve(rel);
        if (body == null && !rel.isEmpty() && Files.isRegularFile(seeded)) {
            body = Files.readAllBytes(seeded);
        }
        String type = URLConnection.guessContentTypeFromName(rel);
        return Reply.bytes(type == null ? "application/octet-stream" : type, body == null ? new byte[0] : body);
    }
}
