package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the editor's two servers, which can't be had: the editor API (the app's
 * `server_url` prefs' api_url, a bare host the app always calls over https:
 * /api_v3/ws/connection/config, /api_v3/app/getModule) and the editor rest host that the
 * connection config names (/project/auth, /project/content/get, /project/content/set,
 * /project/destroy). Both live on one HTTPS server on localhost, on the JDK's
 * com.sun.net.httpserver, with a self-signed certificate for "localhost" made by the JDK's keytool
 * at start, which the JVM is told to trust. It keeps each project's content (the form's fields from
 * stubs/server/data/fields.json, then whatever the app sets) and its sessions; the project's PDF is
 * the revision's file of the forms server's data file.
 */
public final class EditorStub {

    /** The https address of both hosts, e.g. https://localhost:41235 */
    public final String url;
    /** The operations of each project, by project id, in the order they were first set. */
    public final Map<String, Map<String, JsonObject>> contents = new LinkedHashMap<>();
    /** The session of each project that is open (auth'd and not destroyed): project id to session start. */
    public final Map<String, String> sessions = new HashMap<>();
    /** The requests of the rest host, path and body, in arrival order. */
    public final List<String[]> requests = new ArrayList<>();

    private final StubServer forms;
    private final JsonObject fields;
    private final JsonObject data;
    private final Gson gson = new Gson();

    EditorStub(StubServer forms) throws IOException {
        this.forms = forms;
        fields = read("fields.json");
        data = read("forms.json");
        try {
            url = start();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static JsonObject read(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The data file's form and revision holding this revision form id: {form, revision}. */
    private JsonObject[] formRevision(long formId) {
        for (JsonElement form : data.getAsJsonArray("forms")) {
            for (JsonElement revision : form.getAsJsonObject().getAsJsonArray("revisions")) {
                if (revision.getAsJsonObject().get("formId").getAsLong() == formId) {
                    return new JsonObject[] {form.getAsJsonObject(), revision.getAsJsonObject()};
                }
            }
        }
        throw new StubError(404, "no revision " + formId);
    }

    private String start() throws Exception {
        char[] password = "stubserver".toCharArray();
        // one certificate per JVM: each Robolectric sandbox loads this class anew, while the JVM's
        // trust store is read once
        String made = System.getProperty("stubserver.tls.store");
        File keys = made != null ? new File(made) : File.createTempFile("editor-stub", ".p12");
        if (made == null) {
            keys.delete();
            keys.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
                    "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                    "-keystore", keys.getPath(), "-storepass", new String(password), "-keypass", new String(password))
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            System.setProperty("stubserver.tls.store", keys.getPath());
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // the app's https clients (OkHttp, the platform's trust manager) trust this certificate
        System.setProperty("javax.net.ssl.trustStore", keys.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.createContext("/api_v3/gallery/", forms.gallery::handle);
        server.createContext("/api_v3/upload/url", forms.gallery::handle);
        server.start();
        return "https://localhost:" + server.getAddress().getPort();
    }

    /** The bare host the app's api_url setting takes (the app adds https://). */
    public String apiHost() {
        return url.substring("https://".length());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object answer;
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> user = user(ex);
            switch (path) {
                case "/api_v3/ws/connection/config":
                    answer = connectionConfig(user, query(ex).get("project_id"));
                    break;
                case "/api_v3/app/getModule":
                    answer = module(query(ex).get("module"));
                    break;
                case "/project/auth":
                    requests.add(new String[] {path, body});
                    answer = auth(user, JsonParser.parseString(body).getAsJsonObject());
                    break;
                case "/project/content/get":
                    requests.add(new String[] {path, body});
                    answer = contentGet(user, JsonParser.parseString(body).getAsJsonObject());
                    break;
                case "/project/content/set":
                    requests.add(new String[] {path, body});
                    answer = contentSet(user, JsonParser.parseString(body).getAsJsonObject());
                    break;
                case "/project/destroy":
                    requests.add(new String[] {path, body});
                    answer = destroy(user, JsonParser.parseString(body).getAsJsonObject());
                    break;
                default:
                    throw new StubError(404, "unknown endpoint " + path);
            }
        } catch (StubError e) {
            code = e.code;
            answer = Map.of("code", e.code, "message", e.getMessage());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The caller, by the token and userId headers of a guest the forms server made. */
    private Map<String, String> user(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        String userId = ex.getRequestHeaders().getFirst("userId");
        for (Map<String, String> user : forms.users.values()) {
            if (user.get("token").equals(token) && user.get("userId").equals(userId)) {
                return user;
            }
        }
        throw new StubError(401, "not signed in");
    }

    /** The revision form id of a project the forms server made; unknown projects are refused. */
    private long revision(String projectId) {
        Long revision = projectId == null ? null : forms.projects.get(projectId);
        if (revision == null) {
            throw new StubError(404, "no project " + projectId);
        }
        return revision;
    }

    private Map<String, Object> connectionConfig(Map<String, String> user, String projectId) {
        revision(projectId);
        String sessionHash = user.computeIfAbsent("sessionHash", k -> UUID.randomUUID().toString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("restHost", url);
        data.put("properties", Map.of("sessionHash", sessionHash));
        return Map.of("result", true, "data", data);
    }

    /** A module's location: the file of that name among the forms server's files. */
    private Map<String, Object> module(String module) {
        if (module == null || module.isEmpty()) {
            throw new StubError(400, "module is required");
        }
        return Map.of("location", forms.url + "/files/" + module);
    }

    /** The request's project, checked against the caller (api_hash, viewerId) and its session hash. */
    private String project(Map<String, String> user, JsonObject request) {
        String projectId = request.get("projectId").getAsString();
        revision(projectId);
        if (!user.get("token").equals(string(request, "api_hash")) || !user.get("userId").equals(string(request, "viewerId"))) {
            throw new StubError(403, "the request is for another user");
        }
        if (user.get("sessionHash") == null || !user.get("sessionHash").equals(string(request, "sessionHash"))) {
            throw new StubError(403, "no connection config for this session");
        }
        return projectId;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Opens a session: the document's operations (its PDF, the full access of a guest, the data file's toolbar, field validators and templates). */
    private Map<String, Object> auth(Map<String, String> user, JsonObject request) {
        String projectId = project(user, request);
        long revision = revision(projectId);
        JsonObject pdfRevision = formRevision(revision)[1];
        String start = String.valueOf(System.currentTimeMillis());
        sessions.put(projectId, start);
        content(projectId);

        List<Object> operations = new ArrayList<>();
        Map<String, Object> pdf = new LinkedHashMap<>();
        pdf.put("status", "FINISHED");
        pdf.put("url", forms.url + "/files/" + pdfRevision.get("pdf").getAsString());
        pdf.put("version", pdfRevision.get("pdf").getAsString() + "-" + revision);
        operations.add(Map.of("properties", Map.of("group", "document", "type", "source", "pdf", pdf)));
        Map<String, Object> resolution = new LinkedHashMap<>();
        resolution.put("group", "document");
        resolution.put("type", "resolution");
        resolution.put("pdfDPI", 72);
        resolution.put("contentDPI", 72);
        operations.add(Map.of("properties", resolution));
        List<Object> pages = new ArrayList<>();
        for (int page = 0; page < pageCount(pdfRevision.get("pdf").getAsString()); page++) {
            pages.add(Map.of("source", page, "rotation", 0, "visible", true));
        }
        operations.add(Map.of("properties", Map.of("group", "tools", "type", "pages", "pages", pages)));
        operations.add(Map.of("properties", Map.of("group", "editor", "type", "features", "toolbar", data.get("toolbar"))));
        operations.add(Map.of("properties", Map.of("group", "validators", "type", "validators", "validators", data.get("validators"))));
        operations.add(Map.of("properties", Map.of("group", "editor", "type", "defaults", "template", data.get("templates"))));

        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("operations", operations);
        payload.put("sessionStartTime", start);
        // the session offers validators (the app has their collection)
        payload.put("auth", Map.of("project", Map.of("id", projectId, "useRoles", formRevision(revision)[0].has("roles")), "settings", Map.of("endPoints", Map.of("validatorsCollection", url + "/validators"))));
        payload.put("contextObject", projectId + ":" + start);
        payload.put("uid", user.get("userId"));
        return payload;
    }

    private static int pageCount(String pdf) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/pdf/" + pdf);
             org.apache.pdfbox.pdmodel.PDDocument document = org.apache.pdfbox.Loader.loadPDF(in.readAllBytes())) {
            return document.getNumberOfPages();
        } catch (IOException e) {
            throw new StubError(500, "unreadable pdf " + pdf);
        }
    }

    /** The project's operations; a new project starts with its form's fields (and roles, where the form has signers). */
    private Map<String, JsonObject> content(String projectId) {
        return contents.computeIfAbsent(projectId, id -> {
            Map<String, JsonObject> ops = new LinkedHashMap<>();
            String form = formRevision(revision(id))[0].get("id").getAsString();
            int localId = 1;
            for (JsonElement f : fields.getAsJsonArray(form)) {
                JsonObject field = f.getAsJsonObject();
                JsonObject element = new JsonObject();
                element.addProperty("clientId", 0);
                element.addProperty("localId", localId++);
                JsonObject template = new JsonObject();
                // every key but where and what the field is belongs to its template (list, formula, validatorId, ...)
                field.entrySet().stream().filter(e -> !List.of("page", "type", "subType").contains(e.getKey()))
                        .forEach(e -> template.add(e.getKey(), e.getValue()));
                template.addProperty("id", field.get("name").getAsString());
                String type = field.has("type") ? field.get("type").getAsString() : "text";
                // a text field's font, Arial where the form names none
                if (type.equals("text") && !field.has("fontFamily")) {
                    template.addProperty("fontFamily", "Arial");
                }
                JsonObject properties = new JsonObject();
                properties.addProperty("group", "tools");
                properties.addProperty("type", type);
                properties.addProperty("subType", field.has("subType") ? field.get("subType").getAsString() : "none");
                properties.add("pageId", field.get("page"));
                properties.add("element", element);
                properties.add("template", template);
                JsonObject op = new JsonObject();
                op.add("id", element);
                op.add("properties", properties);
                ops.put(key(element), op);
            }
            JsonObject formData = formRevision(revision(id))[0];
            if (formData.has("roles")) {
                // the form's signer roles, none of its fields assigned yet
                JsonArray mapping = formData.getAsJsonArray("roles").deepCopy();
                mapping.forEach(role -> role.getAsJsonObject().add("fields", new JsonArray()));
                JsonObject roles = new JsonObject();
                roles.addProperty("group", "roles");
                roles.addProperty("type", "roles");
                roles.add("mapping", mapping);
                JsonObject op = new JsonObject();
                op.add("properties", roles);
                ops.put("roles", op);
            }
            return ops;
        });
    }

    private static String key(JsonElement element) {
        JsonObject e = element.getAsJsonObject();
        return e.get("clientId").getAsLong() + ":" + e.get("localId").getAsLong();
    }

    private Map<String, Object> contentGet(Map<String, String> user, JsonObject request) {
        String projectId = project(user, request);
        if (!sessions.containsKey(projectId)) {
            throw new StubError(409, "the project is not open");
        }
        JsonObject config = request.getAsJsonObject("rearrange_v2_config");
        if (config != null) {
            content(projectId).computeIfAbsent("rearrange_v2", k -> pagesOperation(projectId, config));
        }
        JsonArray operations = new JsonArray();
        content(projectId).values().forEach(operations::add);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("contextObject", string(request, "contextObject"));
        answer.put("operations", operations);
        return answer;
    }

    /** The pages v2 tool from the config the app sent, its one document on the revision's PDF. */
    private JsonObject pagesOperation(String projectId, JsonObject config) {
        long revision = revision(projectId);
        String pdf = formRevision(revision)[1].get("pdf").getAsString();
        JsonObject source = new JsonObject();
        source.addProperty("url", forms.url + "/files/" + pdf);
        source.addProperty("status", "FINISHED");
        source.addProperty("version", pdf + "-" + revision);
        JsonObject document = new JsonObject();
        document.addProperty("sourceUuid", "source");
        document.addProperty("documentUuid", "document");
        JsonObject sources = new JsonObject();
        sources.add("source", source);
        JsonObject documents = new JsonObject();
        documents.add("document", document);
        config.add("sources", sources);
        config.add("documents", documents);
        config.addProperty("firstDocumentUuid", "document");
        JsonObject add = new JsonObject();
        add.addProperty("op", "add");
        add.addProperty("path", "");
        add.add("value", config);
        JsonArray patch = new JsonArray();
        patch.add(add);
        JsonObject properties = new JsonObject();
        properties.addProperty("group", "tools");
        properties.addProperty("type", "rearrange_v2");
        properties.add("patch", patch);
        JsonObject op = new JsonObject();
        op.add("properties", properties);
        return op;
    }

    /**
     * Stores the sent operations over the ones with the same element, the rest after them; a pages
     * v2 tool becomes the project's one (an initial one only where there is none yet), its config
     * on the revision's PDF.
     */
    private Map<String, Object> contentSet(Map<String, String> user, JsonObject request) {
        String projectId = project(user, request);
        Map<String, JsonObject> content = content(projectId);
        JsonElement sent = request.get("toolsOperations");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement op : sent.getAsJsonArray()) {
                JsonObject operation = op.getAsJsonObject();
                JsonObject properties = operation.getAsJsonObject("properties");
                if ("rearrange_v2".equals(string(properties, "type"))) {
                    if (!(properties.has("initial") && properties.get("initial").getAsBoolean()) || !content.containsKey("rearrange_v2")) {
                        content.put("rearrange_v2", pagesOperation(projectId, properties.getAsJsonArray("patch").get(0).getAsJsonObject().getAsJsonObject("value")));
                    }
                    continue;
                }
                JsonElement element = properties.has("element") ? properties.get("element") : operation.get("id");
                content.put(element == null || element.isJsonNull() ? UUID.randomUUID().toString() : key(element), operation);
            }
        }
        return success(string(request, "contextObject"));
    }

    /** Ends the project's session; its content stays for the next one. */
    private Map<String, Object> destroy(Map<String, String> user, JsonObject request) {
        String projectId = project(user, request);
        sessions.remove(projectId);
        return success(string(request, "contextObject"));
    }

    private static Map<String, Object> success(String contextObject) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", Map.of("result", "success"));
        answer.put("contextObject", contextObject);
        return answer;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> values = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static final class StubError extends RuntimeException {
        final int code;

        StubError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
