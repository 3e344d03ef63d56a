/*
 * Helpers for comment text and comment objects. formatMention writes a leading "@<json> " tag and
 * unpackNicknameAndComment splits that tag back out with a regex and Gson. generateComment builds
 * a local Comment for the current host user from the cached post info.
 */
package unnamed;

import android.text.TextUtils;

import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.main.comments.Nickname;
import com.daltedex.veeu.main.comments.model.item.Comment;
import com.daltedex.veeu.main.comments.model.item.CommentItem;
import com.daltedex.veeu.main.comments.model.item.CommentUser;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentUtils {
    public static boolean isNotEmpty(String content) {
        return !TextUtils.isEmpty(content);
    }

    /**
     * Returns null when either argument is empty. Otherwise the first argument is serialized as a
     * Nickname inside "@<...>", followed by a space and the second argument.
     */
    public static String formatMention(String comment, String nickName) {
        String mention = null;
        if (!TextUtils.isEmpty(comment) && !TextUtils.isEmpty(nickName)) {
            mention = String.format("@<%s> %s", new Gson().toJson(new Nickname(comment)), nickName);
        }
        return mention;
    }

    /**
     * The cached user info must be non-null, because its user is dereferenced without checks. The
     * new comment starts with an empty list and is stamped with the current time.
     */
    public static Comment generateComment(String commentContent, String groupTitle, String commentId, String repliedToCommentId, String rootCommentId) {
        Logger.info("CommentInfoGenerateUtil", "generateComment commentContent = [%s], groupTitle = [%s], commentId =[%s], parentCommentId = [%s]",
                commentContent, groupTitle, commentId, repliedToCommentId);
        HostUserInfo userInfo = PostInfoCache.getInstance().getUserInfo();
        Comment comment = new Comment(groupTitle, new ArrayList<>(), 1099);
        CommentItem item = new CommentItem();
        CommentUser user = new CommentUser();
        // rootCommentId goes onto the user's root user id, while repliedToCommentId becomes the
        // item's root comment id.
        user.setRootUserId(rootCommentId);
        user.setNickName(userInfo.getUser().getNickname());
        user.setUserId(userInfo.getUser().getUser_id());
        user.setProfileUrl(userInfo.getUser().getProfile_picture_url());
        item.setUser(user);
        item.setDateTime(new Date(System.currentTimeMillis()));
        item.setContent(commentContent);
        item.setId(commentId);
        item.setRoot_comment_id(repliedToCommentId);
        comment.setItem(item);
        return comment;
    }

    /**
     * Returns null for empty input. Otherwise it returns a two-element array: [nickname or null,
     * remaining text].
     */
    public static String[] unpackNicknameAndComment(String originalText) {
        String[] result = null;
        Logger.info("CommentInfoGenerateUtil", "unpackNicknameAndComment content = [%s]", originalText);
        if (!TextUtils.isEmpty(originalText)) {
            result = new String[2];

            // The lazy group stops at the first '>', so the JSON inside the tag must not contain
            // '>'.
            Pattern pattern = Pattern.compile("@<(.*?)>");
            Matcher matcher = pattern.matcher(originalText);
            if (matcher.find()) {
                String group = matcher.group(1);
                Nickname nickname = new Gson().fromJson(group, Nickname.class);
                result[0] = nickname.nickname;
                // Skips the tag body plus the three characters "@<>", which assumes the tag starts
                // the text as formatMention writes it. With a 16-character body, substring(19) is
                // returned, and it still starts with the separating space.
                result[1] = originalText.substring(group.length() + "@<>".length());
            } else {
                result[0] = null;
                result[1] = originalText;
            }

        }
        return result;
    }
}
