/*
 * Calls onLoadMore when a RecyclerView that uses a LinearLayoutManager comes to rest with its
 * final item fully in view. onScrolled separately records the sign of each vertical scroll.
 */
package com.daltedex.veeu.main.userCenter.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private int scrollDirection = -1;

    public EndlessRecyclerOnScrollListener() {
    }

    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // This is checked only on reaching SCROLL_STATE_IDLE, so a fling calls onLoadMore once
        // when it stops rather than on every frame. With 10 items, the last index compared against
        // is 9.
        if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1)) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 1: scrolling forward, 0: backward
        if (dy > 0) {
            // A dy of 0 is recorded as backward, the same as upward movement.
            scrollDirection = 1;
        } else {
            scrollDirection = 0;
        }
    }
}
