/*
 * Contract for feed holders: initView and bindClickListener prepare the row once, from
 * BaseViewHolder's constructor, and render fills it with an item.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.content.Context;
import android.support.annotation.Keep;

import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;

/**
 * all viewholder inherit this interface
 */
@Keep
public interface IViewHolder {
    void initView();

    void bindClickListener();

    /**
     * 绑定view
     */
    void render(Context context, FeedsBaseItem item);
}
