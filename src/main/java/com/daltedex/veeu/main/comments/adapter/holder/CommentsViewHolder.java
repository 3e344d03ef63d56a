/*
 * Binds one top-level comment row of the expandable comment list and handles its clicks. bind
 * fills the avatar, nickname, relative time, text, group header, sub-comment switch, like state
 * and reply and delete buttons from a Comment. It also attaches listeners that call back into the
 * public onAvatarClick, onNickNameClick, onDeleteClick and onLikeClick methods. A like tap runs
 * through performLike. When the user is logged out, it waits for a login event and then retries.
 * When logged in, it flips the liked state on the item, the icon, the adapter, a local broadcast
 * and PostBeanRepository. Every action casts the shared adapter field to CommentsListAdapter, so
 * the holder must be created with that adapter type.
 */
package com.daltedex.veeu.main.comments.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.feeds.view.expandable_recyclerview.GroupViewHolder;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.comments.adapter.CommentsListAdapter;
import com.daltedex.veeu.main.comments.model.item.Comment;
import com.daltedex.veeu.main.comments.model.item.CommentItem;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.util.AnimationUtil;

import unnamed.ActivityUtils;
import unnamed.CommentItemClickListener;
import unnamed.CommentDeleteClickListener;
import unnamed.CommentItemSecondaryClickListener;
import unnamed.CommentPositionClickListener;
import unnamed.CircleTransform;
import unnamed.DateUtil;
import unnamed.FeedsLoginManager;
import unnamed.Logger;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;
import unnamed.ViewAnimHelper;

import veeu.watch.funny.video.vlog.moment.R;

public class CommentsViewHolder extends GroupViewHolder {
    /**
     * Set to the item of the latest successful bind.
     */
    private CommentItem currentItem;
    private TextView nickName;
    private TextView content;
    private TextView postTime;
    private ImageView likeIcon;
    private TextView likeCountView;
    private TextView deleteButton;
    private TextView replyButton;
    private ImageView profileImage;
    private TextView subCommentSwitch;
    private View groupTitleLayout;
    private View subCommentLayout;
    /**
     * Identity token of the most recent like tapped while logged out; only the login observer
     * holding this same object may retry the like.
     */
    private Object likeRetryToken;
    /**
     * Package-visible so the reply click listener can reach the adapter through its owner holder.
     */
    RecyclerView.Adapter adapter;

    public CommentsViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.adapter = adapter;
        // Views are looked up once here, and bind depends on them already being assigned.
        initViews(itemView);
    }

    /**
     * Returns before changing any view when the comment, its item or its user is null, or when the
     * row's activity is no longer alive, so in those cases the row keeps what it showed before.
     */
    public void bind(Comment comment, boolean isExpanded, int position, boolean isFirstItem, boolean isLastItem) {
        if (comment == null) {
            return;
        }
        CommentItem item = comment.getItem();
        if (item == null || item.getUser() == null) {
            return;
        }
        // Stores the holder's current adapter position on the item itself.
        item.setAdapter_position(getAdapterPosition());
        currentItem = item;

        final Activity activity = ActivityUtils.getActivityFromView(profileImage);
        // The avatar load below is tied to this activity through Glide, so nothing is bound for a
        // finished activity.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        // The group header view may be absent from the layout, and when present it is shown only
        // on the first row of a group.
        if (groupTitleLayout != null) {
            // group title
            if (isFirstItem) {
                groupTitleLayout.setVisibility(View.VISIBLE);
                TextView groupTitleView = groupTitleLayout.findViewById(R.id.tv_group_title);
                groupTitleView.setText(comment.getGroupTitle());
            } else {
                groupTitleLayout.setVisibility(View.GONE);
            }
        }

        // The user-id tag from an earlier bind is cleared before the Glide load and written again
        // after it.
        profileImage.setTag(null);
        Glide.with((Context) activity)
                .load(item.getUser().getProfileUrl())
                .crossFade()
                .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                .into(profileImage);
        // After binding, the avatar view's tag holds the commenter's user id as a string.
        profileImage.setTag(String.valueOf(item.getUser().getUserId()));

        nickName.setText(item.getUser().getNickName());
        postTime.setText(DateUtil.formatRelative(item.getDateTime()));
        content.setText(item.getContent());

        nickName.setOnClickListener(new CommentItemClickListener(this, item));
        profileImage.setOnClickListener(new CommentItemSecondaryClickListener(this, item));
        boolean isHasSubComments = false;
        // The group count includes the parent comment, so replies exist only when it is above 1.
        int itemCount = comment.getItemCount();
        if (itemCount > 1) {
            isHasSubComments = true;
        }

        if (isHasSubComments) {
            subCommentLayout.setVisibility(View.VISIBLE);
            String commentsCountStr;
            if (!isExpanded) {
                commentsCountStr = itemView.getContext().getString(com.daltedex.veeu.sdk.R.string.veeu_comment_swtich_show);
                // The collapsed label receives the reply count without the parent; a group count
                // of 4 fills the format with "3".
                subCommentSwitch.setText(String.format(commentsCountStr, String.valueOf(itemCount - 1)));
            } else {
                commentsCountStr = itemView.getContext().getString(com.daltedex.veeu.sdk.R.string.veeu_comment_swtich_hide);
                // When expanded, the label is the hide text with no count.
                subCommentSwitch.setText(commentsCountStr);
            }
        } else {
            // set default state
            if (subCommentLayout != null) {
                subCommentLayout.setVisibility(View.GONE);
            }
        }

        // The like icon, count and like listener are refreshed on every bind, so a recycled row
        // does not keep another comment's like state.
        bindLikeState(item, position, isLastItem, isFirstItem);

        if (replyButton != null) {
            // A new listener is made on each bind so the reply captures this bind's item and
            // comment group.
            replyButton.setOnClickListener(new CommentsViewHolder$1(this, item, comment));
        }

        if (deleteButton != null) {
            boolean isLogin = VeeuApiService.isLogIn();
            boolean isDocAuthor = item != null
                    && TextUtils.equals(item.getDoc_publisher(), PreferenceStore.getInstance().getUserId());
            boolean isCommentAuthor = item != null
                    && item.getUser() != null
                    && TextUtils.equals(item.getUser().getUserId(), PreferenceStore.getInstance().getUserId());
            Logger.d("CommentsHolder", "login = [%s], isDocAuthor = [%s], isCommentAuthor = [%]",
                    isLogin, isDocAuthor, isCommentAuthor);
            // Delete is shown only for a logged-in user who published the commented document or
            // wrote this comment. A logged-in comment author sees it, while a logged-out user
            // never does.
            final boolean deleteVisible = isLogin && (isDocAuthor || isCommentAuthor);
            deleteButton.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
            // The delete listener is attached even when the button is hidden.
            deleteButton.setOnClickListener(new CommentDeleteClickListener(this, item));
        }
    }


    /**
     * Any lookup returns null when the inflated layout lacks that id, which is why bind guards the
     * group header, delete, reply and sub-comment views.
     */
    public void initViews(View itemView) {
        profileImage = itemView.findViewById(R.id.img_profile_picture);
        nickName = itemView.findViewById(R.id.tv_nick_name);
        postTime = itemView.findViewById(R.id.tv_post_time);
        content = itemView.findViewById(R.id.tv_comment_content);
        subCommentSwitch = itemView.findViewById(R.id.tv_sub_comment_switch);
        subCommentLayout = itemView.findViewById(R.id.rl_sub_comment_switch);
        likeIcon = itemView.findViewById(R.id.iv_like);
        replyButton = itemView.findViewById(R.id.tv_reply);
        deleteButton = itemView.findViewById(R.id.tv_delete_comment);
        likeCountView = itemView.findViewById(R.id.tv_like);
        groupTitleLayout = itemView.findViewById(R.id.ll_group_title);
        // The sub-comment switch gets this holder as its click listener only if it is already
        // visible right after inflation.
        if (subCommentLayout != null && subCommentLayout.getVisibility() == View.VISIBLE) {
            subCommentLayout.setOnClickListener(this);
        }
    }

    /**
     * Reports the commenter's user id to the adapter, or null when the item or user is missing,
     * and then opens that user's profile.
     */
    public final void onAvatarClick(CommentItem item, View v) {
        ((CommentsListAdapter) adapter).notifyCommentClick(item == null || item.getUser() == null ? null : item.getUser().getUserId());
        openProfile(v.getContext(), item);
    }

    public final void onNickNameClick(CommentItem item, View v) {
        ((CommentsListAdapter) adapter).notifyCommentClick(item == null || item.getUser() == null ? null : item.getUser().getUserId());
        openProfile(v.getContext(), item);
    }

    /**
     * Uses the adapter position at click time, not the one stored on the item during bind.
     */
    public final void onDeleteClick(CommentItem item, View v) {
        ((CommentsListAdapter) adapter).deleteComment(getAdapterPosition(), item.getUser());
    }

    private void openProfile(Context context, CommentItem item) {
        VeeuIntentMaker.openUserProfile(context, item.getUser().getUserId(), item.getUser().getNickName(), item.getUser().getProfileUrl());
    }

    /**
     * A liked item gets the like drawable. Otherwise the drawable comes from a theme attribute of
     * the row's activity. The icon's selected state is what performLike later reads to choose
     * between like and unlike.
     */
    private void bindLikeState(CommentItem item, int position, boolean isLastItem, boolean isFirstItem) {
        Logger.d("CommentsHolder", "initLikeEtc item =[%s], position = [%s]");
        boolean isLiked = item.isLiked();

        final Activity activity = ActivityUtils.getActivityFromView(likeIcon);
        // The value resolved from the theme attribute is used as a drawable resource id.
        int drawableRes = isLiked ? R.drawable.video_comment_like : ActivityUtils.getColorAttr(activity, R.attr.veeu_comments_like_unselect);
        likeIcon.setImageDrawable(likeIcon.getResources().getDrawable(drawableRes));
        // An item without an id is never marked selected, even when liked, so the next tap on it
        // is treated as a like.
        if (TextUtils.isEmpty(item.getId()) || !isLiked) {
            likeIcon.setSelected(false);
        } else {
            likeIcon.setSelected(true);
        }

        setLikeCount(likeCountView, item.getLikeCount());

        if (likeIcon != null) {
            // The listener captures the position passed to this bind, and performLike reuses it
            // for the adapter notice.
            likeIcon.setOnClickListener(new CommentPositionClickListener(this, activity, item, position));
        }
    }

    /**
     * Taps are ignored unless the row's activity is alive and a VeeuActivity, because the login
     * observer and popup in performLike need one.
     */
    public final void onLikeClick(final Activity activity, CommentItem item, int position, View v) {
        if (ActivityUtils.isActivityAlive(activity) && activity instanceof VeeuActivity) {
            performLike((VeeuActivity) activity, item, position);
        }
    }

    /**
     * The direction of the toggle comes from the icon's selected state, not from the item, so the
     * icon and item must agree after bind.
     */
    private void performLike(final VeeuActivity activity, CommentItem item, int position) {
        Logger.d("CommentsHolder", "likeComment comment item = [%s]", item);
        boolean isLiked = likeIcon.isSelected();
        if (item == null || !ActivityUtils.isActivityAlive(activity)) {
            return;
        } else if (!VeeuApiService.isLogIn()) {
            // retry the like once, for the latest tap only, after the user has logged in
            final Object retryToken = new Object();
            // Each logged-out tap replaces the token, so observers from earlier taps stay
            // registered but no longer match and do nothing.
            likeRetryToken = retryToken;
            LiveEventBus.get()
                    .with("msg_login_success_event", Boolean.class)
                    .observe(activity, b -> {
                        // Any non-null value on the login event triggers the retry, including
                        // false, as long as this observer's token is still the latest and the
                        // activity is alive.
                        if (b != null && likeRetryToken == retryToken && ActivityUtils.isActivityAlive(activity)) {
                            // The token is cleared before retrying so later login events do not
                            // repeat the like; the retry then takes the logged-in branch if the
                            // login succeeded.
                            likeRetryToken = null;
                            performLike(activity, item, position);
                        }
                    });
            FeedsLoginManager.launchLoginPopup(activity, 1003);
        } else {
            // In the unlike branch the item's flag and count change before the adapter notice, so
            // the notice carries the new count; a count of 5 becomes 4.
            if (isLiked) {
                likeIcon.setSelected(false);
                item.setLiked(false);
                item.setLikeCount(item.getLikeCount() - 1);
                final int drawableRes = ActivityUtils.getColorAttr(activity, R.attr.veeu_comments_like_unselect);
                likeIcon.setImageDrawable(likeIcon.getResources().getDrawable(drawableRes));
                // If the count drops to 0, setLikeCount hides the count view.
                setLikeCount(likeCountView, item.getLikeCount());

                // 更新当前Adapter中的数据的点赞数量
                ((CommentsListAdapter) adapter).notifyLikeChanged(false, String.valueOf(item.getId()), position, item.getLikeCount());
                sendLikeBroadcast(likeIcon.getContext(), false, item.getId());
            } else {
                // In the like branch the phone vibrates for 50 ms, and then the icon, item and
                // count are raised to match, so 4 becomes 5.
                ViewAnimHelper.vibrate(ActivityUtils.getActivityFromView(likeIcon), 50L);
                likeIcon.setSelected(true);
                item.setLiked(true);
                // item点赞数 +1
                item.setLikeCount(item.getLikeCount() + 1);
                likeIcon.setImageDrawable(likeIcon.getResources().getDrawable(R.drawable.video_comment_like));
                setLikeCount(likeCountView, item.getLikeCount());

                // 更新当前Adapter中的数据的点赞数量
                ((CommentsListAdapter) adapter).notifyLikeChanged(true, String.valueOf(item.getId()), position, item.getLikeCount());
                sendLikeBroadcast(likeIcon.getContext(), true, item.getId());
            }
            // In both branches the repository receives the item after its liked flag and count
            // were changed.
            PostBeanRepository.getIns().setCommentInfo(item);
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

    /**
     * Sends an in-process broadcast whose action depends on the like direction, with the comment
     * id as the target extra, so local receivers can update their own liked lists.
     */
    private void sendLikeBroadcast(Context context, boolean isLike, String docId) {
        Logger.d("CommentsHolder", "CommentsActivity.updateLikedList()" +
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
}
