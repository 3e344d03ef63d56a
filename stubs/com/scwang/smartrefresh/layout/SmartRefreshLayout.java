// Stand-in for SmartRefreshLayout (this version not served): a frame that holds the content; it has no pull gesture, so no refresh starts.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.RefreshContainer;
import unnamed.RefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshContainer {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the refresh listener. */
    public SmartRefreshLayout setOnRefreshListener(RefreshListener listener) {
        return this;
    }

    /** Enables or disables loading more at the bottom. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    /** Enables or disables pulling to refresh. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public void finishRefresh() {
    }
}
