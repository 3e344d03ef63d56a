package com.daltedex.tark.rainbow_usage;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad lifecycle usage (feature pv, should show, shown, load fail, click, close) for each ad space,
 * handed to the assist the mediation set up. Nothing is recorded before init.
 */
public final class RainbowUasgeHelper {

    public interface RainbowUsageAssist {
        void recordUsage(String action, Map<String, Object> values);
    }

    /**
     * Public and static, so code outside this class can also replace or clear the assist.
     */
    public static RainbowUsageAssist sRainbowUsageAssist;
    private static final RainbowUasgeHelper sInstance = new RainbowUasgeHelper();

    public static RainbowUasgeHelper getInstance() {
        return sInstance;
    }

    /**
     * The last call wins, and passing null turns recording off again.
     */
    public void init(RainbowUsageAssist assist) {
        sRainbowUsageAssist = assist;
    }

    public void recordAdFeaturePV(int adSpace, Map bizItems) {
        record("AD_FEATURE_PV", adSpace, bizItems);
    }

    public void recordAdShouldShow(int adSpace, Map bizItems) {
        record("AD_SHOULD_SHOW", adSpace, bizItems);
    }

    public void recordAdShouldShowUnique(int adSpace, Map bizItems) {
        record("AD_SHOULD_SHOW_UNIQUE", adSpace, bizItems);
    }

    public void recordAdShown(int adSpace, Map bizItems) {
        record("AD_SHOWN", adSpace, bizItems);
    }

    public void recordAdShownUnique(int adSpace, Map bizItems) {
        record("AD_SHOWN_UNIQUE", adSpace, bizItems);
    }

    public void recordAdLoadFail(int adSpace, Map bizItems) {
        record("AD_LOAD_FAIL", adSpace, bizItems);
    }

    public void recordAdClick(int adSpace, Map bizItems) {
        record("AD_CLICK", adSpace, bizItems);
    }

    public void recordAdClose(int adSpace, Map bizItems) {
        record("AD_CLOSE", adSpace, bizItems);
    }

    private void record(String action, int adSpace, Map bizItems) {
        // Events recorded before init are dropped, not queued.
        if (sRainbowUsageAssist == null) {
            return;
        }
        // A fresh map for each call, so the caller's bizItems is never changed.
        Map<String, Object> values = new HashMap<>();
        if (bizItems != null) {
            values.putAll(bizItems);
        }
        // Put after putAll, so an "adspace" key in bizItems is overwritten by the adSpace
        // argument.
        values.put("adspace", adSpace);
        sRainbowUsageAssist.recordUsage(action, values);
    }
}
