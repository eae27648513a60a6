package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the editor API's gallery (app/editor/remote/EditorRestService: api_v3/gallery/* and
 * /api_v3/upload/url), which can't be had; StubServer serves it. It keeps each user's signatures,
 * initials and pictures (by the userId and token headers of a user that createBlankUser made):
 * lists them, adds curve, text and image kinds, deletes one and sets the default. An image's
 * picture (the data URI the app sends) is served back under /api_v3/gallery/files/{id}. The
 * upload call records the asked URL and hands back its id.
 */
public final class GalleryStub {

    /** Each user's items: userId to kind ("signatures", "initials", "pictures") to its items. */
    public final Map<String, Map<String, List<JsonObject>>> items = new LinkedHashMap<>();
    /** The URLs asked for by /api_v3/upload/url: id to the URL and folderId. */
    public final Map<String, Map<String, String>> uploads = new LinkedHashMap<>();

    private final StubServer server;
    private final Map<String, byte[]> files = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(5000);
    private final Gson gson = new Gson();

    GalleryStub(StubServer server) {
        this.server = server;
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/api_v3/gallery/files/")) {
            byte[] file = files.get(path.substring("/api_v3/gallery/files/".length()));
            send(ex, file == null ? 404 : 200, "image/png", file == null ? new byte[0] : file);
            return;
        }
        String userId = userId(ex);
        if (userId == null) {
            send(ex, 401, "application/json", gson.toJson(Map.of("result", false, "message", "not signed in")));
            return;
        }
        if (path.equals("/api_v3/upload/url")) {
            Map<String, String> query = query(ex);
            String id = String.valueOf(ids.incrementAndGet());
            uploads.put(id, Map.of("url", query.getOrDefault("url", ""), "folderId", query.getOrDefault("folderId", "")));
            send(ex, 200, "application/json", gson.toJson(Map.of("id", id)));
            return;
        }
        // api_v3/gallery/{kind}/{action}[/{id}], the add kinds written subType-kind
        String[] parts = path.substring("/api_v3/gallery/".length()).split("/");
        String kind = parts[0];
        String action = parts.length > 1 ? parts[1] : "";
        Object data;
        if (action.equals("list") && ex.getRequestMethod().equals("GET")) {
            data = list(userId, kind);
        } else if (action.equals("add") && ex.getRequestMethod().equals("POST")) {
            data = add(userId, kind, JsonParser.parseString(body(ex)).getAsJsonObject());
        } else if (action.equals("delete") && parts.length == 3 && ex.getRequestMethod().equals("DELETE")) {
            data = find(userId, kind, parts[2]) != null && list(userId, kind).remove(find(userId, kind, parts[2]));
        } else if (action.equals("set-default") && parts.length == 3 && ex.getRequestMethod().equals("POST")) {
            data = setDefault(userId, kind, parts[2]);
        } else {
            data = null;
        }
        if (data == null || Boolean.FALSE.equals(data)) {
            send(ex, 404, "application/json", gson.toJson(Map.of("result", false, "message", "no such item or call: " + path)));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", true);
        answer.put("data", data);
        send(ex, 200, "application/json", gson.toJson(answer));
    }

    /** The caller's user id, if its token is the one createBlankUser gave that user. */
    private String userId(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        String userId = ex.getRequestHeaders().getFirst("userId");
        for (Map<String, String> user : server.users.values()) {
            if (user.get("token").equals(token) && user.get("userId").equals(userId)) {
                return userId;
            }
        }
        return null;
    }

    private List<JsonObject> list(String userId, String kind) {
        if (!kind.equals("signatures") && !kind.equals("initials") && !kind.equals("pictures")) {
            return null;
        }
        return items.computeIfAbsent(userId, u -> new HashMap<>()).computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private JsonObject find(String userId, String kind, String id) {
        List<JsonObject> list = list(userId, kind);
        if (list != null) {
            for (JsonObject item : list) {
                if (item.get("id").getAsString().equals(id)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** curve-/text-/image-signatures and -initials, and pictures: the item stored under a new id. */
    private Object add(String userId, String kind, JsonObject body) {
        String subType = "image";
        if (kind.contains("-")) {
            subType = kind.substring(0, kind.indexOf('-'));
            kind = kind.substring(kind.indexOf('-') + 1);
        }
        List<JsonObject> list = list(userId, kind);
        if (list == null || (!subType.equals("curve") && !subType.equals("text") && !subType.equals("image"))) {
            return null;
        }
        String id = String.valueOf(ids.incrementAndGet());
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        JsonObject meta = body.has("meta") ? body.getAsJsonObject("meta") : new JsonObject();
        item.add("meta", meta);
        if (subType.equals("image")) {
            // the app sends a data URI ("data:image/png;base64,...") in content.image
            String image = body.getAsJsonObject("content").get("image").getAsString();
            files.put(id, Base64.getDecoder().decode(image.substring(image.indexOf(',') + 1)));
            item.addProperty("url", server.url + "/api_v3/gallery/files/" + id);
            item.addProperty("imageId", Long.parseLong(id));
            item.add("content", new JsonObject());
        } else {
            item.add("content", body.has("content") ? body.getAsJsonObject("content") : new JsonObject());
        }
        if (!kind.equals("pictures")) {
            item.addProperty("subType", subType);
            item.addProperty("isDefault", list.isEmpty());
        }
        list.add(item);
        return Map.of("id", id);
    }

    private Object setDefault(String userId, String kind, String id) {
        if (kind.equals("pictures") || find(userId, kind, id) == null) {
            return null;
        }
        for (JsonObject item : list(userId, kind)) {
            item.addProperty("isDefault", item.get("id").getAsString().equals(id));
        }
        return Map.of("id", id);
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(HttpExchange ex) {
        return StubServer.decode(ex.getRequestURI().getRawQuery());
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
