/*
 * Renders one video post's description panel: author avatar and info, follow button, pick-ranking
 * or campaign labels, title and description text, and like, comment and share counts. A host calls
 * bindPost, which resets the label timer and runs refreshLikeState and updateContent to fill every
 * view from the held VeeuPostBean. Like, share and follow actions first change the UI and then
 * write the changed bean or user into PostBeanRepository, so refreshFromRepository can later pull
 * those values back into another instance. When a post has campaign info, a Timer on a background
 * thread posts messages to a main-looper Handler that alternates two label groups.
 * onDetachedFromWindow stops that cycle.
 */
package com.daltedex.veeu.main.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.daltedex.android.veeu.magicbutton.MagicButton;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.docdetail.DocVideoDetailActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;
import com.daltedex.veeu.widget.CollapsedTextView;
import com.daltedex.veeu.widget.FollowButton;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.FeedsLoginManager;
import unnamed.VeeuIntentMaker;
import unnamed.FeedsShareUtil;
import unnamed.ShareDialog;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.ActivityUtils;
import unnamed.NetworkUtil;
import unnamed.VipLabelHelper;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewAnimHelper;
import unnamed.ViewVisibilityUtils;
import unnamed.CircleTransform;
import unnamed.SpanTextBuilder;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Also serves as its own listener: CollapsedTextView reports expand and collapse taps, and
 * FollowButton reports check changes that start a follow or unfollow request.
 */
public class PostDescriptionView extends FrameLayout implements CollapsedTextView.OnExpandedClickListener, FollowButton.OnCheckedListener {

    /**
     * Tag passed to Logger for this view's log lines.
     */
    private String logTag = "PostDescriptionView";
    @BindView(R.id.portrait)
    ImageView portrait;
    @BindView(R.id.follow_button)
    FollowButton mFollowButton;
    @BindView(R.id.user_info_layout)
    ViewGroup mUserInfoLayout;
    @BindView(R.id.author_name)
    TextView authorName;
    @BindView(R.id.author_vip_label)
    TextView authorVipLabel;
    @BindView(R.id.big_v_image)
    ImageView bigVImage;
    @BindView(R.id.picked_describe)
    TextView pickedDescribe;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_user_rank)
    TextView tvUserRank;
    @BindView(R.id.user_rank)
    View userRank;
    @BindView(R.id.sub_title)
    CollapsedTextView subTitle;
    @BindView(R.id.hit_label)
    LinearLayout hitLabel;
    @BindView(R.id.label_container)
    RelativeLayout labelContainer;
    @BindView(R.id.campaign_rank)
    MagicButton campaignRank;
    @BindView(R.id.campaign_pick_count)
    MagicButton campaignPickCount;
    @BindView(R.id.campaign_tag)
    MagicButton campaignTag;
    @BindView(R.id.campaign_pick_label)
    RelativeLayout campaignPickLabel;
    @BindView(R.id.campaign_tag_label)
    RelativeLayout campaignTagLabel;
    @BindView(R.id.share_icon)
    ImageView mShareIcon;
    @BindView(R.id.share_num)
    TextView shareNum;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.like_img)
    ImageView likeImg;
    @BindView(R.id.comment_icon)
    ImageView comment_icon;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.cmt_parent)
    View cmtParent;
    /**
     * Screen y of the parent RecyclerView's bottom edge, set once after the first layout pass if
     * the parent is a RecyclerView; it stays 0 otherwise.
     */
    private int recyclerBottom;
    /**
     * Running pick total for the current pick info, recomputed whenever a "msg_video_picked_count"
     * event arrives.
     */
    private int todayPickedCount;
    /**
     * True when the screen is narrower than 320dp; decides whether the comment entry is shown.
     */
    private boolean isSmallScreen;
    /**
     * Recommendation reason display text and id, captured only from a non-blank reason by
     * refreshLikeState; otherwise the earlier values stay.
     */
    private String recReasonText;
    private String recReasonId;
    /**
     * Receives action codes from this view, currently only a comment tap.
     */
    private ActionListener actionListener;
    /**
     * Bean currently shown; click handlers and network callbacks change it in place and write it
     * back to the repository.
     */
    private VeeuPostBean postBean;
    /**
     * Non-null while the campaign label alternation is running. It also acts as a guard, because
     * showCampaignLabels does nothing while it is set.
     */
    private Timer pickTimer;

    /**
     * Each constructor ends in initView, so the layout is inflated and bound whichever inflation
     * path is used.
     */
    public PostDescriptionView(@NonNull Context context) {
        super(context);
        initView();
    }


    public PostDescriptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public PostDescriptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Opens the video pick ranking, passing fixed source strings that mark the half-player as the
     * origin. It does nothing when the host activity is gone.
     */
    @OnClick
    void gotoTopPick(View view) {
        Activity activity = ActivityUtils.getActivity(view);
        if (ActivityUtils.isActivityAlive(activity)) {
            VeeuIntentMaker.openVideoPickRank(activity, "halfplay", "halfplayer");
        }
    }

    /**
     * Same guard as gotoTopPick, but it opens the KOL ranking.
     */
    @OnClick
    void goToHitTopPick(View v) {
        Activity activity = ActivityUtils.getActivity(v);
        if (ActivityUtils.isActivityAlive(activity)) {
            VeeuIntentMaker.openKolRank(activity , "halfplay", "halfplayer");
        }
    }
    /**
     * Opens the featured ranking detail for the post's campaign. It needs the bean, its pick info
     * and its campaign info all non-null, and otherwise does nothing.
     */
    @OnClick
    void clickCampaign(View v) {
        if (postBean != null && postBean.getPick_info() != null && postBean.getPick_info().getCampaign_info() != null) {
            Activity activity = ActivityUtils.getActivity(v);
            if (ActivityUtils.isActivityAlive(activity)) {
                VeeuIntentMaker.openFeaturedRankingDetail(activity, postBean.getPick_info().getCampaign_info().getCampaign_id(), true, "halfplay","halfplayer");
            }
        }
    }
    /**
     * Toggles the like locally and optimistically; no request is made here. The selected state of
     * likeImg is the source of truth for which branch runs.
     */
    @OnClick
    void like(View v) {
        // When logged out, it opens the login popup with request code 1003 and changes nothing.
        // The cast requires the context to be an Activity.
        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLoginPopup((Activity) getContext(), 1003);
            return;
        }

        int likeCount = this.postBean.getLike_count();
        String docId = postBean.getDoc_id();
        // Unlike branch: it restores the plain icon, drops the doc from the saved liked list,
        // broadcasts the change, and lowers the count.
        if (likeImg.isSelected()) {
            likeImg.setSelected(false);
            likeImg.setImageDrawable(likeImg.getResources().getDrawable(com.daltedex.veeu.sdk.R.drawable.list_like));

            NumberFormatter.removeLikedDoc(docId);
            broadcastLikeChange(false, docId);

            // The count is clamped at zero, so a count of 0 stays 0 instead of becoming -1.
            postBean.setLike_count(likeCount - 1 < 0 ? 0 : likeCount - 1);
            postBean.setIs_liked(false);
            likeNum.setText(NumberFormatter.format(postBean.getLike_count()));
            // Saving the bean lets other screens read the new count and flag through
            // refreshFromRepository.
            PostBeanRepository.getIns().setPostBean(postBean);

            VeeuApplicationTracker.getIns().undoLike(DocDataProvider.getDocData(postBean), ActivityUtils.getActivity(v).getClass().getName(),System.currentTimeMillis());
        } else {
            // Like branch mirrors the unlike steps, adds a 50ms vibration, and reports a like
            // instead of an undo.
            likeImg.setSelected(true);
            likeImg.setImageDrawable(likeImg.getResources().getDrawable(com.daltedex.veeu.sdk.R.drawable.list_like_pre));

            NumberFormatter.saveLikedDoc(docId);
            broadcastLikeChange(true, docId);

            postBean.setLike_count(likeCount + 1);
            postBean.setIs_liked(true);
            likeNum.setText(NumberFormatter.format(postBean.getLike_count()));
            PostBeanRepository.getIns().setPostBean(postBean);
            ViewAnimHelper.vibrate(ActivityUtils.getActivity(likeImg), 50L);

            VeeuApplicationTracker.getIns().like(DocDataProvider.getDocData(postBean), ActivityUtils.getActivity(v).getClass().getName(),System.currentTimeMillis());
        }
        // The pulse animation runs on both branches.
        AnimationUtil.pulse(likeImg);

    }

    /**
     * Only forwards action code 1 with no params; the listener decides what a comment tap does.
     */
    @OnClick
    void gotoComment(View v) {
        if (actionListener != null) {
            actionListener.onAction(1, null);
        }
    }

    /**
     * Marked optional, so binding still succeeds when the layout has no view for this handler.
     */
    @Optional
    @OnClick
    void share(View v) {

        // shareCallback raises the local share count for the chosen target. The lambda reports the
        // outcome for each platform.
        FeedsShareUtil.shareVideoPost((Activity) getContext(), postBean,
               shareCallback,
                (s, result) -> {
                    Logger.info(logTag, "doShare platform = [%s] result = [%s]", s, result);
                    // The event is posted when the share succeeded, or for "fb" even when it did
                    // not. It is also skipped once the host activity is gone.
                    if (result || (!result && "fb".equals(s))) {
                        if (ActivityUtils.isActivityAlive(getContext())) {
                            LiveEventBus.get().with("msg_share_success_incr_pick", String.class).post(s);
                        }
                    }

                }, "share_doc_detail");

        // The share click is tracked as soon as the dialog is requested, not when the share
        // completes.
        EventLog.ShareInfo shareInfo = new EventLog.ShareInfo();
        shareInfo.shared_doc_id = postBean.getDoc_id();
        VeeuApplicationTracker.getIns().clickShare(shareInfo, ActivityUtils.getActivity(v).getClass().getName(),System.currentTimeMillis());

    }
    /**
     * Opens the author profile. For id, name and avatar alike, it prefers the pick-info user and
     * otherwise uses the post's publisher fields. A null bean leaves all three empty and opens
     * nothing.
     */
    @OnClick
    void userCenter(View v) {
        String userId = "";
        String name = "";
        String headUrl = "";
        if (postBean!=null) {
            if (postBean.getPick_info()!=null&&postBean.getPick_info().getUser()!=null){
                userId = postBean.getPick_info().getUser().getUser_id();
            }else {
                userId = postBean.getUser_id();
            }
            if (postBean.getPick_info()!=null&&postBean.getPick_info().getUser()!=null){
                name = postBean.getPick_info().getUser().getNickname();
            }else {
                name = postBean.getPublisher_name();
            }
            if (postBean.getPick_info()!=null&&postBean.getPick_info().getUser()!=null){
                headUrl = postBean.getPick_info().getUser().getProfile_picture_url();
            }else {
                headUrl = postBean.getPublisher_profile_picture_url();
            }
            VeeuIntentMaker.openUserProfile(getContext() ,userId, name,headUrl);

            VeeuApplicationTracker.getIns().clickUserInfoArea(DocDataProvider.getDocData(postBean), ActivityUtils.getActivity(v).getClass().getName(),System.currentTimeMillis());
        }
    }


    /**
     * Inflates the layout without a parent, then adds it as the single child, so ButterKnife binds
     * against that child view.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(veeu.watch.funny.video.vlog.moment.R.layout.view_post_description, null, false);
        addView(view);
        ButterKnife.bind(this, view);
        // Listeners are attached right after binding, because the bound fields are null before
        // ButterKnife.bind.
        mFollowButton.setOnCheckedListener(this);

        subTitle.setOnExpandedClickListener(this);

        // Posted so it runs after the view is attached and laid out. Before that, getParent and
        // the measured height would not reflect the final position.
        post(() -> {
            ViewParent parent = getParent();
            if (parent instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) parent;
                int[] recyclerXY = new int[2];
                recyclerView.getLocationOnScreen(recyclerXY);
                Logger.debug(PostDescriptionView.class, "top = [%s], height = [%s]",
                        recyclerXY[1], recyclerView.getMeasuredHeight());
                // Example: a RecyclerView at screen y 200 with a measured height of 1600 gives
                // recyclerBottom 1800.
                recyclerBottom = recyclerXY[1] + recyclerView.getMeasuredHeight();
            }
        });
        //窄屏机型隐藏评论入口
        isSmallScreen = 320f - getResources().getConfiguration().screenWidthDp > 0;
        // Example: at 300dp, 320 - 300 = 20 > 0, so comments are hidden. At exactly 320dp the
        // result is 0, so they stay visible.
        ViewVisibilityUtils.setVisibility(cmtParent, isSmallScreen ? GONE : VISIBLE);

    }


    /**
     * Called when the follow button becomes unchecked. Every early exit sets the button back to
     * checked, because the follow did not change.
     */
    private void unfollowAuthor() {
        final String targetUserId;
        // targetUserId is a final copy of the chosen id, for use in the callback.
        if (!NetworkUtil.isConnected(getContext())) {
            //no internet connection
            setFollowChecked(true);
            mFollowButton.stopLoading();

            ToastUtil.show(getContext(),
                    getContext().getString(veeu.watch.funny.video.vlog.moment.R.string.no_internet_connection));
            return;
        }

        // Login is read from the stored "LOGIN_STATUS" flag here, while like() asks
        // VeeuApiService.isLogIn().
        if (!PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
            //login first
            FeedsLoginManager.launchLoginPopup((Activity) getContext(), 1012);

            setFollowChecked(true);
            mFollowButton.stopLoading();
            return;
        }


        String userId;
        // The pick-info user takes priority over the post's own user id, matching userCenter and
        // followAuthor.
        if (postBean.getPick_info()!=null && postBean.getPick_info().getUser()!=null) {
            userId = postBean.getPick_info().getUser().getUser_id();
        }else {
            userId = postBean.getUser_id();
        }

        // Optimistic update: the button shows unfollowed before the request returns, and the
        // callbacks restore it on a non-success response or a failure.
        setFollowChecked(false);
        targetUserId = userId;
        VeeuApiService.unfollow(userId, new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                mFollowButton.stopLoading();

                // On success it updates the cached user, creating one holding just the id if none
                // is cached. This lets other posts by the same author see the new follow state.
                if (response.isSuccessful()) {
                    if (!TextUtils.isEmpty(targetUserId)) {
                        PickInfo.User user = PostBeanRepository.getIns().getUserInfoByUserId(targetUserId);
                        if (user == null) {
                            user = new PickInfo.User();
                            user.setUser_id(targetUserId);
                        }
                        user.setIs_followed(false);
                        PostBeanRepository.getIns().setUserInfo(user);

                        // The embedded pick-info user is updated as well, so this bean and the
                        // repository copy agree.
                        if (postBean != null && postBean.getPick_info() != null && postBean.getPick_info().getUser() != null) {
                            postBean.getPick_info().getUser().setIs_followed(false);
                            PostBeanRepository.getIns().setPostBean(postBean);
                        }
                    }
                } else {
                    setFollowChecked(true);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                mFollowButton.stopLoading();

                setFollowChecked(true);
            }
        });
        // The toast appears as soon as the request is queued, before the response arrives.
        ToastUtil.show(getContext(), getResources().getString(com.daltedex.veeu.sdk.R.string.pick_unfollowed));
    }

    /**
     * Mirror of unfollowAuthor for the checked state, with an added null-bean guard at the top.
     * Each early exit unchecks the button.
     */
    private void followAuthor() {
        if (this.postBean == null) {
            return;
        }
        final String targetUserId;
        if (!NetworkUtil.isConnected(getContext())) {
            //no internet connection
            setFollowChecked(false);
            mFollowButton.stopLoading();
            ToastUtil.show(getContext(), getContext().getString(veeu.watch.funny.video.vlog.moment.R.string.no_internet_connection));
            return;
        }

        // The same login popup and request code 1012 as unfollow.
        if (!PreferenceStore.getInstance().getBoolean("LOGIN_STATUS")) {
            //login first
            FeedsLoginManager.launchLoginPopup((Activity) getContext(), 1012);
            setFollowChecked(false);
            mFollowButton.stopLoading();
            return;
        }

        String authorId;
        if (this.postBean.getPick_info()!=null && this.postBean.getPick_info().getUser()!=null) {
            authorId  = this.postBean.getPick_info().getUser().getUser_id();
        }else {
            authorId = this.postBean.getUser_id();
        }

        String authorName;
        if (this.postBean.getPick_info()!=null && this.postBean.getPick_info().getUser()!=null) {
            authorName  = this.postBean.getPick_info().getUser().getNickname();
        }else {
            authorName = this.postBean.getPublisher_name();
        }



        // Optimistic check, reverted to unchecked by a non-success response or a failure.
        setFollowChecked(true);
        targetUserId = authorId;
        // A success updates the cached user and the embedded pick-info user to followed.
        VeeuApiService.follow(authorId, new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                mFollowButton.stopLoading();
                if (response.isSuccessful()) {
                    if (!TextUtils.isEmpty(targetUserId)) {
                        PickInfo.User user = PostBeanRepository.getIns().getUserInfoByUserId(targetUserId);
                        if (user == null) {
                            user = new PickInfo.User();
                            user.setUser_id(targetUserId);
                        }
                        user.setIs_followed(true);
                        PostBeanRepository.getIns().setUserInfo(user);

                        if (postBean != null && postBean.getPick_info() != null && postBean.getPick_info().getUser() != null) {
                            postBean.getPick_info().getUser().setIs_followed(true);
                            PostBeanRepository.getIns().setPostBean(postBean);
                        }

                    }
                } else {
                    setFollowChecked(false);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                mFollowButton.stopLoading();

                setFollowChecked(false);
            }
        });


        // The follow broadcast is sent right after the request is queued, whatever the server
        // later answers.
        VeeuIntentMaker.broadcastFollow(authorId, authorName);
    }

    /**
     * The argument is the checked state handed to the button, despite its name. It is null-safe
     * because network callbacks can run after the view's fields are gone.
     */
    private void setFollowChecked(boolean startAnim) {
        if (mFollowButton != null) {
            mFollowButton.setChecked(startAnim);
        }
    }

    /**
     * Tracks taps on the description's expand control together with the host activity's class
     * name.
     */
    @Override
    public void onExpandClick() {
        VeeuApplicationTracker.getIns().clickShowMoreOnDescriptionTab(ActivityUtils.getActivity(PostDescriptionView.this).getClass().getName(),System.currentTimeMillis());
    }

    /**
     * Collapsing is not tracked.
     */
    @Override
    public void onCollapseClick() {

    }

    /**
     * Main entry point for hosts. It has a runtime null check despite the annotation, and a null
     * post leaves the old bean and views untouched.
     */
    public void bindPost(@NonNull VeeuPostBean postBean) {
        if (postBean != null) {
            this.postBean = postBean;
            refreshLikeState();
            // Cancelling and clearing the timer first lets showCampaignLabels run again for the
            // new post. It also stops the previous post's label alternation.
            if (pickTimer!=null){
                pickTimer.cancel();
                pickTimer = null;
            }
            // Like state is refreshed before updateContent, so likeNum and the icon match the bean
            // before the rest of the panel is filled.
            updateContent();
        }
    }

    /**
     * Chooses between three label modes: campaign mode with alternating labels, plain rank mode,
     * or hidden. While pickTimer is set it changes nothing, so repeated updateContent calls during
     * a campaign leave the labels as they are.
     */
    private void showCampaignLabels(PickInfo pickInfo) {
        if (pickInfo == null) {
            return;
        }
        if (pickTimer == null) {
            // Campaign mode needs campaign info, a rank, and a non-negative pick count. Without
            // campaign info the other two conditions pick plain rank mode.
            if (pickInfo.getCampaign_info() != null && pickInfo.hasRank() && pickInfo.getToday_picked_count() >= 0) {
                //存在campaign 信息
                labelContainer.setVisibility(View.VISIBLE);
                campaignPickLabel.setVisibility(View.VISIBLE);
                // Starting alpha is pick label 0 and tag label 1, the exact pair the handler looks
                // for before its first cross-fade.
                campaignPickLabel.setAlpha(0);
                campaignTagLabel.setVisibility(View.VISIBLE);
                campaignTagLabel.setAlpha(1);
                hitLabel.setVisibility(View.GONE);

                int pickRank = pickInfo.getRank();
                // Example: rank 1200 shows "999+", and rank 42 shows "42".
                String rankString = pickRank > 999 ? "999+" : String.valueOf(pickRank);

                campaignRank.setBackgroundColor(pickInfo.getCampaign_info().getMainColor());
                campaignRank.setBackgroundEndColor(pickInfo.getCampaign_info().getSubColor());
                if (campaignRank.getTextViewObject() != null) {
                    campaignRank.getTextViewObject().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
                }
                campaignRank.setText(String.format(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.veeu_number), rankString));

                campaignPickCount.setBackgroundColor(pickInfo.getCampaign_info().getAlphaMainColor());
                campaignPickCount.setTextColor(pickInfo.getCampaign_info().getMainColor());
                campaignPickCount.setText(String.format(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.veeu_pick_count), NumberFormatter.format(pickInfo.getToday_picked_count())));

                campaignTag.setText(pickInfo.getCampaign_info().getTag_name());
                campaignTag.setBackgroundColor(pickInfo.getCampaign_info().getMainColor());
                campaignTag.setBackgroundEndColor(pickInfo.getCampaign_info().getSubColor());

                // Live pick increments from the event bus are added to the count and written back
                // into pickInfo. This requires the context to be a DocVideoDetailActivity, which
                // also owns the observer's lifetime.
                LiveEventBus.get().with("msg_video_picked_count", int.class)
                        .observe((DocVideoDetailActivity) getContext(),
                                integer -> {
                                    if (integer != null) {
                                        // Example: 10 stored picks and an event of 1 give 11.
                                        // Because the sum is written back into pickInfo, a later
                                        // event of 1 gives 12.
                                        todayPickedCount = pickInfo.getToday_picked_count() + (integer);
                                        Logger.debug(logTag, "update total picks ," + "add " + String.valueOf(integer));
                                        pickInfo.setToday_picked_count(todayPickedCount);
                                        campaignPickCount.setText(String.format(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.veeu_pick_count), NumberFormatter.format(todayPickedCount)));
                                    }
                                });
                // 轮流切换campaign标签和pick标签
                if (pickTimer==null) {
                    // The inner null check always passes, because the outer check already required
                    // pickTimer to be null.
                    pickTimer = new Timer();
                    pickTask = new PickRefreshTask();
                    // First swap after 3 seconds, then one every 5 seconds. The task runs on the
                    // Timer's own thread, so it only posts a message.
                    pickTimer.schedule(pickTask, 3000L, 5000L);
                }

            } else if (pickInfo.hasRank() && pickInfo.getToday_picked_count() >= 0){
                labelContainer.setVisibility(View.VISIBLE);
                campaignPickLabel.setVisibility(View.GONE);
                campaignTagLabel.setVisibility(View.GONE);
                hitLabel.setVisibility(View.VISIBLE);

                int pickRank = pickInfo.getRank();
                String rankString = pickRank > 999 ? "999+" : String.valueOf(pickRank);
                tvRank.setText(String.format(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.veeu_number), rankString));
                pickedDescribe.setText(String.format(VeeuApplication
                        .getAppContext().getString(com.daltedex.veeu.sdk.R.string.veeu_pick_count), NumberFormatter.format(pickInfo.getToday_picked_count())));
                LiveEventBus.get().with("msg_video_picked_count", int.class)
                        .observe((DocVideoDetailActivity) getContext(),
                                integer -> {
                                    if (integer != null) {
                                        todayPickedCount = pickInfo.getToday_picked_count() + (integer);
                                        Logger.debug(logTag, "update total picks ," + "add " + String.valueOf(integer));
                                        pickInfo.setToday_picked_count(todayPickedCount);
                                        pickedDescribe.setText(String.format(VeeuApplication
                                                .getAppContext().getString(com.daltedex.veeu.sdk.R.string.veeu_pick_count), NumberFormatter.format(todayPickedCount)));
                                    }
                                });


            }else {
                //空数据
                labelContainer.setVisibility(View.GONE);
            }

        }
    }



    /**
     * Fills every view from postBean except the like icon, which refreshLikeState handles. It is
     * called by bindPost and refreshFromRepository.
     */
    private void updateContent() {
        if (postBean != null) {
            if (postBean.getPick_info()!=null){
                PickInfo pickInfo = postBean.getPick_info();
                //user_rank的显示逻辑
                if (pickInfo.getUser()!=null && pickInfo.getUser().getRank() != 0){
                    tvUserRank.setText(String.format(VeeuApplication
                            .getAppContext().getString(com.daltedex.veeu.sdk.R.string.str_rank), pickInfo.getUser().getRank()));
                    ViewVisibilityUtils.setVisibility(userRank, VISIBLE);
                }else {
                    ViewVisibilityUtils.setVisibility(userRank, GONE);
                }

                // Without pick info, the labels and user rank are hidden directly, and
                // showCampaignLabels is not called.
                showCampaignLabels(pickInfo);
            }else {
                ViewVisibilityUtils.setVisibility(labelContainer,GONE);
                ViewVisibilityUtils.setVisibility(userRank, GONE);
            }
            // Share count and icon are always made visible here, whatever their state in the
            // layout.
            commentNum.setText(NumberFormatter.format(postBean.getComment_count()));
            shareNum.setVisibility(VISIBLE);
            mShareIcon.setVisibility(VISIBLE);
            shareNum.setText(NumberFormatter.format(postBean.getShare_count()));

            //subtitle处理逻辑
            SpanTextBuilder.SpannableListBuilder span = new SpanTextBuilder.SpannableListBuilder(getContext());

            // Title and description are joined by a newline when both exist. Either one alone is
            // shown in its own style, and when both are empty the subtitle is hidden.
            if (!TextUtils.isEmpty(postBean.getTitle())) {
                span.appendStyled(postBean.getTitle(), veeu.watch.funny.video.vlog.moment.R.style.post_title_style);
                if (!TextUtils.isEmpty(postBean.getDescription())) {
                    span.appendText("\n").appendStyled(postBean.getDescription(), veeu.watch.funny.video.vlog.moment.R.style.post_description_style);
                }
            } else if (!TextUtils.isEmpty(postBean.getDescription())) {
                span.appendStyled(postBean.getDescription(), veeu.watch.funny.video.vlog.moment.R.style.post_description_style);
            }

            // Example: title "Trip", description "Day 1" builds "Trip\nDay 1" with two different
            // text styles.
            CharSequence spanText =  span.build();

            // setVisibilityIfChanged skips a call when the subtitle already has that visibility.
            if (!TextUtils.isEmpty(spanText)) {
                subTitle.setText(spanText);
                setVisibilityIfChanged(subTitle, VISIBLE);
            } else {
                setVisibilityIfChanged(subTitle, GONE);
            }

            // Only status 1 enables the share count, comment count and like icon; any other status
            // disables all three.
            int reviewStatus = postBean.getStatus();
            shareNum.setEnabled(reviewStatus == 1);
            commentNum.setEnabled(reviewStatus == 1);
            likeImg.setEnabled(reviewStatus == 1);

            // Glide loads are skipped once the host activity is gone.
            if (ActivityUtils.isActivityAlive(ActivityUtils.getActivity(this))) {
                if (postBean.getPick_info()!=null&&postBean.getPick_info().getUser()!=null){
                    PickInfo pickInfo = postBean.getPick_info();

            // Loads the pick-info user's avatar as a circle, with a placeholder head while
            // loading.
            Glide.with(getContext())
                    .load(pickInfo.getUser().getProfile_picture_url())
                    .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                    .crossFade()
                    .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onException(Exception e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                            // Both listener methods return false, so Glide still runs its default
                            // handling: it sets the error state or the loaded image on the
                            // ImageView. The casts assume the model is a String URL.
                            return handleException(e, (String) model, target, isFirstResource);
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, boolean isFromMemoryCache, boolean isFirstResource) {

                            return handleResourceReady((GlideDrawable) resource, (String) model, target, isFromMemoryCache, isFirstResource);
                        }

                        public boolean handleException(Exception e, String str, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
                            Logger.warn(logTag, "glide onException");
                            return false;
                        }

                        public boolean handleResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    }).into(portrait);

            // The follow button takes its state from the pick-info user before the rest of the
            // author row is shown.
            setFollowChecked(pickInfo.getUser().isIs_followed());
                    showAuthorInfo(pickInfo);
                }else {
                    // Without a pick-info user, the publisher's avatar is loaded the same way. The
                    // whole author row is then hidden, so follow is not offered.
                    Glide.with(getContext())
                            .load(postBean.getPublisher_profile_picture_url())
                            .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                            .crossFade()
                            .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                            .listener(new RequestListener() {
                                @Override
                                public boolean onException(Exception e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                                    return handleException(e, (String) model, target, isFirstResource);
                                }

                                @Override
                                public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, boolean isFromMemoryCache, boolean isFirstResource) {

                                    return handleResourceReady((GlideDrawable) resource, (String) model, target, isFromMemoryCache, isFirstResource);
                                }

                                public boolean handleException(Exception e, String str, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
                                    Logger.warn(logTag, "glide onException");
                                    return false;
                                }

                                public boolean handleResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(portrait);

                    hideAuthorInfo();
                }

            }
        }
    }

    /**
     * Updates the like icon, selected state and count from the bean, and stores a non-blank
     * recommendation reason.
     */
    protected void refreshLikeState() {
        VeeuPostBean.Rec_reason recReason = this.postBean.getRec_reason();
        // trim() treats whitespace-only display text as absent.
        if (recReason != null && recReason.getDisplay() != null && recReason.getDisplay().trim().length() > 0) {
            recReasonText = recReason.getDisplay();
            recReasonId = recReason.getId();
        }
        boolean like = this.postBean.isIs_liked();

        likeImg.setImageDrawable(likeImg.getResources().getDrawable(like ? com.daltedex.veeu.sdk.R.drawable.list_like_pre : com.daltedex.veeu.sdk.R.drawable.list_like));
        // A missing doc id forces the liked flag to false in both the view and the bean, even if
        // the bean said liked.
        if (TextUtils.isEmpty(postBean.getDoc_id()) || !like) {
            likeImg.setSelected(false);
            this.postBean.setIs_liked(false);
        } else {
            likeImg.setSelected(true);
            this.postBean.setIs_liked(true);
        }

        // The like count is shown as stored, with no clamping here.
        likeNum.setText(NumberFormatter.format(postBean.getLike_count()));
    }

    /**
     * Pulls counts, the liked flag and the follow state from the repository into the held bean in
     * place. It redraws only when the doc or the user was found.
     */
    public void refreshFromRepository() {
        if (postBean != null) {
            // The share, comment and like counts and the liked flag are copied one by one; other
            // fields of the cached doc are ignored.
            VeeuPostBean temp = PostBeanRepository.getIns().getDocById(postBean.getDoc_id());
            if (temp != null) {
                postBean.setShare_count(temp.getShare_count());
                postBean.setComment_count(temp.getComment_count());
                postBean.setLike_count(temp.getLike_count());
                postBean.setIs_liked(temp.isIs_liked());
            }

            // Follow state is synced only when the post has a pick-info user; publisher-only posts
            // keep their own state.
            PickInfo.User user = null;
            if (postBean.getPick_info()!=null && postBean.getPick_info().getUser()!=null) {
                user = PostBeanRepository.getIns().getUserInfoByUserId(postBean.getPick_info().getUser().getUser_id());
                if (user != null) {
                    postBean.getPick_info().getUser().setIs_followed(user.isIs_followed());
                }
            }

            // If nothing was found in either cache, the views are left as they are.
            if (user != null || temp != null) {
                refreshLikeState();
                refreshCommentCount();
                updateContent();
            }
        }
    }

    /**
     * Announces a like change on two channels: a local broadcast holding the doc id, and an event
     * bus post of true to a like or undo key.
     */
    private void broadcastLikeChange(boolean isLike, String docId) {
        Logger.info(logTag, "CommentsActivity.updateLikedList()  like="
                + isLike + ",docId=" + docId);
        Intent intent = new Intent();
        // Receivers tell like from unlike by the action string alone; the extra carries only the
        // doc id.
        intent.setAction(isLike ? "INTENT_ACTION_LIKE" : "INTENT_ACTION_UNLIKE");
        intent.putExtra("EXTRA_TARGET_ID", docId);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

        LiveEventBus.get().with(
                isLike ? "msg_like_doc" : "msg_undo_like_doc",
                Boolean.class).post(true);
    }

    /**
     * Shared by every share target in shareCallback. It raises the count by one, shows it, and
     * saves it to the repository.
     */
    private void incrementShareCount() {
        if (postBean != null) {
            int count = postBean.getShare_count() + 1;
            shareNum.setText(NumberFormatter.format(count));
            postBean.setShare_count(count);
            PostBeanRepository.getIns().setPostBean(postBean);
        }
    }

    /**
     * Re-renders the comment count from the bean, not from the repository.
     */
    public void refreshCommentCount() {
        if (postBean != null) {
            commentNum.setText(NumberFormatter.format(postBean.getComment_count()));
        }
    }


    /**
     * Assumes pickInfo.getUser() is non-null, which updateContent checks before calling. The
     * follow button is hidden when the author is the logged-in user; otherwise it is shown.
     * A verified user gets the badge in place of the VIP label.
     */
    private void showAuthorInfo(PickInfo pickInfo) {
        authorName.setText(pickInfo.getUser().getNickname());
        authorName.setVisibility(View.VISIBLE);

        int vipLevel = pickInfo.getUser().getVip_level();
        authorVipLabel.setText(VipLabelHelper.getVipLabel(vipLevel));
        setFollowChecked(pickInfo.getUser().isIs_followed());
        // Comparing the stored user id against the author id assumes getUserId() does not return
        // null.
        if (PreferenceStore.getInstance().getUserId().equals(pickInfo.getUser().getUser_id())) {
            mFollowButton.setVisibility(View.GONE);
        } else {
            mFollowButton.setVisibility(View.VISIBLE);
        }
        if (pickInfo.getUser().isVerified()) {
            bigVImage.setVisibility(View.VISIBLE);
            authorVipLabel.setVisibility(View.GONE);
        } else {
            bigVImage.setVisibility(View.GONE);
            authorVipLabel.setVisibility(View.VISIBLE);
        }
        // pickedDescribe is shown with the author row and hidden again by hideAuthorInfo.
        pickedDescribe.setVisibility(VISIBLE);
    }

    /**
     * Used for posts without a pick-info user; it hides the name, VIP label, follow button, pick
     * description and verified badge.
     */
    private void hideAuthorInfo() {
        authorName.setVisibility(View.GONE);
        authorVipLabel.setVisibility(View.GONE);
        mFollowButton.setVisibility(View.GONE);
        pickedDescribe.setVisibility(GONE);
        bigVImage.setVisibility(GONE);
    }


    /**
     * Null-safe helper that skips setVisibility when the visibility already matches.
     */
    private void setVisibilityIfChanged(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off comment-tap forwarding.
     */
    public void setOnActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * true means the user checked the button and wants to follow; false means unfollow.
     */
    @Override
    public void onChecked(boolean animation) {
        if (animation) {
            followAuthor();
        } else {
            unfollowAuthor();
        }
    }

    /**
     * Callback for actions this view hands to its host. The int code picks the action; gotoComment
     * sends 1 with null params.
     */
    public interface ActionListener {

        void onAction(int what, Object params);
    }

    /**
     * Bound to the main looper so that TimerTask ticks, which arrive on a background thread, touch
     * the views only on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_PICK_LABEL:
                    // Skips the swap once the host activity is gone.
                    if (ActivityUtils.isActivityAlive(ActivityUtils.getActivity(labelContainer))) {
                        if (campaignTagLabel == null || campaignPickLabel == null) {
                            return;
                        } else if (campaignPickLabel.getAlpha() == 0 && campaignTagLabel.getAlpha() == 1) {
                            AnimationUtil.crossFade(campaignTagLabel, campaignPickLabel);
                        } else if (campaignPickLabel.getAlpha() == 1 && campaignTagLabel.getAlpha() == 0) {
                            AnimationUtil.crossFade(campaignPickLabel, campaignTagLabel);
                        }
                    }

                    break;
            }
        }

    };

    /**
     * Message code shared by PickRefreshTask and uiHandler.
     */
    private static final int REFRESH_PICK_LABEL = 1;
    /**
     * Task handed to pickTimer; it is replaced each time a new timer starts.
     */
    private PickRefreshTask pickTask;

    /**
     * Stops the label cycle when the view leaves the window, so no pending swap touches detached
     * views.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clearing the field lets showCampaignLabels start a new timer on the next bind.
        if (pickTimer != null) {
            pickTimer.cancel();
            pickTimer = null;
        }
        // Removes swap messages that were already queued before the timer was cancelled.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Runs on the Timer thread and only sends a message; the UI work happens in uiHandler.
     */
    class PickRefreshTask extends TimerTask {
        @Override
        public void run() {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(REFRESH_PICK_LABEL);
            }
        }
    }



    /**
     * Every share target, from Facebook through QR code, handles the choice the same way, by
     * raising the local share count through incrementShareCount.
     */
    private ShareDialog.ShareDialogListener shareCallback = new ShareDialog.ShareDialogListener() {
        @Override
        public void onFacebook() {
            incrementShareCount();
        }

        @Override
        public void onSms() {
            incrementShareCount();
        }

        @Override
        public void onWhatsApp() {
            incrementShareCount();
        }

        @Override
        public void onTwitter() {
            incrementShareCount();
        }

        @Override
        public void onEmail() {
            incrementShareCount();
        }

        @Override
        public void onLine() {
            incrementShareCount();
        }

        @Override
        public void onCopyLink() {
            incrementShareCount();
        }

        @Override
        public void onQrCode() {
            incrementShareCount();
        }

    };

}
