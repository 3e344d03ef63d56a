package com.daltedex.tark.active_statistic;

import android.content.Context;

import java.util.UUID;

/**
 * What an activity report says about the device and app; the host fills in what it knows.
 */
public abstract class ActiveInfo {
    /**
     * Static, so every ActiveInfo in the process shares one uuid; a new process gets a new one.
     */
    private static String sUuid;

    public abstract Context getApplicationContext();

    public abstract String getToken();

    /**
     * A random id kept for the life of the process, for hosts with no activation uuid.
     */
    public String getUuid() {
        // Generated lazily on the first call and never stored, so it does not outlive the process.
        if (sUuid == null) {
            sUuid = UUID.randomUUID().toString();
        }
        return sUuid;
    }

    public abstract String getAndroidId();

    public abstract String getIdentifier();

    public abstract String getReferrer();

    public abstract String getGAID();

    public abstract String getChannelCode();

    public abstract String getRecommendChannelCode();

    public abstract String getServerAddress();
}
