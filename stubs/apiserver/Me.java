// Part of the API server stand-in: the signed-in user. Their page and profile edits (me), sign-in
// by third-party token (POST me), token_info, likes, comments, follows, friends, channels,
// settings, auth, profile, templates, extra, inviter (crediting the inviter's invite task); and
// interest and feedback.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import static apiserver.Views.str;

final class Me extends Resource {
    private final Users users;
    private final Comments comments;

    Me(Store store, Users users, Comments comments) {
        super(store);
        this.users = users;
        this.comments = comments;
    }

    @Override
    JsonElement serve(Request request) {
        JsonObject sent = request.json();
        if ("interest".equals(request.base)) {
            if ("POST".equals(request.method)) {
                sent.add("access_token", new JsonPrimitive(request.param("access_token", "")));
                store.list("interest_choices").add(sent);
                return null;
            }
            JsonObject interests = new JsonObject();
            interests.add("interest_list", store.list("interests"));
            return interests;
        }
        if ("feedback".equals(request.base)) {
            if (str(sent, "content") == null || str(sent, "content").trim().isEmpty()) {
                throw new Refusal(400, 400, "Empty feedback");
            }
            JsonObject me = signedIn(request);
            sent.addProperty("user_id", str(me, "id"));
            sent.addProperty("time", Views.now());
            store.list("feedback").add(sent);
            return null;
        }
        String what = request.method + " " + String.join("/", request.path);
        if ("POST ".equals(what)) {
            return signIn(request, sent);
        }
        if ("GET token_info".equals(what)) {
            return Views.user(requireCaller(request));
        }
        if ("POST extra".equals(what) && signedIn(request) == null) {
            // The device reports its location once a day, signed in or not; only a user's is kept.
            return null;
        }
        JsonObject me = requireCaller(request);
        String id = str(me, "id");
        switch (what) {
            case "GET ":
                return Users.page(store, me, me);
            case "PATCH ":
                return edit(me, sent);
            case "GET likes":
                List<JsonObject> docs = Views.docsOf(store, "likes", id);
                int perPage = request.intParam("per_page", 20);
                int start = request.intParam("page_num", 0) * perPage;
                JsonArray likes = new JsonArray();
                Views.page(docs, start, perPage).forEach(doc -> {
                    JsonObject like = new JsonObject();
                    like.add("doc", Views.post(store, doc, me));
                    likes.add(like);
                });
                JsonObject answer = new JsonObject();
                answer.add("likes", likes);
                answer.addProperty("stream_end", start + perPage >= docs.size());
                answer.addProperty("page_ts", System.currentTimeMillis() / 1000);
                return answer;
            case "GET comments":
                JsonObject commented = new JsonObject();
                commented.add("comments", comments.commented(me));
                return commented;
            case "GET follows":
                return users.list("follows", users.following(id), me);
            case "GET friends":
                // Friends: the users who follow the caller back.
                List<JsonObject> friends = users.following(id);
                friends.retainAll(users.fans(id));
                return users.list("friends", friends, me);
            case "GET channels":
                return Channels.followed(store, me);
            case "GET settings":
                JsonObject settings = new JsonObject();
                settings.addProperty("is_block_contacts", me.has("settings") && me.getAsJsonObject("settings").get("is_block_contacts").getAsBoolean());
                return settings;
            case "GET auth":
                return me.has("auth") ? me.get("auth") : new JsonObject();
            case "GET profile/status":
                JsonObject status = new JsonObject();
                status.addProperty("need_complete", !me.has("profile"));
                return status;
            case "GET templates":
                JsonObject templates = new JsonObject();
                templates.add("cover_picture", store.object("templates").get(request.param("template_type", "cover_picture")));
                return templates;
            case "POST settings":
            case "POST auth":
            case "POST profile":
            case "POST extra":
                me.add(request.path[0].replace("extra", "location"), sent);
                return null;
            case "POST inviter":
                // Codes are read in any case, as the app compares a user's own.
                JsonObject inviter = store.find("users", "invite_code", String.valueOf(str(sent, "invite_code")).toUpperCase());
                if (inviter == null || inviter == me || me.has("inviter")) {
                    throw new Refusal(400, 400, inviter == null ? "Unknown invite code" : "Invite code not accepted");
                }
                me.add("inviter", inviter.get("id"));
                me.addProperty("is_invited", true);
                // The inviter earns the invite task's reward, up to its count a day (its Tasks tab counts it).
                JsonObject task = store.find("tasks", "task_type", "invite");
                String day = Wallet.today(request);
                if (task != null && Wallet.entries(store, inviter, str(task, "task_name"), "daily".equals(str(task, "recurrence")) ? day : null).size()
                        < Wallet.num(task, "upper_limit_count", 1)) {
                    Wallet.add(store, inviter, str(task, "task_name"), Wallet.num(task, "reward_point", 0), day);
                }
                return null;
            default:
                throw new Refusal(404, 404, "no such call");
        }
    }

    /**
     * POST me with a third-party token: the data folder's user whose "account" it names (a new
     * user for an unknown account) becomes the user of the request's access token.
     */
    private JsonObject signIn(Request request, JsonObject sent) {
        String account = str(sent, "thirdparty_token");
        String token = request.query.get("access_token");
        if (account == null || account.isEmpty() || token == null || token.isEmpty()) {
            throw new Refusal(400, 400, "no account or access token");
        }
        JsonObject user = Auth.account(store, account);
        store.list("tokens").remove(caller(request));
        JsonObject entry = new JsonObject();
        entry.addProperty("access_token", token);
        entry.add("user_id", user.get("id"));
        store.list("tokens").add(entry);
        JsonObject answer = new JsonObject();
        answer.add("user", Views.user(user));
        return answer;
    }

    /** PATCH me: the fields sent (a birthday also sets the age and star sign); refuses an empty or too long nickname, a long signature, a taken veeu_id. */
    private JsonObject edit(JsonObject me, JsonObject sent) {
        String nickname = str(sent, "nickname");
        if (sent.has("nickname") && (nickname == null || nickname.trim().isEmpty() || nickname.length() > 30)) {
            throw new Refusal(400, 400, "Nickname must be 1 to 30 characters");
        }
        if (str(sent, "personalized_signature") != null && str(sent, "personalized_signature").length() > 80) {
            throw new Refusal(400, 400, "Signature too long");
        }
        String veeuId = str(sent, "veeu_id");
        if (veeuId != null) {
            JsonObject owner = store.find("users", "veeu_id", veeuId);
            if (veeuId.trim().isEmpty() || owner != null && owner != me || me.has("can_edit_veeu_id") && !me.get("can_edit_veeu_id").getAsBoolean()) {
                throw new Refusal(400, 400, "This Veeu ID is taken");
            }
            me.addProperty("can_edit_veeu_id", false);
        }
        for (String key : new String[]{"nickname", "email", "profile_picture_url", "cover_picture_url", "gender", "birthday", "personalized_signature", "veeu_id"}) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) {
                me.add(key, sent.get(key));
            }
        }
        if (str(sent, "birthday") != null) {
            // The app sends a birthday and shows the age and star sign (User.age, constellation) it makes.
            java.time.LocalDate birthday = java.time.LocalDate.parse(str(sent, "birthday"));
            me.addProperty("age", java.time.Period.between(birthday, java.time.LocalDate.now()).getYears());
            String[] signs = {"capricorn", "aquarius", "pisces", "aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius", "capricorn"};
            int[] firstDayOfNextSign = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};
            int month = birthday.getMonthValue();
            me.addProperty("constellation", signs[birthday.getDayOfMonth() < firstDayOfNextSign[month - 1] ? month - 1 : month]);
        }
        return sent;
    }
}
