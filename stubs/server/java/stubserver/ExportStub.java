package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the forms server's export endpoints (api/FormService: api_v3/mobile/createProjectPdf
 * and api_v3/mobile/sendToEmail), which can't be had; StubServer registers it. createProjectPdf
 * writes a plain PDF of the project as the stubs keep it, with PDFBox: the pages of the project's
 * form revision (the data file's PDF), with each filled value that the editor's stand-in keeps for
 * the project written in at its place, on the page its pageId names: a page number, or a page uuid
 * (as the app sends once the project has its pages cache) that the project's pages v2 tool maps to
 * its page. It keeps the file under /exports/ and answers its URL in
 * "result". sendToEmail records each mail with the project's file made the same way. Both need the
 * caller's appKey, token and userId, as the forms server does.
 */
public final class ExportStub {

    /** The files made by createProjectPdf, by their name under /exports/. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The mails sent, in order: from, to, cc, subject, message, mode, projectId, file (the PDF). */
    public final List<Map<String, Object>> mails = new ArrayList<>();

    private final StubServer server;
    private final JsonObject data;
    private final Gson gson = new Gson();

    ExportStub(StubServer server) {
        this.server = server;
        data = JsonParser.parseReader(new InputStreamReader(
                ExportStub.class.getResourceAsStream("/stubserver/forms.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    void register(HttpServer http) {
        http.createContext("/api_v3/mobile/createProjectPdf", this::handle);
        http.createContext("/api_v3/mobile/sendToEmail", this::handle);
        http.createContext("/exports/", this::handle);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        Object answer;
        synchronized (server) {
            if (path.startsWith("/exports/")) {
                byte[] file = files.get(path.substring("/exports/".length()));
                StubServer.send(ex, file == null ? 404 : 200, file == null ? "text/plain" : "application/pdf",
                        file == null ? "no such file".getBytes(StandardCharsets.UTF_8) : file);
                return;
            }
            Map<String, String> fields = StubServer.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String projectId = fields.get("projectId");
            if (!signedIn(ex)) {
                code = 401;
                answer = status(401, "not signed in", null);
            } else if (projectId == null || !server.projects.containsKey(projectId)) {
                code = 404;
                answer = status(404, "no project " + projectId, null);
            } else if (path.endsWith("/createProjectPdf")) {
                String name = "project-" + projectId + "-" + (files.size() + 1) + ".pdf";
                files.put(name, projectPdf(projectId));
                answer = status(200, "created", server.url + "/exports/" + name);
            } else if (isEmpty(fields.get("email_from")) || isEmpty(fields.get("email_to"))) {
                code = 400;
                answer = status(400, "email_from and email_to are required", null);
            } else {
                Map<String, Object> mail = new LinkedHashMap<>();
                for (String key : new String[] {"email_from", "email_to", "email_copy", "subject", "message", "mode", "projectId"}) {
                    mail.put(key, fields.get(key));
                }
                mail.put("file", projectPdf(projectId));
                mails.add(mail);
                answer = status(200, "sent", "ok");
            }
        }
        StubServer.send(ex, code, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The app's key is known and the token and userId are those of a user the server made. */
    private boolean signedIn(HttpExchange ex) {
        String appKey = ex.getRequestHeaders().getFirst("appKey");
        String token = ex.getRequestHeaders().getFirst("token");
        String userId = ex.getRequestHeaders().getFirst("userId");
        if (appKey == null || !data.getAsJsonObject("apps").has(appKey)) {
            return false;
        }
        for (Map<String, String> user : server.users.values()) {
            if (user.get("token").equals(token) && user.get("userId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** The revision's form pages with the project's filled values written in at their places. */
    private byte[] projectPdf(String projectId) throws IOException {
        try (InputStream form = ExportStub.class.getResourceAsStream("/stubserver/pdf/" + revisionPdf(server.projects.get(projectId)));
             PDDocument document = Loader.loadPDF(form.readAllBytes())) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            JsonObject pages = pages(projectId);
            for (JsonObject operation : operations(projectId)) {
                JsonObject properties = operation.getAsJsonObject("properties");
                // a filled text tool: its value and place in its content, else its place in its template
                JsonObject value = object(properties, "content");
                JsonObject place = value != null && value.has("x") ? value : object(properties, "template");
                String text = value != null && value.has("text") && !value.get("text").isJsonNull() ? value.get("text").getAsString() : "";
                int page = page(pages, properties.get("pageId"));
                if (text.isEmpty() || place == null || page < 0 || page >= document.getNumberOfPages()) {
                    continue;
                }
                PDPage pdfPage = document.getPage(page);
                float size = value.has("fontSize") && !value.get("fontSize").isJsonNull() ? value.get("fontSize").getAsFloat() : 10f;
                try (PDPageContentStream stream = new PDPageContentStream(document, pdfPage, PDPageContentStream.AppendMode.APPEND, true, true)) {
                    stream.beginText();
                    stream.setFont(font, size);
                    // the editor's y runs down from the page's top, the PDF's up from its bottom
                    stream.newLineAtOffset(place.get("x").getAsFloat(), pdfPage.getMediaBox().getHeight() - place.get("y").getAsFloat() - size);
                    stream.showText(text);
                    stream.endText();
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }

    private List<JsonObject> operations(String projectId) {
        synchronized (server.editor) {
            return new ArrayList<>(server.editor.contents.getOrDefault(projectId, Map.of()).values());
        }
    }

    /** The project's pages by their uuid, as its pages v2 tool sets them out; null without the tool. */
    private JsonObject pages(String projectId) {
        synchronized (server.editor) {
            JsonObject tool = server.editor.contents.getOrDefault(projectId, Map.of()).get("rearrange_v2");
            return tool == null ? null : object(object(tool.getAsJsonObject("properties").getAsJsonArray("patch").get(0).getAsJsonObject(), "value"), "pages");
        }
    }

    /** The form page of a tool's pageId: a number as it is, a page uuid the source page of that page; -1 if none. */
    private static int page(JsonObject pages, JsonElement pageId) {
        if (pageId == null || pageId.isJsonNull()) {
            return -1;
        }
        if (pageId.getAsJsonPrimitive().isNumber()) {
            return pageId.getAsInt();
        }
        JsonObject page = object(pages, pageId.getAsString());
        return page == null ? -1 : page.get("source").getAsInt();
    }

    private static JsonObject object(JsonObject parent, String key) {
        JsonElement child = parent == null ? null : parent.get(key);
        return child != null && child.isJsonObject() ? child.getAsJsonObject() : null;
    }

    private String revisionPdf(long formId) {
        for (JsonElement form : data.getAsJsonArray("forms")) {
            for (JsonElement revision : form.getAsJsonObject().getAsJsonArray("revisions")) {
                if (revision.getAsJsonObject().get("formId").getAsLong() == formId) {
                    return revision.getAsJsonObject().get("pdf").getAsString();
                }
            }
        }
        throw new IllegalStateException("no revision " + formId);
    }

    private static Map<String, Object> status(int code, String message, String result) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("message", message);
        status.put("result", result);
        return status;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
