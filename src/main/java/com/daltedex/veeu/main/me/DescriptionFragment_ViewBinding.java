/*
 * Binds DescriptionFragment's view fields to the views of its inflated layout and later clears
 * them. The constructor looks up each id in the source view and casts it where a type is declared.
 * unbind nulls every field so the fragment stops holding the views.
 */
package com.daltedex.veeu.main.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.feeds.view.RecyclerViewHeader;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class DescriptionFragment_ViewBinding implements Unbinder {
    private DescriptionFragment target;

    @UiThread
    public DescriptionFragment_ViewBinding(DescriptionFragment target, View source) {
        this.target = target;

        // Each lookup is a required one, so a missing id or wrong view type fails at bind time,
        // not later at first use.
        target.postDescriptionView = Utils.findRequiredViewAsType(source, R.id.postDescriptionView, "field 'postDescriptionView'", PostDescriptionView.class);
        target.mayLikeTitle = Utils.findRequiredViewAsType(source, R.id.mayLikeTitle, "field 'mayLikeTitle'", TextView.class);
        target.feedsContainer = Utils.findRequiredViewAsType(source, R.id.fl, "field 'feedsContainer'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.header, "field 'toolbar'", RecyclerViewHeader.class);
        target.headerRootView = Utils.findRequiredView(source, R.id.header_root_view, "field 'headerRootView'");
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.rl_ads_container, "field 'mAdContainer'", RelativeLayout.class);
        target.mAdView = Utils.findRequiredViewAsType(source, com.facebook.ads.R.id.ad_container, "field 'mAdView'", BBaseMaterialViewCompat.class);
        target.adDivider = Utils.findRequiredView(source, R.id.divider_ads, "field 'adDivider'");
        target.gap = Utils.findRequiredView(source, R.id.gap, "field 'gap'");
        target.gap1 = Utils.findRequiredView(source, R.id.gap1, "field 'gap1'");
        target.gap2 = Utils.findRequiredView(source, R.id.gap2, "field 'gap2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DescriptionFragment target = this.target;
        // The target is cleared before the fields, so a second unbind on the same binding throws
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.postDescriptionView = null;
        target.mayLikeTitle = null;
        target.feedsContainer = null;
        target.toolbar = null;
        target.headerRootView = null;
        target.mAdContainer = null;
        target.mAdView = null;
        target.adDivider = null;
        target.gap = null;
        target.gap1 = null;
        target.gap2 = null;
    }
}
