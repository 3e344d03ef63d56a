/*
 * Error row with view type 0 that renders by handing itself to the holder's render method. It
 * reports not sent and not video, is left out of visibility calculation, and has empty activation
 * hooks.
 */
package com.daltedex.veeu.feeds.view.items;

import android.content.Context;

import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;

public class ErrorContentItem extends FeedsBaseItem {

    @Override
    public boolean isSend() {
        return false;
    }

    @Override
    public void render(Context context, BaseViewHolder holder, int position, Object... payloads) {
        holder.render(context, this);
    }


    @Override
    public int getItemViewType() {
        return 0;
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
