/*
 * Shows a featured ranking entry as one thumbnail and title card that opens the ranking screen
 * when tapped. render stores the ranking and, when it has a post, fills the card through bindPost.
 * The click handler reads that stored ranking, so render must run before the card can be tapped
 * with data. An entry without a post leaves the views as they were.
 */
package com.daltedex.veeu.main.discovery.holder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.daltedex.veeu.main.discovery.holder.bean.BaseItem;
import com.daltedex.veeu.main.discovery.holder.core.BaseViewHolder;
import com.daltedex.veeu.network.bean.FeaturedRanking;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.DocDataProvider;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.ActivityUtils;
import unnamed.ThumbnailOverlayTransform;
import unnamed.DisplayUtil;
import unnamed.ViewVisibilityUtils;
import unnamed.VeeuIntentMaker;

public class RankCampaignViewHolder extends BaseViewHolder<FeaturedRanking> {

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.topPickParent)
    View topPickParent;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.iv_video_pig)
    ImageView ivVideoPig;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.tv_video_title)
    TextView tvVideoTitle;

    /**
     * Set by render and read by the click handler, so a tap acts on the last rendered ranking.
     */
    private FeaturedRanking ranking;

    /**
     * Stored from the constructor; none of the methods here read it.
     */
    private final String sourceTag;

    public RankCampaignViewHolder(String sourceTag, View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        this.sourceTag = sourceTag;
    }

    @Override
    public void initView() {

    }

    @Override
    public void render(Context context, @Nullable BaseItem<FeaturedRanking> baseItem, int position) {
        // Stores the model even when it has no post, so the click handler still sees the current
        // ranking.
        ranking = baseItem.getModel();
        if (ranking != null && ranking.getDoc() != null) {
            bindPost(ranking.getDoc());
        }
    }

    @Override
    public void bindClickListener() {

    }

    /**
     * Has no id of its own; the binding attaches it to the top pick parent view.
     */
    @OnClick
    void gotoCampaign() {
        // Passes the ranking's post to the doc data provider when a ranking has been rendered,
        // then opens the ranking screen only if the view's context is still alive.
        if (ranking != null)
        DocDataProvider.getDocData(ranking.getDoc());
        if (ActivityUtils.isAlive(topPickParent.getContext())) {
            VeeuIntentMaker.openPickTotalRank(topPickParent.getContext(), "trending", "topcampaigns");
        }
    }

    private void bindPost(final VeeuPostBean postBean) {
        // The image is loaded only while the view's context is alive; title and visibility are set
        // either way.
        if (ActivityUtils.isAlive(ivVideoPig.getContext())) {
            // Loads the 480 thumbnail with a color placeholder and a cross-fade. The
            // transformations apply in order: center-crop, then the overlay, then 4dp rounded
            // corners on all corners.
            Glide.with(ivVideoPig.getContext())
                    .load(postBean.getMediumThumbnailUrl(480))
                    .placeholder(R.color.biu_video_player_loading_bg)
                    .crossFade()
                    .bitmapTransform(new CenterCrop(ivVideoPig.getContext()), new ThumbnailOverlayTransform(ivVideoPig.getContext()), new RoundedCornersTransformation(ivVideoPig.getContext(), DisplayUtil.dpToPx(4.0F), 0))
                    .into(ivVideoPig);
        }
        tvVideoTitle.setText(postBean.getTitle());

        // Shows the card once a post is bound, then passes the ranking's post to the doc data
        // provider as the click handler does.
        ViewVisibilityUtils.setVisibility(topPickParent, View.VISIBLE);
        if (ranking != null)
            DocDataProvider.getDocData(ranking.getDoc());
    }


}
