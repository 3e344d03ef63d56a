/*
 * Error row whose retry button asks its adapter to retry for this holder; it works under both the
 * list adapter and the grid adapter.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltedex.veeu.feeds.view.adapter.FeedsListAdapter;
import com.daltedex.veeu.feeds.view.gridview.GridViewAdapter;

@Keep
public class ErrorContentViewHolder extends BaseViewHolder {
    public ErrorContentViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindClickListener() {

    }

    /**
     * Dispatches by adapter type: a FeedsListAdapter or a GridViewAdapter gets retry(this). With
     * any other adapter, or a null one, the tap does nothing.
     */
    @OnClick
    void refresh(TextView btnRetry) {
        if (getAdapter() instanceof FeedsListAdapter) {
            ((FeedsListAdapter) this.getAdapter()).retry(this);
        } else if (getAdapter() instanceof GridViewAdapter) {
            ((GridViewAdapter) this.getAdapter()).retry(this);
        }
    }
}
