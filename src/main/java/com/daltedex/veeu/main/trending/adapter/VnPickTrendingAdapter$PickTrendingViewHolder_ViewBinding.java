/*
 * Wires each view of one trending-list row into the fields of a PickTrendingViewHolder, and later
 * clears them again. The constructor finds every field by its layout id in the inflated row.
 * unbind nulls the same fields. The object is created when the holder's constructor calls
 * ButterKnife.bind, and unbind is the only way to release its views through it.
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

public class VnPickTrendingAdapter$PickTrendingViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private VnPickTrendingAdapter.PickTrendingViewHolder target;

    @UiThread
    public VnPickTrendingAdapter$PickTrendingViewHolder_ViewBinding(VnPickTrendingAdapter.PickTrendingViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type.
        // The quoted field name is used only in that error message. The plain View fields below
        // use findRequiredView, which skips the type cast.
        target.mRanking = Utils.findRequiredViewAsType(source, R.id.tv_trending_ranking, "field 'mRanking'", TextView.class);
        target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'mCoverImage'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
        target.mUserIcon1 = Utils.findRequiredViewAsType(source, R.id.img_user_icon_top1, "field 'mUserIcon1'", ImageView.class);
        target.mUserIcon2 = Utils.findRequiredViewAsType(source, R.id.img_user_icon_top2, "field 'mUserIcon2'", ImageView.class);
        target.mUserIcon3 = Utils.findRequiredViewAsType(source, R.id.img_user_icon_top3, "field 'mUserIcon3'", ImageView.class);
        target.mPickCountToday = Utils.findRequiredViewAsType(source, R.id.tv_pick_count_today, "field 'mPickCountToday'", TextView.class);
        target.mPickCountAll = Utils.findRequiredViewAsType(source, R.id.tv_pick_count_all, "field 'mPickCountAll'", TextView.class);
        target.mBottomPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'mBottomPlaceHolder'");
        target.mSpecialFeedV = Utils.findRequiredView(source, R.id.view_bigv_logo, "field 'mSpecialFeedV'");
        target.mFollow = Utils.findRequiredView(source, R.id.view_click_follow, "field 'mFollow'");
        target.mUnFollow = Utils.findRequiredView(source, R.id.view_click_un_follow, "field 'mUnFollow'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VnPickTrendingAdapter.PickTrendingViewHolder target = this.target;
        // A binding may be cleared only once; a second call finds target already null and throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the row's views be released even while the holder object itself
        // is still referenced.
        target.mRanking = null;
        target.mCoverImage = null;
        target.mUserName = null;
        target.mUserIcon1 = null;
        target.mUserIcon2 = null;
        target.mUserIcon3 = null;
        target.mPickCountToday = null;
        target.mPickCountAll = null;
        target.mBottomPlaceHolder = null;
        target.mSpecialFeedV = null;
        target.mFollow = null;
        target.mUnFollow = null;
    }
}
