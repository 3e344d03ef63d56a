// Part of the API server stand-in: the shapes the app's beans read (User, VeeuPostBean, pages),
// built from the store's users, posts and what each caller did; shared by the handlers.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

final class Views {
    /** Members of a stored user that are the server's own, not the app's User. */
    private static final Set<String> PRIVATE = new HashSet<>(Arrays.asList(
            "id", "coins", "picks_left", "account", "settings", "auth", "profile", "interest_ids", "location", "inviter"));

    private Views() {
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static int num(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    static void add(JsonObject object, String key, int delta) {
        object.addProperty(key, Math.max(0, num(object, key) + delta));
    }

    /** The items of collection NAME that pass the test, in stored order. */
    static List<JsonObject> where(Store store, String name, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : store.list(name)) {
            if (test.test(item.getAsJsonObject())) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }

    /** The first item of collection NAME with both members, or null. */
    static JsonObject pair(Store store, String name, String key1, String value1, String key2, String value2) {
        List<JsonObject> found = where(store, name, o -> value1 != null && value1.equals(str(o, key1)) && value2 != null && value2.equals(str(o, key2)));
        return found.isEmpty() ? null : found.get(0);
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** A stored user as the app's User reads it. */
    static JsonObject user(JsonObject stored) {
        JsonObject user = stored.deepCopy();
        PRIVATE.forEach(user::remove);
        user.addProperty("user_id", str(stored, "id"));
        return user;
    }

    /** user_id, nickname and picture: VeeuUserBaseBean, comment and picker users. */
    static JsonObject brief(JsonObject stored) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", str(stored, "id"));
        user.addProperty("nickname", str(stored, "nickname"));
        user.addProperty("profile_picture_url", str(stored, "profile_picture_url"));
        return user;
    }

    static boolean follows(Store store, JsonObject caller, String target) {
        return caller != null && pair(store, "follows", "user_id", str(caller, "id"), "target", target) != null;
    }

    /** A stored post as VeeuPostBean reads it, with its publisher and what the caller did to it. */
    static JsonObject post(Store store, JsonObject doc, JsonObject caller) {
        JsonObject post = doc.deepCopy();
        String id = str(doc, "doc_id");
        String me = str(caller, "id");
        JsonObject publisher = store.find("users", "id", str(doc, "user_id"));
        if (publisher != null) {
            post.addProperty("publisher_name", str(publisher, "nickname"));
            post.addProperty("publisher_profile_picture_url", str(publisher, "profile_picture_url"));
            JsonObject pick = new JsonObject();
            pick.addProperty("could_pick", caller != null && num(caller, "picks_left") > 0);
            pick.addProperty("is_picked", pair(store, "picks", "user_id", me, "doc_id", id) != null);
            pick.addProperty("picked_count", num(doc, "picked_count"));
            JsonObject user = brief(publisher);
            user.addProperty("vip_level", num(publisher, "vip_level"));
            user.addProperty("is_followed", follows(store, caller, str(publisher, "id")));
            pick.add("user", user);
            post.add("pick_info", pick);
        }
        post.addProperty("is_liked", pair(store, "likes", "user_id", me, "doc_id", id) != null);
        post.addProperty("share_url", "{host}/share/" + id);
        return post;
    }

    static JsonArray posts(Store store, List<JsonObject> docs, JsonObject caller) {
        JsonArray array = new JsonArray();
        docs.forEach(doc -> array.add(post(store, doc, caller)));
        return array;
    }

    /** The posts the feeds show, newest first. */
    static List<JsonObject> docs(Store store, Predicate<JsonObject> test) {
        List<JsonObject> docs = where(store, "docs", test);
        docs.sort((a, b) -> Long.compare(b.get("publish_ts").getAsLong(), a.get("publish_ts").getAsLong()));
        return docs;
    }

    /** Items START to START+COUNT of the list. */
    /** The posts that a user's rows of a table (likes, picks) name, newest row first. */
    static List<JsonObject> docsOf(Store store, String table, String userId) {
        List<JsonObject> rows = where(store, table, row -> userId.equals(str(row, "user_id")));
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "time")).reversed());
        List<JsonObject> docs = new ArrayList<>();
        rows.forEach(row -> docs.add(store.find("docs", "doc_id", str(row, "doc_id"))));
        docs.removeIf(Objects::isNull);
        return docs;
    }

    static <T> List<T> page(List<T> items, int start, int count) {
        return items.subList(Math.min(Math.max(start, 0), items.size()), Math.min(Math.max(start, 0) + Math.max(count, 0), items.size()));
    }

    /** Tells user TO what user FROM did (a like, comment, follow, pick); nothing for one's own. */
    static void notify(Store store, String to, JsonObject from, String type, String docId, String comment) {
        if (to == null || to.equals(str(from, "id"))) {
            return;
        }
        JsonObject note = new JsonObject();
        note.addProperty("id", store.nextId());
        note.addProperty("to", to);
        note.addProperty("from", str(from, "id"));
        note.addProperty("type", type);
        note.addProperty("doc_id", docId);
        note.addProperty("comment", comment);
        note.addProperty("time", now());
        store.list("notifications").add(note);
    }
}
