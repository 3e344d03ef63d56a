/*
 * Binds and releases the three views of a recommendation banner holder. The constructor finds each
 * view by id in the source view and assigns it to a field of the holder. unbind sets those fields
 * back to null.
 */
package com.daltedex.veeu.main.recommend.picked;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class RecommendPickAdapter$RecommendBannnerViewHolder_ViewBinding implements Unbinder {
    private RecommendPickAdapter.RecommendBannnerViewHolder target;

    @UiThread
    public RecommendPickAdapter$RecommendBannnerViewHolder_ViewBinding(RecommendPickAdapter.RecommendBannnerViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
        // type. The quoted field name appears in that error.
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
        target.timeTicker = Utils.findRequiredViewAsType(source, R.id.time_ticker, "field 'timeTicker'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendPickAdapter.RecommendBannnerViewHolder target = this.target;
        // The first unbind clears target, so a second call throws here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgThumb = null;
        target.timeTicker = null;
        target.tvTitle = null;
    }
}
