/*
 * A feed list row that shows one video post and turns a tap into tracking calls plus a jump to the
 * immersive player. The constructor inflates the row layout into itself and binds its child views.
 * bind() then stores a VeeuVideoItem, and updateViews() copies the post's duration, title,
 * recommendation tag, counts, badge, author and thumbnail into those views. The from, block,
 * pageIdKey, tabId and fromDocId strings come from the constructor or the setters and are read
 * only when clickVideo runs. setAdapterPosition must come before bind(), and bind() before any
 * tap, because clickVideo reads the item and the position that bind() copied into it.
 */
package com.daltedex.veeu.feeds.view.listview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;
import com.daltedex.veeu.tracker.model.VideoInfo;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.ActivityUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DateUtils;
import unnamed.DisplayUtil;
import unnamed.NumberFormatter;
import unnamed.VeeuIntentMaker;
import unnamed.ViewVisibilityUtils;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuListPostContentView extends RelativeLayout{

    private final String tag = "VeeuGridPostContentView";

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.iv_video_image)
    ImageView mVideoImage;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.iv_crown)
    ImageView mIvCrown;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_video_total_time)
    TextView mTotalTimeText;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_video_title)
    TextView mVideoTitleText;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_video_tag)
    TextView mTvVideoTag;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_video_author)
    TextView mVideoAuthorText;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.iv_big_vip)
    ImageView mIvBigVip;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_play_count)
    TextView mTvPlayCount;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.line1)
    View line;


    /**
     * Row position supplied by setAdapterPosition; bind() copies it into the item, and the click
     * logging reads it back from there.
     */
    private int adapterPosition;

    /**
     * Read on a tap only when the feed type is CHANNEL.
     */
    private String tabId;
    /**
     * Set by bind(); clickVideo reads it, so it relies on bind() having run first.
     */
    protected VeeuVideoItem videoItem;
    /**
     * Taken from the item in bind(); it chooses which tracker event clickVideo sends first.
     */
    private VeeuConstant.FeedsType feedsType;
    protected ItemClickCallback itemClickCallback;

    /**
     * When non-empty, clickVideo attaches it to the V3 click log as from_doc_id.
     */
    private String fromDocId;
    /**
     * Resolved once in the constructor from this view's context; it may be null, and updateViews
     * checks for that before loading images.
     */
    protected Activity activity;

    private String from;
    private String block;
    /**
     * When non-empty, getPageId looks the page id up by this key instead of asking the activity.
     */
    private String pageIdKey;

    /**
     * The binding class wires this to taps on the title, the root view and the video frame. It
     * sends one tracker event chosen by feed type, then logs a V3 click, then opens the post in
     * the immersive player.
     */
    @OnClick
    void clickVideo(){
            // The constant is on the left of equals, so a null feedsType falls through to the
            // doc-detail event instead of throwing.
            if (VeeuConstant.FeedsType.RELATED.equals(feedsType)) {
                // Youmaylike
                VeeuApplicationTracker.getIns().clickYouMayLikeDoc(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), "description_docs", System.currentTimeMillis());
            } else if (VeeuConstant.FeedsType.CHANNEL.equals(feedsType)) {
                VeeuApplicationTracker.getIns().clickToImmersion(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), tabId, System.currentTimeMillis());
            } else {
                VeeuApplicationTracker.getIns().clickToDocDetail(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), System.currentTimeMillis());
            }

            // Stays null unless a source doc id was set, in which case the log carries action
            // info.
            VideoInfo videoInfo = null;

            if (!TextUtils.isEmpty(fromDocId)){
                videoInfo = new VideoInfo();
                videoInfo.from_doc_id = fromDocId;
            }

            // The adapter position comes from the item as bind() stored it. Refer data is added
            // only when the host activity is a VeeuActivity, and the rec reason is null when the
            // post bean is null.
            VeeuApplicationTrackerV3.clickVideo(new LogV3DataProvider.Builder(videoItem.getAdapterPos(), getPageId(), from, block,
                    (activity instanceof VeeuActivity ? ((VeeuActivity) activity).getPagerReferData() : null))
                    .setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(videoItem.getPostBean()), LogV3DataProvider.processDocId(videoItem.getPostBean())))
                    .setAction_info(videoInfo)
                    .setRec_reason(videoItem.getPostBean() != null ? videoItem.getPostBean().getRec_reason() : null)
                    .get(), System.currentTimeMillis());

            // Navigation happens after both logs and uses the same from and block strings.
            VeeuIntentMaker.openImmerseVideoPost(activity, videoItem.getPostBean(), 0, 10, from, block);
    }

    /**
     * Falls back in order: an explicit pageIdKey resolved through VeeuApplication.getUuid, then
     * the hosting VeeuActivity's own page id, then the literal "none". For example, no key and a
     * plain Activity context give "none".
     */
    private String getPageId(){
        String pageId = "none";
        if (!TextUtils.isEmpty(pageIdKey))
            pageId = VeeuApplication.getUuid(pageIdKey);
         else if (getContext() != null && getContext() instanceof VeeuActivity)
            pageId = ((VeeuActivity) getContext()).getPageId();

        return pageId;
    }

    /**
     * The layout is inflated into this view before bindViews, because binding looks up the
     * inflated children and throws on any that are missing.
     */
    public VeeuListPostContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_list_video_layout, this);
        setBackgroundColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.grid_view_item_decoration_bg));
        activity = ActivityUtils.findActivity(this);
        bindViews();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    private void bindViews() {
        ButterKnife.bind(this,this);
    }



    /**
     * Chains to the two-argument constructor, so inflation and binding finish before the logging
     * strings are stored.
     */
    public VeeuListPostContentView(Context context, String from, String pageIdKey, String block, int adapterPosition) {
        this(context, null);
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

    /**
     * Returns without touching the views when the item or its post bean is null, leaving the
     * previous content in place.
     */
    public void bind(@NonNull VeeuVideoItem item, int position) {
        if (item == null || item.getPostBean() == null) {
            return;
        }
        // The divider is hidden for the first row (position 0) and shown for every later one.
        ViewVisibilityUtils.setVisibility(line, position > 0? View.VISIBLE : View.GONE);
        videoItem = item;
        feedsType = videoItem.getPageType();

        // Pushes this view's stored position into the item so that clickVideo's V3 log reports it.
        videoItem.setAdapterPos(getAdapterPosition());
        updateViews();
    }

    private void updateViews() {
        VeeuPostBean post = videoItem.getPostBean();
        // The 1000L factor forces long arithmetic, so a large duration cannot overflow int; a
        // duration of 95 is passed on as 95000.
        mTotalTimeText.setText(DateUtils.formatDuration(post.getDuration() * 1000L));
        mVideoTitleText.setText(post.getTitle());

        // The tag becomes INVISIBLE rather than GONE, so it keeps its space in the layout when
        // there is no display text.
        if (post.getRec_reason() != null && post.getRec_reason().getDisplay() != null) {
            mTvVideoTag.setText(post.getRec_reason().getDisplay());
            ViewVisibilityUtils.setVisibility(mTvVideoTag, View.VISIBLE);
        } else {
            ViewVisibilityUtils.setVisibility(mTvVideoTag, View.INVISIBLE);
        }
        // A count of zero or less hides the view entirely instead of showing 0.
        if (post.getView_count() > 0) {
            mTvPlayCount.setText(NumberFormatter.format(post.getView_count()));
            ViewVisibilityUtils.setVisibility(mTvPlayCount, View.VISIBLE);
        } else {
            ViewVisibilityUtils.setVisibility(mTvPlayCount, View.GONE);
        }
        // The crown is hidden in both branches. Only the verified badge depends on pick info, and
        // it shows when the picking user is verified.
        if (post.getPick_info() != null) {
            Boolean ishit = post.getPick_info().isIs_hitting();
            ViewVisibilityUtils.setVisibility(mIvCrown, View.GONE);
                if (post.getPick_info().getUser() != null) {
                if (post.getPick_info().getUser().isVerified()) {
                    ViewVisibilityUtils.setVisibility(mIvBigVip, View.VISIBLE);
                } else {
                    ViewVisibilityUtils.setVisibility(mIvBigVip, View.GONE);
                }
            }
        } else {
            ViewVisibilityUtils.setVisibility(mIvCrown, View.GONE);
            ViewVisibilityUtils.setVisibility(mIvBigVip, View.GONE);
        }
        // Unlike the play count, this shows whenever pick info exists, even when the picked count
        // is 0.
        if (post.getPick_info() != null) {
            mTvCommentCount.setText(NumberFormatter.format(post.getPick_info().getPicked_count()));
            ViewVisibilityUtils.setVisibility(mTvCommentCount, View.VISIBLE);
        } else {
            ViewVisibilityUtils.setVisibility(mTvCommentCount, View.GONE);
        }
        mVideoAuthorText.setText(post.getPublisher_name());

        // Glide.with rejects an activity that is already destroyed, so loading stops here when the
        // host is missing, finishing or destroyed. isDestroyed only exists from API 17.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
            return;
        }

        // The image loads only when the view's imageloader_uri tag equals this post's doc id; on a
        // mismatch the image view keeps what it had.
        if (post.getDoc_id().equals(getTag(R.id.imageloader_uri))) {
            // Requests the 480 thumbnail URL and shows a placeholder colour while loading. It
            // center-crops the image, then rounds the corners with a 4dp radius converted to
            // pixels.
            Glide.with(activity)
                    .load(post.getMediumThumbnailUrl(480))
                    .placeholder(com.daltedex.veeu.login.R.color.veeu_feedslist_item_placeholder)
                    .crossFade()
                    .bitmapTransform(new CenterCrop(activity), new CenterCrop(activity), new RoundedCornersTransformation(activity, DisplayUtil.dpToPx(4.0F), 0))
                    .into(mVideoImage);
        }
    }

    protected int getAdapterPosition() {
        return this.adapterPosition;
    }

    /**
     * Call this before bind(), which is where the value is copied into the item.
     */
    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public void setItemClickCallback(ItemClickCallback clickCallback){
        this.itemClickCallback = clickCallback;
    }

    public void setFromDocId(String fromDocId) {
        this.fromDocId = fromDocId;
    }

    /**
     * Declares no methods; setItemClickCallback only stores an instance of it.
     */
    public interface ItemClickCallback{}

}
