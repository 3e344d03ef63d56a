// Part of the API server stand-in: posts. The feeds (docs by page_type), one post, uploads,
// likes, picks, reports, share links, the trending page and rankings, campaigns and the lock
// screen digest; a post's comments go to Comments.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static apiserver.Views.add;
import static apiserver.Views.num;
import static apiserver.Views.str;

final class Docs extends Resource {
    /** Coins a bought pick costs (point_combo_pick), and how many one purchase may buy. */
    static final int PICK_PRICE = 10;
    static final int PICK_LIMIT = 50;
    private final Comments comments;

    Docs(Store store, Comments comments) {
        super(store);
        this.comments = comments;
    }

    @Override
    JsonElement serve(Request request) {
        JsonObject me = signedIn(request);
        switch (request.base) {
            case "digest":
                return digest(requireCaller(request));
            case "featured_ranking":
                return featured(request, me);
            case "campaign_tags":
                JsonObject tags = new JsonObject();
                tags.add("campaign_tags_list", store.list("campaigns"));
                return tags;
            case "campaign_list":
                JsonArray campaigns = new JsonArray();
                for (JsonElement campaign : store.list("campaigns")) {
                    JsonObject item = new JsonObject();
                    item.add("campaign_info", campaign);
                    item.add("doc_list", Views.posts(store, inCampaign(campaign.getAsJsonObject()), me));
                    campaigns.add(item);
                }
                JsonObject list = new JsonObject();
                list.add("campaign_list", campaigns);
                return list;
            default:
                break;
        }
        String[] path = request.path;
        if (path.length == 0) {
            return "POST".equals(request.method) ? upload(request, requireCaller(request)) : feed(request, me);
        }
        if ("trending".equals(path[0])) {
            return trending(me);
        }
        if ("pick_ranking".equals(path[0])) {
            List<JsonObject> top = Views.docs(store, doc -> num(doc, "picked_count") > 0);
            top.sort(Comparator.comparingInt(doc -> -num(doc, "picked_count")));
            JsonObject answer = new JsonObject();
            answer.add("doc_list", Views.posts(store, top, me));
            return answer;
        }
        JsonObject doc = store.find("docs", "doc_id", path[0]);
        if (doc == null) {
            throw new Refusal(404, 404, "no such post");
        }
        String action = request.method + " " + (path.length > 1 ? path[1] : "");
        switch (action) {
            case "GET ":
                JsonObject one = new JsonObject();
                JsonArray docs = new JsonArray();
                docs.add(Views.post(store, doc, me));
                one.add("doc_list", docs);
                return one;
            case "DELETE ":
                if (!str(doc, "user_id").equals(str(requireCaller(request), "id"))) {
                    throw new Refusal(403, 403, "not your post");
                }
                store.list("docs").remove(doc);
                return null;
            case "GET comments":
            case "POST comments":
                return comments.onPost(request, doc, me);
            case "PUT likes":
            case "DELETE likes":
                like(doc, requireCaller(request), "PUT".equals(request.method));
                return null;
            case "PUT pick":
            case "PUT combo_pick":
            case "PUT point_combo_pick":
            case "DELETE pick":
                return pick(request, doc, requireCaller(request), path[1]);
            case "GET pick_ranking":
                return pickRanking(doc, me);
            case "POST reports":
                JsonObject report = request.json();
                report.addProperty("doc_id", str(doc, "doc_id"));
                report.addProperty("user_id", str(requireCaller(request), "id"));
                store.list("reports").add(report);
                return null;
            case "GET share_link":
                JsonObject link = new JsonObject();
                link.addProperty("hint_deeplink", "single_image_news".equals(str(doc, "content_type"))
                        ? "veeu://www.veeu.com/page/immerse_news" : "veeu://www.veeu.com/page/full_immerse_video");
                return link;
            default:
                throw new Refusal(404, 404, "no such call");
        }
    }

    /** GET docs: one page (start, count) of the feed page_type names, for user, channel, news or all. */
    private JsonObject feed(Request request, JsonObject me) {
        String type = request.param("page_type", "foryou");
        String id = request.param("id", "");
        String exclude = request.param("doc_id", "");
        Predicate<JsonObject> test;
        if ("user".equals(type)) {
            test = doc -> id.equals(str(doc, "user_id"));
        } else if ("channel".equals(type)) {
            // A user's id (the communities page sends the signed-in user's) stands for their communities: the channels they follow.
            test = doc -> inChannel(doc, id) || Views.where(store, "follows", f -> id.equals(str(f, "user_id")) && inChannel(doc, str(f, "target"))).size() > 0;
        } else if ("following".equals(type)) {
            test = doc -> Views.follows(store, me, str(doc, "user_id")) || Views.where(store, "follows",
                    f -> str(f, "user_id").equals(str(me, "id")) && inChannel(doc, str(f, "target"))).size() > 0;
        } else if ("news_detail".equals(type)) {
            test = doc -> "single_image_news".equals(str(doc, "content_type"));
        } else {
            test = doc -> !exclude.equals(str(doc, "doc_id"));
        }
        List<JsonObject> docs = Views.docs(store, test);
        int start = request.intParam("start", 0);
        int count = request.intParam("count", 10);
        List<JsonObject> page = Views.page(docs, start, count);
        JsonObject answer = new JsonObject();
        answer.addProperty("session_id", request.param("session_id", "s" + store.nextId()));
        answer.addProperty("id", id);
        answer.addProperty("count", page.size());
        answer.addProperty("stream_end", start + count >= docs.size());
        answer.add("doc_list", Views.posts(store, page, me));
        JsonObject channel = store.find("channels", "channel_id", id);
        if (channel != null) {
            answer.add("channel_name", channel.get("channel_name"));
        }
        return answer;
    }

    /** POST docs: a video the caller uploaded; it keeps the addresses the app sends. */
    private JsonObject upload(Request request, JsonObject me) {
        JsonObject sent = request.json();
        JsonObject video = sent.has("video") ? sent.getAsJsonObject("video") : new JsonObject();
        if (str(video, "video_url") == null) {
            throw new Refusal(400, 400, "no video");
        }
        String id = "d" + store.nextId();
        JsonObject doc = new JsonObject();
        doc.addProperty("doc_id", id);
        doc.addProperty("user_id", str(me, "id"));
        doc.addProperty("content_type", "short_video");
        doc.add("title", sent.get("title"));
        doc.add("video_url", video.get("video_url"));
        doc.addProperty("duration", num(video, "duration"));
        JsonArray ratio = new JsonArray();
        ratio.add(num(video, "video_width"));
        ratio.add(num(video, "video_height"));
        doc.add("video_ratio", ratio);
        JsonObject thumbnail = sent.has("thumbnails") ? sent.getAsJsonObject("thumbnails") : new JsonObject();
        JsonArray covers = new JsonArray();
        JsonArray thumbnails = new JsonArray();
        if (str(thumbnail, "thumbnail_url") != null) {
            covers.add(thumbnail.get("thumbnail_url"));
            JsonObject info = new JsonObject();
            info.add("width", thumbnail.get("width"));
            info.add("height", thumbnail.get("height"));
            JsonObject image = new JsonObject();
            image.add("url", thumbnail.get("thumbnail_url"));
            image.add("image_info", info);
            thumbnails.add(image);
        }
        doc.add("cover_img_urls", covers);
        doc.add("thumbnails", thumbnails);
        doc.add("channels", sent.has("tag") ? sent.get("tag") : new JsonArray());
        doc.add("campaign_id", sent.get("campaign_id"));
        doc.addProperty("publish_ts", System.currentTimeMillis() / 1000);
        doc.addProperty("status", 1);
        store.list("docs").add(doc);
        sent.addProperty("doc_id", id);
        return sent;
    }

    private void like(JsonObject doc, JsonObject me, boolean like) {
        String id = str(doc, "doc_id");
        JsonObject liked = Views.pair(store, "likes", "user_id", str(me, "id"), "doc_id", id);
        if (like && liked == null) {
            JsonObject entry = new JsonObject();
            entry.addProperty("user_id", str(me, "id"));
            entry.addProperty("doc_id", id);
            entry.addProperty("time", Views.now());
            store.list("likes").add(entry);
            add(doc, "like_count", 1);
            Views.notify(store, str(doc, "user_id"), me, "like", id, null);
        } else if (!like && liked != null) {
            store.list("likes").remove(liked);
            add(doc, "like_count", -1);
        }
    }

    /**
     * Picks: PUT pick spends one of the caller's picks (picks_left), combo_pick up to hit_count of
     * them, point_combo_pick buys purchased_count picks with coins; DELETE pick gives them back.
     */
    private JsonObject pick(Request request, JsonObject doc, JsonObject me, String kind) {
        String id = str(doc, "doc_id");
        JsonObject picked = Views.pair(store, "picks", "user_id", str(me, "id"), "doc_id", id);
        int n;
        if ("DELETE".equals(request.method)) {
            n = -num(picked, "count");
            add(me, "picks_left", -n);
        } else if ("point_combo_pick".equals(kind)) {
            n = Math.min(request.intParam("purchased_count", 0), PICK_LIMIT);
            if (n <= 0 || num(me, "coins") < n * PICK_PRICE) {
                throw new Refusal(400, 400, "Not enough coins");
            }
            Wallet.add(store, me, "pick_purchase", -n * PICK_PRICE, Wallet.today(request));
        } else {
            n = "combo_pick".equals(kind) ? Math.min(request.intParam("hit_count", 1), num(me, "picks_left")) : 1;
            if (n <= 0 || num(me, "picks_left") < n) {
                throw new Refusal(400, 400, "No picks left today");
            }
            add(me, "picks_left", -n);
        }
        if (picked == null && n > 0) {
            picked = new JsonObject();
            picked.addProperty("user_id", str(me, "id"));
            picked.addProperty("doc_id", id);
            store.list("picks").add(picked);
            Views.notify(store, str(doc, "user_id"), me, "pick", id, null);
        }
        if (picked != null) {
            add(picked, "count", n);
            picked.addProperty("time", Views.now());
            if (num(picked, "count") == 0) {
                store.list("picks").remove(picked);
            }
        }
        add(doc, "picked_count", n);
        if ("true".equals(request.param("follow_picker", "")) && !Views.follows(store, me, str(doc, "user_id"))) {
            Users.follow(store, me, str(doc, "user_id"), true);
        }
        JsonObject answer = new JsonObject();
        if ("point_combo_pick".equals(kind)) {
            answer.addProperty("current_point", num(me, "coins"));
            answer.addProperty("equivalent_picks", num(me, "coins") / PICK_PRICE);
            answer.addProperty("exchange_rates", PICK_PRICE);
            answer.addProperty("exchange_limit", PICK_LIMIT);
            answer.addProperty("remaining_count", num(me, "picks_left"));
            answer.addProperty("purchased_count", n);
            return answer;
        }
        answer.addProperty("remaining_count", num(me, "picks_left"));
        answer.addProperty("picked_count", num(doc, "picked_count"));
        if ("combo_pick".equals(kind)) {
            return answer;
        }
        JsonObject post = Views.post(store, doc, me);
        JsonObject info = post.getAsJsonObject("pick_info");
        info.addProperty("is_active", true);
        info.addProperty("today_picked_count", num(picked, "count"));
        return info;
    }

    /** The users who picked the post, most picks first. */
    private JsonObject pickRanking(JsonObject doc, JsonObject me) {
        String id = str(doc, "doc_id");
        List<JsonObject> picks = Views.where(store, "picks", p -> id.equals(str(p, "doc_id")));
        picks.sort(Comparator.comparingInt(p -> -num(p, "count")));
        JsonArray users = new JsonArray();
        JsonObject answer = new JsonObject();
        for (int i = 0; i < picks.size(); i++) {
            JsonObject picker = store.find("users", "id", str(picks.get(i), "user_id"));
            JsonObject user = Views.brief(picker);
            user.addProperty("picked_count", num(picks.get(i), "count"));
            user.addProperty("today_picked_count", num(picks.get(i), "count"));
            user.addProperty("is_follow", Views.follows(store, me, str(picker, "id")));
            user.addProperty("rank", i + 1);
            user.addProperty("view_type", 228);
            users.add(user);
            if (picker == me) {
                answer.addProperty("rank", i + 1);
                answer.addProperty("today_picked_count", num(picks.get(i), "count"));
            }
        }
        answer.addProperty("picked_count", num(doc, "picked_count"));
        answer.add("user_list", users);
        return answer;
    }

    /** The discovery page: the top pick, the top user, the campaign's top post and the channels. */
    private JsonObject trending(JsonObject me) {
        JsonObject answer = new JsonObject();
        List<JsonObject> docs = Views.docs(store, doc -> true);
        List<JsonObject> byPicks = new ArrayList<>(docs);
        byPicks.sort(Comparator.comparingInt(doc -> -num(doc, "picked_count")));
        if (!byPicks.isEmpty()) {
            JsonObject pick = new JsonObject();
            pick.addProperty("ranking_type", "daily_doc_pick");
            pick.add("doc", Views.post(store, byPicks.get(0), me));
            pick.add("user", Views.user(store.find("users", "id", str(byPicks.get(0), "user_id"))));
            answer.add("pick_ranking", pick);
            JsonObject top = new JsonObject();
            top.add("user", pick.get("user"));
            answer.add("trending_ranking", top);
        }
        for (JsonElement campaign : store.list("campaigns")) {
            List<JsonObject> entries = inCampaign(campaign.getAsJsonObject());
            if (!entries.isEmpty()) {
                JsonObject featured = new JsonObject();
                featured.add("doc", Views.post(store, entries.get(0), me));
                answer.add("featured_ranking", featured);
                break;
            }
        }
        JsonArray channels = new JsonArray();
        for (JsonElement element : store.list("channels")) {
            JsonObject channel = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("channel_id", channel.get("channel_id"));
            item.add("channel_name", channel.get("channel_name"));
            item.add("description", channel.get("description"));
            item.add("doc_list", Views.posts(store, Views.docs(store, doc -> inChannel(doc, str(channel, "channel_id"))), me));
            channels.add(item);
        }
        answer.add("channel_list", channels);
        return answer;
    }

    static boolean inChannel(JsonObject doc, String channel) {
        return doc.has("channels") && doc.get("channels").isJsonArray() && doc.getAsJsonArray("channels").contains(new JsonPrimitive(channel));
    }

    private List<JsonObject> inCampaign(JsonObject campaign) {
        List<JsonObject> docs = Views.docs(store, doc -> str(campaign, "campaign_id").equals(str(doc, "campaign_id")));
        docs.sort(Comparator.comparingInt(doc -> -num(doc, "picked_count")));
        return docs;
    }

    /** featured_ranking/summary, docs, users and users/history of one campaign. */
    private JsonObject featured(Request request, JsonObject me) {
        JsonObject campaign = store.find("campaigns", "campaign_id", request.param("campaign_id", ""));
        if (campaign == null) {
            throw new Refusal(404, 404, "no such campaign");
        }
        List<JsonObject> docs = inCampaign(campaign);
        String what = String.join("/", request.path);
        JsonObject answer = new JsonObject();
        int perPage = request.intParam("per_page", 20);
        int start = request.intParam("page_num", 0) * perPage;
        if ("summary".equals(what)) {
            answer.add("campaign_info", campaign);
            answer.addProperty("can_join", true);
            answer.addProperty("docs_count", docs.size());
            answer.addProperty("today_picked_count", docs.stream().mapToInt(doc -> num(doc, "picked_count")).sum());
        } else if ("docs".equals(what)) {
            answer.add("doc_list", Views.posts(store, Views.page(docs, start, perPage), me));
            answer.addProperty("stream_end", start + perPage >= docs.size());
        } else {
            // Publishers ranked by the picks their campaign posts got.
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject doc : docs) {
                JsonObject user = users.stream().filter(u -> str(u, "user_id").equals(str(doc, "user_id"))).findFirst().orElse(null);
                if (user == null) {
                    user = Views.brief(store.find("users", "id", str(doc, "user_id")));
                    user.addProperty("is_follow", Views.follows(store, me, str(doc, "user_id")));
                    users.add(user);
                }
                add(user, "picked_count", num(doc, "picked_count"));
                add(user, "today_picked_count", num(doc, "picked_count"));
            }
            users.sort(Comparator.comparingInt(u -> -num(u, "picked_count")));
            JsonArray ranking = new JsonArray();
            for (int i = 0; i < users.size(); i++) {
                users.get(i).addProperty("rank", i + 1);
                JsonObject top = new JsonObject();
                top.add("user", users.get(i));
                ranking.add(top);
                if (str(users.get(i), "user_id").equals(str(me, "id"))) {
                    answer.add("self_user", users.get(i));
                }
            }
            if ("users/history".equals(what)) {
                JsonObject day = new JsonObject();
                day.addProperty("ranking_date", Views.now().substring(0, 10));
                day.add("user_list", ranking);
                JsonArray days = new JsonArray();
                days.add(day);
                answer.add("description", campaign.get("description"));
                answer.add("ranking_list", days);
            } else {
                answer.add("user_list", ranking);
                answer.addProperty("stream_end", true);
            }
        }
        return answer;
    }

    /** digest/lock: the caller's coins, new followers today and picks left. */
    private JsonObject digest(JsonObject me) {
        String today = Views.now().substring(0, 10);
        JsonObject points = new JsonObject();
        points.addProperty("points", num(me, "coins"));
        points.addProperty("collect_points", 0);
        points.addProperty("equivalent_cash", String.format("%.2f", num(me, "coins") / 1000.0));
        JsonObject briefing = new JsonObject();
        briefing.addProperty("currency", "USD");
        briefing.addProperty("cash_amount", num(me, "coins") / 1000.0);
        briefing.addProperty("new_followers", String.valueOf(Views.where(store, "follows",
                f -> str(me, "id").equals(str(f, "target")) && str(f, "time").startsWith(today)).size()));
        briefing.addProperty("pick_str", String.valueOf(num(me, "picks_left")));
        JsonObject answer = new JsonObject();
        answer.add("total_points", points);
        answer.add("daily_briefing", briefing);
        return answer;
    }
}
