/*
 * Callback that IProvider.async invokes with the JSON objects a provider built.
 */
package com.daltedex.veeu.tracker.provider.listener;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public interface  OnProcessDataCallback {

    void processData(@NonNull JSONObject... jsonObject);
}
