/*
 * Contract for a list item holder: initView and bindClickListener are setup hooks, and render
 * draws one item at a position, where the item may be null.
 */
package com.daltedex.veeu.main.discovery.holder.core;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.daltedex.veeu.main.discovery.holder.bean.BaseItem;

@Keep
public interface IViewHolder<Model> {
    void render(Context context, @Nullable BaseItem<Model> data, int position);

    void initView();

    void bindClickListener();
}
