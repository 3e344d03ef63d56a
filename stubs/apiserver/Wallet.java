// Part of the API server stand-in: a user's coins. The user object's "coins" member holds them;
// every change is also kept in the "ledger" collection (user, task, points, day), from which task
// counts, today's earnings and the check-in history are read back.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

final class Wallet {
    private Wallet() {
    }

    static int num(JsonObject object, String key, int fallback) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String id(JsonObject user) {
        return str(user, "id");
    }

    /** The timezone the request names, else the server's. */
    static ZoneId zone(Resource.Request request) {
        try {
            return ZoneId.of(request.param("timezone", str(request.json(), "timezone")));
        } catch (RuntimeException e) {
            return ZoneId.systemDefault();
        }
    }

    /** The request's day (yyyy-MM-dd) in its timezone. */
    static String today(Resource.Request request) {
        return LocalDate.now(zone(request)).toString();
    }

    /** Adds points (negative ones take away); refuses with 403 when too few coins are left. */
    static JsonObject add(Store store, JsonObject user, String task, int points, String day) {
        int coins = num(user, "coins", 0);
        if (coins + points < 0) {
            throw new Resource.Refusal(403, 403, "not enough coins");
        }
        user.addProperty("coins", coins + points);
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", id(user));
        entry.addProperty("task_name", task);
        entry.addProperty("points", points);
        entry.addProperty("day", day);
        entry.addProperty("ts", System.currentTimeMillis());
        store.list("ledger").add(entry);
        return entry;
    }

    /** The user's ledger entries for task (any task if null) on day (any day if null), oldest first. */
    static List<JsonObject> entries(Store store, JsonObject user, String task, String day) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("ledger")) {
            JsonObject entry = element.getAsJsonObject();
            if (id(user).equals(str(entry, "user_id")) && (task == null || task.equals(str(entry, "task_name")))
                    && (day == null || day.equals(str(entry, "day")))) {
                found.add(entry);
            }
        }
        return found;
    }

    /** Sum of the points of entries, only those above zero if earned. */
    static int sum(List<JsonObject> entries, boolean earned) {
        int sum = 0;
        for (JsonObject entry : entries) {
            int points = num(entry, "points", 0);
            sum += earned && points < 0 ? 0 : points;
        }
        return sum;
    }

    /** The point object the task answers carry: coins now, all ever held, earned today. */
    static JsonObject point(Store store, JsonObject user, String day) {
        List<JsonObject> all = entries(store, user, null, null);
        int spent = sum(all, true) - sum(all, false);
        JsonObject point = new JsonObject();
        point.addProperty("user_id", id(user));
        point.addProperty("current_point", num(user, "coins", 0));
        point.addProperty("cumulative_point", num(user, "coins", 0) + spent);
        point.addProperty("today_revenue_point", sum(entries(store, user, null, day), true));
        return point;
    }

    static int vipLevel(JsonObject user) {
        return num(user, "vip_level", 0);
    }

    /** The users that named this one as their inviter (me/inviter keeps it as their "inviter"). */
    static List<JsonObject> invitees(Store store, JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("users")) {
            if (id(user).equals(str(element.getAsJsonObject(), "inviter"))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }
}
