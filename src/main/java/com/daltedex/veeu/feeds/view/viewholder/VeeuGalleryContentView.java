/*
 * Renders a gallery post inside a feed item and opens the full-screen album when tapped. render
 * runs the base render, then addGalleryLayout inflates the gallery layout into mContentViewGroup
 * and binds the view fields. Only after that, initImageGallery reads the post bean, shows one of
 * three picture containers according to the thumbnail count, loads thumbnails with Glide, sizes
 * the containers and places the count label. Every container shares one click handler, which
 * caches the item in PostInfoCache and starts ImmersivePictureAlbumActivity. There is no player
 * here, so the progress hook returns -1 and the player callback is dropped.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.immersion.ImmersivePictureAlbumActivity;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.DisplayUtil;
import unnamed.VideoPlayerCallback;

@Keep
public class VeeuGalleryContentView extends VeeuPostContentView {
    /**
     * Alternative picture containers for one, two, and three or more thumbnails; initImageGallery
     * makes one of them visible and hides the other two, and each opens the album when clicked.
     */
    View mGallerySinglePic;
    View mGalleryTwoPic;
    View mGalleryThreePic;
    /**
     * Count label: it shows the content size with a P suffix for more than three entries, or a
     * string resource for a single image whose server ratio is below the screen's width-to-height
     * ratio; it is aligned to the bottom of whichever container is visible.
     */
    TextView mImageCount;

    // gallery
    ImageView mImageGallerySinglePic;
    /**
     * Image targets inside the two-picture and three-picture containers; Glide fills them in
     * thumbnail order 0, 1, 2.
     */
    ImageView mImageGalleryTwoLeft;
    ImageView mImageGalleryTwoRight;
    ImageView mGalleryThreePicLeft;
    ImageView mGalleryThreePicTopRight;
    ImageView mGalleryThreePicBottomRight;

    public VeeuGalleryContentView(Context context, int contentId) {
        super(context, contentId);
    }

    @Override
    public void render(@NonNull VeeuVideoItem item) {
        // The guard checks the field this.item after the base render, not the parameter; when it
        // or its post bean is null, no layout is inflated and the view fields stay unbound.
        super.render(item);
        if (this.item != null && this.item.getPostBean() != null) {
            // Must come before initImageGallery, which dereferences the containers, image views
            // and label bound here.
            addGalleryLayout();
            initImageGallery();
        }
    }

    private void addGalleryLayout() {
        // With a non-null root, inflate attaches the new views to mContentViewGroup and returns
        // that group, so the lookups below search the whole content group.
        View contentLayout = inflate(mAttachActivity, veeu.watch.funny.video.vlog.moment.R.layout.veeu_single_post_content_gallery, mContentViewGroup);
        mGallerySinglePic = contentLayout.findViewById(veeu.watch.funny.video.vlog.moment.R.id.rl_gallery_one_image);
        // All three containers route clicks to the same startImmersiveGallery, so which layout is
        // showing does not change what is opened.
        mGallerySinglePic.setOnClickListener((v)-> startImmersiveGallery());

        mGalleryTwoPic = contentLayout.findViewById(veeu.watch.funny.video.vlog.moment.R.id.ll_gallery_two_image);
        mGalleryTwoPic.setOnClickListener((v)-> startImmersiveGallery());

        mGalleryThreePic = contentLayout.findViewById(veeu.watch.funny.video.vlog.moment.R.id.ll_gallery_three_image);
        mGalleryThreePic.setOnClickListener((v)-> startImmersiveGallery());

        mGalleryThreePicLeft = (ImageView) contentLayout.findViewById(R.id.img_article_three_pic_left);
        mGalleryThreePicTopRight = (ImageView) contentLayout.findViewById(R.id.img_article_three_top_right);
        mGalleryThreePicBottomRight = (ImageView) contentLayout.findViewById(R.id.img_article_three_pic_bottom_right);

        mImageGallerySinglePic = (ImageView) contentLayout.findViewById(R.id.img_article_one_pic);
        mImageGalleryTwoLeft = (ImageView) contentLayout.findViewById(R.id.img_article_two_pic_left);
        mImageGalleryTwoRight = (ImageView) contentLayout.findViewById(R.id.img_article_two_pic_right);

        mImageCount = (TextView) contentLayout.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_gallery_count);
    }

    private void initImageGallery() {
        // Only gallery posts with a non-null thumbnail list are laid out; for any other content
        // type the containers keep their inflated visibility and no images load.
        if (item.getPostBean() == null || item.getPostBean().getThumbnails() == null || !"gallery".equals(item.getPostBean().getContent_type())) {
            return;
        }

        // get max count from content
        if (item.getPostBean().getContent() != null) {
            // The label depends on the content list, not the thumbnails: for example, 7 entries
            // give the text 7P. Two or three entries hide the label, as does a single entry
            // without image info.
            if (item.getPostBean().getContent().size() > 3) {
                mImageCount.setVisibility(View.VISIBLE);
                mImageCount.setText(String.format("%sP", item.getPostBean().getContent().size()));
            } else if (item.getPostBean().getContent().size() == 1
                    && item.getPostBean().getContent().get(0).getImage() != null
                    && item.getPostBean().getContent().get(0).getImage().getImage_info() != null) {
                // Single image: the server ratio is compared with screen width divided by height.
                // For example, a 1080 by 1920 screen gives 0.5625, so a server ratio of 0.4 shows
                // the label; when the phone ratio is not larger, the label's visibility is left as
                // it was.
                float ratioFromServer = item.getPostBean().getContent().get(0).getImage().getImage_info().getRatio();
                float ratioFromPhone = DisplayUtil.getCachedDisplayMetrics().widthPixels * 1.0f / DisplayUtil.getCachedDisplayMetrics().heightPixels;
                if (ratioFromPhone > ratioFromServer) {
                    mImageCount.setVisibility(View.VISIBLE);
                    mImageCount.setText(R.string.veeu_piiic);
                }
            } else {
                mImageCount.setVisibility(View.GONE);
            }
        }

        if (item.getPostBean().getThumbnails().size() > 0) {
            // Reuses the label's own params so its other settings survive; the cast needs the
            // label's parent to be a RelativeLayout, and when no params are set, fresh ones fill
            // the width.
            RelativeLayout.LayoutParams updateDiggPlayLayoutParams = (RelativeLayout.LayoutParams) mImageCount.getLayoutParams();
            if (updateDiggPlayLayoutParams == null) {
                updateDiggPlayLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }

            // Sizes 1 and 2 have their own layouts; any larger size falls to default, where only
            // the first three thumbnails are shown.
            switch (item.getPostBean().getThumbnails().size()) {
                case 1:
                    mGallerySinglePic.setVisibility(View.VISIBLE);
                    mGalleryTwoPic.setVisibility(View.GONE);
                    mGalleryThreePic.setVisibility(View.GONE);

                    // Glide must not start a request for a finishing or destroyed activity, and
                    // isDestroyed exists only from API 17, hence the version check. Breaking here
                    // also skips the height and label adjustments below.
                    if (mAttachActivity == null || mAttachActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mAttachActivity.isDestroyed())) {
                        break;
                    }

                    // set image
                    Glide.with(mAttachActivity).load(item.getPostBean().getThumbnails().get(0).getUrl())
                            .placeholder(R.color.biu_video_player_loading_bg).crossFade()
                            .bitmapTransform(new CenterCrop(mAttachActivity))
                            .into(mImageGallerySinglePic);

                    // 上下文，图片宽高都必须有值才能计算
                    if (item.getPostBean().getThumbnails() == null
                            || item.getPostBean().getThumbnails().get(0) == null
                            || item.getPostBean().getThumbnails().get(0).getImage_info() == null
                            || item.getPostBean().getThumbnails().get(0).getImage_info().getWidth() <= 0
                            || item.getPostBean().getThumbnails().get(0).getImage_info().getHeight() <= 0) {
                        break;
                    }

                    // The box height uses the longer side as divisor, so a portrait image becomes
                    // square and a landscape one keeps its shape. For example, 800 by 1200 becomes
                    // 1200 by 1200 with a height equal to maxWith, while 1200 by 800 with maxWith
                    // 1048 gives 1048 * 800 / 1200 = 698.
                    float picture_width = item.getPostBean().getThumbnails().get(0).getImage_info().getWidth();
                    float picture_height =item.getPostBean().getThumbnails().get(0).getImage_info().getHeight();
                    picture_width = picture_width < picture_height ? picture_height : picture_width; // 取较长的边

                    // Reads live display metrics from the WindowManager, unlike the cached metrics
                    // used for the ratio and for the two-picture height.
                    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(displayMetrics);
                    // The usable width is the screen width minus the horizontal margin on both
                    // sides; getDimension already returns pixels, so 1080 minus 2 * 16 gives 1048.
                    int maxWith = (int) (displayMetrics.widthPixels - 2.0f * (getResources().getDimension(R.dimen.veeu_screen_horizontal_margin)));
                    int calc_height =  (int) (maxWith * picture_height / picture_width);

                    // 调整高度
                    ViewGroup.LayoutParams layoutParams = mGallerySinglePic.getLayoutParams();
                    // Changes the existing params object in place without calling setLayoutParams,
                    // so the new height applies at the next layout pass.
                    layoutParams.height = calc_height;

                    // 图文字样位置调整
                    updateDiggPlayLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, veeu.watch.funny.video.vlog.moment.R.id.rl_gallery_one_image);
                    mImageCount.setLayoutParams(updateDiggPlayLayoutParams);
                    break;
                case 2:
                    mGallerySinglePic.setVisibility(View.GONE);
                    mGalleryTwoPic.setVisibility(View.VISIBLE);
                    mGalleryThreePic.setVisibility(View.GONE);

                    ViewGroup.LayoutParams layoutParams2 = mGalleryTwoPic.getLayoutParams();
                    // Each cell is half the screen width after 4 px and 32 dp are subtracted; for
                    // example, 1080 px at density 3 gives (1080 - 4 - 96) / 2 = 490. It is set
                    // before the activity guard, so the height applies even when no image is
                    // loaded.
                    layoutParams2.height = (DisplayUtil.getCachedDisplayMetrics().widthPixels - 4 - DisplayUtil.dpToPx(32.0f)) / 2;

                    // disable glide on android sdk is destroyed
                    if (mAttachActivity == null || mAttachActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mAttachActivity.isDestroyed())) {
                        break;
                    }

                    Glide.with(mAttachActivity).load(item.getPostBean().getThumbnails().get(0).getUrl())
                            .placeholder(R.color.biu_video_player_loading_bg)
                            .crossFade()
                            .into(mImageGalleryTwoLeft);

                    // disable glide on android sdk is destroyed
                    if (mAttachActivity == null || mAttachActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mAttachActivity.isDestroyed())) {
                        break;
                    }

                    Glide.with(mAttachActivity).load(item.getPostBean().getThumbnails().get(1).getUrl())
                            .placeholder(R.color.biu_video_player_loading_bg)
                            .crossFade()
                            .into(mImageGalleryTwoRight);

                    // 图文字样位置调整
                    updateDiggPlayLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, veeu.watch.funny.video.vlog.moment.R.id.ll_gallery_two_image);
                    mImageCount.setLayoutParams(updateDiggPlayLayoutParams);
                    break;
                // Three or more thumbnails: unlike the other cases, this container gets no height
                // change and keeps its inflated size.
                default:
                    mGallerySinglePic.setVisibility(View.GONE);
                    mGalleryTwoPic.setVisibility(View.GONE);
                    mGalleryThreePic.setVisibility(View.VISIBLE);

                    // disable glide on android sdk is destroyed
                    if (mAttachActivity == null || mAttachActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mAttachActivity.isDestroyed())) {
                        break;
                    }

                    Glide.with(mAttachActivity)
                            .load(item.getPostBean().getThumbnails().get(0).getUrl())
                            .placeholder(R.color.biu_video_player_loading_bg)
                            .crossFade()
                            .into(mGalleryThreePicLeft);

                    // disable glide on android sdk is destroyed
                    if (mAttachActivity == null || mAttachActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mAttachActivity.isDestroyed())) {
                        break;
                    }

                    Glide.with(mAttachActivity).load(item.getPostBean().getThumbnails().get(1).getUrl())
                            .placeholder(R.color.biu_video_player_loading_bg)
                            .crossFade()
                            .into(mGalleryThreePicTopRight);

                    // disable glide on android sdk is destroyed
                    if (mAttachActivity == null || mAttachActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mAttachActivity.isDestroyed())) {
                        break;
                    }

                    Glide.with(mAttachActivity).load(item.getPostBean().getThumbnails().get(2).getUrl())
                            .placeholder(R.color.biu_video_player_loading_bg)
                            .crossFade()
                            .into(mGalleryThreePicBottomRight);

                    // 图文字样位置调整
                    updateDiggPlayLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, veeu.watch.funny.video.vlog.moment.R.id.ll_gallery_three_image);
                    mImageCount.setLayoutParams(updateDiggPlayLayoutParams);
                    break;
            }
        }
    }

    /**
     * Gallery posts have no playback, so they report -1 instead of a percentage.
     */
    @Override
    protected int getProgressPercent() {
        return -1;
    }

    /**
     * There is no player to observe, so the listener the holder passes in is discarded.
     */
    @Override
    protected void setVideoPlayerCallbackListener(VideoPlayerCallback mPlayerCallback) {

    }

    /**
     * Records the item in PostInfoCache before launching, passes the post bean under the
     * FEEDS_BASE_ITEM key, then reports the image click with the item's doc data, the host
     * activity's class name and the current time; mAttachActivity must be set.
     */
    public void startImmersiveGallery() {
        PostInfoCache.getInstance().setLastClickItem(item);
        Intent intent = new Intent(mAttachActivity, ImmersivePictureAlbumActivity.class);
        intent.putExtra("FEEDS_BASE_ITEM", item.getPostBean());
        mAttachActivity.startActivity(intent);
        VeeuApplicationTracker.getIns().clickToPlayImage(DocDataProvider.getDocData(item), mAttachActivity
                .getClass().getName(), System.currentTimeMillis());
    }
}
