package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the clickstream server (app/clickstream/KtorHttpClient at ClickStreamSDK.url plus
 * "/click-stream"), which can't be had; StubServer serves it under /click-stream/. It hands out
 * bearer tokens per client uid, opens sessions (one per stream), records stream joins, and keeps
 * the events sent for streams whose session it opened; an event of an unknown stream is answered
 * "entity not found". While {@link #reachable} is false it cuts every request off unanswered, as a
 * device without a connection sees it.
 */
public final class ClickstreamStub {

    /** The tokens handed out: token to the client uid that asked for it. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** The sessions opened: stream uuid to the session's request body. */
    public final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    /** The stream joins received, each the request body. */
    public final List<JsonObject> joins = new ArrayList<>();
    /** The events received for open sessions, in the order they came. */
    public final List<JsonObject> events = new ArrayList<>();
    /** The paths of the requests refused for an unknown token, in order. */
    public final List<String> refused = new ArrayList<>();
    /** While false, every request is cut off without an answer. */
    public volatile boolean reachable = true;
    /** While true, token requests are answered 503. */
    public volatile boolean tokensRefused;

    private final Gson gson = new Gson();

    synchronized void handle(HttpExchange ex) throws IOException {
        if (!reachable) {
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath().substring("/click-stream".length());
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, Map.of("message", "POST only"));
            return;
        }
        JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (path.equals("/api/v1/token")) {
            if (tokensRefused) {
                send(ex, 503, Map.of("message", "token service unavailable"));
                return;
            }
            JsonElement client = body.isJsonObject() ? body.getAsJsonObject().get("cUid") : null;
            if (client == null || client.getAsString().isEmpty()) {
                send(ex, 400, Map.of("message", "cUid is required"));
                return;
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, client.getAsString());
            send(ex, 200, Map.of("token", token));
            return;
        }
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !tokens.containsKey(authorization.replaceFirst("^Bearer ", ""))) {
            refused.add(path);
            ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
            send(ex, 401, Map.of("message", "unknown token"));
            return;
        }
        switch (path) {
            case "/api/v1/sessions":
                sessions.put(body.getAsJsonObject().get("stUid").getAsString(), body.getAsJsonObject());
                send(ex, 201, Map.of());
                break;
            case "/api/v1/stream_joins":
                joins.add(body.getAsJsonObject());
                send(ex, 201, Map.of());
                break;
            case "/api/v1/events/action":
                List<Map<String, String>> errors = new ArrayList<>();
                for (JsonElement item : body.getAsJsonArray()) {
                    JsonObject event = item.getAsJsonObject();
                    if (sessions.containsKey(event.get("stUid").getAsString())) {
                        events.add(event);
                    } else {
                        errors.add(Map.of("message", "entity not found", "name", event.get("e").getAsString()));
                    }
                }
                if (errors.isEmpty()) {
                    send(ex, 200, Map.of());
                } else {
                    send(ex, 404, Map.of("data", errors));
                }
                break;
            default:
                send(ex, 404, Map.of("message", "unknown endpoint " + path));
        }
    }

    /** The names of the events received, in order. */
    public synchronized List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (JsonObject event : events) {
            names.add(event.get("e").getAsString());
        }
        return names;
    }

    private void send(HttpExchange ex, int code, Object answer) throws IOException {
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
