/*
 * Binds the ad row of the activity list. The constructor looks up a divider and an ad container,
 * and showAd asks AdFetchManager to fill that container with an embedded banner built from the ad
 * banner template.
 */
package com.daltedex.veeu.main.activity;

import android.view.View;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.ad.AdCustomBaseView;
import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.main.BaseViewHolder;
import com.daltedex.veeu.main.VeeuApplication;

import veeu.watch.funny.video.vlog.moment.R;

public class ActivityAdViewHolder extends BaseViewHolder {
    private View divider;
    private BBaseMaterialViewCompat adContainer;
    private boolean adShown;

    public ActivityAdViewHolder(View itemView) {
        super(itemView);
        divider = itemView.findViewById(R.id.ad_divider);
        adContainer = (BBaseMaterialViewCompat) itemView.findViewById(R.id.ad_container);
    }

    public void showAd() {
        // adShown becomes true only in onSuccess, so a failed or unanswered request leaves it
        // false and the next bind of this holder asks again; after a success, later binds do
        // nothing.
        if (!adShown) {
            AdFetchManager.showEmbeddedAd(3331,
                    "activity_banner",
                    "activities",
                    VeeuApplication.getUuid("page_id_key_notification"),
                    adContainer,
                    new AdCustomBaseView(R.layout.ad_banner_template), new AdFetchManager.IAdCallback() {
                        @Override
                        public void onSuccess() {
                            adShown = true;
                            // The divider is shown only once an ad has actually loaded.
                            divider.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailed() {
                        }
                    });
        }
    }
}
