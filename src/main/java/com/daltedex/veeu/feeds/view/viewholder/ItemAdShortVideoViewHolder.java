/*
 * Feed row that shows an embedded ad inside a frame. initView finds the frame, and it runs from
 * the base constructor, so the frame is set before any render. render acts only on AdBaseItem
 * items: it inflates a fresh material container and hands it, the frame, a text template view and
 * a position to AdFetchManager.showEmbeddedAd. Other item types leave the row untouched.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.ad.AdCustomBaseView;
import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.feeds.view.items.AdBaseItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;

import veeu.watch.funny.video.vlog.moment.R;

@Keep
public class ItemAdShortVideoViewHolder extends BaseViewHolder {
    private static final String TAG = "ItemAdShortVideoViewHolder";
    private FrameLayout mAdFrame;
    private AdBaseItem mBaseItem;

    public ItemAdShortVideoViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void initView() {
        mAdFrame = (FrameLayout) itemView.findViewById(R.id.adview_frame);
    }

    @Override
    public void bindClickListener() {

    }

    @Override
    public void render(Context context, FeedsBaseItem item) {
        super.render(context, item);
        if (item instanceof AdBaseItem) {
            mBaseItem = (AdBaseItem) item;

            // The container is inflated against mAdFrame without attaching to it; showEmbeddedAd
            // receives both the container and the frame, and every render makes a new container.
            BBaseMaterialViewCompat adContainer = (BBaseMaterialViewCompat) LayoutInflater.from(context).inflate(R.layout.ad_item_material, mAdFrame, false);
            // Fallback layout params if inflation left none: full width, with height wrapped to
            // the content.
            if (adContainer.getLayoutParams() == null) {
                adContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The position passed is one less than the adapter position: 2 for a holder at
            // position 3, and -2 when the holder has no position (NO_POSITION, -1).
            AdFetchManager.showEmbeddedAd(mBaseItem, adContainer, mAdFrame, new AdCustomBaseView(com.daltedex.veeu.sdk.R.layout.ad_feeds_text_template), getAdapterPosition() - 1, "", "");
        }
    }
}
