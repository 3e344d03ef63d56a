/*
 * Base for holders whose subclasses fill their item view in bind, from a data item, its position
 * and the update payloads.
 */
package com.daltedex.veeu.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 所有Adapter中ViewHolder的基类
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
    /**
     * 绑定数据部分的实现
     */
    public abstract void bind(M data, int position, List<Object> payloads);

}
