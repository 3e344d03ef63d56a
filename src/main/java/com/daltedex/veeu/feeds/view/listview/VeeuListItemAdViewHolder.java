package com.daltedex.veeu.feeds.view.listview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.ad.AdCustomBaseView;
import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.AdBaseItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * List row that shows an embedded ad for an AdBaseItem in its adview_frame; the list form of
 * VeeuGridItemAdViewHolder.
 */
public class VeeuListItemAdViewHolder extends BaseViewHolder {
    private FrameLayout adViewFrame;
    private String adSource;
    private String adChannel;

    /**
     * Source and channel go with every showEmbeddedAd call from this row.
     */
    public VeeuListItemAdViewHolder(View itemView, RecyclerView.Adapter adapter, VeeuConstant.FeedsType feedsType, String source, String channel) {
        super(itemView, adapter);
        this.adSource = source;
        this.adChannel = channel;
    }

    @Override
    public void initView() {
        adViewFrame = itemView.findViewById(R.id.adview_frame);
    }

    @Override
    public void render(Context context, FeedsBaseItem item) {
        super.render(context, item);
        // Other item types leave the frame untouched.
        if (item instanceof AdBaseItem) {
            // A new ad view is inflated on every render and is not attached here. The frame is
            // handed to showEmbeddedAd along with it.
            BBaseMaterialViewCompat adViewWrapper = (BBaseMaterialViewCompat) LayoutInflater.from(context).inflate(R.layout.ad_item_material, adViewFrame, false);
            // Makes sure the view has full-width, wrap-height params before it goes to
            // showEmbeddedAd.
            if (adViewWrapper.getLayoutParams() == null) {
                adViewWrapper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Minus 1: the list's refresh header sits at adapter position 0.
            AdFetchManager.showEmbeddedAd((AdBaseItem) item, adViewWrapper, adViewFrame,
                    new AdCustomBaseView(com.daltedex.veeu.sdk.R.layout.ad_feeds_text_template), getAdapterPosition() - 1, adSource, adChannel);
        }
    }

    /**
     * Left empty, so this row binds no click listener here.
     */
    @Override
    public void bindClickListener() {
    }
}
