package com.daltedex.veeu.feeds.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import unnamed.FeedsCallback;

/**
 * A feed page: a list that fetches its items and follows the lifecycle of the page showing it.
 */
public abstract class BaseFeedsView extends RelativeLayout implements FeedsCallback {

    public BaseFeedsView(Context context) {
        super(context);
    }

    public abstract RecyclerView getRecyclerView();

    /**
     * Drops the items and loads the feed again from the start.
     */
    public abstract void reload();

    /**
     * Does nothing here. Feeds that play videos override it.
     */
    public void onPlayVideo(int position) {
    }

    /**
     * Start and stop map onto resume and pause, and end onto destroy. Subclasses override the
     * protected hooks below.
     */
    public void onPageStart() {
        onPageResume();
    }

    public void onPageStop() {
        onPagePause();
    }

    public void onPageEnd() {
        onPageDestroy();
    }

    protected void onPageResume() {
    }

    protected void onPagePause() {
    }

    protected void onPageDestroy() {
    }
}
