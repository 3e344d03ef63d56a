/*
 * A holder that draws nothing and binds no listeners, used where a row needs a view but no
 * rendering. @Keep stops code shrinking from removing or renaming it.
 */
package com.daltedex.veeu.main.discovery.holder;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltedex.veeu.main.discovery.holder.bean.BaseItem;
import com.daltedex.veeu.main.discovery.holder.core.BaseViewHolder;

@Keep
public class DefaultViewHolder extends BaseViewHolder {
    public DefaultViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void initView() {

    }

    @Override
    public void render(Context context, @Nullable BaseItem baseItem, int position) {

    }

    @Override
    public void bindClickListener() {

    }
}
