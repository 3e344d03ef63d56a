// Stand-in for SmartRefreshLayout (this version not served): a frame that holds the content and tells its listener when a refresh starts.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import unnamed.RefreshContainer;
import unnamed.RefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshContainer {
    private RefreshListener refreshListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the refresh listener. */
    public SmartRefreshLayout a(RefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Enables or disables loading more at the bottom. */
    public SmartRefreshLayout b(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    /** Enables or disables pulling to refresh. */
    public SmartRefreshLayout c(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    /** Starts a refresh as a pull would. */
    public void autoRefresh() {
        if (isEnabled() && !refreshing && refreshListener != null) {
            refreshing = true;
            notifyHeaders(true);
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public void finishRefresh() {
        if (refreshing) {
            notifyHeaders(false);
        }
        refreshing = false;
    }

    private void notifyHeaders(boolean started) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                RefreshHeader header = (RefreshHeader) getChildAt(i);
                if (started) {
                    header.onRefreshStarted();
                } else {
                    header.onRefreshFinished();
                }
            }
        }
    }
}
