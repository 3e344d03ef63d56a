/*
 * Base for feed entries that carry an ad unit. It keeps the unit given at construction and a
 * settable feed type, and reports isSend as false for every ad.
 */
package com.daltedex.veeu.feeds.view.items;

import com.daltedex.veeu.ad.AdUnit;
import com.daltedex.veeu.base.VeeuConstant;

public abstract class AdBaseItem extends FeedsBaseItem {
    /**
     * Read through getType, but subclasses may override getType and ignore this stored value.
     */
    private VeeuConstant.FeedsType type;
    protected AdUnit mAdUnit;

    public VeeuConstant.FeedsType getType() {
        return type;
    }

    public void setType(VeeuConstant.FeedsType type) {
        this.type = type;
    }

    public AdBaseItem(AdUnit adUnit) {
        mAdUnit = adUnit;
    }

    @Override
    public boolean isSend() {
        return false;
    }

    public AdUnit getAdUnit() {
        return mAdUnit;
    }
}
