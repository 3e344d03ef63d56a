/*
 * Renders one video post as a grid cell. bind stores the item, creates a PlayerThumbTracker for it
 * and calls populateViews, which fills the texts, badges and label and starts the Glide thumbnail
 * and avatar loads. The tracker follows the cell's life: onEnter and onLeave on window attach and
 * detach, onStart once the loads are issued, and onLoadEnd when the avatar load finishes or fails.
 * Taps on the title, pick count or video frame log the click and open the immersive player, and
 * taps on the author open a profile. The adapter position and the from, block and page-id setters
 * should run before bind or a click, so that the logged values are current.
 */
package com.daltedex.veeu.feeds.view.gridview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.android.veeu.magicbutton.MagicButton;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.viewholder.VeeuPostContentView;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.UserClickProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;
import com.daltedex.veeu.tracker.model.VideoInfo;

import unnamed.CampaignLabelBinder;
import android.arch.lifecycle.LifecycleOwner;
import unnamed.NumberFormatter;
import unnamed.ActivityUtils;
import unnamed.FeatureSwitch;
import unnamed.PlayerThumbTracker;
import unnamed.PlayerStateListener;
import unnamed.Logger;
import unnamed.DateUtils;
import unnamed.CircleTransform;
import unnamed.CropSquareTransformation;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuGridPostContentView extends RelativeLayout {

    @BindView(R.id.tv_pick_count)
    TextView mPickCountText;
    @BindView(R.id.tv_video_total_time)
    TextView mTotalTimeText;
    @BindView(R.id.tv_video_title)
    TextView mVideoTitleText;
    @BindView(R.id.tv_video_author)
    TextView mVideoAuthorText;
    @BindView(R.id.tv_display)
    TextView mDisplay;
    @BindView(R.id.iv_video_image)
    ImageView mVideoImage;
    @BindView(R.id.iv_author_icon)
    ImageView mAuthorImage;
    @BindView(R.id.campaign_label)
    MagicButton mLabel;
    @BindView(R.id.frame_video_layout)
    ViewGroup mVideoLayout;
    @BindView(R.id.tv_play_count)
    TextView mTvPlayCount;
    @BindView(R.id.view_paly_count_background)
    View mViewPlayCountBackground;
    /**
     * Copied into the item by bind, so setAdapterPosition must be called before bind for click
     * logs to carry the right position.
     */
    private int adapterPosition;
    protected Activity activity;
    protected ItemClickCallback itemClickCallback;
    private final String tag = "VeeuGridPostContentView";
    protected VeeuVideoItem videoItem;
    private PlayerStateListener presenter;
    private VeeuConstant.FeedsType pageType;
    private String tabId;
    private String from;
    private String block;
    private String pageIdKey;
    private String fromDocId;
    /**
     * Set on the first full populateViews pass, so the pick-count event observer is registered at
     * most once for this view, however often it is rebound.
     */
    private boolean pickCountObserved;

    public VeeuGridPostContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_grid_video_layout, this);
        setBackgroundColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.grid_view_item_decoration_bg));
        // Resolved once, in the constructor. The image loads and both click handlers use it, and
        // populateViews skips the image loads when it is null.
        activity = ActivityUtils.getActivity(this);
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // videoItem and presenter are assigned together in bind, so a non-null item guarantees a
        // tracker. A view attached before any bind reports nothing.
        if (videoItem != null) {
            presenter.onEnter();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (videoItem != null) {
            presenter.onLeave();
        }
    }

    public VeeuGridPostContentView(Context context, String from, String block, String pageIdKey, int scene) {
        this(context, (AttributeSet) null);
        this.from = from;
        this.block = block;
        this.pageIdKey = pageIdKey;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setPageIdKey(String pageIdKey) {
        this.pageIdKey = pageIdKey;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void bind(@NonNull VeeuVideoItem videoItem) {
        // An item without a post bean is ignored, which leaves any earlier item, tracker and view
        // content in place.
        if (videoItem == null || videoItem.getPostBean() == null) {
            return;
        }
        this.videoItem = videoItem;
        this.pageType = this.videoItem.getPageType();
        this.videoItem.setAdapterPos(getAdapterPosition());
        // A fresh tracker for each bind, so the enter, start and load callbacks that follow belong
        // to the newly bound item.
        presenter = new PlayerThumbTracker(activity, this.videoItem);
        this.populateViews();
    }

    private void populateViews() {
        VeeuPostBean bean = videoItem.getPostBean();

        mVideoTitleText.setText(bean.getTitle());
        mVideoAuthorText.setText(bean.getPublisher_name());
        int playCount = bean.getView_count();
        // A zero or negative count hides the badge. A positive count shows it, unless the
        // pick-info branches below give the corner to the campaign label.
        if (playCount > 0) {
            mTvPlayCount.setText(NumberFormatter.format(playCount));
            mTvPlayCount.setVisibility(VISIBLE);
            mViewPlayCountBackground.setVisibility(VISIBLE);
        } else {
            mTvPlayCount.setVisibility(GONE);
            mViewPlayCountBackground.setVisibility(GONE);
        }
        PickInfo pickInfo = bean.getPick_info();
        if (pickInfo != null) {
            // The pick-count text is only rewritten when pick info exists. Without it, the text
            // keeps whatever an earlier bind put there.
            mPickCountText.setText(String.format(VeeuApplication.getAppContext().getString(com.daltedex.veeu.sdk.R.string.str_pick_count), NumberFormatter.format(pickInfo.getPicked_count())));
            if(bean.getRec_reason() != null && bean.getRec_reason().getDisplay() != null) {
                mDisplay.setVisibility(VISIBLE);
                mDisplay.setText(bean.getRec_reason().getDisplay());
            } else {
                mDisplay.setVisibility(GONE);
            }
            // While the label is bound, the play-count badge is hidden. For example, with a
            // campaign and 40 views on a CHANNEL page, the label is bound and the badge is hidden.
            // In FOR_YOU_DOUBLE_COLUMN with the campaign switch off, the label is hidden and the
            // badge shows because 40 > 0.
            if (pickInfo.getCampaign_info() != null || pickInfo.isIs_hitting()) {
                if (VeeuConstant.FeedsType.FOR_YOU_DOUBLE_COLUMN.equals(pageType) &&
                        !FeatureSwitch.getShowCampaignLabel()) {
                    mLabel.setVisibility(GONE);
                    mTvPlayCount.setVisibility(playCount > 0 ? VISIBLE : GONE);
                    mViewPlayCountBackground.setVisibility(playCount > 0 ? VISIBLE : GONE);
                } else {
                    CampaignLabelBinder.bindPickInfo(mLabel, bean.getPick_info());
                    mTvPlayCount.setVisibility(GONE);
                    mViewPlayCountBackground.setVisibility(GONE);
                }
            } else {
                mLabel.setVisibility(GONE);
                mTvPlayCount.setVisibility(playCount > 0 ? VISIBLE : GONE);
                mViewPlayCountBackground.setVisibility(playCount > 0 ? VISIBLE : GONE);
            }
        } else {
            mLabel.setVisibility(GONE);
            mDisplay.setVisibility(GONE);
        }

        // The duration is in seconds. Multiplying by 1000L in long arithmetic gives milliseconds
        // without int overflow, so 65 becomes 65000.
        mTotalTimeText.setText(DateUtils.formatDuration(bean.getDuration() * 1000L));

        // Glide will not start loads for a destroyed activity, so both images are skipped then.
        // isDestroyed exists only from API 17, so older versions rely on isFinishing alone.
        if( activity==null || activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) ){
            return;
        }
        // The thumbnail is requested only when the tag stored under imageloader_uri equals this
        // post's doc id. Otherwise the image view keeps its current content. getDoc_id must not be
        // null here.
        if (bean.getDoc_id().equals(getTag(R.id.imageloader_uri))) {
            Glide.with(activity)
                    .load(bean.getMediumThumbnailUrl(480))
                    .placeholder(com.daltedex.business.R.color.white)
                    .crossFade()
                    .bitmapTransform(new CenterCrop(activity), new CropSquareTransformation(activity))
                    .into(mVideoImage);
        }

        Glide.with(activity)
                .load(bean.getPublisher_profile_picture_url())
                .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                .crossFade()
                .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        Logger.debug(tag, "glide onException");
                        presenter.onLoadEnd();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        presenter.onLoadEnd();
                        return false;
                    }

                })
                .into(mAuthorImage);
        // Tells the tracker that this bind's image requests have been issued.
        presenter.onStart();

        // Adds picks made elsewhere to the shown pick count
        if (!pickCountObserved) {
        pickCountObserved = true;
        // The context must be a LifecycleOwner or this cast throws. The observer then lives as
        // long as that owner, not as long as this view.
        LiveEventBus.get()
                .with("msg_video_picked_count", int.class)
                .observe((LifecycleOwner) getContext(), pickCount -> {

                    // The item is read when the event arrives, so after a rebind the single
                    // observer updates whichever post is shown. For example, a stored count of 12
                    // and an event of 3 give 15, written to the bean and to the text.
                    VeeuPostBean current = videoItem != null ? videoItem.getPostBean() : null;
                    if(current != null && current.getPick_info() != null){
                        int originalCount = current.getPick_info().getPicked_count();
                        Logger.info(tag, "update total picks ,add " + pickCount);
                        current.getPick_info().setPicked_count(originalCount + pickCount);
                        mPickCountText.setText(String.format(VeeuApplication.getAppContext()
                                .getString(com.daltedex.veeu.sdk.R.string.str_pick_count), NumberFormatter.format(originalCount + pickCount)));
                    }
                });
        }
    }

    public void setFromDocId(String id) {
        this.fromDocId = id;
    }

    @OnClick({R.id.tv_pick_count, R.id.tv_video_title, R.id.frame_video_layout})
    void clickVideo() {
        // The source value passed to openImmerseVideoPost depends on the page type: 11 for
        // RELATED, 14 for CHANNEL and 10 for any other. Each is paired with its own tracker event.
        int source;
        VideoInfo videoInfo = null;
        if (VeeuConstant.FeedsType.RELATED.equals(pageType)) {
            source = 11;
            VeeuApplicationTracker.getIns().clickYouMayLikeDoc(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), "description_docs", System.currentTimeMillis());
        } else if (VeeuConstant.FeedsType.CHANNEL.equals(pageType)) {
            source = 14;
            VeeuApplicationTracker.getIns().clickToImmersion(
                    DocDataProvider.getDocData(videoItem),
                    activity.getClass().getName(),
                    tabId,
                    System.currentTimeMillis());
        } else {
            VeeuApplicationTracker.getIns().clickToDocDetail(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), System.currentTimeMillis());
            source = 10;
        }
        // from_doc_id enters the log only when it has been set. Otherwise the action info stays
        // null.
        if (!TextUtils.isEmpty(fromDocId)) {
            videoInfo = new VideoInfo();
            videoInfo.from_doc_id = fromDocId;
        }
        // This uses videoItem and activity directly, so it relies on a prior bind and a resolved
        // activity.
        VeeuApplicationTrackerV3.clickVideo(new LogV3DataProvider.Builder(videoItem.getAdapterPos(), getPageId(), from, block, (activity instanceof VeeuActivity) ? ((VeeuActivity) activity).getPagerReferData() : null)
                .setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(videoItem.getPostBean()), LogV3DataProvider.processDocId(videoItem.getPostBean())))
                .setAction_info(videoInfo)
                .setRec_reason(videoItem.getPostBean() != null ? videoItem.getPostBean().getRec_reason() : null)
                .get(), System.currentTimeMillis());
        VeeuIntentMaker.openImmerseVideoPost(activity, videoItem.getPostBean(), 0, source, from, block);
    }

    @OnClick({R.id.tv_video_author, R.id.iv_author_icon})
    void clickUser(View view) {
        // On USER pages, taps on the author do nothing.
        if (pageType == VeeuConstant.FeedsType.USER) {
            return;
        }
        VeeuPostBean data = videoItem.getPostBean();

        if (null == data) {
            Logger.warn(tag, "veeuPostBean is null.");
            return;
        }
        PickInfo pickInfo = data.getPick_info();

        // A post without pick info opens no profile and logs no click.
        if (pickInfo == null) {
            Logger.warn(tag, "pickInfo is null.");
            return;
        }

        // The picking user from pick info wins. When there is none, the post's own publisher id,
        // name and avatar are used instead.
        String userId = (pickInfo.getUser() == null) ? data.getUser_id() : pickInfo.getUser().getUser_id();
        String userName = (pickInfo.getUser() == null) ? data.getPublisher_name() : pickInfo.getUser().getNickname();
        String iconUrl = (pickInfo.getUser() == null) ? data.getPublisher_profile_picture_url() : pickInfo.getUser().getProfile_picture_url();
        VeeuIntentMaker.openUserProfile(view.getContext(), userId, userName, iconUrl);
        VeeuApplicationTracker.getIns().clickUserInfoArea(DocDataProvider.getDocData(videoItem), ActivityUtils.getActivity(view).getClass().getName(), System.currentTimeMillis());
        // The v3 log uses block "halfplayer" when from is "halfplay", and the stored block
        // otherwise.
        VeeuApplicationTrackerV3.click(new LogV3DataProvider.Builder(videoItem.getAdapterPos(), getPageId(), from, "halfplay".equals(from) ? "halfplayer" : block, (activity instanceof VeeuActivity) ? ((VeeuActivity) activity).getPagerReferData() : null)
                .setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(videoItem.getPostBean()), LogV3DataProvider.processDocId(videoItem.getPostBean())))
                .setAction_info(new UserClickProvider(userId).obtainClickMassage())
                .setRec_reason(videoItem.getPostBean() != null ? videoItem.getPostBean().getRec_reason() : null)
                .get(), System.currentTimeMillis());
    }

    private String getPageId() {
        // The page id comes from one of three sources in order: a uuid for the set key, then the
        // hosting VeeuActivity's page id, then the literal "none".
        if (!TextUtils.isEmpty(pageIdKey)) {
            return VeeuApplication.getUuid(pageIdKey);
        }
        if (getContext() != null && getContext() instanceof VeeuActivity) {
            return ((VeeuActivity) getContext()).getPageId();
        }
        return "none";
    }

    public void refresh() {
        if(videoItem != null && videoItem.getPostBean() != null) {
            // Copies the share, comment and like counts and the liked flag from the repository's
            // copy of the same doc id into the bound bean.
            final VeeuPostBean bean = PostBeanRepository.getIns().getDocById(videoItem.getPostBean().getDoc_id());
            Logger.infoFormat(VeeuPostContentView.class, "postBean = [%s], video item = [%s]", bean, videoItem);
            if(bean != null) {
                videoItem.getPostBean().setShare_count(bean.getShare_count());
                videoItem.getPostBean().setComment_count(bean.getComment_count());
                videoItem.getPostBean().setLike_count(bean.getLike_count());
                videoItem.getPostBean().setIs_liked(bean.isIs_liked());
            }
            PickInfo.User user = null;
            // Only the pick-info user's follow state is refreshed, and only when the repository
            // knows that user.
            if(videoItem.getPostBean().getPick_info() != null && videoItem.getPostBean().getPick_info().getUser() != null) {
                user = PostBeanRepository.getIns().getUserInfoByUserId(videoItem.getPostBean().getPick_info().getUser().getUser_id());
                if(user != null) {
                    videoItem.getPostBean().getPick_info().getUser().setIs_followed(user.isIs_followed());
                }
            }
            Logger.infoFormat(VeeuPostContentView.class, "user = [%s]", user);
            // The cell is redrawn only when the repository returned the post or the user. A redraw
            // restarts the image loads and calls presenter.onStart again.
            if(user != null || bean != null) {
                populateViews();
            }
        }
    }

    protected int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public interface ItemClickCallback {

    }
}
