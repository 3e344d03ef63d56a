package com.daltedex.veeu.widget.recycler;

import android.support.v7.widget.RecyclerView;

/**
 * 基类适配器，用风返回常用的adapter数据方法
 *
 */
public abstract class BaseAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * 根据position返回当前数据
     */
    public abstract M getItem(int position);

}
