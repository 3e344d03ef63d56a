/*
 * Callback receiving one JSON log object together with a timestamp.
 */
package com.daltedex.veeu.tracker.provider.listener;

import org.json.JSONObject;

public interface OnLogCallback {

    void onCallback(JSONObject jsonObject, long timeStamp);
}
