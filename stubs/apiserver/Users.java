// Part of the API server stand-in: users. A user's page (users/{id}), follows, fans, channels and
// picked posts (a pick under 24 hours old is active), following and unfollowing, and the pick and
// trending rankings of users.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static apiserver.Views.num;
import static apiserver.Views.str;

final class Users extends Resource {
    Users(Store store) {
        super(store);
    }

    @Override
    JsonElement serve(Request request) {
        JsonObject me = signedIn(request);
        String first = request.path.length == 0 ? "" : request.path[0];
        switch (first) {
            case "pick_ranking":
                if (request.path.length > 1) {
                    JsonObject applied = new JsonObject();
                    applied.addProperty("is_success", requireCaller(request) != null);
                    applied.addProperty("description", "You are on the list.");
                    return applied;
                }
                JsonObject daily = new JsonObject();
                daily.addProperty("description", "Users whose posts got the most picks");
                daily.addProperty("can_apply", me != null);
                daily.add("user_list", ranking(me));
                return daily;
            case "pick_ranking_history":
                JsonObject day = new JsonObject();
                day.addProperty("ranking_date", Views.now().substring(0, 10));
                day.add("user_list", ranking(me));
                JsonArray days = new JsonArray();
                days.add(day);
                JsonObject history = new JsonObject();
                history.addProperty("description", "Earlier rankings");
                history.add("ranking_list", days);
                return history;
            case "trending_ranking":
                JsonArray trending = new JsonArray();
                for (JsonElement top : ranking(me)) {
                    JsonObject user = top.getAsJsonObject().getAsJsonObject("user");
                    user.addProperty("heat", num(user, "picked_count") + fans(str(user, "user_id")).size());
                    trending.add(user);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("update_time", Views.now());
                answer.add("user_list", trending);
                return answer;
            default:
                break;
        }
        JsonObject user = store.find("users", "id", first);
        if (user == null) {
            throw new Refusal(404, 404, "no such user");
        }
        String id = str(user, "id");
        String action = request.method + " " + String.join("/", java.util.Arrays.copyOfRange(request.path, 1, request.path.length));
        switch (action) {
            case "GET ":
                return page(store, user, me);
            case "GET follows":
                return list("follows", following(id), me);
            case "GET fans":
                return list("fans", fans(id), me);
            case "GET channels":
                return Channels.followed(store, user);
            case "GET docs/picks":
                List<JsonObject> docs = Views.docsOf(store, "picks", id);
                int perPage = request.intParam("per_page", 20);
                int start = request.intParam("page_num", 0) * perPage;
                JsonObject answer = new JsonObject();
                JsonArray posts = Views.posts(store, Views.page(docs, start, perPage), me);
                for (JsonElement post : posts) {
                    long left = secondsLeft(Views.pair(store, "picks", "user_id", id, "doc_id", str(post.getAsJsonObject(), "doc_id")));
                    JsonObject info = post.getAsJsonObject().getAsJsonObject("pick_info");
                    if (left > 0 && info != null) {
                        info.addProperty("is_active", true);
                        info.addProperty("expire_countdown", left);
                    }
                }
                answer.add("doc_list", posts);
                answer.addProperty("stream_end", start + perPage >= docs.size());
                answer.addProperty("active_count", Views.where(store, "picks", p -> id.equals(str(p, "user_id")) && secondsLeft(p) > 0).size());
                answer.addProperty("max_limit", Auth.PICKS_A_DAY);
                return answer;
            case "PUT follows":
            case "DELETE follows":
                JsonObject caller = requireCaller(request);
                if (id.equals(str(caller, "id"))) {
                    throw new Refusal(400, 400, "You can't follow yourself");
                }
                follow(store, caller, id, "PUT".equals(request.method));
                return null;
            default:
                throw new Refusal(404, 404, "no such call");
        }
    }

    /** A pick is active for 24 hours from its time: the seconds it has left, 0 or less once over. */
    private static long secondsLeft(JsonObject pick) {
        return ChronoUnit.DAYS.getDuration().getSeconds() - ChronoUnit.SECONDS.between(Instant.parse(str(pick, "time")), Instant.now());
    }

    /** Makes ME follow (or unfollow) the user or channel TARGET. */
    static void follow(Store store, JsonObject me, String target, boolean follow) {
        JsonObject entry = Views.pair(store, "follows", "user_id", str(me, "id"), "target", target);
        if (follow && entry == null) {
            entry = new JsonObject();
            entry.add("user_id", me.get("id"));
            entry.addProperty("target", target);
            entry.addProperty("time", Views.now());
            store.list("follows").add(entry);
            if (store.find("users", "id", target) != null) {
                Views.notify(store, target, me, "follow", null, null);
            }
        } else if (!follow && entry != null) {
            store.list("follows").remove(entry);
        }
    }

    /** A user's page as VeeuUserBean reads it: counts, pickers, and whether the caller follows them. */
    static JsonObject page(Store store, JsonObject user, JsonObject me) {
        String id = str(user, "id");
        JsonObject page = new JsonObject();
        page.add("user", Views.user(user));
        page.addProperty("like_count", Views.where(store, "docs", d -> id.equals(str(d, "user_id"))).stream().mapToInt(d -> num(d, "like_count")).sum());
        List<JsonObject> follows = Views.where(store, "follows", f -> id.equals(str(f, "user_id")));
        int users = (int) follows.stream().filter(f -> store.find("users", "id", str(f, "target")) != null).count();
        page.addProperty("follow_user_count", users);
        page.addProperty("follow_channel_count", follows.size() - users);
        page.addProperty("fan_count", Views.where(store, "follows", f -> id.equals(str(f, "target"))).size());
        page.addProperty("if_follow", Views.follows(store, me, id));
        page.addProperty("picked_count", Views.where(store, "docs", d -> id.equals(str(d, "user_id"))).stream().mapToInt(d -> num(d, "picked_count")).sum());
        // Who picked this user's posts, oldest first (the page shows the last three).
        List<JsonObject> picks = Views.where(store, "picks", p -> id.equals(str(store.find("docs", "doc_id", str(p, "doc_id")), "user_id")));
        picks.sort(Comparator.comparing((JsonObject p) -> str(p, "time")));
        JsonArray pickers = new JsonArray();
        picks.forEach(p -> pickers.add(Views.brief(store.find("users", "id", str(p, "user_id")))));
        page.add("picker_list", pickers);
        return page;
    }

    List<JsonObject> following(String id) {
        List<JsonObject> users = new ArrayList<>();
        Views.where(store, "follows", f -> id.equals(str(f, "user_id"))).forEach(f -> users.add(store.find("users", "id", str(f, "target"))));
        users.removeIf(java.util.Objects::isNull);
        return users;
    }

    List<JsonObject> fans(String id) {
        List<JsonObject> users = new ArrayList<>();
        Views.where(store, "follows", f -> id.equals(str(f, "target"))).forEach(f -> users.add(store.find("users", "id", str(f, "user_id"))));
        return users;
    }

    /** {KEY: [{user, is_follow}]}: the follow list shape. */
    JsonObject list(String key, List<JsonObject> users, JsonObject me) {
        JsonArray items = new JsonArray();
        for (JsonObject user : users) {
            JsonObject item = new JsonObject();
            item.add("user", Views.brief(user));
            item.addProperty("is_follow", Views.follows(store, me, str(user, "id")));
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add(key, items);
        return answer;
    }

    /** Users whose posts were picked, most picks first, each with the users who picked them. */
    private JsonArray ranking(JsonObject me) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement element : store.list("users")) {
            JsonObject page = page(store, element.getAsJsonObject(), me);
            if (num(page, "picked_count") > 0) {
                JsonObject user = Views.brief(element.getAsJsonObject());
                user.add("picked_count", page.get("picked_count"));
                user.add("today_picked_count", page.get("picked_count"));
                user.add("is_follow", page.get("if_follow"));
                users.add(user);
            }
        }
        users.sort(Comparator.comparingInt(u -> -num(u, "picked_count")));
        JsonArray ranking = new JsonArray();
        for (int i = 0; i < users.size(); i++) {
            String id = str(users.get(i), "user_id");
            users.get(i).addProperty("rank", i + 1);
            JsonArray pickers = new JsonArray();
            for (JsonObject pick : Views.where(store, "picks", p -> {
                JsonObject doc = store.find("docs", "doc_id", str(p, "doc_id"));
                return doc != null && id.equals(str(doc, "user_id"));
            })) {
                pickers.add(Views.brief(store.find("users", "id", str(pick, "user_id"))));
            }
            JsonObject top = new JsonObject();
            top.add("user", users.get(i));
            top.add("picker_list", pickers);
            ranking.add(top);
        }
        return ranking;
    }
}
