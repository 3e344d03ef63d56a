/*
 * Binds one reply row under a comment group and handles its clicks. bind shows the avatar,
 * nickname, relative time and the reply text, with a colored "@name" prefix unpacked from the
 * stored content. It also sets the like state and the reply and delete buttons, and attaches
 * listeners that call back into the public on...Click methods. Like counts live in the likeCount
 * field: bindLikeState seeds it from the item, and performLike changes it, tells the adapter,
 * broadcasts, then writes it back into the item. Logged-out like taps wait for a login event using
 * the same latest-tap token scheme as likeRetryToken describes. Every action casts the adapter
 * field to CommentsListAdapter.
 */
package com.daltedex.veeu.main.comments.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.feeds.view.expandable_recyclerview.ChildViewHolder;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.comments.adapter.CommentsListAdapter;
import com.daltedex.veeu.main.comments.model.item.Comment;
import com.daltedex.veeu.main.comments.model.item.CommentItem;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.util.AnimationUtil;

import unnamed.ActivityUtils;
import unnamed.CircleTransform;
import unnamed.CommentUtils;
import unnamed.DateUtil;
import unnamed.FeedsLoginManager;
import unnamed.Logger;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.SubCommentActionClickListener;
import unnamed.SubCommentPositionClickListener;
import unnamed.SubCommentReplyClickListener;
import unnamed.SubCommentViewClickListener;
import unnamed.VeeuIntentMaker;
import unnamed.ViewAnimHelper;

import veeu.watch.funny.video.vlog.moment.R;

public class SubCommentViewHolder extends ChildViewHolder {
    /**
     * Used as the log tag in this holder's debug messages.
     */
    public static final String TAG = SubCommentViewHolder.class.getSimpleName();
    private ImageView profileImage;
    private TextView nickName;
    private TextView content;
    private TextView postTime;
    private ImageView likeIcon;
    private TextView likeCountView;
    private TextView deleteButton;
    private TextView replyButton;
    private LottieAnimationView animationView;
    private RecyclerView.Adapter adapter;
    private View profileContainer;
    /**
     * Working copy of the bound item's like count; performLike changes this field and then copies
     * it into the item, so a bind with 7 followed by a like leaves both at 8.
     */
    private int likeCount;
    /**
     * Set by the latest like tapped while logged out; only that tap is retried after the login.
     */
    private Object likeRetryToken;

    public SubCommentViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.adapter = adapter;
        initViews(itemView);
    }

    private void initViews(View itemView) {
        profileImage = itemView.findViewById(R.id.img_profile_picture);
        content = itemView.findViewById(R.id.tv_comment_content);
        postTime = itemView.findViewById(R.id.tv_post_time);
        replyButton = itemView.findViewById(R.id.tv_reply);
        deleteButton = itemView.findViewById(R.id.tv_delete_comment);
        likeIcon = itemView.findViewById(R.id.iv_like);
        likeCountView = itemView.findViewById(R.id.tv_like);
        // The profile container, not the avatar image, carries the user-id tag and the avatar
        // click listener.
        profileContainer = itemView.findViewById(R.id.img_profile_picture_container);
        nickName = itemView.findViewById(R.id.tv_nick_name);
        animationView = itemView.findViewById(R.id.animation_view);
    }

    /**
     * Returns before changing any view when the comment, its item or its user is null, or when the
     * row's activity is not alive.
     */
    public void bind(Comment comment, int position) {
        if (comment == null) {
            return;
        }
        CommentItem item = comment.getItem();
        if (item == null || item.getUser() == null) {
            return;
        }
        // Stores the holder's current adapter position on the item itself.
        item.setAdapter_position(getAdapterPosition());

        final Activity activity = ActivityUtils.getActivityFromView(profileImage);
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        Glide.with((Context) activity)
                .load(item.getUser().getProfileUrl())
                .crossFade()
                .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                .into(profileImage);
        // Element 0 of the unpacked content is shown with an "@" in front and element 1 with a
        // leading space, so {"Ann", "hi"} becomes "@Ann hi", {null, "hi"} becomes " hi", and a
        // null array gives an empty string.
        String[] contents = CommentUtils.unpackNicknameAndComment(item.getContent());
        String userName = item.getUser().getNickName();
        nickName.setText(userName);
        StringBuffer contentBuffer = new StringBuffer();
        if (contents != null) {
            if (contents[0] != null)
                contentBuffer.append("@" + contents[0]);
            if (contents[1] != null)
                contentBuffer.append(" " + contents[1]);
        }
        String commentContent = contentBuffer.toString();

        // When element 0 is present the "@" is appended first, so this index is 0 whenever the
        // span below is applied.
        int atIndex = commentContent.indexOf("@");
        Spannable spanText = new SpannableStringBuilder(commentContent);
        // The colored span covers the "@" and the name, 4 characters for "Ann".
        if (contents != null && contents[0] != null) {
            // The prefix color is read from a theme attribute of the row's activity.
            final int color = ActivityUtils.getColorAttr(activity, R.attr
                    .veeu_comments_sub_comment_content_prefix);
            spanText.setSpan(new ForegroundColorSpan(color), atIndex, atIndex + contents[0].length() + 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        content.setText(spanText);
        postTime.setText(DateUtil.formatRelative(item.getDateTime()));
        // The user id is kept as a string tag on the profile container.
        profileContainer.setTag(String.valueOf(item.getUser().getUserId()));
        profileContainer.setOnClickListener(new SubCommentViewClickListener(this, item));
        // The like icon, count and clickability are refreshed on every bind, so a recycled row
        // does not keep another reply's like state.
        bindLikeState(item, position);

        if (replyButton != null) {
            // A new listener is made on each bind so the reply captures this bind's item and
            // comment group.
            replyButton.setOnClickListener(new SubCommentReplyClickListener(this, item, comment));
        }
        if (deleteButton != null) {
            boolean isLogin = VeeuApiService.isLogIn();
            boolean isDocAuthor = item != null
                    && TextUtils.equals(item.getDoc_publisher(), PreferenceStore.getInstance().getUserId());
            boolean isCommentAuthor = item != null
                    && item.getUser() != null
                    && TextUtils.equals(item.getUser().getUserId(), PreferenceStore.getInstance().getUserId());
            // Also allows the author of the root comment of this thread, as read from the user's
            // root user id.
            boolean isRootCommentAuthor = item != null
                    && item.getUser() != null
                    && TextUtils.equals(item.getUser().getRootUserId(), PreferenceStore.getInstance().getUserId());
            Logger.d(TAG, "login = [%s], isDocAuthor = [%s], isCommentAuthor = [%], isRootCommentAuthor = [%s]",
                    isLogin, isDocAuthor, isCommentAuthor, isRootCommentAuthor);
            // Delete is shown only to a logged-in user who published the document, wrote this
            // reply or wrote the root comment; a logged-out user never sees it.
            final boolean deleteVisible = isLogin && (isDocAuthor || isCommentAuthor || isRootCommentAuthor);
            deleteButton.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
            // The delete listener is attached even when the button is hidden.
            deleteButton.setOnClickListener(new SubCommentActionClickListener(this, item));
        }
    }

    /**
     * openProfile also reports the click to the adapter before opening the profile.
     */
    public final void onAvatarClick(CommentItem item, View v) {
        openProfile(v.getContext(), item);
    }

    public final void onReplyClick(CommentItem item, Comment comment, View v) {
        // The title is the reply-to resource text, a colon and a space, then the reply author's
        // nickname; a resource text R and the nickname Ann give "R: Ann".
        String title = v.getContext().getString(com.daltedex.veeu.sdk.R.string.veeu_comment_reply_to) + ": " + item.getUser().getNickName();
        final String groupTitle = comment.getGroupTitle();
        ((CommentsListAdapter) adapter).onReply(title, getAdapterPosition(), item.getUser(), groupTitle);
    }

    /**
     * Uses the adapter position at click time, not the one stored on the item during bind.
     */
    public final void onDeleteClick(CommentItem item, View v) {
        ((CommentsListAdapter) adapter).deleteComment(getAdapterPosition(), item.getUser());
    }

    /**
     * Sends an in-process broadcast whose action depends on the like direction, with the comment
     * id as the target extra.
     */
    private void sendLikeBroadcast(Context context, boolean isLike, String docId) {
        Logger.d(TAG, "CommentsActivity.updateLikedList()" +
                "  like=" + isLike +
                ",docId=" + docId);
        Intent intent = new Intent();
        // 改变了当前的状态
        if (isLike) {
            intent.setAction("INTENT_ACTION_LIKE");
        } else {
            intent.setAction("INTENT_ACTION_UNLIKE");
        }
        intent.putExtra("EXTRA_TARGET_ID", docId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void openProfile(Context context, CommentItem item) {
        ((CommentsListAdapter) adapter).notifyCommentClick(item == null || item.getUser() == null ? null : item.getUser().getUserId());
        VeeuIntentMaker.openUserProfile(context, item.getUser().getUserId(), item.getUser().getNickName(), item.getUser().getProfileUrl());
    }

    /**
     * A liked item gets the like drawable, and any other item gets the drawable from a theme
     * attribute. An item without an id is never selected, so its next tap counts as a like.
     */
    private void bindLikeState(CommentItem item, int position) {
        boolean isDisLiked = item.isDisliked();
        boolean isLiked = item.isLiked();

        final Activity activity = ActivityUtils.getActivityFromView(likeIcon);
        // The value resolved from the theme attribute is used as a drawable resource id.
        int drawableRes = isLiked ? R.drawable.video_comment_like : ActivityUtils.getColorAttr(activity, R.attr.veeu_comments_like_unselect);
        likeIcon.setImageDrawable(likeIcon.getResources().getDrawable(drawableRes));
        if (TextUtils.isEmpty(item.getId()) || !isLiked) {
            likeIcon.setSelected(false);
        } else {
            likeIcon.setSelected(true);
        }
        // Reseeds the working count from the item on every bind, discarding any value left from a
        // previous row.
        likeCount = item.getLikeCount();
        setLikeCount(likeCountView, likeCount);
        if (likeIcon != null) {
            // The listener captures the position passed to this bind, and performLike reuses it
            // for the adapter notice.
            likeIcon.setOnClickListener(new SubCommentPositionClickListener(this, activity, item, position));
        }
        // This clickability must be set after setOnClickListener, because attaching a click
        // listener makes a view clickable again; a disliked reply's like icon then ignores taps.
        if (isDisLiked) {
            likeIcon.setClickable(false);
        } else {
            likeIcon.setClickable(true);
        }
    }

    /**
     * Taps are ignored unless the row's activity is alive and a VeeuActivity, which the login
     * observer needs.
     */
    public final void onLikeClick(Activity activity, CommentItem item, int position, View v) {
        if (ActivityUtils.isActivityAlive(activity) && activity instanceof VeeuActivity) {
            performLike((VeeuActivity) activity, item, position);
        }
    }

    private void performLike(final VeeuActivity activity, CommentItem item, int position) {
        Logger.d(TAG, "performLikeSubComment comment item = [%s]", item);
        // The icon's selected state decides whether this tap likes or unlikes.
        boolean isLiked = likeIcon.isSelected();
        if (item == null || !ActivityUtils.isActivityAlive(activity)) {
            return;
        } else if (!VeeuApiService.isLogIn()) {
            // retry the like once, for the latest tap only, after the user has logged in
            final Object retryToken = new Object();
            // Each logged-out tap replaces the token, so only the observer from the latest tap can
            // retry.
            likeRetryToken = retryToken;
            LiveEventBus.get()
                    .with("msg_login_success_event", Boolean.class)
                    .observe(activity, b -> {
                        // Any non-null login value triggers the retry if this tap's token is still
                        // current and the activity is alive; clearing the token first stops later
                        // events from repeating it.
                        if (b != null && likeRetryToken == retryToken && ActivityUtils.isActivityAlive(activity)) {
                            likeRetryToken = null;
                            performLike(activity, item, position);
                        }
                    });
            // The login popup is opened on the activity found from the like icon, not on the
            // activity passed in.
            FeedsLoginManager.launchLoginPopup(ActivityUtils.getActivityFromView(likeIcon), 1003);
        } else {
            if (isLiked) {
                likeIcon.setSelected(false);
                final int drawableRes = ActivityUtils.getColorAttr(activity, R.attr.veeu_comments_like_unselect);
                likeIcon.setImageDrawable(likeIcon.getResources().getDrawable(drawableRes));
                // The field drops first, for example from 3 to 2, and the adapter is told the new
                // count before the item's flag and count are updated.
                likeCount--;
                setLikeCount(likeCountView, likeCount);

                // 更新当前Adapter中的数据的点赞数量
                ((CommentsListAdapter) adapter).notifyLikeChanged(false, String.valueOf(item.getId()), position, likeCount);
                item.setLiked(false);
                item.setLikeCount(likeCount);
                sendLikeBroadcast(likeIcon.getContext(), false, item.getId());
            } else {
                ViewAnimHelper.vibrate(ActivityUtils.getActivityFromView(likeIcon), 50L);
                likeIcon.setSelected(true);
                likeIcon.setImageDrawable(likeIcon.getResources().getDrawable(R.drawable.video_comment_like));
                // The field rises first, for example from 2 to 3, and the adapter notice and
                // broadcast go out before the item is updated.
                likeCount++;
                setLikeCount(likeCountView, likeCount);

                // 更新当前Adapter中的数据的点赞数量
                ((CommentsListAdapter) adapter).notifyLikeChanged(true, String.valueOf(item.getId()), position, likeCount);
                sendLikeBroadcast(likeIcon.getContext(), true, item.getId());

                item.setLiked(true);
                item.setLikeCount(likeCount);
            }
            AnimationUtil.pulse(likeIcon);
        }
    }

    /**
     * A count of 0 hides the view, and any other count, negative included, is formatted through
     * NumberFormatter into the likes string.
     */
    private void setLikeCount(TextView tvLike, int likeCount) {
        if (likeCount == 0) {
            tvLike.setVisibility(View.GONE);
        } else {
            tvLike.setVisibility(View.VISIBLE);
            tvLike.setText(String.format(tvLike.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_comment_likes), NumberFormatter.format(likeCount)));
        }
    }
}
