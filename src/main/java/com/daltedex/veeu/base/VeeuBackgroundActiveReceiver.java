/*
 * Handles a broadcast by starting background fetch work and sending periodic reports, each
 * throttled by a timestamp stored in PreferenceStore. Fetch task 0 runs on every broadcast; fetch
 * task 1 runs when prefetch is enabled, the lock-screen switch is on and the cached flow is
 * missing or over an hour old. Background-active events go out at most every six hours, and the
 * push token and location at most once a day.
 */
package com.daltedex.veeu.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.daltedex.lamech.push.Channel;
import com.daltedex.lamech.push.LamechPush;
import com.daltedex.veeu.feeds.model.NewsFeedsFlow;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.google.firebase.iid.FirebaseInstanceId;

import unnamed.AccountSession;
import unnamed.ActiveFetchTask;
import unnamed.DigestCache;
import unnamed.FeatureSwitch;
import unnamed.LocationHelper;
import unnamed.PreferenceStore;

public class VeeuBackgroundActiveReceiver extends BroadcastReceiver {
    private static final int hourInMills = 60 * 60 * 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ActiveReceiver", "broadcast received.");

        new ActiveFetchTask(0).execute();

        if (FeatureSwitch.getEnablePreFetch()) {
            NewsFeedsFlow flow = DigestCache.getInstance().getCachedFlow();
            long currentTime = System.currentTimeMillis();
            boolean showLockSwitch = PreferenceStore.getInstance().getBoolean(
                    "SHOW_LOCK_SCREEN_SWITCH", FeatureSwitch.getLockscreenTurnedOnByDefault());
            // Example: a flow cached 61 minutes ago is fetched again; one cached 59 minutes ago is
            // not.
            if (showLockSwitch && (flow == null ||
                    currentTime - DigestCache.getInstance().getLastUpdateTime() > hourInMills)) {
                //fetch a new flow for next lock screen viewing.
                new ActiveFetchTask(1).execute();
            }
        }
        long lastActive = PreferenceStore.getInstance().getLong("VEEU_BACKGROUND_ACTIVE", 0);
        // A stored 0 means never sent; otherwise the gap must reach 6 hours, 21,600,000 ms.
        if (lastActive == 0
                || (System.currentTimeMillis() - lastActive >= 6 * hourInMills)) {
            Log.d("ActiveReceiver", "send BACKGROUND_ACTIVE");
            VeeuApplicationTracker.getIns().backgroundActive(System.currentTimeMillis());
            PreferenceStore.getInstance().putLong("VEEU_BACKGROUND_ACTIVE", System.currentTimeMillis());
        }

        long lastReport = PreferenceStore.getInstance().getLong("LAST_TIME_REPORT_INFO", 0);
        // Math.abs makes a stored time a day or more in the future also trigger a report.
        if (lastReport == 0 || Math.abs(System.currentTimeMillis() - lastReport) >= 86400000L) {
            String token = FirebaseInstanceId.getInstance().getToken();
            LamechPush.updateToken(Channel.FCM, token, null, LamechPush.Trigger.TIMELY);
            LocationHelper.reportLocation(AccountSession.getContext(), null, null, null);

            PreferenceStore.getInstance().putLong("LAST_TIME_REPORT_INFO", System.currentTimeMillis());
        }

    }

}
