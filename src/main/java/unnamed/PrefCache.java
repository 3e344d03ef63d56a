/*
 * In-memory, process-wide key-value cache with a separate concurrent map for each value type. It
 * is used to memoize lookups such as version and operator codes. Nothing is persisted, so the
 * values are lost when the process ends.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class PrefCache {
    private ConcurrentHashMap<String, String> strings;
    private ConcurrentHashMap<String, Integer> integers;
    private ConcurrentHashMap<String, Long> longs;
    private ConcurrentHashMap<String, Object> objects;

    private PrefCache() {
        strings = new ConcurrentHashMap<>();
        integers = new ConcurrentHashMap<>();
        longs = new ConcurrentHashMap<>();
        objects = new ConcurrentHashMap<>();
    }

    public static PrefCache getInstance() {
        return PrefCache.InstanceHolder.instance;
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so null throws NullPointerException; the
     * callers here check for null before storing.
     */
    public void putString(String key, String value) {
        strings.put(key, value);
    }

    public String getString(String key) {
        return strings.get(key);
    }

    public void putInt(String key, int value) {
        integers.put(key, value);
    }

    public int getInt(String key, int defValue) {
        Integer value = integers.get(key);
        return (value == null ? defValue : value);
    }

    static class InstanceHolder {
        private static PrefCache instance = new PrefCache();
    }
}
