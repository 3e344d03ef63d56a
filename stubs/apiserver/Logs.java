// Part of the API server stand-in: the event log the app uploads by hand (POST /v1.0/log with its
// token as auth_token and a JSON array of events). Each event is kept in the "log" collection with
// the user the token belongs to.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Logs extends Resource {
    Logs(Store store) {
        super(store);
    }

    @Override
    JsonElement serve(Request request) {
        JsonElement events;
        try {
            events = new JsonParser().parse(request.body);
        } catch (RuntimeException e) {
            events = null;
        }
        if (!"POST".equals(request.method) || events == null || !events.isJsonArray()) {
            throw new Refusal(400, 400, "a JSON array of events is expected");
        }
        JsonObject token = store.find("tokens", "access_token", request.param("auth_token", ""));
        for (JsonElement event : events.getAsJsonArray()) {
            JsonObject kept = new JsonObject();
            kept.addProperty("user_id", token == null ? "" : Wallet.str(token, "user_id"));
            kept.addProperty("received_ts", System.currentTimeMillis());
            kept.add("event", event);
            store.list("log").add(kept);
        }
        return null;
    }
}
