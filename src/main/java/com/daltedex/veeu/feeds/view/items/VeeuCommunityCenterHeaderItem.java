/*
 * Header for a community center page with view type 4. It adds an icon URL and a fan count to the
 * uid, user name, feed type and follow flag held by VeeuOneCenterHeaderItem, and both extras have
 * setters. It is neither a video item nor clearable.
 */
package com.daltedex.veeu.feeds.view.items;

import com.daltedex.veeu.base.VeeuConstant;

public class VeeuCommunityCenterHeaderItem extends VeeuOneCenterHeaderItem {
    private String iconUrl;
    private int fanCount;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getFanCount() {
        return fanCount;
    }

    public void setFanCount(int fanCount) {
        this.fanCount = fanCount;
    }

    /**
     * The size argument is stored as the fan count.
     */
    public VeeuCommunityCenterHeaderItem(String uid, String userName, VeeuConstant.FeedsType type, boolean follow, String iconUrl, int size) {
        super(uid, userName, type, follow);
        this.iconUrl = iconUrl;
        this.fanCount = size;
    }

    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public boolean isVideoItem() {
        return false;
    }

    @Override
    public boolean isClearable() {
        return false;
    }
}
