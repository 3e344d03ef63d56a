/*
 * Callbacks that ServerLocator reads: a Context plus debug overrides. Each debug getter returns
 * null by default. ServerLocator uses a non-null return in place of its computed value, and only
 * while isDebugMode returns true, so a subclass overrides just the values it wants to force.
 */
package com.daltedex.tark.serverlocating;

import android.content.Context;

/******************************************************************************
 * SerLoc Published APIs
 ******************************************************************************/
public abstract class AbsServerLocatorAssist {
    /**
     * ServerLocator asks for this Context each time it needs telephony, resources or the stored
     * region preference instead of keeping its own copy.
     */
    public abstract Context getContext();

    /******************************************************************************
     * Debug Settings
     ******************************************************************************/
    protected boolean isDebugMode() {
        return false;
    }

    protected String getDebugServerAddress(int serverRegion) {
        return null;
    }

    protected String getDebugStaticServerAddress(int serverRegion) {
        return null;
    }

    protected String getDebugCloudInputServerAddress(int serverRegion) {
        return null;
    }

    protected String getDebugCDNServerAddress(int serverRegion) {
        return null;
    }

    /**
     * Keyed on both region and scheme, so an override can differ between http and https.
     */
    protected Integer getDebugServerPort(int serverRegion, boolean https) {
        return null;
    }

    protected String getDebugMnc() {
        return null;
    }

    protected String getDebugLocale() {
        return null;
    }

    /**
     * A non-null value here replaces the region after the stored setting, MCC and locale steps
     * have all run.
     */
    protected Integer getDebugServerRegion() {
        return null;
    }
}
