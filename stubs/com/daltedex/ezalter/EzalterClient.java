// Stand-in for the Ezalter experiment SDK: no server; returns the parameters set on it (else the default) and keeps the experiments triggered.
package com.daltedex.ezalter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EzalterClient {
    /** Log level (android.util.Log constants); messages below it are dropped. */
    public static int a = 6;
    public static int logLevel = 6;
    /** Whether logged exceptions also go to the error reporter. */
    public static boolean reportExceptions;

    private static final EzalterClient INSTANCE = new EzalterClient();
    private final Map<String, String> params = new HashMap<>();
    private final Set<String> triggered = new LinkedHashSet<>();

    public static EzalterClient getInstance() {
        return INSTANCE;
    }

    /** Registers the experiment keys the caller depends on; the same as triggering them. */
    public void registerKeys(List<String> keys) {
        triggerDiversion(keys);
    }

    public synchronized String getParam(String key, String defaultValue) {
        String value = params.get(key);
        return value != null ? value : defaultValue;
    }

    public synchronized void setParam(String key, String value) {
        params.put(key, value);
    }

    public synchronized void triggerDiversion(String experimentId) {
        triggered.add(experimentId);
    }

    public synchronized void triggerDiversion(List<String> experimentIds) {
        triggered.addAll(experimentIds);
    }

    public synchronized List<String> getTriggered() {
        return new ArrayList<>(triggered);
    }
}
