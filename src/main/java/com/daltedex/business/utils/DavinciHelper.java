package com.daltedex.business.utils;

import com.daltedex.tark.serverlocating.ServerLocator;

/**
 * Address of the Davinci service (usage, activation and presentation) for the located region.
 */
public final class DavinciHelper {
    private static final String SCHEME = "https://";

    private DavinciHelper() {
    }

    public static String getScheme() {
        return SCHEME;
    }

    /**
     * Not cached here: each call asks ServerLocator afresh.
     */
    public static String getDomain() {
        return ServerLocator.getServerAddress();
    }
}
