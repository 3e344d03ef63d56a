package com.daltedex.veeu.feeds.view.widget;

/**
 * Types shared by the pull-to-refresh headers of the grid and list feeds.
 */
public final class RefreshHeader {
    private RefreshHeader() {
    }

    /**
     * Registered with a header: told when its operation banner is shown and when it is back at
     * rest.
     */
    public interface HeaderStateListener {
        void onRefreshBannerShown();

        void onHeaderReset();
    }
}
