package com.daltedex.veeu.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of the lists built on BaseAdapter.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Adds nothing to RecyclerView.ViewHolder; it is the common holder type of BaseAdapter.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
