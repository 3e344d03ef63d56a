/*
 * Center header with view type 5 that always passes true as the follow flag. Rendering and all
 * other behaviour come from VeeuOneCenterHeaderItem.
 */
package com.daltedex.veeu.feeds.view.items;

import com.daltedex.veeu.base.VeeuConstant;

public class VeeuHostUserCenterHeaderItem extends VeeuOneCenterHeaderItem {

    public VeeuHostUserCenterHeaderItem(String uid, String userName, VeeuConstant.FeedsType type) {
        super(uid, userName, type, true);
    }

    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public boolean isVideoItem() {
        return false;
    }
}
