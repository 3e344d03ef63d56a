/*
 * Shows a post as a single-image news card inside the shared post view. On render it inflates a
 * title-and-cover layout into the content area and fills it from the post; a card click opens the
 * immersive news screen and sends a tracking event. It hides the inherited title, loads the first
 * thumbnail with Glide only while the activity is alive, and logs content URLs without "veeuapp"
 * as external links. The likes hint, progress and video player callback are overridden to stay
 * inert.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import unnamed.ErrorReporter;
import unnamed.MonitorAssist;
import unnamed.SingleImageNewsLayoutClickListener;
import unnamed.ThumbnailOverlayTransform;
import unnamed.VeeuIntentMaker;
import unnamed.VideoPlayerCallback;

import veeu.watch.funny.video.vlog.moment.R;

@Keep
public class VeeuSingleImageNewsContentView extends VeeuPostContentView {
    private TextView mTitle;
    private ImageView mCoverImage;
    public VeeuSingleImageNewsContentView(Context ctx, int position) {
        super(ctx, position);
    }


    @Override
    public void render(@NonNull VeeuVideoItem item) {
        super.render(item);
        // Checked only after super.render has handled item; a missing post bean stops here, before
        // any news layout is added.
        if (item == null || item.getPostBean() == null) {
            return;
        }

        addImageNewsLayout();
        initNewsInfo();
    }

    private void addImageNewsLayout() {
        // The news layout is added into mContentViewGroup, and the title, cover and click listener
        // are all taken from the view returned here.
        View v = inflate(mAttachActivity, R.layout.veeu_single_post_content_single_image_news, mContentViewGroup);
        mTitle = (TextView) v.findViewById(R.id.tv_single_image_news_title);
        mCoverImage = (ImageView) v.findViewById(R.id.tv_single_image_news_cover_image);
        v.setOnClickListener(new SingleImageNewsLayoutClickListener(this));
    }

    public final void onImageNewsClicked(View v) {
        // Opens the post at index 0, then records the click with its doc data, the activity's
        // class name and the current time in milliseconds.
        VeeuIntentMaker.openImmerseNewsDefault(mAttachActivity, item.getPostBean(), 0);

        VeeuApplicationTracker.getIns().clickToImmersion(DocDataProvider.getDocData(item), mAttachActivity.getClass().getName(), System.currentTimeMillis());

    }

    private void initNewsInfo() {
        if (mTitleView != null) {
            mTitleView.setVisibility(GONE);
        }
        if (mTitle != null) {
            mTitle.setText(item.getPostBean().getTitle());
        }
        if (mCoverImage != null && item.getPostBean() != null && item.getPostBean().getThumbnails() != null && item.getPostBean().getThumbnails().size() > 0) {

            // Returning here, or at the finishing check below, also skips the external-link
            // logging further down.
            if (mAttachActivity == null) {
                return;
            }

            // Glide rejects loads for a destroyed activity; isDestroyed exists only from API 17,
            // so older devices rely on isFinishing alone.
            if (mAttachActivity.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && mAttachActivity.isDestroyed())) {
                return;
            }
            Glide.with(mAttachActivity)
                    .load(item.getPostBean().getThumbnails().get(0).getUrl())
                    .placeholder(com.daltedex.veeu.sdk.R.color.biu_video_player_loading_bg)
                    .crossFade()
                    .bitmapTransform(new ThumbnailOverlayTransform(mAttachActivity))
                    .into(mCoverImage);
        }

        try {
            // A URL is logged only when it is non-empty and does not contain "veeuapp"; any
            // exception goes to ErrorReporter, so rendering still completes.
            if (!TextUtils.isEmpty(item.getPostBean().getContent_url()) && !item.getPostBean().getContent_url().contains("veeuapp")) {
                MonitorAssist.logExternalLink(item.getPostBean().getContent_url(), item.getPostBean());
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    protected void setLikesHintVisibility(int visibility) {
        // Ignores the requested visibility and always uses INVISIBLE, which hides the hint but
        // keeps its space in the layout.
        if (mAddLikesHint != null) {
            mAddLikesHint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getProgressPercent() {
        return 0;
    }

    @Override
    protected void setVideoPlayerCallbackListener(VideoPlayerCallback listener) {
    }
}
