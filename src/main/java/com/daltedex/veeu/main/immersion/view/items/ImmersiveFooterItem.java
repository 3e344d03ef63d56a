/*
 * Represents the footer row of the immersive list. It reports view type 2001, draws nothing in
 * render, and answers false to the visibility-calculation, send and video checks, so it takes no
 * part in playback or visibility tracking.
 */
package com.daltedex.veeu.main.immersion.view.items;

import android.content.Context;

import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;

public class ImmersiveFooterItem extends FeedsBaseItem {

    int mItemViewType = 2001;

    @Override
    public int getItemViewType() {
        return mItemViewType;
    }

    public void setActive() {

    }

    @Override
    public void deActivate() {

    }

    @Override
    public boolean isValidForVisibilityCalculate() {
        return false;
    }

    @Override
    public void render(Context context, BaseViewHolder holder, int position, Object... payloads) {

    }

    @Override
    public boolean isSend() {
        return false;
    }

    @Override
    public boolean isVideoItem() {
        return false;
    }
}
