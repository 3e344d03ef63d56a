/*
 * Center header with view type 3 that passes the caller's follow flag through to
 * VeeuOneCenterHeaderItem. It is not a video item and, like its parent, not clearable.
 */
package com.daltedex.veeu.feeds.view.items;

import com.daltedex.veeu.base.VeeuConstant;

public class VeeuUserCenterHeaderItem extends VeeuOneCenterHeaderItem {

    public VeeuUserCenterHeaderItem(String uid, String userName, VeeuConstant.FeedsType type, boolean isFollow) {
        super(uid, userName, type, isFollow);
    }

    @Override
    public int getItemViewType() {
        return 3;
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
