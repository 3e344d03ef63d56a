package com.daltedex.business.func.hades;

import com.daltedex.business.bbase;

/**
 * Applies the ad switches once the Hades manager is initialised: the launcher icon follows them.
 */
final class HadesSwitchesUpdater {

    private HadesSwitchesUpdater() {
    }

    /**
     * Only refreshes the launcher icon through the Hades manager; nothing else is applied here.
     */
    static void init() {
        bbase.hades().updateIcon();
    }
}
