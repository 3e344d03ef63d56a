/*
 * Grid card for one video post. The constructor inflates view_channel_item, binds the child views
 * through ButterKnife and applies styled sizes and margins. bind() then stores a VeeuVideoItem and
 * fills in the title, publisher name, optional recommendation label and duration. It also loads
 * the thumbnail and the round publisher avatar with Glide, while an ItemImpressionTracker waits
 * for the avatar load to finish. Taps on the title or image go to clickVideo and taps on the
 * avatar or name go to clickUser; each opens a screen and sends click logs built from the bound
 * item, its adapter position and tabId.
 */
package com.daltedex.veeu.main.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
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
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.UserClickProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.ActivityUtils;
import unnamed.CircleTransform;
import unnamed.DateUtils;
import unnamed.DisplayUtil;
import unnamed.ImpressionTracker;
import unnamed.ItemImpressionTracker;
import unnamed.Logger;
import unnamed.VeeuIntentMaker;
import unnamed.ViewVisibilityUtils;

public class ChannelPostView extends RelativeLayout {
    /**
     * Tag passed to Logger for the Glide failure message and the warnings in clickUser.
     */
    private final String logTag = "VeeuGridPostContentView";

    @BindView(com.daltedex.veeu.login.R.id.name)
    TextView name;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.label)
    TextView label;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.header)
    ImageView header;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.time)
    TextView time;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.title)
    TextView title;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.img)
    ImageView img;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.shadow1)
    View shadow1;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.shadow2)
    View shadow2;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.img_parent)
    View imgParent;

    protected ItemClickCallback clickCallback;
    protected Activity activity;

    /**
     * Set by bind(); clickVideo and clickUser read it directly, so clicks are expected only after
     * a successful bind.
     */
    protected VeeuVideoItem videoItem;

    /**
     * Page type copied from the item in bind; it selects the tracker call in clickVideo and makes
     * clickUser do nothing on USER pages.
     */
    private VeeuConstant.FeedsType feedsType;
    /**
     * Used in click logs as the "<tabId>_vlist" source, so "music" gives "music_vlist"; a tabId
     * that was never set formats as "null_vlist". CHANNEL clicks also pass it to clickToImmersion.
     */
    private String tabId;

    /**
     * Order matters: the layout must be inflated and ButterKnife must fill the fields before
     * applyAttributes, which resizes header, name and the shadow views through those fields.
     */
    public ChannelPostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, veeu.watch.funny.video.vlog.moment.R.layout.view_channel_item, this);
        activity = ActivityUtils.getActivity(this);
        ButterKnife.bind(this, this);
        applyAttributes(attrs);
    }

    /**
     * Recreated on every bind. The avatar Glide listener reports the finished load to it, and
     * bindContent starts it only when the activity is alive.
     */
    private ImpressionTracker impressionHelper;
    /**
     * Width-to-height ratio. At 0 (the default, and always the case without styled attributes)
     * onMeasure passes the specs through unchanged.
     */
    private float imgRate;
    /**
     * Set from outside through setAdapterPosition; bind copies it into the item, so it must be set
     * before bind for the click logs to carry the right position.
     */
    private int adapterPosition;

    // Keeps the aspect ratio when only one dimension is fixed.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Width fixed, so height = width / imgRate rounded. For example, width 300 with imgRate
        // 1.5 gives (int)(200 + 0.5) = 200 as an exact height.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && imgRate != 0f) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / imgRate + 0.5f), MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && imgRate != 0f) {
            // Height fixed, so width = height * imgRate; 200 * 1.5 gives 300. When both or neither
            // dimension is exact, nothing is changed.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * imgRate + 0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Reads ChannelPostView styled attributes by index, with dp/sp fallbacks: header 24dp, header
     * left margin 8dp, header top margin 10dp, name margin 6dp, name text 12sp and shadow 40dp. A
     * positive ratio at index 5 wins over the fixed image height at index 4. Without attrs neither
     * is applied, so the image keeps its inflated size.
     */
    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typed = getContext().obtainStyledAttributes(attrs, veeu.watch.funny.video.vlog.moment.R.styleable.ChannelPostView);
            int headerSize = typed.getDimensionPixelOffset(3, DisplayUtil.dpToPx(24f));
            int headerMarginLeft = typed.getDimensionPixelOffset(0, DisplayUtil.dpToPx(8f));
            int headerMarginTop = typed.getDimensionPixelOffset(2, DisplayUtil.dpToPx(10f));
            int nameMarginLeft = typed.getDimensionPixelOffset(1, DisplayUtil.dpToPx(6f));
            int nameSize = typed.getDimensionPixelOffset(6, DisplayUtil.spToPx(12f));
            int shadowHeight = typed.getDimensionPixelOffset(7, DisplayUtil.dpToPx(40f));
            int imgH = typed.getDimensionPixelOffset(4, 0);
            float imgRate = typed.getFloat(5, 0F);
            setHeaderSize(headerSize);
            setNameSize(nameSize);
            setShadowHeight(shadowHeight);
            setMargins(headerMarginLeft, headerMarginTop, nameMarginLeft);
            if (imgRate > 0) {
                setImgRate(imgRate);
            } else {
                setImgHeight(imgH);
            }
        } else {
            setHeaderSize(DisplayUtil.dpToPx(24f));
            setNameSize(DisplayUtil.spToPx(12f));
            setShadowHeight(DisplayUtil.dpToPx(40f));
            setMargins(DisplayUtil.dpToPx(8f), DisplayUtil.dpToPx(10f), DisplayUtil.dpToPx(6f));
        }
    }

    /**
     * Margins apply only when the views have ConstraintLayout params; with any other params the
     * values are dropped without effect.
     */
    private void setMargins(int headerMarginLeft, int headerMarginTop, int nameMarginLeft) {
        ViewGroup.LayoutParams headerLP = header.getLayoutParams();
        if (headerLP instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) headerLP;
            lp.leftMargin = headerMarginLeft;
            lp.topMargin = headerMarginTop;
            header.setLayoutParams(lp);
        }
        ViewGroup.LayoutParams nameLP = name.getLayoutParams();
        if (nameLP instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) nameLP;
            lp.leftMargin = nameMarginLeft;
            name.setLayoutParams(lp);
        }
    }

    /**
     * A height of 0 or less, which is the default when the attribute is missing, leaves imgParent
     * and img as inflated. Otherwise both the container height and the image's minimum height are
     * set.
     */
    private void setImgHeight(int imgH) {
        if (imgH > 0) {
            ViewGroup.LayoutParams lp = imgParent.getLayoutParams();
            lp.height = imgH;
            imgParent.setLayoutParams(lp);
            img.setMinimumHeight(imgH);
        }
    }

    /**
     * Non-positive ratios are ignored, so imgRate keeps its previous value.
     */
    private void setImgRate(float imgRate) {
        if (imgRate <= 0) {
            return;
        }
        this.imgRate = imgRate;
    }

    /**
     * Both shadow strips always get the same height.
     */
    private void setShadowHeight(final int shadowHeight) {
        ViewGroup.LayoutParams lp1 = shadow1.getLayoutParams();
        lp1.height = shadowHeight;
        shadow1.setLayoutParams(lp1);
        ViewGroup.LayoutParams lp2 = shadow2.getLayoutParams();
        lp2.height = shadowHeight;
        shadow2.setLayoutParams(lp2);
    }

    /**
     * Sets a square size, in pixels, for the avatar.
     */
    public void setHeaderSize(int size) {
        ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        header.setLayoutParams(layoutParams);
    }

    /**
     * The size is taken as raw pixels, so callers pass values already converted from sp, as
     * applyAttributes does with spToPx.
     */
    public void setNameSize(int size) {
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    /**
     * Returns without touching the view when the item or its post bean is null, so earlier content
     * stays. The tracker must exist before bindContent because the avatar listener calls it.
     */
    public void bind(@NonNull VeeuVideoItem videoItem) {
        if (videoItem == null || videoItem.getPostBean() == null) {
            return;
        }
        this.videoItem = videoItem;
        feedsType = this.videoItem.getPageType();
        this.videoItem.setAdapterPos(getAdapterPosition());
        impressionHelper = new ItemImpressionTracker(activity, this.videoItem);
        bindContent();
    }

    private void bindContent() {
        VeeuPostBean veeuPostBean = videoItem.getPostBean();
        if (veeuPostBean != null) {
            title.setText(veeuPostBean.getTitle());
            name.setText(veeuPostBean.getPublisher_name());
            // The label shows only when the post has pick info and a recommendation reason with
            // display text. Both other cases hide it, so a rebound view never keeps an old label.
            if (veeuPostBean.getPick_info() != null) {
                if (veeuPostBean.getRec_reason() != null && veeuPostBean.getRec_reason().getDisplay() != null) {
                    ViewVisibilityUtils.setVisibility(label, VISIBLE);
                    label.setText(veeuPostBean.getRec_reason().getDisplay());
                } else {
                    ViewVisibilityUtils.setVisibility(label, GONE);
                }
            } else {
                ViewVisibilityUtils.setVisibility(label, GONE);
            }
            // The duration is multiplied by 1000L, so 75 becomes 75000; the long literal keeps the
            // product from overflowing int.
            time.setText(DateUtils.formatDuration(veeuPostBean.getDuration() * 1000L));

            // Text is already set at this point. When the activity is gone, though, no image loads
            // begin and the impression tracker is never started.
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            loadThumbnail(videoItem.getPostBean());

            // The avatar is circle-cropped over a placeholder, and its listener decides when the
            // impression tracker learns that the image is loaded.
            Glide.with(activity).load(veeuPostBean.getPublisher_profile_picture_url())
                    .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head).crossFade()
                    .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(final Exception e, final String model, final Target<GlideDrawable> target, final boolean isFirstResource) {
                            return logGlideException(e, model, target, isFirstResource);
                        }

                        @Override
                        public boolean onResourceReady(final GlideDrawable resource, final String model, final Target<GlideDrawable> target, final boolean isFirstResource, final boolean isFromMemoryCache) {
                            return onGlideReady(resource, model, target, isFirstResource, isFromMemoryCache);
                        }

                        // Both outcomes report to the tracker, so a failed avatar still counts as
                        // loaded. Returning false lets Glide apply its default handling to the
                        // target.
                        public boolean logGlideException(final Exception e, final String model, final Target<GlideDrawable> target, final boolean isFirstResource) {
                            Logger.debug(logTag, "glide onException");
                            impressionHelper.onImageLoaded();
                            return false;
                        }

                        public boolean onGlideReady(final GlideDrawable resource, final String model, final Target<GlideDrawable> target, final boolean isFirstResource, final boolean isFromMemoryCache) {
                            impressionHelper.onImageLoaded();
                            return false;
                        }
                    })
                    .into(header);
            // Started only after the avatar request has been queued.
            impressionHelper.start();
        }
    }

    /**
     * Loads getMediumThumbnailUrl(480) with center crop and 4dp rounded corners, but only when
     * this view's imageloader_uri tag equals the post's doc id; otherwise img is left as it is.
     */
    private void loadThumbnail(@NonNull final VeeuPostBean veeuPostBean) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (veeuPostBean.getDoc_id().equals(getTag(veeu.watch.funny.video.vlog.moment.R.id.imageloader_uri))) {
            Glide.with(activity).load(veeuPostBean.getMediumThumbnailUrl(480)).placeholder(veeu.watch.funny.video.vlog.moment.R.drawable.default_round_video_background)
                    .crossFade()
                    .bitmapTransform(
                            new CenterCrop(activity),
                            new RoundedCornersTransformation(activity, DisplayUtil.dpToPx(4f), 0)
                    )
                    .into(img);
        }
    }

    /**
     * Sends one older-style tracker event chosen by feedsType. RELATED logs a you-may-like click
     * under "description_docs", CHANNEL logs an immersion click with tabId, and anything else,
     * including null, logs a detail click. It then opens the immersive player and sends a V3 click
     * log with the adapter position, the trending page id and "<tabId>_vlist".
     */
    @OnClick
    void clickVideo() {
        if (VeeuConstant.FeedsType.RELATED.equals(feedsType)) {
            VeeuApplicationTracker.getIns().clickYouMayLikeDoc(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), "description_docs", System.currentTimeMillis());
        } else if (VeeuConstant.FeedsType.CHANNEL.equals(feedsType)) {
            VeeuApplicationTracker.getIns().clickToImmersion(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), tabId, System.currentTimeMillis());
        } else {
            VeeuApplicationTracker.getIns().clickToDocDetail(DocDataProvider.getDocData(videoItem), activity.getClass().getName(), System.currentTimeMillis());
        }
        VeeuIntentMaker.openImmerseVideoPost(activity, videoItem.getPostBean(), 0, 18, "trending", String.format("%s_vlist", tabId));
        // Refer data comes from the activity only when it is a VeeuActivity; otherwise null is
        // passed.
        VeeuApplicationTrackerV3.clickVideo(new LogV3DataProvider.Builder(videoItem.getAdapterPos(), VeeuApplication.getUuid("page_id_key_trending"), "trending", String.format("%s_vlist", tabId), activity instanceof VeeuActivity ? ((VeeuActivity) activity).getPagerReferData() : null)
                .setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(videoItem.getPostBean()), LogV3DataProvider.processDocId(videoItem.getPostBean())))
                .setRec_reason(videoItem.getPostBean() != null ? videoItem.getPostBean().getRec_reason() : null).get(), System.currentTimeMillis());
    }

    /**
     * Does nothing on USER pages. It logs a warning and stops when the post bean or its pick info
     * is missing, so no profile opens and no log is sent.
     */
    @OnClick
    void clickUser(View v) {
        if (feedsType == VeeuConstant.FeedsType.USER) {
            return;
        }
        final VeeuPostBean veeuPostBean = videoItem.getPostBean();
        if (veeuPostBean == null) {
            Logger.warn(logTag, "veeuPostBean is null.");
            return;
        }

        final PickInfo pickInfo = veeuPostBean.getPick_info();
        if (pickInfo == null) {
            Logger.warn(logTag, "pickInfo is null.");
            return;
        }

        // When pick info carries a user, that user's id, nickname and picture are used; otherwise
        // the post's own user id, publisher name and picture are used.
        final String uid = pickInfo.getUser() == null ? veeuPostBean.getUser_id() : pickInfo.getUser().getUser_id();
        final String userName = pickInfo.getUser() == null ? veeuPostBean.getPublisher_name() : pickInfo.getUser().getNickname();
        final String profile_url = pickInfo.getUser() == null ? veeuPostBean.getPublisher_profile_picture_url() : pickInfo.getUser().getProfile_picture_url();
        VeeuIntentMaker.openUserProfile(v.getContext(), uid, userName, profile_url);
        // The activity class name is resolved from the tapped view rather than from the stored
        // activity field.
        VeeuApplicationTracker.getIns().clickUserInfoArea(DocDataProvider.getDocData(videoItem), ActivityUtils.getActivity(v).getClass().getName(), System.currentTimeMillis());
        // Unlike clickVideo, the V3 log here adds action info built from the chosen uid.
        VeeuApplicationTrackerV3.click(new LogV3DataProvider.Builder(Integer.valueOf(videoItem.getAdapterPos()), VeeuApplication.getUuid("page_id_key_trending"), "trending", String.format("%s_vlist", tabId), activity instanceof VeeuActivity ? ((VeeuActivity) activity).getPagerReferData() : null)
                .setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(videoItem.getPostBean()), LogV3DataProvider.processDocId(videoItem.getPostBean())))
                .setAction_info(new UserClickProvider(uid).obtainClickMassage())
                .setRec_reason(videoItem.getPostBean() != null ? videoItem.getPostBean().getRec_reason() : null).get(), System.currentTimeMillis());
    }

    protected int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public void setItemClickCallback(ItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public interface ItemClickCallback {
    }
}
