/*
 * Subclasses supply a click type, element id and info; each obtainClickMassage call refills one
 * region object from those hooks and returns that same instance, so results returned earlier
 * change too.
 */
package com.daltedex.veeu.tracker;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.daltedex.veeu.tracker.model.ClickRegion;

public abstract class ClickProviderMaster {

    protected ClickRegion region = new ClickRegion();

    protected abstract String getClickElId();

    @Nullable
    protected abstract Integer getClickType();

    protected abstract Object getClickInfo();

    @NonNull
    public ClickRegion obtainClickMassage() {
        build();
        return region;
    }

    private void build() {
        region.click_type = getClickType();
        region.click_el_id = getClickElId();
        region.click_info = getClickInfo();
    }
}
