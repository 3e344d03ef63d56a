package com.daltedex.business.func.noah.usage;

import android.content.Context;

import com.daltedex.business.bbase;

import unnamed.AbstractUsageAssist;

/**
 * Settings of the usage recorder for the business SDK: its records go to the host UsageDomain
 * picks for the located region.
 */
public class UsageAssist extends AbstractUsageAssist {
    /**
     * Handed back unchanged by getContext; the constructor keeps whatever context it is given and
     * does not switch to the application context.
     */
    private final Context mContext;

    public UsageAssist(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected boolean isDebugMode() {
        return bbase.isDebug();
    }

    @Override
    protected void onActiveChanged(boolean active) {
    }

    @Override
    protected void onInitialized() {
    }

    @Override
    protected String getChannel() {
        return bbase.getChannelCode();
    }

    @Override
    protected String getServerAddress() {
        // Read from UsageDomain on every call and not cached here, so the address follows the
        // region picked at that moment.
        return UsageDomain.getDomain();
    }
}
