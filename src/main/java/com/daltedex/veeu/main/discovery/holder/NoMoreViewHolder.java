/*
 * Shows the end-of-list row. The layout is inflated before the base constructor runs, so the view
 * already exists when the holder is created. The row may override the end text, and render and the
 * other hooks do nothing because the content is fixed.
 */
package com.daltedex.veeu.main.discovery.holder;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.veeu.main.discovery.holder.bean.BaseItem;
import com.daltedex.veeu.main.discovery.holder.core.BaseViewHolder;

import veeu.watch.funny.video.vlog.moment.R;

@Keep
public class NoMoreViewHolder extends BaseViewHolder {
    /**
     * Takes custom end text for the row; the other constructor passes null and keeps the layout's
     * own text.
     */
    public NoMoreViewHolder(Context context, ViewGroup parent, String endText, RecyclerView.Adapter adapter) {
        super(inflateView(context, parent, endText), adapter);
    }

    public NoMoreViewHolder(Context context, ViewGroup parent, RecyclerView.Adapter adapter) {
        super(inflateView(context, parent, null), adapter);
    }

    /**
     * Inflates with the parent for layout parameters but without attaching, since the RecyclerView
     * adds the row itself.
     */
    public static View inflateView(Context context, ViewGroup parent, String endText) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_no_more, parent, false);
        // Null or empty text leaves the layout's default wording in place.
        if (!TextUtils.isEmpty(endText)) {
            ((TextView) view.findViewById(com.daltedex.veeu.login.R.id.tv_end)).setText(endText);
        }
        return view;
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
