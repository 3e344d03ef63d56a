/*
 * Fallback holder that binds nothing: both setup hooks are empty and render only calls the base
 * no-op, so the item view stays as it was inflated.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;

@Keep
public class DefaultViewHolder extends BaseViewHolder {

    public DefaultViewHolder(View itemView, RecyclerView.Adapter adapter) {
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
