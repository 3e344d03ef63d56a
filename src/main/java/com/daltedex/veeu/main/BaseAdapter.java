package com.daltedex.veeu.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * List adapter that reports, each time its list comes to rest, which rows are on screen.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * One listener per adapter, added on attach and removed on detach.
     */
    private final RecyclerView.OnScrollListener impressionListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // GridLayoutManager extends LinearLayoutManager and is covered; other layout managers
            // never report.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = lm.findFirstVisibleItemPosition();
                int last = lm.findLastVisibleItemPosition();
                // An empty list gives NO_POSITION (-1) and reports nothing.
                if (first >= 0 && last >= first) {
                    recordItemsImpression(first, last, recyclerView);
                }
            }
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(impressionListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(impressionListener);
    }

    /**
     * Rows first to last (adapter positions) are on screen; subclasses log them.
     */
    protected void recordItemsImpression(int firstVisible, int lastVisible, RecyclerView recyclerView) {
    }
}
