/*
 * Base holder that keeps a reference to the adapter and runs the IViewHolder setup hooks from its
 * constructor; render does nothing here, and subclasses override it.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;

/**
 * base viewholder
 */

@Keep
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements IViewHolder{
    protected RecyclerView.Adapter mAdapter;

    public BaseViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        mAdapter = adapter;
        // Both hooks run inside super(), before any subclass constructor body or field
        // initializer, so they must not rely on either.
        initView();
        bindClickListener();
    }

    @Override
    public void render(Context context, FeedsBaseItem item) {

    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
}
