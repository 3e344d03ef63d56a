package com.daltedex.veeu.feeds.view.widget;

/**
 * Types shared by the pull-to-refresh headers of the grid and list feeds.
 */
public final class RefreshHeader {
    private RefreshHeader() {
    }

    /**
     * Registered with a header to follow its state.
     */
    public interface HeaderStateListener {
    }
}
