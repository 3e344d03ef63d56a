/*
 * Reacts to locally scheduled alarm broadcasts by opening the matching game screen and logging a
 * push-click event to the app tracker. The two lottery actions open the game center and record a
 * message built from the title and desc extras. The Power12 action opens its play screen and
 * records no message. Each branch stamps the event with the current time and an empty push id, and
 * unrecognized actions do nothing.
 */
package com.daltedex.veeu.reward;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import unnamed.VeeuIntentMaker;

public class LocalAlarmBroadcastReceiver extends BroadcastReceiver {
    private static final String logTag = LocalAlarmBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("ACTION_LOTTO_RESULT_LOCAL_ALARM_BROADCAST".equals(action))
        {
            VeeuIntentMaker.openGameCenter(context);
            EventLog.PushData pushData = new EventLog.PushData();
            pushData.push_type = "lottery_remind_push";
            pushData.push_id = "";
            // The extras are joined as "title,desc". A missing extra appears as the text "null",
            // because string concatenation converts null that way.
            pushData.message = intent.getCharSequenceExtra("title") + "," + intent.getCharSequenceExtra("desc");
            pushData.push_from = intent.getStringExtra("FROM");
            VeeuApplicationTracker.getIns().clickPushNotification(pushData, System.currentTimeMillis());
        }
        else if ("ACTION_LOTTO_INFO_LOCAL_ALARM_BROADCAST".equals(action))
        {
            VeeuIntentMaker.openGameCenter(context);
            EventLog.PushData pushData = new EventLog.PushData();
            pushData.push_type = "lottery_info_push";
            pushData.push_id = "";
            pushData.message = intent.getCharSequenceExtra("title") + "," + intent.getCharSequenceExtra("desc");
            pushData.push_from = intent.getStringExtra("FROM");
            VeeuApplicationTracker.getIns().clickPushNotification(pushData, System.currentTimeMillis());
        }
        else if ("ACTION_POWER12_LOCAL_ALARM_BROADCAST".equals(action))
        {
            VeeuIntentMaker.openPower12Play(context);
            EventLog.PushData pushData = new EventLog.PushData();
            pushData.push_type = "power12_remind_push";
            pushData.push_id = "";
            // Unlike the two lottery branches, message is left unset here.
            pushData.push_from = intent.getStringExtra("FROM");
            VeeuApplicationTracker.getIns().clickPushNotification(pushData, System.currentTimeMillis());
        }
    }
}
