/*
 * Shows the offline row of a feed and lets the user retry. The constructor binds views through
 * ButterKnife, which wires the retry tap to refresh. refresh hands this holder back to whichever
 * grid or list adapter owns it so that adapter can retry loading. initView and bindClickListener
 * do nothing here.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltedex.veeu.feeds.view.gridview.GridViewAdapter;
import com.daltedex.veeu.feeds.view.listview.ListViewAdapter;

@Keep
public class NoInternetViewHolder extends BaseViewHolder {

    public NoInternetViewHolder(View itemView, RecyclerView.Adapter adapter) {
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
     * The generated binding passes the tapped view cast to TextView, but refresh never reads it.
     */
    @OnClick()
    void refresh(TextView textView) {
        RecyclerView.Adapter adapter = getAdapter();
        // A grid or list adapter triggers its retry handler; any other adapter makes the tap do
        // nothing.
        if(adapter instanceof GridViewAdapter) {
            ((GridViewAdapter) getAdapter()).retry(this);
        } else if(adapter instanceof ListViewAdapter) {
            ((ListViewAdapter) getAdapter()).retry(this);
        }
    }
}
