/*
 * Native ad row with view type 101 that draws itself by passing itself to the holder's render
 * method. It is not a video item and is left out of visibility calculation, and its setActive and
 * deActivate hooks do nothing.
 */
package com.daltedex.veeu.feeds.view.items;

import android.content.Context;

import com.daltedex.veeu.ad.AdUnit;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;

public class AdNativeItem extends AdBaseItem {


    @Override
    public int getItemViewType() {
        return 101;
    }

    public AdNativeItem(AdUnit adUnit) {
        super(adUnit);
    }


    @Override
    public void render(Context context, BaseViewHolder holder, int position, Object... payloads) {
        holder.render(context, this);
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
