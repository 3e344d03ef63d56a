/*
 * Serializes an EventLog to JSON and either uploads it at once or hands it to UsageRecorder to
 * record locally. Helpers turn org.json trees into plain maps and lists. send converts the event
 * with Gson, wraps it in a one-element JSONArray for upload, and counts upload outcomes in
 * PreferenceStore. The conversion helpers call each other recursively, so nested objects become
 * maps and nested arrays become lists at any depth.
 */
package com.daltedex.veeu.tracker;

import android.text.TextUtils;

import com.daltedex.veeu.network.VeeuApiService;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PreferenceStore;
import unnamed.UsageRecorder;
import unnamed.Logger;
import unnamed.ErrorReporter;

public class LogDataManager {
    public static final String TAG = "@LogDataManager";
    public void send(final String path, EventLog eventLog, final boolean forceSend) {
        Logger.info(TAG,"send log, path =[%s]",path);
        // A null or empty path or a null event is dropped, and it throws only when Logger.enabled
        // is true.
        if (!TextUtils.isEmpty(path) && eventLog != null) {
            try {
                final JSONObject obj = new JSONObject(new Gson().toJson(eventLog));
                JSONArray array = new JSONArray();
                array.put(obj);
                // On a forced send, a failed upload falls back to recordJson with the same path
                // and object, so the event is still recorded locally when UsageRecorder is
                // initialized.
                if (forceSend){
                    VeeuApiService.sendLog(array, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            PreferenceStore.getInstance().putInt("LOG_UPLOAD_FAILURE",
                                    PreferenceStore.getInstance().getInt("LOG_UPLOAD_FAILURE") + 1);
                            if (UsageRecorder.isInitialized()) {
                                UsageRecorder.recordJson(path, obj);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // Only a successful HTTP status increments the success counter;
                                // other statuses change no counter.
                                if (response.isSuccessful()) {
                                    PreferenceStore.getInstance().putInt("LOG_UPLOAD_SUCCESS",
                                            PreferenceStore.getInstance().getInt("LOG_UPLOAD_SUCCESS") + 1);
                                }
                            } finally {
                                // Closing the response in finally releases its body even if the
                                // counter update throws.
                                response.close();
                            }
                        }
                    });
                }else {
                    // Without forceSend the event is only recorded, and it is dropped when
                    // UsageRecorder is not initialized.
                    if (UsageRecorder.isInitialized()) {
                        UsageRecorder.recordJson(path, obj);
                    }
                }
                Logger.debug(TAG,"------start ForceSend = [%s] ,Log JSON = [%s] \r\nend------",forceSend,obj);
            } catch (JSONException e) {
                if (Logger.enabled) {
                    ErrorReporter.report(e);
                }
            }
        } else {
            if (Logger.enabled) {
                throw new RuntimeException("Illegal arguments!!");
            }
        }
    }

    /**
     * Merges the keys of every object in the array into one map, so a key in a later object
     * overwrites the same key from an earlier one. Each element must be a JSONObject: any other
     * element makes the cast throw ClassCastException, which the JSONException handler does not
     * catch. A JSONException stops the loop and returns whatever was merged so far.
     */
    private Map<String, Object> jsonToMap(JSONArray array) {
        Map<String, Object> retMap = new HashMap<String, Object>();
        if(array != null && array.length() > 0){
            try {
                for(int i = 0 ; i < array.length(); i++){
                    JSONObject json = (JSONObject) array.get(i);
                    Iterator<String> keysItr = json.keys();
                    while(keysItr.hasNext()) {
                        String key = keysItr.next();
                        Object value = json.get(key);

                        if(value instanceof JSONArray) {
                            value = toList((JSONArray) value);
                        }

                        else if(value instanceof JSONObject) {
                            value = toMap((JSONObject) value);
                        }
                        retMap.put(key, value);
                    }
                }
            } catch (JSONException e){
                ErrorReporter.report(e);
            }
        }
        return retMap;
    }

    /**
     * Values that are neither arrays nor objects, including JSONObject.NULL, are stored exactly as
     * get returns them.
     */
    public Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator<String> keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Keeps element order, and converts nested arrays and objects recursively, as toMap does.
     */
    public List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for(int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }
}
