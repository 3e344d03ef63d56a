/*
 * Fills the fragment's four bound view fields from the inflated layout and wires the retry button
 * to retry() through a debouncing click listener; unbind then nulls those fields and removes the
 * listener. ButterKnife.bind in onCreateView creates this binding, and the returned Unbinder is
 * kept for onDestroyView.
 */
package com.daltedex.veeu.main.userCenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.veeu.login.R;
import com.daltedex.veeu.widget.PlaceholderView;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

public class UserCenterLikesFragment_ViewBinding implements Unbinder {
    private UserCenterLikesFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View retryView;

    @UiThread
    public UserCenterLikesFragment_ViewBinding(final UserCenterLikesFragment target, View source) {
        this.target = target;

        target.placeholderView = Utils.findRequiredViewAsType(source, R.id.placeholderView, "field 'placeholderView'", PlaceholderView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.holder_container, "field 'mRecyclerView'", RecyclerView.class);
        target.tipsContent = Utils.findRequiredViewAsType(source, veeu.watch.funny.video.vlog.moment.R.id.tips_content, "field 'tipsContent'", TextView.class);

        View view;
        // The view is looked up once and used for both the field cast and the click wiring;
        // findRequiredView throws if the layout lacks the id.
        view = Utils.findRequiredView(source, com.daltedex.veeu.sdk.R.id.btn_retry, "field 'btnRetry' and method 'retry'");
        target.btnRetry = Utils.castView(view, com.daltedex.veeu.sdk.R.id.btn_retry, "field 'btnRetry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingViewClickListener(){
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterLikesFragment target = this.target;
        // A second unbind throws because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.placeholderView = null;
        target.mRecyclerView = null;
        target.tipsContent = null;
        target.btnRetry = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }
}
