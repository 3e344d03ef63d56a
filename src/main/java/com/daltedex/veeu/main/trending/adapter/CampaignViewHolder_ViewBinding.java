/*
 * Wires CampaignViewHolder's campaign item view through ButterKnife. The view is looked up by id
 * when the binding is built and set to null on unbind. A layout without that id, or with a view of
 * another type at that id, throws during construction.
 */
package com.daltedex.veeu.main.trending.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.daltedex.veeu.main.trending.view.CampaignItemView;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class CampaignViewHolder_ViewBinding implements Unbinder {
    private CampaignViewHolder target;

    @UiThread
    public CampaignViewHolder_ViewBinding(CampaignViewHolder target, View source) {
        this.target = target;

        // The lookup searches source, the holder's row view, and casts the result to
        // CampaignItemView.
        target.mCampaignItem = Utils.findRequiredViewAsType(source, R.id.campaign_item, "field 'mCampaignItem'", CampaignItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CampaignViewHolder target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCampaignItem = null;
    }
}
