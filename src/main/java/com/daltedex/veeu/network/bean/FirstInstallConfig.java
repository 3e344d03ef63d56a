package com.daltedex.veeu.network.bean;

/**
 * Reply of config/first_entry: a deferred deep link for a first launch.
 */
public class FirstInstallConfig {
    /**
     * This is null when the reply has no deep link, so the first launch has nothing to open.
     */
    private String deeplink;

    public String getDeeplink() {
        return deeplink;
    }
}
