/*
 * Base for empty-state rows: its setup hooks and render add nothing to BaseViewHolder.
 * EmptyForYouViewHolder and EmptyPersonalCenterViewHolder extend it.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;

@Keep
public class EmptyItemViewHolder extends BaseViewHolder {
    public EmptyItemViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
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
}
