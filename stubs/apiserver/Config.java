// Part of the API server stand-in: the checks under /v1.0/config (server config, login options,
// app update, login SMS), answered from the data folder's config.json. They need no signed-in
// user: the app asks before sign-in.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Config extends Resource {
    Config(Store store) {
        super(store);
    }

    @Override
    JsonElement serve(Request request) {
        JsonObject config = store.object("config");
        switch (request.path.length > 0 ? request.path[0] : "") {
            case "":
                return config.get("server");
            case "login":
                return config.get("login");
            case "update":
                return update(config.getAsJsonObject("update"), request.intParam("version", 0));
            case "sms":
                return sms(request);
            default:
                throw new Refusal(404, 404, "unknown config");
        }
    }

    /** The update offered to versions below the data's version; "none" for the others. */
    private static JsonElement update(JsonObject update, int version) {
        JsonObject answer = update.deepCopy();
        if (version >= Wallet.num(update, "version", 0)) {
            answer.addProperty("action", "none");
        }
        return answer;
    }

    /** Sends no SMS: answers whether a code would go out to the phone asked for. */
    private static JsonElement sms(Request request) {
        String phone = request.param("phone", "");
        if (phone.isEmpty()) {
            throw new Refusal(400, 400, "phone is empty");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("phone", phone);
        answer.addProperty("country_alpha2", request.param("country_alpha2", ""));
        answer.addProperty("sent", true);
        return answer;
    }
}
