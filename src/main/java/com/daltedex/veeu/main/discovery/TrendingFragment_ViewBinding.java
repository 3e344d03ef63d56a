/*
 * ButterKnife binding for TrendingFragment. The constructor looks up the refresh header, the
 * SmartRefreshLayout, the placeholder view and the RecyclerView in source and assigns them to the
 * fragment's fields, failing if any is missing or of the wrong type. unbind() nulls those four
 * fields and may run only once per binding.
 */
package com.daltedex.veeu.main.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.daltedex.veeu.widget.PlaceholderView;
import com.daltedex.veeu.widget.refresh.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class TrendingFragment_ViewBinding implements Unbinder {
    private TrendingFragment target;

    @UiThread
    public TrendingFragment_ViewBinding(TrendingFragment target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.placeholderView = Utils.findRequiredViewAsType(source, com.daltedex.veeu.login.R.id.placeholderView, "field 'placeholderView'", PlaceholderView.class);
        // The RecyclerView field is filled from the holder_container id.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.daltedex.veeu.login.R.id.holder_container, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TrendingFragment target = this.target;
        // The target is cleared first, so a second unbind sees null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.refreshLayout = null;
        target.placeholderView = null;
        target.recyclerView = null;
    }
}
