/*
 * Persists usage timing values as longs in the private "veeu_usage_setting" preferences, under
 * keys built from a name and one of three prefixes: "last_", "last_time_" and "has_". The flag
 * value, count, stamp and string accessors all use "has_", so getFlagCount("before") and
 * getFlagValue("before") read the same entry. Missing keys read as 0, and every setter commits
 * synchronously and discards the returned success flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class UsageTimestampStore {
    private SharedPreferences preferences;
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile UsageTimestampStore instance;

    public static UsageTimestampStore getInstance() {
        if (instance == null) {
            synchronized (UsageTimestampStore.class) {
                if (instance == null) {
                    // The context comes from UsageRecorder.assist, which must be set before the
                    // first call.
                    instance = new UsageTimestampStore(UsageRecorder.assist.getContext());
                }
            }
        }
        return instance;
    }

    private UsageTimestampStore(Context context) {
        this.preferences = context.getSharedPreferences("veeu_usage_setting", Context.MODE_PRIVATE);
    }

    /**
     * Uses "last_" keys. Note that setLastTime("time_x") writes the same key, "last_time_x", as
     * setLastTimeValue("x").
     */
    long getLastTime(String strategyName) {
        String lastTimeKey = toLastKey(strategyName);
        return this.preferences.getLong(lastTimeKey, 0);
    }
    void setLastTime(String strategyName, long time) {
        String lastTimeKey = toLastKey(strategyName);
        this.preferences.edit().putLong(lastTimeKey, time).commit();
    }
    private String toLastKey(String strategyName) {
        return "last_"+strategyName;
    }

    /**
     * Holds values such as the clock offset that TimeCalibration stores under "correcttime".
     */
    public long getLastTimeValue(String strategyName) {
        String lastTimeKey = toLastTimeKey(strategyName);
        return this.preferences.getLong(lastTimeKey, 0);
    }

    void setLastTimeValue(String strategyName, long time) {
        String lastTimeKey = toLastTimeKey(strategyName);
        this.preferences.edit().putLong(lastTimeKey, time).commit();
    }
    private String toLastTimeKey(String strategyName) {
        return "last_time_"+strategyName;
    }

    public long getFlagValue(String strategyName) {
        String lastTimeKey = toFlagKey(strategyName);
        return  this.preferences.getLong(lastTimeKey, 0);
    }

    public void setFlagValue(String strategyName, long time) {
        String lastTimeKey = toFlagKey(strategyName);
        this.preferences.edit().putLong(lastTimeKey, time).commit();
    }
    long getFlagCount(String strategyName) {
        String lastTimeKey = toFlagKey(strategyName);
        return this.preferences.getLong(lastTimeKey, 0);
    }
    void setFlagCount(String strategyName, long time) {
        String lastTimeKey = toFlagKey(strategyName);
        this.preferences.edit().putLong(lastTimeKey, time).commit();
    }

    /**
     * TimeCalibration reads "timecalibration" through this method, which resolves to the key
     * "has_timecalibration".
     */
    long getFlagStamp(String strategyName) {
        String lastTimeKey = toFlagKey(strategyName);
        return this.preferences.getLong(lastTimeKey, 0);
    }
    void setFlagStamp(String strategyName, long time) {
        String lastTimeKey = toFlagKey(strategyName);
        this.preferences.edit().putLong(lastTimeKey, time).commit();
    }

    /**
     * Reads the same "has_" key as a string; if a long is stored there, it is returned in decimal
     * form.
     */
    String getFlagString(String strategyName) {
        String lastTimeKey = toFlagKey(strategyName);
        try {
            // A missing key yields an empty string rather than "0".
            return preferences.getString(lastTimeKey, "");
        } catch (ClassCastException e) {
            return String.valueOf(preferences.getLong(lastTimeKey, 0));
        }
    }

   private String toFlagKey(String strategyName) {
        return "has_" + strategyName;
    }
}
