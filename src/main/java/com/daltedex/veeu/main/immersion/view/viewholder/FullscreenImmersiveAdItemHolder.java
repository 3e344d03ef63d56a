/*
 * Holds one full-screen native ad row in the immersive list. bind stores the activity, ad item and
 * adapter, then inflates a material view. It hands that view, with a custom content layout, to
 * AdFetchManager, which shows the ad inside adview_frame. After that it binds the back button from
 * the content layout and sets the button's visibility by activity type. recordImpression reads the
 * stored ad item, so it must run after bind; it reports the material id to the fetch manager, the
 * usage tracker and the monitor, or logs an error when the ad unit holds no ad.
 */
package com.daltedex.veeu.main.immersion.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltedex.business.bbase;
import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.ad.AdCustomBaseView;
import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.AdNativeItem;
import com.daltedex.veeu.main.VeeuScreenActivity;
import com.daltedex.veeu.main.immersion.ImmersiveListActivityV2;
import com.daltedex.veeu.main.immersion.adapter.ImmersiveListAdapterV2;

import unnamed.Logger;
import unnamed.MonitorAssist;

import veeu.watch.funny.video.vlog.moment.R;

public class FullscreenImmersiveAdItemHolder extends RecyclerView.ViewHolder {
    private final String logTag = "ImmersiveAdHolder";
    private final int spanCount = 4;
    private FrameLayout adViewFrame;
    private AdNativeItem adItem;
    private VeeuActivity activity;
    private ImmersiveListAdapterV2 adapter;
    @BindView(R.id.immersive_ad_back)
    ImageView backImg;

    private boolean isAttached = false;

    public void recordImpression() {
        if (adItem.getAdUnit().getAd() != null) {
            int materialId = adItem.getAdUnit().getMaterialId();
            AdFetchManager.recordAdShown(materialId);
            bbase.usage().recordADShown(materialId);
            // The position comes from getAdapterPosition, which is RecyclerView.NO_POSITION (-1)
            // while the holder is not tied to an adapter position.
            MonitorAssist.logAdEventNoShowTime(materialId, VeeuConstant.FeedsType.RELATED.toString(), getAdapterPosition(),
                    "ads_impression", adItem.getAdUnit().getAd().getMaterialType(),
                    adItem.getAdUnit().getAd().getBannerUrl(), System.currentTimeMillis());
        } else {
            Logger.e(logTag, "######## Position " + getAdapterPosition() + " mBaseItem.getAdUnit().getAd() = null");
        }
    }


    public FullscreenImmersiveAdItemHolder(View itemView) {
        super(itemView);
    }

    public void bind(VeeuActivity activity, final AdNativeItem adItem, ImmersiveListAdapterV2 adapter) {
        adViewFrame = (FrameLayout) itemView.findViewById(R.id.adview_frame);

        this.adItem = adItem;
        this.activity = activity;
        this.adapter = adapter;

        // Inflated against adViewFrame with attachToRoot false, so the view gets the frame's
        // layout params without being added to it. When no params result, it falls back to
        // match_parent in both directions.
        BBaseMaterialViewCompat mergedView = (BBaseMaterialViewCompat) (LayoutInflater.from(activity).inflate(R.layout.ad_item_material, adViewFrame, false));
        if (mergedView.getLayoutParams() == null) {
            mergedView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        AdCustomBaseView adCustomBaseView = new AdCustomBaseView(R.layout.veeu_immersive_ad_content);
        AdFetchManager.showImmersiveEmbeddedAd(this.adItem, mergedView, adViewFrame, adCustomBaseView, getAdapterPosition());
        // Binding uses the content layout's root view, not itemView, so immersive_ad_back is
        // looked up there. updateBackButton must come after this, because backImg is null until
        // bound.
        ButterKnife.bind(this, adCustomBaseView.getRootView());
        updateBackButton();
        // Posted to the view's message queue, so the ad item receives its item view after bind
        // returns rather than during it.
        itemView.post(() -> this.adItem.setItemView(itemView));
    }


    /**
     * The generated binding wires this to clicks on immersive_ad_back. In any activity other than
     * ImmersiveListActivityV2 the tap does nothing.
     */
    @OnClick
    void back() {
        if (activity instanceof ImmersiveListActivityV2) {
            ((ImmersiveListActivityV2) activity).finishWithResult();
        }
    }

    /**
     * The button is hidden inside VeeuScreenActivity and shown in every other activity.
     */
    private void updateBackButton() {
        if (activity instanceof VeeuScreenActivity) {
            backImg.setVisibility(View.GONE);
        } else {
            backImg.setVisibility(View.VISIBLE);
        }
    }

}
