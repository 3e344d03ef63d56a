/*
 * Placeholder row with view type 10 whose render and activation hooks are empty, so binding leaves
 * the holder untouched. It reports not sent and not video, and it is skipped for visibility
 * calculation.
 */
package com.daltedex.veeu.feeds.view.items;

import android.content.Context;

import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;

public class EmptyForYouItem extends FeedsBaseItem{
    @Override
    public boolean isSend() {
        return false;
    }

    @Override
    public int getItemViewType() {
        return 10;
    }

    @Override
    public void render(Context context, BaseViewHolder holder, int position, Object... payloads) {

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
