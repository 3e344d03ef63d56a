// Part of the API server stand-in: what happened to the signed-in user. The data folder's
// notifications (to a user, or "*" to everyone) and the likes, comments, follows and picks others
// made on the user's posts, as notifications/likes|comments|fans, activities and activities/count;
// DELETE activity/{id} hides one.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Comparator;
import java.util.List;

import static apiserver.Views.str;

final class Notifications extends Resource {
    // The app bolds the {}-marked name and turns the closing brace into the space after it.
    private static final String[][] OVERVIEWS = {
            {"like", "{nickname}liked your post"},
            {"comment", "{nickname}commented on your post"},
            {"follow", "{nickname}started following you"},
            {"pick", "{nickname}picked your post"},
    };

    Notifications(Store store) {
        super(store);
    }

    @Override
    JsonElement serve(Request request) {
        JsonObject me = "activities".equals(request.base) ? signedIn(request) : requireCaller(request);
        if ("activity".equals(request.base)) {
            JsonObject note = request.path.length == 0 ? null : store.find("notifications", "id", request.path[0]);
            if (note == null || !mine(note, me)) {
                throw new Refusal(404, 404, "no such activity");
            }
            JsonArray hidden = note.has("hidden_by") ? note.getAsJsonArray("hidden_by") : new JsonArray();
            hidden.add(me.get("id"));
            note.add("hidden_by", hidden);
            return null;
        }
        List<JsonObject> notes = Views.where(store, "notifications", note -> mine(note, me));
        notes.sort(Comparator.comparing((JsonObject note) -> str(note, "time")).reversed());
        JsonObject answer = new JsonObject();
        if ("notifications".equals(request.base)) {
            String type = request.path.length == 0 ? "" : request.path[0];
            String wanted = "fans".equals(type) ? "follow" : type.substring(0, Math.max(0, type.length() - 1));
            JsonArray items = new JsonArray();
            for (JsonObject note : notes) {
                JsonObject from = store.find("users", "id", str(note, "from"));
                if (wanted.equals(str(note, "type")) && from != null) {
                    JsonObject item = new JsonObject();
                    item.add("notification_id", note.get("id"));
                    item.addProperty("overview_string", overview(note));
                    item.add("user", Views.brief(from));
                    item.addProperty("is_follow", Views.follows(store, me, str(from, "id")));
                    item.add("doc_id", note.get("doc_id"));
                    item.add("comment", note.get("comment"));
                    item.add("create_time", note.get("time"));
                    items.add(item);
                }
            }
            answer.add("notifications", items);
            return answer;
        }
        // activities (since since_ts, in ms) and activities/count.
        long since = Long.parseLong(request.param("since_ts", "0"));
        notes.removeIf(note -> Instant.parse(str(note, "time")).toEpochMilli() <= since);
        if (request.path.length > 0) {
            answer.addProperty("new_activities_count", notes.size());
            long announced = Long.parseLong(request.param("announcement_since_ts", "0"));
            answer.addProperty("new_announcement_count", Views.where(store, "announcements",
                    a -> Instant.parse(str(a, "create_time")).toEpochMilli() > announced).size());
            return answer;
        }
        JsonArray activities = new JsonArray();
        for (JsonObject note : notes) {
            JsonObject from = store.find("users", "id", str(note, "from"));
            JsonObject activity = new JsonObject();
            activity.addProperty("activity_id", str(note, "id"));
            activity.add("activity_type", note.get("type"));
            activity.addProperty("nickname", from != null ? str(from, "nickname") : str(note, "nickname"));
            activity.addProperty("icon_url", from != null ? str(from, "profile_picture_url") : str(note, "icon_url"));
            activity.addProperty("overview_string", overview(note));
            activity.add("create_time", note.get("time"));
            activity.addProperty("time", Instant.parse(str(note, "time")).toEpochMilli());
            activity.add("doc_id", note.get("doc_id"));
            activity.add("user_id", note.get("from"));
            activity.add("weblink", note.get("weblink"));
            activity.add("deeplink", note.get("deeplink"));
            activities.add(activity);
        }
        answer.addProperty("current_ts", System.currentTimeMillis());
        answer.add("activities", activities);
        return answer;
    }

    /** Meant for the caller (or everyone) and not hidden by them; nothing is the signed-out's. */
    private static boolean mine(JsonObject note, JsonObject me) {
        String to = str(note, "to");
        return me != null && (str(me, "id").equals(to) || "*".equals(to))
                && !(note.has("hidden_by") && note.getAsJsonArray("hidden_by").contains(me.get("id")));
    }

    private static String overview(JsonObject note) {
        if (str(note, "overview_string") != null) {
            return str(note, "overview_string");
        }
        for (String[] overview : OVERVIEWS) {
            if (overview[0].equals(str(note, "type"))) {
                return str(note, "comment") != null ? overview[1] + ": " + str(note, "comment") : overview[1];
            }
        }
        return "";
    }
}
