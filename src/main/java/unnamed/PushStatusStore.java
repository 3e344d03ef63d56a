/*
 * Stores per-push status values such as display count, timestamps and flags in one private
 * SharedPreferences file, with keys built from the push id plus a field suffix. Reads run on any
 * thread and return defaults for missing keys, while putValue and putValues only write on threads
 * named with the lamech-history prefix. historyExecutor is a single-thread executor with that name
 * prefix, so callers submit writes to it and they run one at a time in submit order. init must be
 * called with a context before any read or write.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.lamech.common.log.TLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class PushStatusStore {

    private static PushStatusStore instance = null;

    /**
     * Writes must be submitted here, since the put methods check for this thread name prefix.
     */
    static final ExecutorService historyExecutor = Executors.newSingleThreadExecutor(
            new NamedThreadFactory("lamech-history"));

    static String alreadyPromTimesKey = "apt";
    static String lastPromTsKey = "lpt";
    static String firstOpenTsKey = "fot";
    static String lastClickTsKey = "lct";
    static String isShownKey = "is_shown";
    static String isClickedKey = "is_clicked";
    static String isClearKey = "is_clear";
    static String clearTypeKey = "clear_type";

    static String filePathKey = "file_path";
    static String imagePathKey = "image_path";
    static String imageUrlKey = "image_url";
    static String bigPicturePathKey = "bigpicture_path";
    static String bigPictureUrlKey = "bigpicture_url";

    static String alreadyParseKey = "already_parse";
    static String alreadyDownloadKey = "already_download";

    static String messageDstUserKey = "message_dst_user";

    /**
     * Double-checked lazy creation; the preferences are attached separately by init.
     */
    static PushStatusStore getInstance() {
        if (instance == null) {
            synchronized (PushStatusStore.class) {
                if (instance == null) {
                    instance = new PushStatusStore();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs;

    private PushStatusStore() {
    }

    /**
     * Only the first call sets the preferences; later calls with other contexts change nothing.
     */
    void init(Context context) {
        if (prefs == null) {
            this.prefs = context.getSharedPreferences("lamech_event_status", Context.MODE_PRIVATE);
        }
    }

    /**
     * Example: push id p1 with key apt gives p1_apt.
     */
    private String makeKey(String pushId, String key) {
        return pushId + "_" + key;
    }

    /**
     * Missing keys give 0, 0L or null, so a never-shown push reads as a display count of 0.
     */
    long getLong(String pushId, String key) {
        final String fullKey = makeKey(pushId, key);
        long value = prefs.getLong(fullKey, 0L);
        return value;
    }

    int getInt(String pushId, String key) {
        final String fullKey = makeKey(pushId, key);
        int value = prefs.getInt(fullKey, 0);
        return value;
    }

    String getString(String pushId, String key) {
        final String fullKey = makeKey(pushId, key);
        String value = prefs.getString(fullKey, null);
        return value;
    }


    boolean putValue(String pushId, String key, Object value) {
        boolean result = false;
        String name = Thread.currentThread().getName();
        // Returns false without writing when called from any other thread.
        if (name == null || !name.startsWith("lamech-history")) {
            TLog.d("Lamech", "Illegal pool name: " + name);
            return result;
        }
        final String fullKey = makeKey(pushId, key);
        // Only Integer, Boolean, Float, Long and String values are written; any other type writes
        // nothing and returns false.
        if (value instanceof Integer) {
            result = prefs.edit().putInt(fullKey, (Integer) value).commit();
        } else if (value instanceof Boolean) {
            result = prefs.edit().putBoolean(fullKey, (Boolean) value).commit();
        } else if (value instanceof Float) {
            result = prefs.edit().putFloat(fullKey, (Float) value).commit();
        } else if (value instanceof Long) {
            result = prefs.edit().putLong(fullKey, (Long) value).commit();
        } else if (value instanceof String) {
            result = prefs.edit().putString(fullKey, (String) value).commit();
        }
        return result;
    }

    boolean putValues(String pushId, String[] keys, Object[] values) {
        boolean result = false;
        String name = Thread.currentThread().getName();
        if (name == null || !name.startsWith("lamech-history")) {
            TLog.d("Lamech", "Illegal pool name: " + name);
            return result;
        }
        // Keys and values are paired by index, so arrays of different length are rejected with
        // false.
        if (keys == null || values == null || keys.length != values.length) {
            return result;
        }

        final int len = keys.length;
        // All pairs go into one editor and a single commit; values of unsupported types are
        // skipped while the rest are still written.
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < len; i++) {
            final String fullKey = makeKey(pushId, keys[i]);
            Object value = values[i];
            if (value instanceof Integer) {
                editor.putInt(fullKey, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(fullKey, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(fullKey, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(fullKey, (Long) value);
            } else if (value instanceof String) {
                editor.putString(fullKey, (String) value);
            }
        }
        // Returns the synchronous commit result, which onEffectiveDisplay uses to decide success.
        result = editor.commit();
        return result;
    }

    /**
     * Clear the stored status of an event.
     *
     * @param pushId push id.
     */
    void removeStatus(final String pushId) {
        // Runs on historyExecutor, so the removal is ordered after writes already queued for the
        // same push; only the six listed keys are removed.
        historyExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(makeKey(pushId, alreadyPromTimesKey));
                editor.remove(makeKey(pushId, lastPromTsKey));
                editor.remove(makeKey(pushId, lastClickTsKey));
                editor.remove(makeKey(pushId, isShownKey));
                editor.remove(makeKey(pushId, isClickedKey));
                editor.remove(makeKey(pushId, messageDstUserKey));
                editor.commit();
            }
        });
    }

}
