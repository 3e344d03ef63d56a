/*
 * Error row whose retry button calls retry(this) on the adapter. ButterKnife.bind wires that click
 * after the base constructor's empty hooks have run.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltedex.veeu.feeds.view.adapter.FeedsListAdapter;

@Keep
public class ErrorOneCenterViewHolder extends BaseViewHolder {

    public ErrorOneCenterViewHolder(View itemView, RecyclerView.Adapter adapter) {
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
     * Unlike ErrorContentViewHolder, this assumes a FeedsListAdapter and throws ClassCastException
     * under any other adapter.
     */
    @OnClick
    void refresh(TextView btnRetry) {
        ((FeedsListAdapter) getAdapter()).retry(this);
    }
}
