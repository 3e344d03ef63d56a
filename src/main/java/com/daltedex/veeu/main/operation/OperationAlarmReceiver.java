/*
 * Receives broadcasts and starts a notice fetch with the receiving context when the intent's
 * action equals getNoticeAction; any other action is only logged.
 */
package com.daltedex.veeu.main.operation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.NoticeFetcher;

public class OperationAlarmReceiver extends BroadcastReceiver {
    public static String getNoticeAction = "com.daltedex.veeu.main.operation.GET_NOTICE";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("OperationAlarmReceiver", "broadcast received.");
        if (getNoticeAction.equals(intent.getAction())) {
            NoticeFetcher.fetchNotice(context);
        }
    }
}
