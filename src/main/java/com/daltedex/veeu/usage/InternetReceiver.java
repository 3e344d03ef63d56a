/*
 * Logs network changes for usage recording once UsageRecorder is initialized. Each broadcast reads
 * the current network type, and only when it differs from the last seen type does it map the type
 * to a label, flush pending usage data on 4G or Wi-Fi while the time-correction flag is 0, and
 * record one "path_network_status" entry. The entry holds the label, the Wi-Fi name when on Wi-Fi,
 * the local timestamp, the raw time-zone offset and a corrected time.
 */
package com.daltedex.veeu.usage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import unnamed.ConnectivityUtil;
import unnamed.UsageRecorder;
import unnamed.UsageTimestampStore;

public class InternetReceiver extends BroadcastReceiver {
    private String networkState = "";
    private String wifiName = "";

    /**
     * Static so the last type outlives the receiver object, which the system may create anew for
     * each broadcast; starting at -1 makes the first real type count as a change.
     */
    private static int lastNetworkType = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (UsageRecorder.isInitialized()) {
            if (UsageRecorder.isDebug())
                Log.i("Usage/Internet_change", "assist:" + UsageRecorder.assist);
            int type = ConnectivityUtil.getNetworkType(UsageRecorder.assist.getContext());
            if (type != lastNetworkType) {
                lastNetworkType = type;
                // 0: none, 1: wifi, 2/3/4: mobile generations
                switch (type) {
                    case 2:
                        networkState = "2G";
                        break;
                    case 3:
                        networkState = "3G";
                        break;
                    case 4:
                        // Flushes only while the correction flag is 0, the value
                        // TimeChangeReceiver sets after a clock change.
                        if (UsageTimestampStore.getInstance().getFlagValue("correct") == 0) {
                            UsageRecorder.getSender().flush();
                        }
                        networkState = "4G";
                        break;
                    case 1:
                        if (UsageTimestampStore.getInstance().getFlagValue("correct") == 0) {
                            UsageRecorder.getSender().flush();
                        }
                        networkState = "WI-FI";
                        break;
                    case 0:
                    default:
                        networkState = "none";
                        break;
                }

                Map<String, Object> map = new HashMap<>();
                if (type == 1) {
                    wifiName = ConnectivityUtil.getWifiName(UsageRecorder.assist.getContext());
                    try {
                        map.put("wifiname", wifiName);
                    } catch (Exception e) {
                    }
                }

                try {
                    map.put("networkstate", networkState);
                } catch (Exception e) {
                }
                long timestamp = System.currentTimeMillis();
                //put the instant local time
                try {
                    map.put("timestamp", timestamp);
                    // getRawOffset gives the zone's offset from UTC in milliseconds, without
                    // daylight saving.
                    map.put("timezone", TimeZone.getDefault().getRawOffset());
                } catch (Exception e) {
                }

                // Example: with the flag at 1 and a stored correction of 5000, a local time of
                // 1000000 gives correcttime 1005000; with any other flag value correcttime is -1.
                boolean correct = (UsageTimestampStore.getInstance().getFlagValue("correct") == 1);
                if (correct) {
                    //put the corrected time
                    timestamp = timestamp + UsageTimestampStore.getInstance().getLastTimeValue("correcttime");
                }
                try {
                    map.put("correcttime", (correct ? timestamp : -1L));
                } catch (Exception e) {
                }

                // The map is recorded as its toString text, such as {networkstate=WI-FI, ...}, and
                // HashMap gives no fixed key order.
                UsageRecorder.recordSingle("noah_info", "path_network_status", map.toString());
            }
        }
    }
}
