/*
 * Lazily created singleton that keeps each table's last-update time, in milliseconds, in the
 * shared preferences file ararat under lastupdate_ plus the table name.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

class UpdateTimeStore {
    private static volatile UpdateTimeStore instance;
    private SharedPreferences prefs;

    /**
     * Uses double-checked locking on the volatile field. The first call needs
     * DataChannelManager.init to have run, because the constructor reads its context.
     */
    static UpdateTimeStore getInstance() {
        if (instance == null) {
            synchronized (UpdateTimeStore.class) {
                if (instance == null) {
                    instance = new UpdateTimeStore();
                }
            }
        }
        return instance;
    }

    @SuppressLint("InlinedApi")
    private UpdateTimeStore() {
        Context ctx = DataChannelManager.getInstance().getEnvironment().getContext();
        prefs = ctx.getSharedPreferences("ararat", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
    }

    long getLastUpdate(String key) {
        // Returns 0 for a table that has never been updated, so its first interval check passes.
        return prefs.getLong("lastupdate_" + key, 0);
    }

    void setLastUpdate(String key, long val) {
        // commit writes synchronously on the calling thread.
        prefs.edit().putLong("lastupdate_" + key, val).commit();
    }
}
