package com.daltedex.veeu.reward.task.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.widget.PlaceholderView;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Binds the task center tab's views and its retry click.
 */
public class VeeuTaskCenterFragment_ViewBinding implements Unbinder {
    private VeeuTaskCenterFragment target;

    /**
     * Kept separately, so unbind can still detach the click listener after the target's fields are
     * cleared.
     */
    private View retryView;

    @UiThread
    public VeeuTaskCenterFragment_ViewBinding(final VeeuTaskCenterFragment target, View source) {
        this.target = target;

        target.mTaskListView = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'mTaskListView'", RecyclerView.class);
        target.mTaskLoadingFailView = Utils.findRequiredViewAsType(source, R.id.task_load_fail_with_placeholder, "field 'mTaskLoadingFailView'", ViewGroup.class);
        // findRequiredView throws if the id is absent, and the error names both the field and the
        // method.
        View view = Utils.findRequiredView(source, R.id.retry, "field 'mTaskRetryView' and method 'retry'");
        target.mTaskRetryView = view;
        retryView = view;
        // Taps that land in the same frame as one already handled are dropped, so one tap runs
        // retry once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retry();
            }
        });
        target.placeholderView = Utils.findRequiredViewAsType(source, R.id.placeholder_view, "field 'placeholderView'", PlaceholderView.class);
        target.mTaskBoardView = Utils.findRequiredView(source, R.id.task_board, "field 'mTaskBoardView'");
        target.mVipLayoutContainer = Utils.findRequiredViewAsType(source, R.id.vip_status_layout, "field 'mVipLayoutContainer'", RelativeLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.mv_task_ad_view, "field 'mAdView'", BBaseMaterialViewCompat.class);
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", RelativeLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.vPlaceholder = Utils.findRequiredView(source, R.id.v_placeholder, "field 'vPlaceholder'");
        target.adDivider = Utils.findRequiredView(source, R.id.ad_divider, "field 'adDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VeeuTaskCenterFragment target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind throw.
        this.target = null;

        // The fields are nulled so the fragment keeps no views after its layout is gone.
        target.mTaskListView = null;
        target.mTaskLoadingFailView = null;
        target.mTaskRetryView = null;
        target.placeholderView = null;
        target.mTaskBoardView = null;
        target.mVipLayoutContainer = null;
        target.mTitleView = null;
        target.mAppBarLayout = null;
        target.mAdView = null;
        target.mAdContainer = null;
        target.mCoordinatorLayout = null;
        target.vPlaceholder = null;
        target.adDivider = null;

        // The listener captured target, so leaving it attached would keep the fragment reachable
        // from the view.
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
