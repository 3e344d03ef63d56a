package com.daltedex.veeu.main.immersion.view.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container of the immersive video lists.
 */
public class StoryRefreshLayout extends SwipeRefreshLayout {

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();

        void onPullDownRefresh();
    }

    public StoryRefreshLayout(Context context) {
        super(context);
    }

    public StoryRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A pull down reloads the list from the top and then refreshes the header.
     */
    public void setOnRefreshListener(final RefreshListener listener) {
        super.setOnRefreshListener(() -> {
            // Without a listener a pull does nothing besides the spinner.
            if (listener != null) {
                // Order: the pull-down hook runs before onRefresh.
                listener.onPullDownRefresh();
                listener.onRefresh();
            }
        });
    }

    /**
     * Whether a refresh is still running.
     */
    public boolean isLoading() {
        // Same as isRefreshing(): true only while the pull-down spinner is shown.
        return isRefreshing();
    }
}
