/*
 * Binds the four view fields of a RankTopUserViewHolder from the source view and makes taps on
 * trendingUserParent call gotoBigVTrending. unbind clears those fields and detaches the listener,
 * and it can succeed only once per binding.
 */
package com.daltedex.veeu.main.discovery.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class RankTopUserViewHolder_ViewBinding implements Unbinder {
    private RankTopUserViewHolder target;

    /**
     * Kept so unbind can still reach the clicked view after the holder's field has been nulled.
     */
    private View trendingUserView;

    @UiThread
    public RankTopUserViewHolder_ViewBinding(final RankTopUserViewHolder target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup throws IllegalStateException when the id is absent, with
        // this string naming the field and method.
        view = Utils.findRequiredView(source, R.id.trendingUserParent, "field 'trendingUserParent' and method 'gotoBigVTrending'");
        target.trendingUserParent = view;
        trendingUserView = view;
        // The listener captures target and forwards doClick to gotoBigVTrending.
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoBigVTrending();
            }
        });
        target.ivAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_author_icon, "field 'ivAuthorIcon'", ImageView.class);
        target.ivBigVip = Utils.findRequiredViewAsType(source, R.id.iv_big_vip, "field 'ivBigVip'", ImageView.class);
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        RankTopUserViewHolder target = this.target;
        // A repeated unbind fails here because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trendingUserParent = null;
        target.ivAuthorIcon = null;
        target.ivBigVip = null;
        target.tvAuthorName = null;

        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // holder.
        trendingUserView.setOnClickListener(null);
        trendingUserView = null;
    }
}
