package com.garsalix.wakeup.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request counts kept by AdPrefs as one JSON object; unreadable JSON counts as no requests.
 */
public class RequestCounter {
    private JSONObject counts;

    public RequestCounter(String json) {
        try {
            counts = new JSONObject(json);
        } catch (JSONException e) {
            counts = new JSONObject();
        }
    }

    public String toJson() {
        return counts.toString();
    }
}
