package com.daltedex.veeu.feeds.view.widget;

/**
 * Marks the pull-to-refresh header rows of the grid and list feeds, and holds their shared types.
 */
public interface RefreshHeader {
    /**
     * Registered with a header: told when its operation banner is shown and when it is back at
     * rest.
     */
    public interface HeaderStateListener {
        void onRefreshBannerShown();

        void onHeaderReset();
    }
}
