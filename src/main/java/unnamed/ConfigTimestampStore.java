/*
 * Persists the time of the last config pull in a private preferences file. Reads happen
 * synchronously, and writes run on one dedicated background thread so callers never wait on disk.
 * The store is a lazily created singleton whose Context comes from DataManager, so
 * DataManager.initialize must run before the first getInstance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ConfigTimestampStore {
    private SharedPreferences prefs;

    private static volatile ConfigTimestampStore instance;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("lamech_sp_1"));

    static ConfigTimestampStore getInstance() {
        if (instance == null) {
            synchronized (ConfigTimestampStore.class){
                if (instance == null) {
                    instance = new ConfigTimestampStore();
                }
            }
        }
        return instance;
    }

    private ConfigTimestampStore() {
        prefs = DataManager.getInstance().getContext().getSharedPreferences("lamech_data_setting", Context.MODE_PRIVATE);
    }

    long getLastUpdateTime(){
        // Returns 0 when nothing has been stored yet, which PullHandler's interval check treats as
        // long ago.
        return prefs.getLong("last_config_update_ts", 0);
    }

    void setLastUpdateTime(final long lastUpdateTime){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A single-thread executor applies writes in submission order, so the last
                // timestamp set is the one kept; commit blocks only that thread.
                prefs.edit().putLong("last_config_update_ts", lastUpdateTime).commit();
            }
        });
    }
}
