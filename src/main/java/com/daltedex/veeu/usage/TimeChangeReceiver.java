/*
 * Resets the time-correction flag to 0 whenever this broadcast arrives after UsageRecorder is
 * initialized, so InternetReceiver records corrected time as -1 and flushes on 4G or Wi-Fi until
 * something sets the flag to 1 again.
 */
package com.daltedex.veeu.usage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.UsageRecorder;
import unnamed.UsageTimestampStore;

public class TimeChangeReceiver extends BroadcastReceiver {
    private final String correctKey = "correct";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (UsageRecorder.isInitialized()) {
            if (UsageRecorder.isDebug()) {
                Log.i("Usage/Time_change", "assist:" + UsageRecorder.assist);
                Log.i("Usage/Time_change", "Time Change!");
            }
            // reset the time correction flag
            UsageTimestampStore.getInstance().setFlagValue(correctKey, 0L);
        }
    }
}
