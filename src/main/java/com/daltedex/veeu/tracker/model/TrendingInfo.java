/*
 * Feed item whose position, channelId and postBean fields are read by ImprTrendingProvider to
 * build trending impression events. Each overridden behaviour here is a no-op or returns false.
 */
package com.daltedex.veeu.tracker.model;

import android.content.Context;

import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;
import com.daltedex.veeu.network.bean.VeeuPostBean;

public class TrendingInfo extends FeedsBaseItem {
    /**
     * Written into the idx field of the trending impression event.
     */
    public int position;
    public String channelId;
    public VeeuPostBean postBean;


    @Override
    public boolean isSend() {
        return false;
    }

    @Override
    public boolean isVideoItem() {
        return false;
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
    public void render(Context context, BaseViewHolder viewHolder, int position, Object... args) {

    }
}
