/*
 * Looks up each view field of a RankTopPickViewHolder inside the source view, stores it on the
 * holder, and makes taps on topPickParent and topHitParent call gotoPickTrending and
 * gotoVnPickTrending. unbind reverses this by clearing the holder's view fields and detaching both
 * listeners, and it can succeed only once per binding.
 */
package com.daltedex.veeu.main.discovery.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class RankTopPickViewHolder_ViewBinding implements Unbinder {
    private RankTopPickViewHolder target;

    /**
     * Kept apart from the holder's field so unbind can still remove the listener after that field
     * has been nulled.
     */
    private View topPickView;
    private View topHitView;

    @UiThread
    public RankTopPickViewHolder_ViewBinding(final RankTopPickViewHolder target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup throws IllegalStateException when the id is absent, and
        // the description string names the field in that message.
        target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
        view = Utils.findRequiredView(source, R.id.topPickParent, "field 'topPickParent' and method 'gotoPickTrending'");
        target.topPickParent = view;
        topPickView = view;
        // The anonymous listener captures target and calls the holder method from doClick.
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoPickTrending();
            }
        });
        target.ivVideoPig = Utils.findRequiredViewAsType(source, R.id.iv_video_pig, "field 'ivVideoPig'", ImageView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        // The same view serves as the topHitParent field and as the click source for
        // gotoVnPickTrending.
        view = Utils.findRequiredView(source, R.id.topHitParent, "field 'topHitParent' and method 'gotoVnPickTrending'");
        target.topHitParent = view;
        topHitView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoVnPickTrending();
            }
        });
        target.ivHitAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_hit_author_icon, "field 'ivHitAuthorIcon'", ImageView.class);
        target.ivHitBigVip = Utils.findRequiredViewAsType(source, R.id.iv_hit_big_vip, "field 'ivHitBigVip'", ImageView.class);
        target.tvHitAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_hit_author_name, "field 'tvHitAuthorName'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        RankTopPickViewHolder target = this.target;
        // A second unbind fails here instead of clearing already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so any later call reaches the check above.
        this.target = null;

        target.space = null;
        target.topPickParent = null;
        target.ivVideoPig = null;
        target.tvVideoTitle = null;
        target.topHitParent = null;
        target.ivHitAuthorIcon = null;
        target.ivHitBigVip = null;
        target.tvHitAuthorName = null;

        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // holder.
        topPickView.setOnClickListener(null);
        topPickView = null;

        topHitView.setOnClickListener(null);
        topHitView = null;


    }
}
