/*
 * Inflates a caller-chosen layout once, at construction, and exposes its parts as the custom
 * material views that AdFetchManager asks for. Each getter runs a fresh findViewById on that
 * single tree against a fixed resource id, so the supplied layout must declare those ids, and any
 * missing one comes back as null.
 */
package com.daltedex.veeu.ad;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daltedex.business.bbase;
import com.daltedex.veeu.sdk.R;

public class AdCustomBaseView implements AdFetchManager.IVeeuCustomMaterialView {

    private View mRoot;

    public AdCustomBaseView(@LayoutRes int layoutId) {
        // Inflating with a null parent leaves the root unattached, so its layout_ attributes take
        // effect only once a container adds it.
        mRoot = LayoutInflater.from(bbase.app()).inflate(layoutId, null);
    }

    //Root view which contains all the other views
    @Override
    @NonNull
    public View getRootView() {
        return mRoot;
    }

    @Override
    public View getTitleView() {
        return mRoot.findViewById(R.id.custom_title);
    }

    @Override
    public View getIconView() {
        return mRoot.findViewById(R.id.custom_icon);
    }

    @Override
    public View getBannerView() {
        return mRoot.findViewById(R.id.custom_banner);
    }

    @Override
    public View getDescriptionView() {
        return mRoot.findViewById(R.id.custom_description);
    }

    @Override
    public View getCTAView() {
        return mRoot.findViewById(R.id.custom_cta);
    }

    @Override
    @NonNull
    public View getAdChoiceView() {
        // The @NonNull promise here and on getAdTagView holds only if the supplied layout contains
        // the custom_ad_choice and custom_tag ids.
        return mRoot.findViewById(R.id.custom_ad_choice);
    }

    @Override
    @NonNull
    public View getAdTagView() {
        return mRoot.findViewById(R.id.custom_tag);
    }

    @Override
    public ImageView getOptOutView() {
        return mRoot.findViewById(R.id.custom_opt_out_view);
    }

    @Override
    public ImageView getFlurryBrandLogo() {
        return mRoot.findViewById(R.id.custom_flurry_brand_logo);
    }

    @Override
    public View getSubTitleView() {
        return mRoot.findViewById(R.id.custom_sub_title);
    }
}
