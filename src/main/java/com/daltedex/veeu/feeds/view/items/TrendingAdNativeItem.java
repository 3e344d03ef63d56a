/*
 * Native ad row whose getType always reports TRENDING, whatever value setType stored. It keeps the
 * parent's rendering and view type 101.
 */
package com.daltedex.veeu.feeds.view.items;

import com.daltedex.veeu.ad.AdUnit;
import com.daltedex.veeu.base.VeeuConstant;

public class TrendingAdNativeItem extends AdNativeItem {

    public TrendingAdNativeItem(AdUnit adUnit) {
        super(adUnit);
    }

    @Override
    public VeeuConstant.FeedsType getType() {
        return VeeuConstant.FeedsType.TRENDING;
    }
}
