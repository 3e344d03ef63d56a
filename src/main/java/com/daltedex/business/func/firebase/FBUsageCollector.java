package com.daltedex.business.func.firebase;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Events meant for Firebase Analytics. Firebase Analytics is not part of this build, so the
 * events are kept here (the latest MAX_EVENTS) and logged.
 */
public class FBUsageCollector {
    private static final int MAX_EVENTS = 200;
    private static FBUsageCollector sInstance;
    private final List<Map<String, Object>> mEvents = new ArrayList<>();

    /**
     * The context is not used. Every caller gets the same collector.
     */
    public static synchronized FBUsageCollector getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FBUsageCollector();
        }
        return sInstance;
    }

    public synchronized void record(String key, Map value) {
        Map<String, Object> event = new HashMap<>();
        event.put("key", key);
        // The map is copied when recorded, so later changes by the caller do not alter the kept
        // event. A null map stays null.
        event.put("value", value == null ? null : new HashMap<>(value));
        mEvents.add(event);
        // Trims after the add: the 201st event drops the first, so at most MAX_EVENTS are kept.
        if (mEvents.size() > MAX_EVENTS) {
            mEvents.remove(0);
        }
        Log.d("FBUsageCollector", key + " " + value);
    }

    public synchronized List<Map<String, Object>> getEvents() {
        // A copy of the list, but the event maps in it are the kept ones.
        return new ArrayList<>(mEvents);
    }
}
