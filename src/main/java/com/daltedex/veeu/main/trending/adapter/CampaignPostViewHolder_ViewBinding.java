/*
 * Wires CampaignPostViewHolder to its layout through ButterKnife. The constructor finds the spacer
 * and the post view by id in the row view and stores them in the holder's fields, and unbind sets
 * those fields back to null. Both lookups are required, so a layout missing either id fails when
 * the binding is created.
 */
package com.daltedex.veeu.main.trending.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;

import butterknife.Unbinder;

import com.daltedex.veeu.main.trending.view.CampaignPostView;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class CampaignPostViewHolder_ViewBinding implements Unbinder {
    private CampaignPostViewHolder target;

    @UiThread
    public CampaignPostViewHolder_ViewBinding(CampaignPostViewHolder target, View source) {
        this.target = target;

        target.space1 = Utils.findRequiredViewAsType(source, R.id.space1, "field 'space1'", Space.class);
        // Each typed lookup also checks the view's class, so a view of the wrong type fails here
        // rather than later in render.
        target.mCampaignItem = Utils.findRequiredViewAsType(source, R.id.campaign_post_view, "field 'mCampaignItem'", CampaignPostView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CampaignPostViewHolder target = this.target;
        // unbind is allowed once: the first call sets target to null, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that a repeated call is stopped by the check
        // above.
        this.target = null;

        target.space1 = null;
        target.mCampaignItem = null;
    }
}
