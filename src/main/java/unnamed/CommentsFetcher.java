/*
 * Loads one page of comments for a document over HTTP and turns the JSON reply into a CommentsList
 * of three groups, filled from the top_comments, comments and me_comments arrays. fetchComments
 * builds the request URL and runs it on a client made from the shared builder. It passes each
 * entry to generateComment, which builds the CommentItem, its author and its wrapped replies,
 * using parseDate for post times. Two fields carry state between calls on one instance:
 * pageTimestamp is sent back on later requests, and firstPage limits the first-in-group flag to
 * the first call.
 */
package unnamed;

import com.daltedex.veeu.feeds.model.FeedsManager;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.comments.model.item.Comment;
import com.daltedex.veeu.main.comments.model.item.CommentItem;
import com.daltedex.veeu.main.comments.model.item.CommentUser;
import com.daltedex.veeu.main.comments.model.item.CommentsList;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.sdk.R;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentsFetcher
{
    /**
     * Zero until a successful response sets it. Once it is non-zero, it is sent as the mPageTs
     * query parameter on every later request from this instance.
     */
    private long pageTimestamp; // timestamp
    /**
     * True only during the first fetchComments call on this instance, which clears it at the end
     * whether the request ran, failed or succeeded.
     */
    private boolean firstPage = true;
    /**
     * Static, so each constructor call replaces the builder that every instance uses.
     */
    private static OkHttpClient.Builder clientBuilder;
    private final DateFormat dateTimeFormat;
    private final DateFormat fallbackDateFormat;

    public CommentsFetcher()
    {
        dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US);
        fallbackDateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);

        // The two VeeuApiService interceptors run in the order they are added, ahead of any
        // logging interceptor. The pool from FeedsManager is shared by every client built from
        // this builder.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .connectTimeout(45, TimeUnit.SECONDS)
        .readTimeout(45, TimeUnit.SECONDS)
        .writeTimeout(45, TimeUnit.SECONDS)
        .addInterceptor(VeeuApiService.InterceptorFactory.OkHttpExceptionInterceptor())
        .addInterceptor(VeeuApiService.InterceptorFactory.modifyRequestHeaderInterceptor())
        .connectionPool(FeedsManager.getIns().getConnectionPool());

        // The logging interceptor is added only if logging is on at construction. The callback
        // checks Logger.enabled again, so output stops if the flag is later cleared.
        if (Logger.enabled)
        {
            final HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message ->
            {
                if (Logger.enabled)
                {
                    Logger.log("CommentsInfoHelper", "request message : " + message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }

        clientBuilder = builder;
    }

    /**
     * The three returned lists are non-null and may be empty. They stay empty if meetCondition()
     * is false, the response is missing or unsuccessful, or the request fails. On an IOException,
     * JSONException or JsonSyntaxException the error is reported and entries parsed so far are
     * kept. For example, an unparseable date in the third comments entry keeps all top comments
     * and the first two comments entries.
     */
    public CommentsList fetchComments(String doc_id, int pageNum, String doc_publisher)
    {
        Logger.log("CommentsInfoHelper", "fetch comments docId = [%s], pageNum = [%s] ", doc_id, pageNum);
        ArrayList<Comment> topCommentsList = new ArrayList<>();
        ArrayList<Comment> allCommentsList = new ArrayList<>();
        ArrayList<Comment> meCommentsList = new ArrayList<>();
        if (VeeuApiService.meetCondition())
        {

            StringBuilder urlBuilder = new StringBuilder(DeviceUtil.getTestServerUrl() + "/v1.0/docs/"
                + doc_id +
                "/comments?access_token=" + PreferenceStore.getInstance().getAccessToken()
                + "&page_num=" + pageNum);

            // Requests made before any successful response carry no mPageTs.
            if (pageTimestamp != 0)
            {
                urlBuilder.append("&mPageTs=" + pageTimestamp);
            }

            Request request = new Request.Builder()
                .url(urlBuilder.toString())
                .build();
            Response resp = null;
            try
            {
                // A new client is built from the shared builder for each call.
                resp = FirebasePerfOkHttpClient.execute(clientBuilder.build().newCall(request));
                if (resp != null && resp.isSuccessful())
                {
                    String body = resp.body().string();
                    JSONObject result = new JSONObject(body);
                    JSONArray topCommentsArray = result.optJSONArray("top_comments");
                    if (topCommentsArray != null)
                    {
                        for (int i = 0; i < topCommentsArray.length(); i++)
                        {
                            // Each entry is cast to JSONObject, so a non-object entry throws
                            // ClassCastException, which none of the catch blocks here handle. The
                            // index lets generateComment flag the first entry of the group.
                            Comment topCommentsItem = generateComment((JSONObject) topCommentsArray.get(i), VeeuApplication.getAppContext().getResources().getString(R.string.veeu_featured_comments), i, doc_publisher);
                            // Only top comments get view type 1101; the other two groups keep what
                            // generateComment gives them.
                            topCommentsItem.setViewType(1101);
                            topCommentsList.add(topCommentsItem);
                        }
                    }

                    JSONArray commentsArray = result.optJSONArray("comments");
                    if (commentsArray != null)
                    {
                        for (int i = 0; i < commentsArray.length(); i++)
                        {
                            Comment allCommentsItem = generateComment((JSONObject) commentsArray.get(i), VeeuApplication.getAppContext().getResources().getString(R.string.comments), i, doc_publisher);
                            allCommentsList.add(allCommentsItem);
                        }
                    }

                    JSONArray meCommentsArray = result.optJSONArray("me_comments");

                    if (meCommentsArray != null)
                    {
                        for (int i = 0; i < meCommentsArray.length(); i++)
                        {
                            Comment meCommentItem = generateComment((JSONObject) meCommentsArray.get(i), VeeuApplication.getAppContext().getResources().getString(R.string.my_comments), i, doc_publisher);
                            meCommentsList.add(meCommentItem);
                        }
                    }
                    long pageTime = result.optLong("mPageTs");
                    // optLong yields 0 when mPageTs is absent. With no server value, the current
                    // time in seconds is stored only if none is held yet; for example, 5,250 ms
                    // gives 5. A server value replaces the stored one only on page 0, so later
                    // pages keep the first page's timestamp.
                    if (pageTime == 0)
                    {
                        if (pageTimestamp == 0)
                        {
                            pageTimestamp = System.currentTimeMillis() / 1000;
                        }
                    } else
                    {
                        if (pageNum == 0)
                        {
                            pageTimestamp = pageTime;
                        }
                    }

                }


            } catch (IOException e)
            {
                ErrorReporter.report(e);

            } catch (JSONException | JsonSyntaxException e)
            {
                ErrorReporter.report(e);

            } finally
            {
                if (resp != null)
                {
                    resp.close();
                }
            }
        }


        CommentsList commentList = new CommentsList();
        commentList.setTopCommentsList(topCommentsList);
        commentList.setAllCommentsList(allCommentsList);
        commentList.setMeCommentsList(meCommentsList);

        // Cleared after every call, so no entry on any later call is marked first in its group.
        firstPage = false;
        return commentList;
    }


    /**
     * Builds one top-level Comment holding the parsed CommentItem and one child Comment per reply.
     * Missing strings become empty, and missing flags and counts become false and 0, through
     * org.json's opt getters.
     */
    private Comment generateComment(JSONObject content, String type, int index, String doc_publisher)
    {
        Logger.log("CommentsInfoHelper", "generateComment content = [%s], group title = [%s], position = [%s]", content, type, index);
        CommentItem commentsSubItem = new CommentItem();
        commentsSubItem.setDoc_publisher(doc_publisher);
        commentsSubItem.setContent(content.optString("comment_content"));
        commentsSubItem.setPostTime(content.optString("comment_time"));
        // Throws JsonSyntaxException if no date format matches, and fetchComments reports that
        // error.
        commentsSubItem.setDateTime(parseDate(commentsSubItem.getPostTime()));
        commentsSubItem.setId(content.optString("id"));
        commentsSubItem.setLiked(content.optBoolean("is_liked"));
        commentsSubItem.setLikeCount(content.optInt("like_count"));
        commentsSubItem.setDisliked(content.optBoolean("is_disliked"));
        commentsSubItem.setDislikeCount(content.optInt("dislike_count"));
        // On the first call, entry 0 of each of the three groups is flagged; on later calls, none
        // is.
        if (index == 0 && firstPage)
        {
            commentsSubItem.setFirstInGroup(true);
        } else
        {
            commentsSubItem.setFirstInGroup(false);
        }

        // A comment without a user object makes optJSONObject return null, so an empty user is used.
        JSONObject userJson = content.optJSONObject("user");
        if (userJson == null)
        {
            userJson = new JSONObject();
        }
        CommentUser subUser = new CommentUser();
        subUser.setNickName(userJson.optString("nickname"));
        subUser.setProfileUrl(userJson.optString("profile_picture_url"));
        subUser.setUserId(userJson.optString("user_id"));
        subUser.setRootUserId(subUser.getUserId());
        commentsSubItem.setUser(subUser);
        ArrayList<CommentItem> subCommentReply = new ArrayList<>();
        JSONArray replyArray = content.optJSONArray("reply_comments");
        if (replyArray != null)
        {
            for (int i = 0; i < replyArray.length(); i++)
            {
                // A reply entry that is not an object gives null here and is skipped.
                JSONObject replySubCommentsContent = replyArray.optJSONObject(i);
                if (replySubCommentsContent == null)
                {
                    continue;
                }

                CommentItem replySubComment = new CommentItem();
                replySubComment.setDoc_publisher(doc_publisher);
                replySubComment.setContent(replySubCommentsContent.optString("comment_content"));
                replySubComment.setPostTime(replySubCommentsContent.optString("comment_time"));
                replySubComment.setDateTime(parseDate(replySubComment.getPostTime()));
                replySubComment.setId(replySubCommentsContent.optString("id"));
                replySubComment.setDisliked(replySubCommentsContent.optBoolean("is_disliked"));
                replySubComment.setDislikeCount(replySubCommentsContent.optInt("dislike_count"));
                replySubComment.setLiked(replySubCommentsContent.optBoolean("is_liked"));
                replySubComment.setLikeCount(replySubCommentsContent.optInt("like_count"));

                JSONObject replyUser = replySubCommentsContent.optJSONObject("user");
                if (replyUser == null)
                {
                    replyUser = new JSONObject();
                }
                CommentUser replySubUser = new CommentUser();
                replySubUser.setNickName(replyUser.optString("nickname"));
                replySubUser.setProfileUrl(replyUser.optString("profile_picture_url"));
                replySubUser.setUserId(replyUser.optString("user_id"));
                // A reply's root user is the parent comment's author, not the reply's own author.
                replySubUser.setRootUserId(subUser.getUserId());
                replySubComment.setUser(replySubUser);
                subCommentReply.add(replySubComment);
            }
            // setReply runs only when reply_comments is an array; otherwise the item keeps the
            // reply list it was constructed with, which is why the null check follows.
            commentsSubItem.setReply(subCommentReply);
        }
        ArrayList<CommentItem> replyItem = commentsSubItem.getReply();
        ArrayList<Comment> replyItems = new ArrayList<Comment>();
        if (replyItem != null)
        {
            for (CommentItem replyComments : replyItem)
            {
                // Links each reply to its parent by the parent's id, which was already set from
                // the same JSON object.
                replyComments.setRoot_comment_id(commentsSubItem.getId());
                // Reply wrappers share the parent's group title, have no children and pass 1 as
                // the third argument, while the parent passes 1099.
                Comment newReplyComment = new Comment(type, new ArrayList<>(), 1);
                newReplyComment.setItem(replyComments);
                replyItems.add(newReplyComment);
            }
        }

        Comment subComments = new Comment(
            type, replyItems, 1099);
        subComments.setItem(commentsSubItem);

        return subComments;
    }

    /**
     * Tries the default-locale format, then the Locale.US format, then ISO 8601 from position 0,
     * and returns the first result that parses. If all three fail, it throws JsonSyntaxException
     * carrying the input. The lock keeps concurrent calls from interleaving on the two shared
     * DateFormat instances, which keep parse state inside themselves.
     */
    private synchronized Date parseDate(String dateString)
    {
        Date date;
        try
        {
            date = fallbackDateFormat.parse(dateString);
        } catch (ParseException ignored)
        {
            try
            {
                date = dateTimeFormat.parse(dateString);
            } catch (ParseException e)
            {
                try
                {
                    date = ISO8601Utils.parse(dateString, new ParsePosition(0));
                } catch (ParseException e2)
                {
                    throw new JsonSyntaxException(dateString, e2);
                }
            }
        }
        return date;
    }
}
