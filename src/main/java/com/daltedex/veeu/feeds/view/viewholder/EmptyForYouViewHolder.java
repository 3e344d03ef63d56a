/*
 * Empty-state holder for the For You feed. Its retry button asks the adapter to retry for this
 * holder.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltedex.veeu.feeds.view.adapter.FeedsListAdapter;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;

@Keep
public class EmptyForYouViewHolder extends EmptyItemViewHolder {
    public EmptyForYouViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        // Bound after super() returns, so the empty setup hooks have already run; the binding
        // wires the retry click.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindClickListener() {

    }

    @Override
    public void render(Context context, FeedsBaseItem item) {
        super.render(context, item);
    }

    /**
     * The adapter must be a FeedsListAdapter; with any other adapter type this cast throws
     * ClassCastException.
     */
    @OnClick(com.daltedex.veeu.sdk.R.id.btn_error_retry)
    void refresh(TextView btnRetry) {
        ((FeedsListAdapter) getAdapter()).retry(this);
    }
}
