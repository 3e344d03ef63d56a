// Part of the API server stand-in: the base of its handlers, one a resource. It parses the
// request (path, query, JSON or form body, the caller's access token), hands it to serve() and
// writes the answer as JSON; a Refusal becomes the status and error body the app's code reads.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

abstract class Resource implements HttpHandler {
    static final Gson GSON = new Gson();
    final Store store;

    Resource(Store store) {
        this.store = store;
    }

    /** One request as a handler sees it. */
    static final class Request {
        String method;
        /** The context's last segment, e.g. "docs" for /v1.0/docs: a handler may serve several. */
        String base;
        /** Path segments after the context, e.g. ["123", "likes"] for /v1.0/docs/123/likes. */
        String[] path;
        Map<String, String> query = new HashMap<>();
        String body;

        JsonObject json() {
            if (body == null || body.trim().isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = new JsonParser().parse(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        String param(String name, String fallback) {
            String value = query.get(name);
            return value == null ? fallback : value;
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A refusal: the HTTP status and the JSON body the app's code reads from it. */
    static final class Refusal extends RuntimeException {
        final int status;
        final JsonObject body;

        Refusal(int status, int errorCode, String message) {
            super(message);
            this.status = status;
            body = new JsonObject();
            body.addProperty("code", errorCode);
            body.addProperty("message", message);
        }
    }

    /** Answers one request: a JSON element (null for an empty 200), or throws a Refusal. */
    abstract JsonElement serve(Request request);

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        String context = exchange.getHttpContext().getPath();
        request.base = context.substring(context.lastIndexOf('/') + 1);
        String rest = exchange.getRequestURI().getPath().substring(context.length());
        request.path = rest.replaceAll("^/+|/+$", "").isEmpty() ? new String[0] : rest.replaceAll("^/+|/+$", "").split("/");
        parseForm(exchange.getRequestURI().getRawQuery(), request.query);
        request.body = new String(readAll(exchange), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(request.body, request.query);
        }
        int status = 200;
        JsonElement answer;
        try {
            synchronized (store) {
                answer = serve(request);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            answer = refusal.body;
        }
        // Addresses in the data name no host: "{host}" stands for this server's own address.
        String host = "http://" + exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
        byte[] bytes = (answer == null || answer instanceof JsonNull ? "" : GSON.toJson(answer).replace("{host}", host)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The signed-in user that the request's access_token belongs to, or null. */
    JsonObject caller(Request request) {
        String token = request.query.get("access_token");
        return token == null ? null : store.find("tokens", "access_token", token);
    }

    /** The user the request's access_token is signed in as, or null. */
    JsonObject signedIn(Request request) {
        JsonObject token = caller(request);
        return token == null ? null : store.find("users", "id", token.get("user_id").getAsString());
    }

    /**
     * As caller(), but refuses a token no user is signed in with: a read with 401, which the app
     * lets pass; an action as the app's token check reads it, 400 with code 4004 (need login, it
     * opens the sign-in), or 4003 (token invalid) when no token came at all.
     */
    JsonObject requireCaller(Request request) {
        JsonObject user = signedIn(request);
        if (user == null) {
            throw "GET".equals(request.method) ? new Refusal(401, 401, "invalid access token")
                    : new Refusal(400, request.query.get("access_token") == null ? 4003 : 4004, "please sign in");
        }
        return user;
    }
}
