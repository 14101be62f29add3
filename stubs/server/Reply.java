/*
 * Part of the stand-in backend (see StubServer): an answer. Always HTTP 200, since the app takes any
 * other status, and any body that is not JSON, as a server error that logs the user out. The JSON
 * answers are the envelope that model/BaseResult and model/DataParser read.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Reply {

    /** A business error: the envelope {result:false, errorcode, msg}. 1 = wrong password, 100 = unknown token, 2 = other. */
    public static final class Fail extends RuntimeException {
        public final int errorcode;

        public Fail(int errorcode, String msg) {
            super(msg);
            this.errorcode = errorcode;
        }
    }

    final String type;
    final byte[] body;

    private Reply(String type, byte[] body) {
        this.type = type;
        this.body = body;
    }

    /** Success with data only (data: a string, number, list, map or Gson element; null leaves it out). */
    public static Reply ok(String msg, Object data) {
        return ok(msg, data, null, null);
    }

    public static Reply ok(String msg, Object data, Object data2, Object data3) {
        return envelope(true, 0, msg, data, data2, data3);
    }

    public static Reply fail(int errorcode, String msg) {
        return envelope(false, errorcode, msg, null, null, null);
    }

    /**
     * The page the request asks for (pageNo from 1, pageSize 20 unless sent) as DataParser reads a
     * paged list: {pageNo, pageSize, count, list}; a page past the end has an empty list.
     */
    public static JsonObject page(Req q, List<?> rows) {
        int pageNo = Math.max(1, q.num("pageNo", 1));
        int pageSize = Math.max(1, q.num("pageSize", 20));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < rows.size() && i < pageNo * pageSize; i++) {
            list.add(StubServer.GSON.toJsonTree(rows.get(i)));
        }
        return StubServer.obj("pageNo", pageNo, "pageSize", pageSize, "count", rows.size(), "list", list);
    }

    public static Reply html(String html) {
        return new Reply("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String type, byte[] body) {
        return new Reply(type, body);
    }

    private static Reply envelope(boolean result, int errorcode, String msg, Object data, Object data2, Object data3) {
        JsonObject o = StubServer.obj("result", result, "errorcode", errorcode, "msg", msg == null ? "" : msg,
                "data", data, "data2", data2, "data3", data3);
        return new Reply("application/json; charset=utf-8", StubServer.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}
