// Part of the API server stand-in: comments. A post's comment pages (the shape CommentsFetcher
// reads) and new comments (docs/{id}/comments), replies, likes, dislikes and deletion (comments/*).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Comparator;
import java.util.List;

import static apiserver.Views.add;
import static apiserver.Views.num;
import static apiserver.Views.str;

final class Comments extends Resource {
    static final int MAX_LENGTH = 500;
    private static final int PER_PAGE = 20;

    Comments(Store store) {
        super(store);
    }

    /** GET and POST docs/{id}/comments. */
    JsonElement onPost(Request request, JsonObject doc, JsonObject me) {
        String docId = str(doc, "doc_id");
        if ("POST".equals(request.method)) {
            return create(request, doc, null, requireCaller(request));
        }
        // Later pages keep to the comments made before the first page (mPageTs, in seconds).
        long pageTs = Long.parseLong(request.param("mPageTs", String.valueOf(Instant.now().getEpochSecond())));
        List<JsonObject> all = Views.where(store, "comments", c -> docId.equals(str(c, "doc_id")) && str(c, "reply_to") == null
                && Instant.parse(str(c, "comment_time")).getEpochSecond() <= pageTs);
        all.sort(Comparator.comparing((JsonObject c) -> str(c, "comment_time")).reversed());
        int page = request.intParam("page_num", 0);
        JsonObject answer = new JsonObject();
        answer.add("comments", views(Views.page(all, page * PER_PAGE, PER_PAGE), me));
        if (page == 0) {
            answer.add("top_comments", views(Views.page(Views.where(store, "comments", c -> all.contains(c) && num(c, "like_count") >= 10), 0, 3), me));
            answer.add("me_comments", views(Views.where(store, "comments", c -> all.contains(c) && str(c, "user_id").equals(str(me, "id"))), me));
        }
        answer.addProperty("mPageTs", pageTs);
        return answer;
    }

    @Override
    JsonElement serve(Request request) {
        JsonObject comment = request.path.length == 0 ? null : store.find("comments", "id", request.path[0]);
        if (comment == null) {
            throw new Refusal(404, 404, "no such comment");
        }
        JsonObject me = requireCaller(request);
        JsonObject doc = store.find("docs", "doc_id", str(comment, "doc_id"));
        String action = request.method + " " + (request.path.length > 1 ? request.path[1] : "");
        switch (action) {
            case "POST ":
                return create(request, doc, comment, me);
            case "DELETE ":
                if (!str(me, "id").equals(str(comment, "user_id")) && (doc == null || !str(me, "id").equals(str(doc, "user_id")))) {
                    throw new Refusal(403, 403, "Only the author can delete this comment");
                }
                String id = str(comment, "id");
                store.list("comments").remove(comment);
                Views.where(store, "comments", c -> id.equals(str(c, "reply_to"))).forEach(store.list("comments")::remove);
                if (doc != null && str(comment, "reply_to") == null) {
                    add(doc, "comment_count", -1);
                }
                return null;
            case "PUT likes":
            case "DELETE likes":
            case "PUT dislikes":
            case "DELETE dislikes":
                String kind = request.path[1];
                JsonArray by = comment.has(kind + "_by") ? comment.getAsJsonArray(kind + "_by") : new JsonArray();
                comment.add(kind + "_by", by);
                boolean has = by.contains(me.get("id"));
                if ("PUT".equals(request.method) != has) {
                    if (has) {
                        by.remove(me.get("id"));
                    } else {
                        by.add(me.get("id"));
                    }
                    add(comment, kind.substring(0, kind.length() - 1) + "_count", has ? -1 : 1);
                }
                return null;
            default:
                throw new Refusal(404, 404, "no such call");
        }
    }

    /** A new comment on DOC, or a reply to comment PARENT (kept under its top-level comment). */
    private JsonObject create(Request request, JsonObject doc, JsonObject parent, JsonObject me) {
        JsonObject sent = request.json();
        String text = str(sent, "comment_content");
        if (text == null || text.trim().isEmpty() || text.length() > MAX_LENGTH) {
            throw new Refusal(400, 400, text == null || text.trim().isEmpty() ? "Empty comment" : "Comment too long");
        }
        if (doc == null) {
            throw new Refusal(404, 404, "no such post");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(store.nextId()));
        comment.add("doc_id", doc.get("doc_id"));
        comment.add("user_id", me.get("id"));
        comment.addProperty("comment_content", text);
        comment.addProperty("comment_time", Views.now());
        if (parent != null) {
            comment.addProperty("reply_to", str(parent, "reply_to") != null ? str(parent, "reply_to") : str(parent, "id"));
            Views.notify(store, str(parent, "user_id"), me, "comment", str(doc, "doc_id"), text);
        } else {
            add(doc, "comment_count", 1);
            Views.notify(store, str(doc, "user_id"), me, "comment", str(doc, "doc_id"), text);
        }
        store.list("comments").add(comment);
        JsonObject answer = new JsonObject();
        answer.add("doc_id", doc.get("doc_id"));
        answer.addProperty("comment_content", text);
        answer.add("comment_id", comment.get("id"));
        return answer;
    }

    private JsonArray views(List<JsonObject> comments, JsonObject me) {
        JsonArray array = new JsonArray();
        for (JsonObject comment : comments) {
            JsonObject view = view(comment, me);
            String id = str(comment, "id");
            List<JsonObject> replies = Views.where(store, "comments", c -> id.equals(str(c, "reply_to")));
            JsonArray replyViews = new JsonArray();
            replies.forEach(reply -> replyViews.add(view(reply, me)));
            view.add("reply_comments", replyViews);
            view.addProperty("reply_count", replies.size());
            array.add(view);
        }
        return array;
    }

    private JsonObject view(JsonObject comment, JsonObject me) {
        JsonObject view = new JsonObject();
        view.add("id", comment.get("id"));
        view.add("comment_content", comment.get("comment_content"));
        view.add("comment_time", comment.get("comment_time"));
        view.addProperty("like_count", num(comment, "like_count"));
        view.addProperty("dislike_count", num(comment, "dislike_count"));
        view.addProperty("is_liked", me != null && comment.has("likes_by") && comment.getAsJsonArray("likes_by").contains(me.get("id")));
        view.addProperty("is_disliked", me != null && comment.has("dislikes_by") && comment.getAsJsonArray("dislikes_by").contains(me.get("id")));
        JsonObject user = store.find("users", "id", str(comment, "user_id"));
        view.add("user", user == null ? new JsonObject() : Views.brief(user));
        return view;
    }

    /** The caller's comments, newest first, as me/comments (CommentedBean) reads them. */
    JsonArray commented(JsonObject me) {
        List<JsonObject> mine = Views.where(store, "comments", c -> str(me, "id").equals(str(c, "user_id")));
        mine.sort(Comparator.comparing((JsonObject c) -> str(c, "comment_time")).reversed());
        JsonArray array = new JsonArray();
        for (JsonObject comment : mine) {
            JsonObject doc = store.find("docs", "doc_id", str(comment, "doc_id"));
            if (doc == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", comment.get("id"));
            item.add("doc_id", comment.get("doc_id"));
            item.add("content_type", doc.get("content_type"));
            item.add("doc", Views.post(store, doc, me));
            item.addProperty("target_type", str(comment, "reply_to") == null ? 0 : 1);
            item.add("comment_content", comment.get("comment_content"));
            item.add("nickname", me.get("nickname"));
            array.add(item);
        }
        return array;
    }
}
