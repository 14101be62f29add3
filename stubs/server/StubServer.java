/*
 * Stand-in of the app's backend, for the tests and the start only (the real one can't be had here).
 * One loopback port serves every host the app calls: the API under ROOT, the two full-URL services
 * (/dtgx2017/m/..., /jncl/m/...), the survey pages (/dtgx2017/f/...) and the stored files. Paths are
 * routed after collapsing repeated slashes. Data is kept in memory, loaded at start from
 * stubs/server/seed/*.json (read relative to the project root, where the tests and the start run).
 * The app is pointed here with -Djn.server=<baseUrl()> (see NewHYConfig.at).
 *
 * Each domain is one class that loads its own seed file and registers its paths in its constructor
 * (one field line below per domain). Every answer that is not a page or a file is the app's
 * envelope {result, errorcode, msg, data, data2, data3}, built with Reply; business errors are
 * thrown as Reply.Fail; a request's token is checked with Req.user(). The pieces that the domains
 * share: seedList (a seed array as a list), UserApi.mine and byId (the records of a user's
 * jurisdiction, one of them by id), Req.part and same (the list filters), Audit.review (a reviewer's stage).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    /** One endpoint: computes its answer from the request and the stored data. */
    public interface Handler {
        Reply handle(Req q) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Seed files and seeded static files live here (relative to the project root). */
    public static final Path HOME = Paths.get("stubs", "server");

    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    // The domains, one line each; a later domain may use the ones above it.
    public final UserApi users = new UserApi(this);
    public final CitizenApi citizens = new CitizenApi(this);
    public final Audit audit = new Audit(this);
    public final FileApi files = new FileApi(this);
    public final SurveyPages surveys = new SurveyPages(this);
    public final PeopleApi people = new PeopleApi(this);
    public final HomeApi home = new HomeApi(this);
    public final AttachApi attach = new AttachApi(this);
    public final RehabApi rehab = new RehabApi(this);
    public final ToolsApi tools = new ToolsApi(this);
    public final JobApi job = new JobApi(this);
    public final WalkApi walk = new WalkApi(this);
    public final WzaApi wza = new WzaApi(this);
    public final EducationApi education = new EducationApi(this);
    public final PolicyApi policy = new PolicyApi(this);
    public final ConsultApi consult = new ConsultApi(this);

    private StubServer() {
    }

    /** Starts on a free loopback port. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        if (!Files.isDirectory(HOME.resolve("seed"))) {
            throw new IllegalStateException("no " + HOME.resolve("seed") + ": start the stand-in from the project root");
        }
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::exchange);
        s.http.start();
        return s;
    }

    /** http://127.0.0.1:PORT/ , the value for -Djn.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a handler for a path written with single slashes, e.g. "/m/nologin/login". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler registered for a path, or null. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** The seed file stubs/server/seed/NAME as JSON, or null when there is none. */
    public static JsonElement seed(String name) {
        Path p = HOME.resolve("seed").resolve(name);
        if (!Files.exists(p)) {
            return null;
        }
        try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        } catch (IOException e) {
            throw new IllegalStateException("seed " + p, e);
        }
    }

    /** The seed file's member KEY as an array (empty when the file or the member is missing). */
    public static JsonArray seedArray(String name, String key) {
        JsonElement e = seed(name);
        return e != null && e.getAsJsonObject().has(key) ? e.getAsJsonObject().getAsJsonArray(key) : new JsonArray();
    }

    /** The seed file's member KEY as a list of its objects, for a domain to keep and add to. */
    public static List<JsonObject> seedList(String name, String key) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seedArray(name, key)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private synchronized void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        // "//m/..." would parse as a host, so collapse the slashes of the raw target first
        String path = URI.create(ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/")).getPath();
        try {
            Req q = new Req(this, ex, path);
            Handler h = routes.get(path);
            if (h != null) {
                reply = h.handle(q);
            } else if ("GET".equals(q.method)) {
                reply = files.serve(path);
            } else {
                System.err.println("stub server: no endpoint " + q.method + " " + path);
                reply = Reply.fail(2, "接口不存在: " + path);
            }
        } catch (Reply.Fail f) {
            reply = Reply.fail(f.errorcode, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, "服务器内部错误: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(200, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** By hand, from the project root: java -cp <gson>:<classes> server.StubServer [port] */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + s.baseUrl());
    }

    /** Shorthand for a JSON object made of key/value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] == null ? null : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }
}
