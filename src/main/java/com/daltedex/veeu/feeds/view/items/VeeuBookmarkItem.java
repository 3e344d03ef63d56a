/*
 * Row with view type 100 whose render and activation hooks are empty, so binding leaves the holder
 * untouched. It reports not sent and not video, and it is skipped for visibility calculation.
 */
package com.daltedex.veeu.feeds.view.items;

import android.content.Context;

import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;

public class VeeuBookmarkItem extends FeedsBaseItem {
    @Override
    public boolean isSend() {
        return false;
    }

    @Override
    public void render(Context context, BaseViewHolder holder, int position, Object... payloads) {

    }

    @Override
    public int getItemViewType() {
        return 100;
    }

    public void setActive() {

    }

    @Override
    public void deActivate() {

    }

    @Override
    public boolean isVideoItem() {
        return false;
    }

    @Override
    public boolean isValidForVisibilityCalculate() {
        return false;
    }
}
