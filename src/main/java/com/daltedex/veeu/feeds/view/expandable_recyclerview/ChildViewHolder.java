package com.daltedex.veeu.feeds.view.expandable_recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a child row of an expandable list.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter gives child rows view type 1.
     */
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
