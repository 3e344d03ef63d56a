package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file of the mediation host.
 */
class PrefStore {
    private final SharedPreferences prefs;

    PrefStore(String name) {
        // Needs the mediation host's context to be available when the store is constructed.
        prefs = MediationHost.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    long getLong(String key) {
        // A missing key reads as 0.
        return prefs.getLong(key, 0L);
    }

    void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    /**
     * The long and int overloads store different types; a key must be read back with the getter of
     * the same type, or SharedPreferences throws.
     */
    void putNumber(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    void putNumber(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
