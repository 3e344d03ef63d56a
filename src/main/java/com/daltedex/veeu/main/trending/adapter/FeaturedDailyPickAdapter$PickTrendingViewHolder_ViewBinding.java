/*
 * Wires the daily-pick row holder nested in FeaturedDailyPickAdapter through ButterKnife. The
 * constructor finds eleven views by id in the row layout and assigns them to the holder's
 * package-visible fields, and unbind sets each of them back to null. Every lookup is required, so
 * a row layout missing any of these ids fails as soon as the binding is created.
 */
package com.daltedex.veeu.main.trending.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class FeaturedDailyPickAdapter$PickTrendingViewHolder_ViewBinding implements Unbinder {
    private FeaturedDailyPickAdapter.PickTrendingViewHolder target;

    @UiThread
    public FeaturedDailyPickAdapter$PickTrendingViewHolder_ViewBinding(FeaturedDailyPickAdapter.PickTrendingViewHolder target, View source) {
        this.target = target;

        // The first five lookups also cast to TextView or ImageView, so a view of the wrong type
        // raises an exception here rather than during bindUser.
        target.mRanking = Utils.findRequiredViewAsType(source, R.id.tv_trending_ranking, "field 'mRanking'", TextView.class);
        target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'mCoverImage'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
        target.mPickCountToday = Utils.findRequiredViewAsType(source, R.id.tv_pick_count_today, "field 'mPickCountToday'", TextView.class);
        target.mPickCountAll = Utils.findRequiredViewAsType(source, R.id.tv_pick_count_all, "field 'mPickCountAll'", TextView.class);
        // The remaining six are fetched as plain View, because the adapter only changes their
        // visibility or starts an animation on them.
        target.mBottomPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'mBottomPlaceHolder'");
        target.mSpecialFeedV = Utils.findRequiredView(source, R.id.view_bigv_logo, "field 'mSpecialFeedV'");
        target.mTopSelfDivider = Utils.findRequiredView(source, R.id.view_top_self_divider, "field 'mTopSelfDivider'");
        target.mLoadMoreLayout = Utils.findRequiredView(source, R.id.loading_more_layout, "field 'mLoadMoreLayout'");
        target.mLoadMoreIcon = Utils.findRequiredView(source, R.id.img_load_more_icon, "field 'mLoadMoreIcon'");
        target.mStreamEnd = Utils.findRequiredView(source, R.id.tv_stream_end, "field 'mStreamEnd'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FeaturedDailyPickAdapter.PickTrendingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind fails at the check above instead of
        // clearing the fields a second time.
        this.target = null;

        // Setting the fields to null drops the holder's references to the row's views.
        target.mRanking = null;
        target.mCoverImage = null;
        target.mUserName = null;
        target.mPickCountToday = null;
        target.mPickCountAll = null;
        target.mBottomPlaceHolder = null;
        target.mSpecialFeedV = null;
        target.mTopSelfDivider = null;
        target.mLoadMoreLayout = null;
        target.mLoadMoreIcon = null;
        target.mStreamEnd = null;
    }
}
