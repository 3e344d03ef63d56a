/*
 * Starts a usage upload when the alarm broadcast with the matching action arrives and
 * UsageRecorder is initialized; any other action is only logged.
 */
package com.daltedex.veeu.usage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.UsageRecorder;

public class UsageAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent aIntent) {
        Log.d("UsageAlarmReceiver", "broadcast received.");

        if (UsageRecorder.isInitialized()) {
            if (UsageRecorder.isDebug())
                Log.d("UsageAlarmReceiver", "assist: " + UsageRecorder.assist);

            String actionString = aIntent.getAction();

            // Comparing from the constant side keeps a null action from throwing.
            if ("com.daltedex.veeu.alarm_operation".equals(actionString)) {
                UsageRecorder.upload(true);
            }
        }
    }
}
