package com.daltedex.veeu.main.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells when the user leaves through the home key (short or long press) or the recent-apps key,
 * which the system announces by closing its dialogs with a "reason".
 */
public class HomeListener {

    public interface KeyFun {
        void home();

        void recent();

        void longHome();
    }

    private final Context context;
    private KeyFun keyFun;
    private boolean listening;

    /**
     * Only the reasons "homekey", "recentapps" and "assist" are acted on; other dialog closings
     * are ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Without a KeyFun the broadcast is ignored.
            if (keyFun == null || reason == null) {
                return;
            }
            if ("homekey".equals(reason)) {
                keyFun.home();
            } else if ("recentapps".equals(reason)) {
                keyFun.recent();
            } else if ("assist".equals(reason)) {
                keyFun.longHome();
            }
        }
    };

    public HomeListener(Context context) {
        this.context = context;
    }

    public void setInterface(KeyFun keyFun) {
        this.keyFun = keyFun;
    }

    public void startListen() {
        // The flag keeps start and stop paired: unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        if (!listening) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            listening = true;
        }
    }

    public void stopListen() {
        if (listening) {
            context.unregisterReceiver(receiver);
            listening = false;
        }
    }
}
