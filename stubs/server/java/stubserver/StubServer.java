package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's forms server (api/FormApi.java, FormApi.baseUrl), which can't be had: a
 * small HTTP server on localhost, on the JDK's com.sun.net.httpserver, with the endpoints the app
 * calls. It answers from its data file (stubs/server/data/forms.json: the forms, their categories
 * and revisions, each revision with a small PDF) and keeps its own state: the guest users it
 * made, their projects and each form's usage count. Runs and tests start it in-process.
 */
public final class StubServer {

    private static StubServer shared;

    /** The address the app's settings point at, e.g. http://localhost:41234 */
    public final String url;
    /** Usage counts per form id of the data file (catalogFormsUsageIncrement). */
    public final Map<String, Integer> usage = new HashMap<>();
    /** The guest users made by createBlankUser, by device id; each holds token and userId. */
    public final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    /** The projects made for the users: project id to the revision's form id. */
    public final Map<String, Long> projects = new LinkedHashMap<>();
    /** Whether the reachability ping (the app's remote-config reachability_host) gets through. */
    public volatile boolean reachable = true;
    /** How many reachability pings arrived. */
    public final AtomicInteger pings = new AtomicInteger();
    /** The clickstream server's stand-in, under /click-stream/. */
    public final ClickstreamStub clickstream = new ClickstreamStub();
    /** The editor API's gallery stand-in, under /api_v3/gallery/ and /api_v3/upload/url (made before editor, which serves it). */
    public final GalleryStub gallery = new GalleryStub(this);
    /** The export endpoints' stand-in (createProjectPdf, sendToEmail and the files it makes). */
    public final ExportStub export = new ExportStub(this);
    /** The editor API and rest host's stand-in (EditorStub), on its own https port. */
    public final EditorStub editor = new EditorStub(this);

    private final JsonObject data;
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Gson gson = new Gson();

    /** The server every run and test of this JVM shares, started on first use. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                shared = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    private StubServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(resource("forms.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/click-stream/", clickstream::handle);
        server.createContext("/api_v3/gallery/", gallery::handle);
        server.createContext("/api_v3/upload/url", gallery::handle);
        export.register(server);
        server.start();
        url = "http://localhost:" + server.getAddress().getPort();
    }

    private static InputStream resource(String name) {
        return StubServer.class.getResourceAsStream("/stubserver/" + name);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                InputStream pdf = resource("pdf/" + path.substring("/files/".length()));
                if (pdf == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/pdf", pdf.readAllBytes());
                }
                return;
            }
            if (path.equals("/ping")) {
                pings.incrementAndGet();
                send(ex, reachable ? 200 : 503, "text/plain", (reachable ? "ok" : "unreachable").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/help/")) {
                JsonObject form = form(path.substring("/help/".length()));
                String html = "<html><body><h1>" + form.get("title").getAsString() + "</h1><p>"
                        + form.get("help").getAsString() + "</p></body></html>";
                send(ex, 200, "text/html", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String appForm = app(ex);
            Object answer;
            switch (path) {
                case "/api_v3/mobile/catalogFormsList":
                    answer = catalog();
                    break;
                case "/api_v3/mobile/getFormConfig":
                    answer = formConfig(appForm);
                    break;
                case "/api_v3/users/createBlankUser":
                    answer = createBlankUser(ex);
                    break;
                case "/api_v3/mobile/catalogFormsUsageIncrement":
                    answer = incrementUsage(ex);
                    break;
                default:
                    throw new HttpError(404, "unknown endpoint " + path);
            }
            send(ex, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (HttpError e) {
            Map<String, Object> error = new HashMap<>();
            error.put("code", e.code);
            error.put("message", e.getMessage());
            send(ex, e.code, "application/json", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The form the calling app is for, by its appKey header; an unknown key is refused. */
    private String app(HttpExchange ex) {
        String appKey = ex.getRequestHeaders().getFirst("appKey");
        JsonElement form = appKey == null ? null : data.getAsJsonObject("apps").get(appKey);
        if (form == null) {
            throw new HttpError(403, "unknown appKey");
        }
        return form.getAsString();
    }

    /** The caller's user, by the token and userId headers; anyone else is refused. */
    private Map<String, String> user(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        String userId = ex.getRequestHeaders().getFirst("userId");
        for (Map<String, String> user : users.values()) {
            if (user.get("token").equals(token) && user.get("userId").equals(userId)) {
                return user;
            }
        }
        throw new HttpError(401, "not signed in");
    }

    private JsonObject form(String id) {
        for (JsonElement form : data.getAsJsonArray("forms")) {
            if (form.getAsJsonObject().get("id").getAsString().equals(id)) {
                return form.getAsJsonObject();
            }
        }
        throw new HttpError(404, "no form " + id);
    }

    /** The form id of the data file that holds the revision with this (numeric) form id. */
    private String formOfRevision(long formId) {
        for (JsonElement form : data.getAsJsonArray("forms")) {
            for (JsonElement revision : form.getAsJsonObject().getAsJsonArray("revisions")) {
                if (revision.getAsJsonObject().get("formId").getAsLong() == formId) {
                    return form.getAsJsonObject().get("id").getAsString();
                }
            }
        }
        throw new HttpError(404, "no revision " + formId);
    }

    private Map<String, Object> catalogForm(JsonObject form) {
        List<Map<String, Object>> revisions = new ArrayList<>();
        for (JsonElement r : form.getAsJsonArray("revisions")) {
            JsonObject revision = r.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", form.get("title").getAsString() + " (" + revision.get("year").getAsInt() + ")");
            item.put("formId", revision.get("formId").getAsLong());
            item.put("year", revision.get("year").getAsInt());
            revisions.add(item);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", form.get("title").getAsString());
        item.put("revisions", revisions);
        return item;
    }

    /** Popular forms, most used first, then the categories with their forms. */
    private Map<String, Object> catalog() {
        List<JsonObject> forms = new ArrayList<>();
        for (JsonElement form : data.getAsJsonArray("forms")) {
            forms.add(form.getAsJsonObject());
        }
        forms.sort((a, b) -> usage.getOrDefault(b.get("id").getAsString(), 0)
                - usage.getOrDefault(a.get("id").getAsString(), 0));
        List<Map<String, Object>> popular = new ArrayList<>();
        for (JsonObject form : forms) {
            popular.add(catalogForm(form));
        }
        List<Map<String, Object>> categories = new ArrayList<>();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            List<Map<String, Object>> categoryForms = new ArrayList<>();
            for (JsonElement id : category.getAsJsonArray("forms")) {
                categoryForms.add(catalogForm(form(id.getAsString())));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", category.get("id").getAsString());
            item.put("title", category.get("title").getAsString());
            item.put("description", category.get("description").getAsString());
            item.put("forms", categoryForms);
            categories.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("forms", popular);
        answer.put("data", Map.of("catalog", Map.of("categories", categories)));
        return answer;
    }

    /** The revisions of the app's own form, each with its help page. */
    private Map<String, Object> formConfig(String formId) {
        JsonObject form = form(formId);
        List<Map<String, Object>> revisions = new ArrayList<>();
        for (JsonElement r : form.getAsJsonArray("revisions")) {
            JsonObject revision = r.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", form.get("title").getAsString() + " (" + revision.get("year").getAsInt() + ")");
            item.put("form_id", revision.get("formId").getAsLong());
            item.put("help", List.of(Map.of("url", url + "/help/" + formId)));
            revisions.add(item);
        }
        return Map.of("revisions", revisions);
    }

    /** One guest user per device, and a new project on the asked form at each call. */
    private Map<String, Object> createBlankUser(HttpExchange ex) throws IOException {
        String deviceId = fields(ex).get("device_id");
        String formId = query(ex).get("form_id");
        if (deviceId == null || formId == null) {
            throw new HttpError(400, "device_id and form_id are required");
        }
        long revision = Long.parseLong(formId);
        formOfRevision(revision);
        Map<String, String> user = users.get(deviceId);
        boolean isNew = user == null;
        if (isNew) {
            user = new HashMap<>();
            user.put("userId", String.valueOf(ids.incrementAndGet()));
            user.put("token", java.util.UUID.randomUUID().toString());
            users.put(deviceId, user);
        }
        String projectId = String.valueOf(ids.incrementAndGet());
        projects.put(projectId, revision);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("userId", user.get("userId"));
        login.put("token", user.get("token"));
        login.put("project_id", projectId);
        login.put("isNewUser", isNew);
        login.put("isBlankUser", true);
        return login;
    }

    private Map<String, Object> incrementUsage(HttpExchange ex) throws IOException {
        user(ex);
        JsonObject body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String form = formOfRevision(Long.parseLong(body.get("formId").getAsString()));
        usage.merge(form, 1, Integer::sum);
        return Map.of("result", "ok");
    }

    private static Map<String, String> query(HttpExchange ex) {
        return decode(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> fields(HttpExchange ex) throws IOException {
        return decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    static Map<String, String> decode(String form) {
        Map<String, String> values = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return values;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
