/*
 * Holds one mediation material with its rendered view and three integer ids: the material id fixed
 * by the package-private constructor and two prior ids set later. getTitle reads the title from
 * the held material, so it needs a non-null material from the constructor or setAd.
 */
package com.daltedex.veeu.ad;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;

public class AdUnit {
    private IEmbeddedMaterial mAds;
    private BBaseMaterialViewCompat mAdView;
    private int mDavinciId;
    private int mPriorTuId;
    private int mSecondPriorTuId;

    /**
     * Only code in this package can create units.
     */
    AdUnit(IEmbeddedMaterial ads, int tuId) {
        this.mAds = ads;
        this.mDavinciId = tuId;
    }

    public void setAd(IEmbeddedMaterial ad) {
        this.mAds = ad;
    }

    public void setAdView(BBaseMaterialViewCompat adView) {
        this.mAdView = adView;
    }

    public void setPriorMaterialId(final int tuId) {
        this.mPriorTuId = tuId;
    }

    public int getPriorMaterialId() {
        return this.mPriorTuId;
    }

    public IEmbeddedMaterial getAd() {
        return this.mAds;
    }

    public BBaseMaterialViewCompat getAdView() {
        return this.mAdView;
    }

    public String getTitle() {
        return this.mAds.getTitle();
    }

    public int getMaterialId() {
        return this.mDavinciId;
    }

    public int getSecondPriorTuId() {
        return mSecondPriorTuId;
    }

    public void setSecondPriorTuId(int secondPriorTuId) {
        mSecondPriorTuId = secondPriorTuId;
    }
}
