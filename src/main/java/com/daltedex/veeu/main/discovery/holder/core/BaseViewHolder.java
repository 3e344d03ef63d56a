/*
 * The constructor binds the subclass's views to itemView with ButterKnife and stores the owning
 * adapter. It then calls initView and bindClickListener in that order, so both hooks run after the
 * views are bound and the adapter is set.
 */
package com.daltedex.veeu.main.discovery.holder.core;

import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

@Keep
public abstract class BaseViewHolder<Model> extends RecyclerView.ViewHolder implements IViewHolder<Model> {
    protected RecyclerView.Adapter mAdapter;

    public BaseViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        mAdapter = adapter;
        initView();
        bindClickListener();
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
}
