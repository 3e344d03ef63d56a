// Part of the API server stand-in: operation/notice, operation/banner/{position} and announcement,
// answered from the data folder's operation.json and announcements.json.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

final class Operation extends Resource {
    Operation(Store store) {
        super(store);
    }

    @Override
    JsonElement serve(Request request) {
        if (request.path.length == 0) {
            return announcements(Long.parseLong(request.param("since_ts", "0")));
        }
        JsonObject operation = store.object("operation");
        if ("notice".equals(request.path[0])) {
            return notice(operation.getAsJsonArray("notices"));
        }
        if ("banner".equals(request.path[0]) && request.path.length > 1) {
            JsonArray banners = new JsonArray();
            for (JsonElement each : operation.getAsJsonArray("banners")) {
                JsonObject banner = each.getAsJsonObject().deepCopy();
                if (request.path[1].equals(Wallet.str(banner, "position"))) {
                    banners.add(banner);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("banners", banners);
            return answer;
        }
        throw new Refusal(404, 404, "unknown operation");
    }

    /** The newest notice (by config_ts); empty when there is none. */
    private static JsonElement notice(JsonArray notices) {
        JsonObject newest = new JsonObject();
        long newestTs = Long.MIN_VALUE;
        for (JsonElement each : notices) {
            if (each.getAsJsonObject().get("config_ts").getAsLong() >= newestTs) {
                newest = each.getAsJsonObject();
                newestTs = newest.get("config_ts").getAsLong();
            }
        }
        return newest;
    }

    /** The announcements, newest (last in the file) first; those made after since_ts are marked new. */
    private JsonElement announcements(long since) {
        JsonArray all = store.list("announcements");
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            item.addProperty("is_new", Instant.parse(Wallet.str(item, "create_time")).toEpochMilli() > since);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("current_ts", System.currentTimeMillis());
        answer.add("announcement", list);
        return answer;
    }
}
