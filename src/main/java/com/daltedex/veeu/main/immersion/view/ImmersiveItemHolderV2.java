/*
 * Binds one full-screen video post into a RecyclerView row and handles what the viewer can do with
 * it: play, mute, like, double-tap to like, pick, follow, comment and share. bind stores the
 * activity, item and adapter, wires the player through setupVideoPlayer, then fills the author,
 * text, like and caption views; the click handlers and callbacks all read and change the post bean
 * held by that item. Changes are written back to PostBeanRepository, and updateUiPartially on any
 * row showing the same post pulls them in again. Mute state lives in static fields of
 * ImmersiveListViewV2, so every holder shares it. Touch events on the player are counted as taps,
 * and a delayed task hands the count to a Handler that starts playback on one tap or likes on two.
 */
package com.daltedex.veeu.main.immersion.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.immersion.ImmersiveListActivityV2;
import com.daltedex.veeu.main.immersion.adapter.ImmersiveListAdapterV2;
import com.daltedex.veeu.main.immersion.view.widget.ImmersiveListViewV2;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.player.ImmersiveVideoPlayerV2;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.FeedsLoginManager;
import unnamed.VeeuIntentMaker;
import unnamed.CommentsListDialog;
import unnamed.PostCommentResultCallback;
import unnamed.DialogFactory;
import unnamed.VideoPlayerCallback;
import unnamed.PlayerManager;
import unnamed.ProgressListener;
import unnamed.PickCallback;
import unnamed.PickUtils;
import unnamed.ReminderManager;
import unnamed.FeedsShareUtil;
import unnamed.ShareDialog;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.ActivityUtils;
import unnamed.DisplayUtil;
import unnamed.VipLabelHelper;
import unnamed.Logger;
import unnamed.ViewAnimHelper;
import unnamed.ViewVisibilityUtils;
import unnamed.CircleTransform;
import unnamed.DismissCallback;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Implements ProgressListener so that the player in this row reports its playback position back
 * here; setupVideoPlayer registers the holder as that listener.
 */
public class ImmersiveItemHolderV2 extends RecyclerView.ViewHolder implements ProgressListener
{
    /**
     * activity, videoItem and adapter are set only by bind. Many handlers dereference them without
     * checks, so they rely on bind having run first.
     */
    private VeeuActivity                  activity;
    private VeeuVideoItem                 videoItem;
    private ImmersiveListAdapterV2        adapter;
    /**
     * Like count shown in mLikeCount. updateLikeState seeds it from the post bean, and performLike
     * steps it by one and writes it back to the bean.
     */
    private int                           likeCount;
    /**
     * Holds the number of taps on the player within one 325 ms window. The touch listener, the
     * task's own run and DoubleClickHandler each reset it.
     */
    private TapResetTask                  tapTask              = new TapResetTask();
    /**
     * Receives the tap count from tapTask and turns it into a play action or a like.
     */
    private DoubleClickHandler            doubleClickHandler   = new DoubleClickHandler();

    @BindView(R.id.item_root)
    RelativeLayout                        mItemRoot;
    @BindView(R.id.author_anim_rl)
    RelativeLayout                        authorAnimRl;
    @BindView(R.id.author_portrait)
    ImageView                             mPortrait;
    @BindView(R.id.author_name)
    TextView                              authorName;
    @BindView(R.id.author_name_origin)
    TextView                              authorNameOrigin;
    @BindView(R.id.author_vip_label)
    TextView                              authorVipLabel;
    @BindView(R.id.bottom_ll)
    LinearLayout                          bottomLl;
    @BindView(R.id.pick_number_ll)
    RelativeLayout                        pickNumberLl;
    @BindView(R.id.pick_number_tv)
    TextView                              pickNumberTv;
    @BindView(R.id.pick_number_new)
    TextView                              pickNumberNew;
    @BindView(R.id.big_v_image)
    ImageView                             bigVImage;
    @BindView(R.id.follow)
    ImageView                             mFollow;
    @BindView(R.id.unfollow)
    ImageView                             mUnFollow;
    @BindView(R.id.pick_doc)
    TextView                              mPickDoc;
    @BindView(R.id.picked)
    TextView                              mPicked;
    @BindView(R.id.mute)
    ImageView                             mMute;
    @BindView(R.id.tap_to_unmute)
    LinearLayout                          mTapToUnMute;
    @BindView(R.id.unmute)
    ImageView                             mUnMute;
    @BindView(R.id.unmute_tips)
    TextView                              mUnMuteTips;

    @BindView(R.id.double_click_tips_layout)
    View                                  mDoubleClickTipsLayout;
    @BindView(R.id.double_click_tips)
    ImageView                             mDoubleClickLikeTipsIcon;
    @BindView(R.id.double_click_like_tips)
    TextView                              mDoubleClickLikeTips;

    @BindView(R.id.pick_coins_layout)
    View                                  mPickCoinsLayout;
    @BindView(R.id.pick_coins_next)
    TextView                              mPickCoinsNext;
    @BindView(R.id.pick_coins_current)
    TextView                              mPickCoinsCurrent;

    @BindView(R.id.video_play)
    ImmersiveVideoPlayerV2                mVideoPlayer;
    @BindView(R.id.pick_box)
    ViewGroup                             mPickBox;
    @BindView(R.id.like_or_undo_like_icon)
    ImageView                             mLikeOrUndoLikeIcon;
    @BindView(R.id.like_count)
    TextView                              mLikeCount;

    @BindView(R.id.swipe_up_tips_layout)
    View                                  mSwipeUpTipsLayout;

    @BindView(R.id.comment_doc)
    TextView                              mCommentDoc;

    @BindView(R.id.video_rank)
    TextView                              mVideoRank;

    @BindView(R.id.share_doc)
    TextView                              mShareDoc;
    @BindView(R.id.video_title)
    TextView                              mVideoTitle;

    @BindView(R.id.caption)
    View                                  mCaption;
    @BindView(R.id.caption_text)
    TextView                              mCaptionText;
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the player. They tell a tap from a drag
     * and set where the double-tap like animation is drawn.
     */
    private float                         touchDownX;
    private float                         touchDownY;
    /**
     * Code passed in by the adapter. Value 5 turns on the mute controls and the PlayerManager stop
     * and start calls around playback. Value 1 turns off the long-press menu and the jump to the
     * author's profile.
     */
    private int                           source;

    public ImmersiveItemHolderV2(View view, int from)
    {
        super(view);
        this.source = from;
        ButterKnife.bind(this, view);
    }

    /**
     * Refreshes counts, like state and follow and pick state from the repository cache without
     * rebinding the player. The post is looked up by doc id, and its share, comment and like
     * fields are copied onto this item's bean; the pick user's follow flag is copied from the
     * cached user. Views are touched only when at least one lookup found something, so a post that
     * was never stored leaves the row as it was bound.
     */
    public void updateUiPartially()
    {

        Logger.info("ImmersiveItemHolderV2", "updateUiPartially");
        if (videoItem != null && videoItem.getPostBean() != null) {
            VeeuPostBean postBean = PostBeanRepository.getIns().getDocById(videoItem.getPostBean().getDoc_id());
            Logger.debug(ImmersiveItemHolderV2.class, "postBean = [%s], item = [%s]", postBean, videoItem);
            if (postBean != null) {
                videoItem.getPostBean().setShare_count(postBean.getShare_count());
                videoItem.getPostBean().setComment_count(postBean.getComment_count());

                videoItem.getPostBean().setLike_count(postBean.getLike_count());
                videoItem.getPostBean().setIs_liked(postBean.isIs_liked());
            }
            // Stays null when the post has no pick user or the repository holds no entry for that
            // user id.
            PickInfo.User localUser = null;
            if (videoItem.getPostBean().getPick_info() != null && videoItem.getPostBean().getPick_info().getUser() != null) {
                localUser = PostBeanRepository.getIns().getUserInfoByUserId(videoItem.getPostBean().getPick_info().getUser().getUser_id());
                if (localUser != null) {
                    videoItem.getPostBean().getPick_info().getUser().setIs_followed(localUser.isIs_followed());
                }
            }
            Logger.debug(ImmersiveItemHolderV2.class, "user = [%s]", localUser);
            if (localUser != null || postBean != null) {
                updateLikeState();
                updatePickInfo(postBean, localUser);
                updateCommentCount();
                updateShareCount();
            }
        }

    }

    /**
     * Sets the follow and pick buttons from the newest data available. The cached user overrides
     * the bean's follow flag, and a cached post overrides the owner, the picked flag and the
     * picked count. The owner is compared with the host user id; when they match, both follow
     * buttons are hidden.
     */
    private void updatePickInfo(VeeuPostBean newPostBean, PickInfo.User localUser)
    {
        Logger.debug(ImmersiveItemHolderV2.class, "updatePickInfo, from = [%s]", source);
        if (videoItem == null || videoItem.getPostBean() == null || videoItem.getPostBean().getPick_info() == null
                || videoItem.getPostBean().getPick_info().getUser() == null) {
            return;
        }
        boolean isFollowed = videoItem.getPostBean().getPick_info().getUser().isIs_followed();
        if (localUser != null) {
            isFollowed = localUser.isIs_followed();
        }
        String hostUserId = PreferenceStore.getInstance().getHostUserId();
        // False when no host id is stored, so the follow buttons then depend only on the follow
        // flag.
        boolean belongHostUser = hostUserId != null && hostUserId.equals(videoItem.getPostBean().getPick_info().getUser().getUser_id());
        // A cached post with a pick user decides ownership instead of the bean, and its picked
        // flag and count are copied onto the bean before the buttons read them.
        if (newPostBean != null && newPostBean.getPick_info() != null && newPostBean.getPick_info().getUser() != null) {
            belongHostUser = hostUserId != null && hostUserId.equals(newPostBean.getPick_info().getUser().getUser_id());
            videoItem.getPostBean().getPick_info().setIs_picked(newPostBean.getPick_info().isIs_picked());
            videoItem.getPostBean().getPick_info().setPicked_count(newPostBean.getPick_info().getPicked_count());
        }
        Logger.debug(ImmersiveItemHolderV2.class, "belongHostUser = [%s]", belongHostUser);

        mUnFollow.setVisibility(isFollowed ? View.VISIBLE : View.GONE);
        mFollow.setVisibility(isFollowed ? View.GONE : View.VISIBLE);
        if (belongHostUser) {
            mFollow.setVisibility(View.GONE);
            mUnFollow.setVisibility(View.GONE);
        }

        // Exactly one of the pick and picked views is visible, chosen by the picked flag on the
        // bean.
        if (videoItem.getPostBean().getPick_info().isIs_picked()) {
            mPicked.setVisibility(View.VISIBLE);
            mPickDoc.setVisibility(View.GONE);
        } else {
            mPickDoc.setVisibility(View.VISIBLE);
            mPicked.setVisibility(View.GONE);
        }

        // When the host picked this post, the pick user on the bean is overwritten with the host's
        // cached id, nickname, picture and VIP level (-1 if none is stored), so the author area
        // refers to the host.
        if (videoItem.getPostBean().getPick_info().isIs_picked() && belongHostUser) {

            HostUserInfo hostUserInfo = PostInfoCache.getInstance().getUserInfo();
            int vipRank = PreferenceStore.getInstance().getInt("current_vip_level", -1);
            if (hostUserInfo != null && hostUserInfo.getUser() != null) {
                videoItem.getPostBean().getPick_info().getUser().setUser_id(hostUserInfo.getUser().getUser_id());
                videoItem.getPostBean().getPick_info().getUser().setNickname(hostUserInfo.getUser().getNickname());
                videoItem.getPostBean().getPick_info().getUser().setProfile_picture_url(hostUserInfo.getUser().getProfile_picture_url());
                videoItem.getPostBean().getPick_info().getUser().setVip_level(vipRank);
                videoItem.getPostBean().getPick_info().setPicked_count(videoItem.getPostBean().getPick_info().getPicked_count());
            }
        }
    }

    /**
     * Formats the count with NumberFormatter. updateShareCount below writes a plain integer
     * instead, which incrementShareCount relies on when it parses the text back.
     */
    public void updateCommentCount()
    {
        if (videoItem != null && videoItem.getPostBean() != null) {
            mCommentDoc.setText(NumberFormatter.formatCount(videoItem.getPostBean().getComment_count()));
        }
    }

    public void updateShareCount()
    {
        if (videoItem != null && videoItem.getPostBean() != null) {
            mShareDoc.setText(String.valueOf(videoItem.getPostBean().getShare_count()));
        }
    }

    /**
     * Only rows opened with source 5 show mute controls. The unmute icon shows while the shared
     * static muted flag is set, and the mute icon shows otherwise. The tip is hidden once
     * showUnMuteTips is false. Each view is null-checked before use.
     */
    public void updateMuteState()
    {
        if (source == 5) {
            if (ImmersiveListViewV2.muted) {
                if (mUnMute != null) {
                    mUnMute.setVisibility(View.VISIBLE);
                }
                if (mMute != null) {
                    mMute.setVisibility(View.GONE);
                }
            } else {
                if (mUnMute != null) {
                    mUnMute.setVisibility(View.GONE);
                }
                if (mMute != null) {
                    mMute.setVisibility(View.VISIBLE);
                }
            }

            if (!ImmersiveListViewV2.showUnMuteTips && mUnMuteTips != null) {
                mUnMuteTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the double-tap-to-like hint once, for the row at adapter position 1 only, after more
     * than 2000 ms of playback and only while the stored preference is still true. The preference
     * is cleared before the hint is shown, so later progress ticks read false and return without
     * restarting the bounce.
     */
    @Override
    public void onPlayProgress(long curPosition, long duration, long bufferPercent)
    {
        if (curPosition > 2000 && getAdapterPosition() == 1) {
            boolean showDoubleClickTips = PreferenceStore.getInstance().getBoolean("KEY_DOUBLE_CLICK_LIKE_TIPS", true);
            Logger.debug("ImmersiveItemHolderV2", "onPlayProgress(%s, %s, %s); show tips = [%s], adapter position = [%s]", curPosition, duration, bufferPercent,
                    showDoubleClickTips, getAdapterPosition());
            if (showDoubleClickTips) {
                PreferenceStore.getInstance().putBoolean("KEY_DOUBLE_CLICK_LIKE_TIPS", false);
                mDoubleClickTipsLayout.setVisibility(View.VISIBLE);
                AnimationUtil.playRepeatedBounce(mDoubleClickLikeTipsIcon, mDoubleClickTipsLayout);
            }
        }
    }

    /**
     * Must run before any click or player callback can work, because those read activity,
     * videoItem and adapter. If any argument is null it logs and returns without touching views,
     * and the holder keeps its previous binding. videoItem is assigned before setupVideoPlayer
     * because that method reads its post bean.
     */
    public void bind(VeeuActivity context, VeeuVideoItem immersiveVideoItem, ImmersiveListAdapterV2 immersiveAdapter)
    {
        if (!isValidArguments(context, immersiveVideoItem, immersiveAdapter)) {
            Logger.error("ImmersiveItemHolderV2", "Illegal Arguments!!");
            return;
        }
        // Clears the touch origin left by the item this recycled holder showed before.
        touchDownX = touchDownY = 0;
        videoItem = immersiveVideoItem;
        activity = context;
        adapter = immersiveAdapter;
        setupVideoPlayer();

        // Reward and tips views start hidden on each bind. mPickCoinsLayout ends up GONE because
        // the later call wins.
        mPickCoinsLayout.setVisibility(View.INVISIBLE);
        mPickCoinsNext.setVisibility(View.INVISIBLE);
        mPickCoinsCurrent.setVisibility(View.INVISIBLE);

        mSwipeUpTipsLayout.setVisibility(View.GONE);
        mPickBox.setVisibility(View.GONE);
        mPickCoinsLayout.setVisibility(View.GONE);

        loadPortrait();
        updateTexts();
        updateLikeState();

        updateMarketInfo();

        videoItem.setImmersiveSwipeUpTipsLayout(mSwipeUpTipsLayout);

        // The measured size is known only after layout, so it is read in a runnable posted to the
        // view and handed to the item together with the view itself.
        itemView.post(() -> {
            videoItem.setItemHeight(itemView.getMeasuredHeight());
            videoItem.setItemWith(itemView.getMeasuredWidth());
            videoItem.setItemView(itemView);
        });

        // Only an item flagged as needing activation is activated here, and the tracker receives
        // the open-to-play timestamp.
        if (videoItem.isNeedActive()) {
            videoItem.setActive();
            VeeuApplicationTracker.getIns().openPageToStartPlay(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), System.currentTimeMillis());
        }
    }

    /**
     * Connects the player to this holder and to the item, sizes the video to the screen width, and
     * installs the mute visibility, long-press and tap-counting listeners. The adapter position is
     * stored on the item at this point.
     */
    private void setupVideoPlayer()
    {
        if (mVideoPlayer != null) {
            mVideoPlayer.setProgressListener(this);
            videoItem.setVideoPlayer(mVideoPlayer);
            mVideoPlayer.setTag(videoItem.getPostBean());
            mVideoPlayer.setVideoPlayerCallbackListener(videoPlayerCallback);
            mVideoPlayer.setDismissCallback(dismissCallback);
            videoItem.setAdapterPos(getAdapterPosition());

            // Fallback size, used when the post has no valid two-element width and height ratio.
            int videoWidth = 640;
            int videoHeight = 360;

            // Both values must be positive. Otherwise the 640x360 fallback is kept.
            List<Integer> videoSize = videoItem.getPostBean().getVideo_ratio(); //list.get(0)=width; list.get(1)=height
            if (videoSize != null && videoSize.size() == 2) {
                if (videoSize.get(0) > 0 && videoSize.get(1) > 0) {
                    videoWidth = videoSize.get(0);
                    videoHeight = videoSize.get(1);
                }
            }
            // Scales so that the longer source side maps to the screen width: height =
            // sourceHeight * screenWidth / longerSide, truncated by integer division. With the
            // 640x360 fallback on a 1080 px wide screen, the longer side is 640 and the height is
            // 360*1080/640 = 607. With a 720x1280 ratio, the longer side is 1280 and the height is
            // 1280*1080/1280 = 1080.
            int maxVideoWidth = videoWidth < videoHeight ? videoHeight : videoWidth;
            videoWidth = DisplayUtil.getCachedDisplayMetrics().widthPixels;
            videoHeight = videoHeight * videoWidth / maxVideoWidth;
            videoItem.setVideoHeight(videoHeight);
            videoItem.setVideoWidth(videoWidth);
            mVideoPlayer.setVideoSource(videoItem, "ShortVideo");

            // Mute controls appear only for source 5. The unmute tip appears only at adapter
            // position 0, and only while the shared showUnMuteTips flag is set.
            if (source == 5) {
                mTapToUnMute.setVisibility(View.VISIBLE);
                if (getAdapterPosition() == 0 && ImmersiveListViewV2.showUnMuteTips) {
                    mUnMuteTips.setVisibility(View.VISIBLE);
                } else {
                    mUnMuteTips.setVisibility(View.GONE);
                }
                // The icon follows the shared muted flag, so a row bound after a mute change
                // elsewhere already shows the current state.
                if (ImmersiveListViewV2.muted) {
                    mUnMute.setVisibility(View.VISIBLE);
                    mMute.setVisibility(View.GONE);
                } else {
                    mMute.setVisibility(View.VISIBLE);
                    mUnMute.setVisibility(View.GONE);
                }
            } else {
                mTapToUnMute.setVisibility(View.GONE);
            }

            // For any source other than 1, shows the immersive menu, whose callback removes this
            // row from the adapter, and tracks the long press. Returning false reports the long
            // click as not consumed.
            mVideoPlayer.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    if (source != 1) {
                        DialogFactory.showImmersiveMenu(v, videoItem, () -> {
                            removeItemAtPosition();
                        });
                        VeeuApplicationTracker.getIns().longClickToShowDislikeOrReport(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), System.currentTimeMillis());
                    }
                    return false;
                }
            });

            // Counts taps for the double-tap logic and returns false, so the player still gets
            // every event.
            mVideoPlayer.setOnTouchListener((v, event) -> {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = (int) event.getRawX();
                        touchDownY = (int) event.getRawY();
                        // A count already past 2 is dropped, and a fresh 325 ms window is posted
                        // below.
                        if (tapTask.tapCount > 2) {
                            tapTask.tapCount = 0;
                        }
                        // Only the first tap of a window posts the task. Example with two quick
                        // taps: the first down posts it, the first up makes 1, the second down
                        // sees 1 and posts nothing, the second up makes 2, and the task then sends
                        // 2.
                        if (tapTask.tapCount == 0) {
                            mDoubleClickTipsLayout.postDelayed(tapTask, 325L);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        float xDistance = Math.abs(event.getRawX() - touchDownX);
                        float yDistance = Math.abs(event.getRawY() - touchDownY);
                        // A release within 20 px of the press on both axes counts as a tap; a
                        // larger move counts as a drag and is ignored.
                        if (xDistance < 20 && yDistance < 20) {
                            tapTask.tapCount++;
                        }
                        break;
                }
                return false;
            });
        }
    }

    /**
     * Loads a circular avatar and fills the author area. When the post carries a pick user, that
     * user's picture is loaded and updateAuthorInfo runs; otherwise the publisher's picture is
     * loaded and showOriginAuthor runs. No load starts when the view has no context or its
     * activity is finishing.
     */
    private void loadPortrait()
    {
        Context context = mPortrait.getContext();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (videoItem.getPostBean().getPick_info() != null && videoItem.getPostBean().getPick_info().getUser() != null) {
            PickInfo pickInfo = videoItem.getPostBean().getPick_info();
            Glide.with(context)
                 .load(pickInfo.getUser().getProfile_picture_url())
                 .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                 .crossFade()
                 .bitmapTransform(new CircleTransform(activity))
                 .listener(new RequestListener<String, GlideDrawable>()
                 {
                     // Both listener methods return false, so Glide still hands the result or the
                     // failure to the ImageView target; only the failure is logged.
                     @Override
                     public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
                     {
                         Logger.warn("ImmersiveItemHolderV2", "glide onException");
                         return false;
                     }

                     @Override
                     public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
                     {
                         return false;
                     }
                 })
                 .into(mPortrait);
            updateAuthorInfo(pickInfo);
        } else {
            Glide.with(context)
                 .load(videoItem.getPostBean().getPublisher_profile_picture_url())
                 .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                 .crossFade()
                 .bitmapTransform(new CircleTransform(activity))
                 .listener(new RequestListener<String, GlideDrawable>()
                 {
                     @Override
                     public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
                     {
                         Logger.warn("ImmersiveItemHolderV2", "glide onException");
                         return false;
                     }

                     @Override
                     public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
                     {
                         return false;
                     }
                 })
                 .into(mPortrait);
            showOriginAuthor();
        }
    }

    /**
     * Draws the like icon and count from the bean and seeds the likeCount field that performLike
     * changes. A post with an empty doc id is treated as not liked: the selected state is set to
     * false and the bean's is_liked is rewritten to false.
     */
    private void updateLikeState()
    {
        boolean isLiked = videoItem.getPostBean().isIs_liked();
        int likeCount = videoItem.getPostBean().getLike_count();
        videoItem.getPostBean().setLike_count(likeCount);
        Drawable mDrawable = activity.getResources().getDrawable(isLiked ? R.drawable.video_like_selected : R.drawable.video_like);
        mLikeOrUndoLikeIcon.setImageDrawable(mDrawable);
        if (!TextUtils.isEmpty(videoItem.getPostBean().getDoc_id()) && isLiked) {
            mLikeOrUndoLikeIcon.setSelected(true);
            mLikeCount.setSelected(true);
            videoItem.getPostBean().setIs_liked(true);
        } else {
            mLikeOrUndoLikeIcon.setSelected(false);
            mLikeCount.setSelected(false);
            videoItem.getPostBean().setIs_liked(false);
        }
        // performLike decides between liking and unliking from mLikeCount's selected state. The
        // selected flags set above therefore decide the direction of the next tap.
        this.likeCount = videoItem.getPostBean().getLike_count();

        mLikeCount.setText(NumberFormatter.formatCount(this.likeCount));

    }

    /**
     * The share count is shown only when the post has a non-empty share URL.
     */
    private void updateTexts()
    {
        mCommentDoc.setText(NumberFormatter.formatCount(videoItem.getPostBean().getComment_count()));
        mShareDoc.setText(String.valueOf(videoItem.getPostBean().getShare_count()));
        String shareUrl = videoItem.getPostBean().getShare_url();
        mShareDoc.setVisibility(!TextUtils.isEmpty(shareUrl) ? View.VISIBLE : View.GONE);

        mVideoTitle.setText(videoItem.getPostBean().getTitle());
    }

    /**
     * Checks only for nulls. bind logs and returns when this is false.
     */
    private boolean isValidArguments(Activity context, VeeuVideoItem immersiveVideoItem, ImmersiveListAdapterV2 immersiveListAdapter)
    {
        return context != null && immersiveVideoItem != null && immersiveListAdapter != null;
    }

    /**
     * The caption bar is shown whenever the post carries market ops info, filled with its caption
     * text. clickCaptionDetail opens the path from the same info.
     */
    private void updateMarketInfo()
    {
        if (videoItem == null || videoItem.getPostBean() == null) {
            return;
        }
        boolean shouldShowMarketInfo = videoItem.getPostBean().getMarket_ops_info() != null;

        Logger.debug(ImmersiveItemHolderV2.class, "shouldShowMarketInfo = [%s]", shouldShowMarketInfo);

        // Without market ops info the caption is GONE, so a recycled row does not keep the
        // previous post's caption.
        if (shouldShowMarketInfo) {
            mCaption.setVisibility(View.VISIBLE);
            mCaptionText.setText(videoItem.getPostBean().getMarket_ops_info().getCaption());
        } else {
            mCaption.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the host activity is ImmersiveListActivityV2; in any other host the click
     * does nothing.
     */
    @OnClick
    void onClickBack()
    {
        if (activity instanceof ImmersiveListActivityV2) {
            ((ImmersiveListActivityV2) activity).finishWithResult();
        }
    }

    /**
     * For sources other than 1, opens the profile of the pick user if there is one, or else the
     * publisher's profile. The same condition chooses the id, the name and the picture, so all
     * three come from the same person.
     */
    @OnClick
    void clickToUserCenter(View v)
    {
        if (source != 1) {
            String userId = videoItem.getPostBean().getPick_info() != null && videoItem.getPostBean().getPick_info().getUser() != null ? videoItem.getPostBean().getPick_info().getUser().getUser_id() :
                    videoItem.getPostBean().getUser_id();
            String name = videoItem.getPostBean().getPick_info() != null && videoItem.getPostBean().getPick_info().getUser() != null ? videoItem.getPostBean().getPick_info().getUser().getNickname() :
                    videoItem.getPostBean().getPublisher_name();
            String headUrl = videoItem.getPostBean().getPick_info() != null && videoItem.getPostBean().getPick_info().getUser() != null ?
                    videoItem.getPostBean().getPick_info().getUser().getProfile_picture_url() : videoItem.getPostBean().getPublisher_profile_picture_url();
            VeeuIntentMaker.openUserProfile(v.getContext(), userId, name, headUrl);
            VeeuApplicationTracker.getIns().clickUserInfoArea(DocDataProvider.getDocData(videoItem), ActivityUtils.findActivity(mPortrait).getClass().getName(), System.currentTimeMillis());
        }
    }

    /**
     * Needs a non-empty market path. The path is parsed as a URI and passed to startIntentOrHome,
     * and then the ad click is tracked.
     */
    @OnClick
    void clickCaptionDetail()
    {
        if (videoItem != null && videoItem.getPostBean() != null && videoItem.getPostBean().getMarket_ops_info() != null && !TextUtils.isEmpty(videoItem.getPostBean().getMarket_ops_info().getPath())) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(videoItem.getPostBean().getMarket_ops_info().getPath()));
            VeeuIntentMaker.startIntentOrHome(activity, intent);
            VeeuApplicationTracker.getIns().clickVideoActivityAds(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), System.currentTimeMillis());

        }
    }

    /**
     * Applies a finished pick: the picked state and rewards first, then the follow state that the
     * pick dialog reported.
     */
    private void onPickResult(boolean followed, int pickCount, Integer rewardPoint, List<Integer> pickRewardCount, String doc_id)
    {

        onPickSuccess(pickCount, rewardPoint, pickRewardCount);
        updateFollowState(followed);
    }

    /**
     * Records the follow flag in three places: the repository user keyed by the post's user_id
     * (created when absent), the pick user on the bean (after which the whole bean is stored), and
     * the two follow buttons. updateUiPartially on other rows reads the repository entries.
     */
    private void updateFollowState(boolean isFollowee)
    {
        if (videoItem.getPostBean() != null) {
            if (!TextUtils.isEmpty(videoItem.getPostBean().getUser_id())) {
                PickInfo.User localUser = PostBeanRepository.getIns().getUserInfoByUserId(videoItem.getPostBean().getUser_id());
                if (localUser == null) {
                    localUser = new PickInfo.User();
                    localUser.setUser_id(videoItem.getPostBean().getUser_id());
                }
                localUser.setIs_followed(isFollowee);
                PostBeanRepository.getIns().setUserInfo(localUser);
            }
            // The bean is stored only when it has a pick user to update.
            if (videoItem.getPostBean().getPick_info() != null && videoItem.getPostBean().getPick_info().getUser() != null) {
                videoItem.getPostBean().getPick_info().getUser().setIs_followed(isFollowee);
                PostBeanRepository.getIns().setPostBean(videoItem.getPostBean());
            }
        }

        ViewVisibilityUtils.setVisibility(mFollow, isFollowee ? View.GONE : View.VISIBLE);
        ViewVisibilityUtils.setVisibility(mUnFollow, !isFollowee ? View.GONE : View.VISIBLE);
    }

    /**
     * Swaps the pick button for the picked view, updates the pick info, stores the bean, then
     * shows the rewards. A single reward value shows for 2000 ms before its layout is hidden. Any
     * other list size goes to showCoinsAnimation. A null list shows nothing.
     */
    private void onPickSuccess(int pickCount, Integer rewardPoint, List<Integer> pickRewardCount)
    {
        Logger.info("ImmersiveItemHolderV2", "pickSuccess; dopickCount = [%s]," + "rewardPoint = [%s], pickRewardCount = [%s], videoItem = [%s]", pickCount, rewardPoint, pickRewardCount,
                videoItem);

        PickUtils.crossFadeViews(mPickDoc, mPicked, (PickUtils.PickAnimCallback) null);
        updatePickedInfo(true, pickCount);

        if (videoItem != null && videoItem.getPostBean() != null) {
            PostBeanRepository.getIns().setPostBean(videoItem.getPostBean());
        }

        if (pickRewardCount != null) {
            if (pickRewardCount.size() == 1) {
                mPickCoinsLayout.setVisibility(View.VISIBLE);
                mPickCoinsCurrent.setVisibility(View.VISIBLE);
                // The resource string takes the coin value as its format argument.
                String congVip = String.format(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_task_coins_value), pickRewardCount.get(0));
                mPickCoinsCurrent.setText(congVip);
                mPickCoinsCurrent.postDelayed(() -> mPickCoinsLayout.setVisibility(View.INVISIBLE), 2000L);
            } else {
                showCoinsAnimation(pickRewardCount);
            }
        }

    }

    /**
     * Fills the author area for a post that carries a pick. It sets the follow buttons from the
     * pick user's follow flag, hiding both when that user is the host. It also sets the picked or
     * pick button, the nickname, the VIP label or verified badge, the formatted pick count and,
     * when present, the rank. The nickname view replaces the publisher name view.
     */
    private void updateAuthorInfo(PickInfo pickInfo)
    {
        mUnFollow.setVisibility(pickInfo.getUser().isIs_followed() ? View.VISIBLE : View.GONE);
        mFollow.setVisibility(pickInfo.getUser().isIs_followed() ? View.GONE : View.VISIBLE);
        String userId = PreferenceStore.getInstance().getHostUserId();
        if (userId.equals(pickInfo.getUser().getUser_id())) {
            mFollow.setVisibility(View.GONE);
            mUnFollow.setVisibility(View.GONE);
        }

        if (pickInfo.isIs_picked()) {
            mPicked.setVisibility(View.VISIBLE);
            mPickDoc.setVisibility(View.GONE);
        } else {
            mPickDoc.setVisibility(View.VISIBLE);
            mPicked.setVisibility(View.GONE);
        }

        authorName.setText(pickInfo.getUser().getNickname());
        authorName.setVisibility(View.VISIBLE);
        authorNameOrigin.setVisibility(View.GONE);
        int viprank = pickInfo.getUser().getVip_level();
        authorVipLabel.setText(VipLabelHelper.getVipLabel(viprank));
        pickNumberLl.setVisibility(View.VISIBLE);
        pickNumberTv.setText(String.format(VeeuApplication.getInstance().getString(com.daltedex.veeu.sdk.R.string.str_pick_count), NumberFormatter.formatCount(pickInfo.getPicked_count())));
        pickNumberTv.setVisibility(View.VISIBLE);
        pickNumberNew.setVisibility(View.INVISIBLE);
        // Verified users get the badge instead of the VIP label, so only one of the two is
        // visible.
        if (pickInfo.getUser().isVerified()) {
            bigVImage.setVisibility(View.VISIBLE);
            authorVipLabel.setVisibility(View.GONE);
        } else {
            bigVImage.setVisibility(View.GONE);
            authorVipLabel.setVisibility(View.VISIBLE);
        }

        // The rank line shows only when the pick info has a rank; otherwise it is hidden.
        if (pickInfo.hasRank()) {
            mVideoRank.setText(String.format(VeeuApplication.getInstance().getString(com.daltedex.veeu.sdk.R.string.str_rank), pickInfo.getRank()));
            ViewVisibilityUtils.setVisibility(mVideoRank, View.VISIBLE);
        } else {
            ViewVisibilityUtils.setVisibility(mVideoRank, View.GONE);
        }
    }

    /**
     * Relays player events to the adapter, each call guarded because the adapter is null until
     * bind runs. It also pairs PlayerManager calls with playback: for source 5 with sound not
     * muted it stops on prepare, and it starts again on completion for every source.
     */
    private VideoPlayerCallback videoPlayerCallback = new VideoPlayerCallback()
    {
        @Override
        public void onStartPlay(int adapterPos)
        {
            Logger.debug("ImmersiveItemHolderV2", "onStartPlay ");
            if (adapter != null) {
                adapter.onStartPlay(adapterPos);
            }
        }

        @Override
        public void onPrepared(int parentWidth, int parentHeight)
        {
            Logger.debug("ImmersiveItemHolderV2", "onPrepared ");

            if (source == 5 && !ImmersiveListViewV2.muted) {
                PlayerManager.getInstance().stop();
            }
            if (adapter != null) {
                adapter.onPrepared(parentWidth, parentHeight);
            }

        }

        @Override
        public void onAutoCompletion(int parentWidth, int parentHeight)
        {
            if (adapter != null) {
                adapter.onAutoCompletion(parentWidth, parentHeight);
            }
        }

        @Override
        public void onCompletion(int parentWidth, int parentHeight, long elapsedTime)
        {
            if (adapter != null) {
                adapter.onCompletion(parentWidth, parentHeight, elapsedTime);
            }
            PlayerManager.getInstance().start();
        }

        @Override
        public void onError(int errorType, int errorCode)
        {
            if (adapter != null) {
                adapter.onError(errorType, errorCode);
            }
        }

        @Override
        public void onRestoreFromFullScreen(int parentWidth, int parentHeight, boolean isFullscreenVideo)
        {
            if (adapter != null) {
                adapter.onRestoreFromFullScreen(parentWidth, parentHeight, isFullscreenVideo);
            }
        }

        @Override
        public void onEnterFullScreen()
        {
            // Only records that full screen was entered; the adapter is not told.
            ReminderManager.getInstance().setFullScreenEntered(true);
        }

        @Override
        public void onTouchVideoPlayer(int parentWidth, int parentHeight)
        {
            if (adapter != null) {
                adapter.onTouchVideoPlayer(parentWidth, parentHeight);
            }
        }

        // Buffer start and end events are only logged.
        @Override
        public void onBufferStart(int w, long lastPlayUntilMs, long lastSeekToMs)
        {
            Log.d("ImmersiveItemHolderV2", "onBufferStart " + w + "    " + lastPlayUntilMs + " " + lastSeekToMs);
        }

        @Override
        public void onBufferEnd(int w, long lastPlayUntilMs, long lastSeekToMs, long last_buffer_cost_time)
        {
            Log.d("ImmersiveItemHolderV2", "onBufferEnd " + w + "  " + lastPlayUntilMs + "  " + lastSeekToMs + " " + last_buffer_cost_time);
        }

        @Override
        public void onSwitchVideoSource(int adaptPos, VeeuPostBean.VideoInfo info)
        {
            if (adapter != null) {
                adapter.onSwitchVideoSource(adaptPos, info);
            }
        }
    };

    /**
     * Both methods are empty; setupVideoPlayer still installs this object on the player.
     */
    private DismissCallback dismissCallback = new DismissCallback()
    {
        @Override
        public void onDismiss()
        {

        }

        @Override
        public void onReset()
        {

        }
    };

    /**
     * Requires the LOGIN_STATUS preference; without it, opens the login popup with request code
     * 1012 and stops. The dialog gets the current playback percent for the event log. When the
     * dialog returns a result, the holder applies it first and then commits the pick task.
     */
    @OnClick
    void clickPick(View v)
    {
        if (!PreferenceStore.getInstance().isEnabled("LOGIN_STATUS")) {
            FeedsLoginManager.launchLoginPopup(activity, 1012);
            return;
        }
        EventLog.DocPickInfo docPickInfo = new EventLog.DocPickInfo();
        docPickInfo.progress_ratio = mVideoPlayer.getProgressPercent();
        PickUtils.showPickPostDialogInternal(activity, videoItem, docPickInfo, new PickCallback.PickDialogCallback()
        {
            @Override
            public void onPickResult(boolean isFollowee, int pickCount, Integer rewardPoint, String doc_id, List<Integer> pickRewardCount) //pickRewardCount.count=1：显示金币数 >1：金币数不断累加
            {
                ImmersiveItemHolderV2.this.onPickResult(isFollowee, pickCount, rewardPoint, pickRewardCount, doc_id);
                PickUtils.commitPickTask(activity, videoItem);
            }
        }, true);
    }

    /**
     * Follows the pick user if present, or else the publisher. The buttons change only after the
     * server answers: success swaps them and caches the pick user as followed, a non-success
     * status restores the follow button, and a network failure leaves them as they were.
     */
    @OnClick
    void clickFollow(View v)
    {
        if (!PreferenceStore.getInstance().isEnabled("LOGIN_STATUS")) {
            FeedsLoginManager.launchLoginPopup(activity, 1012);
            return;
        }
        String userId;
        if (videoItem.getPostBean().getPick_info() != null && videoItem.getPostBean().getPick_info().getUser() != null) {
            userId = videoItem.getPostBean().getPick_info().getUser().getUser_id();
        } else {
            userId = videoItem.getPostBean().getUser_id();
        }
        VeeuApiService.follow(userId, new retrofit2.Callback<Void>()
        {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response)
            {
                // Only a successful status writes the follow flag to the repository; the bean's
                // pick user is updated in place first.
                if (response.isSuccessful()) {
                    if (mFollow != null) {
                        mFollow.setVisibility(View.GONE);
                    }
                    if (mUnFollow != null) {
                        mUnFollow.setVisibility(View.VISIBLE);
                    }
                    if (videoItem != null && videoItem.getPostBean() != null && videoItem.getPostBean().getPick_info() != null && videoItem.getPostBean().getPick_info().getUser() != null) {
                        PickInfo.User userInfo = videoItem.getPostBean().getPick_info().getUser();
                        userInfo.setIs_followed(true);
                        PostBeanRepository.getIns().setUserInfo(userInfo);
                    }
                } else {
                    if (mFollow != null) {
                        mFollow.setVisibility(View.VISIBLE);
                    }
                    if (mUnFollow != null) {
                        mUnFollow.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t)
            {
            }
        });

        //---------------------- string tracker ------------------------------------------------------
        EventLog.FollowData followData = new EventLog.FollowData();
        // The tracker event is sent right after the request is queued, whatever the outcome.
        followData.follow_type = "user";
        followData.target_id = userId;
        VeeuApplicationTracker.getIns().follow(DocDataProvider.getDocData(videoItem), followData, activity.getClass().getName(), System.currentTimeMillis());
    }

    /**
     * Works like clickFollow but unfollows. The target is the publisher when the post has no pick
     * info, and the pick user otherwise.
     */
    @OnClick
    void clickUnFollow(View v)
    {
        if (!PreferenceStore.getInstance().isEnabled("LOGIN_STATUS")) {
            FeedsLoginManager.launchLoginPopup(activity, 1012);
            return;
        }
        String userId;
        if (videoItem.getPostBean().getPick_info() == null) {
            userId = videoItem.getPostBean().getUser_id();
        } else {
            userId = videoItem.getPostBean().getPick_info().getUser().getUser_id();
        }
        VeeuApiService.unfollow(userId, new retrofit2.Callback<Void>()
        {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response)
            {
                // Success shows the follow button again and caches the pick user as not followed.
                // A non-success status shows the unfollow button again.
                if (response.isSuccessful()) {
                    if (mFollow != null) {
                        mFollow.setVisibility(View.VISIBLE);
                    }
                    if (mUnFollow != null) {
                        mUnFollow.setVisibility(View.GONE);
                    }

                    if (videoItem != null && videoItem.getPostBean() != null && videoItem.getPostBean().getPick_info() != null && videoItem.getPostBean().getPick_info().getUser() != null) {
                        PickInfo.User userInfo = videoItem.getPostBean().getPick_info().getUser();
                        userInfo.setIs_followed(false);
                        PostBeanRepository.getIns().setUserInfo(userInfo);
                    }
                } else {
                    if (mFollow != null) {
                        mFollow.setVisibility(View.GONE);
                    }
                    if (mUnFollow != null) {
                        mUnFollow.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t)
            {

            }
        });
        EventLog.FollowData followData = new EventLog.FollowData();
        followData.target_id = userId;
        followData.follow_type = "user";
        VeeuApplicationTracker.getIns().unFollow(DocDataProvider.getDocData(videoItem), followData, activity.getClass().getName(), System.currentTimeMillis());
    }

    /**
     * brocastcast current video post's like status
     * @param docId
     */
    private void broadcastLikeChange(boolean isLike, String docId)
    {
        Logger.info("ImmersiveItemHolderV2", "CommentsActivity.updateLikedList()  like=" + isLike + ",docId=" + docId);
        // Sent through LocalBroadcastManager, so only receivers in this process that are
        // registered for INTENT_ACTION_LIKE or INTENT_ACTION_UNLIKE see it. The doc id is sent as
        // EXTRA_TARGET_ID.
        Intent intent = new Intent();
        intent.setAction(isLike ? "INTENT_ACTION_LIKE" : "INTENT_ACTION_UNLIKE");
        intent.putExtra("EXTRA_TARGET_ID", docId);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    /**
     * Unlike pick and follow, this handler checks login through VeeuApiService.isLogIn, and its
     * login popup uses request code 1003.
     */
    @OnClick
    void onClickLikeOrUndoLike(View v)
    {
        if (Logger.debugEnabled && mVideoPlayer != null) {
            Logger.info("ImmersiveItemHolderV2", "video play width = [" + "%s], height = [%s]", mVideoPlayer.getMeasuredWidth(), mVideoPlayer.getMeasuredHeight());
        }
        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLoginPopup(activity, 1003);
            return;
        }
        performLike();
    }

    /**
     * Toggles based on mLikeCount's selected state rather than the bean, and steps likeCount by
     * one. Example: showing 41 and not selected, a tap selects it, vibrates for 50 ms, shows 42
     * and marks the doc liked; a second tap goes back to 41. Each branch broadcasts the change and
     * tracks it. Afterwards the count goes to the bean and the repository, and the icon pulses.
     */
    private void performLike()
    {
        Logger.info("ImmersiveItemHolderV2", "performClickLike, mLikeCount.isSelected() = [%s]", mLikeCount.isSelected());
        if (mLikeCount.isSelected()) {
            mLikeCount.setSelected(false);
            mLikeOrUndoLikeIcon.setSelected(false);
            Drawable mDrawable = activity.getResources().getDrawable(R.drawable.video_like);
            mLikeOrUndoLikeIcon.setImageDrawable(mDrawable);
            likeCount--;
            NumberFormatter.markUnliked(videoItem.getPostBean().getDoc_id());
            broadcastLikeChange(false, videoItem.getPostBean().getDoc_id());
            mLikeCount.setText(NumberFormatter.formatCount(likeCount));
            videoItem.getPostBean().setIs_liked(false);


            //---------------------- string tracker ------------------------------------------------------

            VeeuApplicationTracker.getIns().undoLike(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), System.currentTimeMillis());
        } else {
            // Vibrates only when liking; unliking gives no vibration.
            ViewAnimHelper.vibrate(ActivityUtils.findActivity(mLikeCount), 50L);
            mLikeCount.setSelected(true);
            Drawable mDrawable = activity.getResources().getDrawable(R.drawable.video_like_selected);
            mLikeOrUndoLikeIcon.setImageDrawable(mDrawable);
            likeCount++;
            NumberFormatter.markLiked(videoItem.getPostBean().getDoc_id());
            broadcastLikeChange(true, videoItem.getPostBean().getDoc_id());
            mLikeCount.setText(NumberFormatter.formatCount(likeCount));
            videoItem.getPostBean().setIs_liked(true);

            VeeuApplicationTracker.getIns().like(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), System.currentTimeMillis());
        }
        // Writing the count back here lets updateUiPartially on other rows showing this doc pick
        // up the new count.
        videoItem.getPostBean().setLike_count(likeCount);
        PostBeanRepository.getIns().setPostBean(videoItem.getPostBean());
        AnimationUtil.pulse(mLikeOrUndoLikeIcon);
    }

    @OnClick
    void gotoComment(View commentView)
    {
        if (videoItem != null && videoItem.getPostBean() != null) {
            // Opens the comment dialog for this post, anchored at 0.0F, and attaches
            // commentListener for post results.
            new CommentsListDialog(activity, videoItem.getPostBean(), 0.0F).setPostCommentResultCallback(commentListener);
            VeeuApplicationTracker.getIns().clickComment(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), System.currentTimeMillis());
        }
    }

    private PostCommentResultCallback commentListener = new PostCommentResultCallback()
    {
        @Override
        public void onPostSucceeded()
        {
        }

        // When posting a comment fails, the count is reloaded from the repository's copy of the
        // post and redrawn. Nothing changes when the repository has no copy.
        @Override
        public void onPostFailed(String errorMsg)
        {
            if (videoItem != null && videoItem.getPostBean() != null) {

                VeeuPostBean postBean = PostBeanRepository.getIns().getDocById(videoItem.getPostBean().getDoc_id());
                if (postBean != null) {

                    videoItem.getPostBean().setComment_count(postBean.getComment_count());

                    updateCommentCount();
                }
            }

        }
    };

    /**
     * Stops when the post has no share URL. The share dialog reports the chosen channel through
     * shareListener, and the completion lambda does nothing.
     */
    @OnClick
    void share(View shareView)
    {
        if (videoItem.getPostBean().getShare_url() == null) {
            Logger.error("ImmersiveItemHolderV2", "ERROR: share url is NULL !");
            return;
        }

        FeedsShareUtil.shareVideoPostFlagged(activity, videoItem.getPostBean(), shareListener, (shareUrl, isSuccess) -> {
        }, true, "share_doc_immerse");


        //---------------------- string tracker ------------------------------------------------------
        EventLog.ShareInfo shareInfo = new EventLog.ShareInfo();
        // The share event is tracked when the dialog is opened, whether or not a channel is then
        // chosen.
        shareInfo.shared_doc_id = videoItem.getPostBean().getDoc_id();

        VeeuApplicationTracker.getIns().clickShare(shareInfo, ActivityUtils.findActivity(shareView).getClass().getName(), System.currentTimeMillis());
    }

    /**
     * Every channel the dialog reports counts as one share and goes through incrementShareCount.
     */
    ShareDialog.ShareDialogListener shareListener = new ShareDialog.ShareDialogListener()
    {

        @Override
        public void onFacebook()
        {
            incrementShareCount();
        }

        @Override
        public void onTwitter()
        {
            incrementShareCount();
        }

        @Override
        public void onLine()
        {
            incrementShareCount();
        }

        @Override
        public void onWhatsApp()
        {
            incrementShareCount();
        }

        @Override
        public void onCopyLink()
        {
            incrementShareCount();
        }

        @Override
        public void onSms()
        {
            incrementShareCount();
        }

        @Override
        public void onEmail()
        {
            incrementShareCount();
        }

        @Override
        public void onQrCode()
        {
            incrementShareCount();
        }
    };

    /**
     * True only for source 5, while PlayerManager reports playing, and when the click on mMute
     * reached a listener. Because of short-circuit evaluation, no click happens in any other case.
     */
    public boolean performMuteIfPlaying()
    {
        return source == 5 && PlayerManager.getInstance().isPlaying() && mMute.performClick();
    }

    /**
     * Sets the shared muted flag used by all rows, starts PlayerManager, and swaps to the unmute
     * icon. It also clears showUnMuteTips, so no row shows the tip again until that flag is set.
     */
    @OnClick
    void clickMute()
    {
        Logger.info("ImmersiveItemHolderV2", "clickMute");
        PlayerManager.getInstance().start();
        mMute.setVisibility(View.GONE);
        mUnMute.setVisibility(View.VISIBLE);
        mUnMuteTips.setVisibility(View.GONE);
        ImmersiveListViewV2.muted = true;
        ImmersiveListViewV2.showUnMuteTips = false;

        // Reported to the tracker with current state off, target state on and the
        // turn_on_video_sound scenario.
        EventLog.SystemSettingData data = new EventLog.SystemSettingData();
        data.current_state = "off";
        data.target_state = "on";
        data.senario = "turn_on_video_sound";
        VeeuApplicationTracker.getIns().clickTurnOnVideoSound(data, activity.getClass().getName(), System.currentTimeMillis());
    }

    /**
     * Reverses clickMute: clears muted, stops PlayerManager and shows the mute icon.
     * showUnMuteTips is left unchanged. It is tracked through the same tracker call with the
     * states swapped.
     */
    @OnClick
    void clickUnMute()
    {
        Logger.info("ImmersiveItemHolderV2", "clickUnMute");
        ImmersiveListViewV2.muted = false;
        PlayerManager.getInstance().stop();
        mUnMute.setVisibility(View.GONE);
        mMute.setVisibility(View.VISIBLE);

        EventLog.SystemSettingData data = new EventLog.SystemSettingData();
        data.current_state = "on";
        data.target_state = "off";
        data.senario = "turn_off_video_sound";
        VeeuApplicationTracker.getIns().clickTurnOnVideoSound(data, activity.getClass().getName(), System.currentTimeMillis());
    }


    /**
     * Reads the count back from the displayed text, which updateTexts and updateShareCount write
     * with String.valueOf, adds one, and stores the result on the bean and in the repository.
     * Example: showing 7, one share shows and stores 8.
     */
    private void incrementShareCount()
    {
        int count = Integer.parseInt(mShareDoc.getText().toString());
        mShareDoc.setText(String.valueOf(++count));
        videoItem.getPostBean().setShare_count(count);
        PostBeanRepository.getIns().setPostBean(videoItem.getPostBean());
    }

    /**
     * Called from the long-press menu callback, using the row's adapter position at the time of
     * the callback.
     */
    private void removeItemAtPosition()
    {
        adapter.removeItemAt(getAdapterPosition());
    }

    /**
     * Runs 325 ms after the first tap of a window. It hands the tap count to DoubleClickHandler in
     * a Message's arg1 and resets the count for the next window.
     */
    class TapResetTask implements Runnable
    {
        private int tapCount = 0;

        @Override
        public void run()
        {
            // The count is copied into the message before the reset below, so the handler sees the
            // value from this window.
            Message message = new Message();
            message.arg1 = tapCount;
            doubleClickHandler.sendMessage(message);
            tapCount = 0;
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the holder. One tap starts playback, and two taps play the like animation at the touch point
     * and like the post if it is not liked yet; any other count does nothing.
     */
    class DoubleClickHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.arg1) {
                case 1: {
                    if (mVideoPlayer != null) {
                        mVideoPlayer.startPlayVideo();
                    }
                    tapTask.tapCount = 0;
                    break;
                }
                case 2: {

                    // Inflated without a parent, so setLikeAnimPosition provides its layout params
                    // before it is laid out.
                    final LottieAnimationView lottieAnimationView = (LottieAnimationView) LayoutInflater.from(activity).inflate(R.layout.item_double_click_like_view, null);
                    if (lottieAnimationView != null) {

                        mItemRoot.addView(lottieAnimationView);

                        setLikeAnimPosition(lottieAnimationView, (int) touchDownX, (int) touchDownY);

                        lottieAnimationView.playAnimation();
                        // If the row leaves the window mid-animation, the animation is cancelled,
                        // and the cancel callback below then removes the view.
                        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
                        {
                            @Override
                            public void onViewAttachedToWindow(View v)
                            {

                            }

                            @Override
                            public void onViewDetachedFromWindow(View v)
                            {
                                if (null != lottieAnimationView && lottieAnimationView.isAnimating()) {
                                    lottieAnimationView.cancelAnimation();
                                    lottieAnimationView.clearAnimation();
                                }
                            }
                        });

                        // The animation view is removed from mItemRoot when the animation ends or
                        // is cancelled, so repeated double taps do not pile up views.
                        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener()
                        {
                            @Override
                            public void onAnimationStart(Animator animation)
                            {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation)
                            {
                                if (lottieAnimationView != null && mItemRoot != null) {
                                    mItemRoot.removeView(lottieAnimationView);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation)
                            {
                                if (lottieAnimationView != null && mItemRoot != null) {
                                    mItemRoot.removeView(lottieAnimationView);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation)
                            {
                            }
                        });
                    }

                    // A double tap only likes and never unlikes, and it skips the like when the
                    // user is not logged in. The animation and the tracking happen either way.
                    if (VeeuApiService.isLogIn()) {
                        if (!mLikeCount.isSelected()) {
                            performLike();
                        }
                    }

                    VeeuApplicationTracker.getIns().doubleClickToLike(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), System.currentTimeMillis());
                    tapTask.tapCount = 0;
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Places a 120x120 dp box centred horizontally on x with its bottom edge at y: left = x - 60
     * dp, top = y - 120 dp. At a density of 3 with a touch at (540, 900), the box is 360 px square
     * with left 360 and top 540.
     */
    public void setLikeAnimPosition(View animView, int x, int y)
    {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(DisplayUtil.dpToPx(120), DisplayUtil.dpToPx(120));
        params.setMargins(x - DisplayUtil.dpToPx(60), y - DisplayUtil.dpToPx(120), 0, 0);
        animView.setLayoutParams(new RelativeLayout.LayoutParams(params));
    }

    /**
     * Formats each reward value with the coin string and lets PickUtils roll them through the two
     * coin text views. The layout is hidden when the animation ends.
     */
    private void showCoinsAnimation(List<Integer> pickRewardCount)
    {
        List<String> texts = new ArrayList<>();
        for (Integer coin : pickRewardCount) {
            String congVip = String.format(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_task_coins_value), coin);
            texts.add(congVip);
        }
        mPickCoinsLayout.setVisibility(View.VISIBLE);
        PickUtils.PickAnimCallback callback = new PickUtils.PickAnimCallback()
        {
            @Override
            public void onAnimStart()
            {
            }

            @Override
            public void onAnimEnd()
            {
                Log.e("ImmersiveItemHolderV2", "showCoinsUpAnimation onFinish");
                mPickCoinsLayout.setVisibility(View.INVISIBLE);
            }
        };
        PickUtils.animateCoinsUp(mPickCoinsCurrent, mPickCoinsNext, texts, callback);
    }

    /**
     * Author area for a post without a pick: only the publisher name shows, and every pick, VIP,
     * verified and follow control is hidden.
     */
    private void showOriginAuthor()
    {
        authorNameOrigin.setText(videoItem.getPostBean().getPublisher_name());
        authorNameOrigin.setVisibility(View.VISIBLE);
        authorName.setVisibility(View.GONE);
        authorVipLabel.setVisibility(View.GONE);
        pickNumberLl.setVisibility(View.GONE);
        bigVImage.setVisibility(View.GONE);

        mFollow.setVisibility(View.GONE);
        mUnFollow.setVisibility(View.GONE);
        mPickDoc.setVisibility(View.GONE);
        mPicked.setVisibility(View.GONE);
    }

    /**
     * When followed is false, shows the host's name, portrait and VIP label in the author area and
     * hides the follow buttons. Then, if host info and the bean's pick info both exist, it stores
     * the pick count, marks the post picked, copies the host profile onto the pick user when
     * followed is false, and saves the bean.
     */
    private void updatePickedInfo(boolean followed, int pickCount)
    {
        boolean isSelf = followed;
        HostUserInfo userInfo = PostInfoCache.getInstance().getUserInfo();
        // -1 when no VIP level has been stored.
        int viplevel = PreferenceStore.getInstance().getInt("current_vip_level", -1);

        if (!isSelf) {
            if (userInfo != null) {
                authorName.setText(userInfo.getUser().getNickname());
                Glide.with(activity)
                     .load(userInfo.getUser().getProfile_picture_url())
                     .load(userInfo.getUser().getProfile_picture_url())
                     .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                     .crossFade()
                     .bitmapTransform(new CircleTransform(activity))
                     .listener(new RequestListener<String, GlideDrawable>()
                     {
                         @Override
                         public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
                         {
                             Logger.warn("ImmersiveItemHolderV2", "glide onException");
                             return false;
                         }

                         @Override
                         public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
                         {
                             return false;
                         }
                     })
                     .into(mPortrait);
            }
            authorVipLabel.setText(VipLabelHelper.getVipLabel(viplevel));
            mFollow.setVisibility(View.GONE);
            mUnFollow.setVisibility(View.GONE);
        }
        // With no cached host info nothing is written back, so the new pick count stays only in
        // the views.
        if (userInfo == null || videoItem == null || videoItem.getPostBean() == null) {
            return;
        }
        if (videoItem.getPostBean().getPick_info() != null) {
            videoItem.getPostBean().getPick_info().setPicked_count(pickCount);
            videoItem.getPostBean().getPick_info().setIs_picked(true);
            if (!isSelf) {
                videoItem.getPostBean().getPick_info().getUser().setUser_id(userInfo.getUser().getUser_id());
                videoItem.getPostBean().getPick_info().getUser().setNickname(userInfo.getUser().getNickname());
                videoItem.getPostBean().getPick_info().getUser().setProfile_picture_url(userInfo.getUser().getProfile_picture_url());
                videoItem.getPostBean().getPick_info().getUser().setVip_level(viplevel);
            }
            PostBeanRepository.getIns().setPostBean(videoItem.getPostBean());
        }

    }
}
