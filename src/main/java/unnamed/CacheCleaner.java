package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Keeps the app's caches in bounds.
 */
public class CacheCleaner {

    /**
     * Once the duplicated-doc table holds more than the configured maximum of rows, its oldest rows
     * are deleted, up to the configured delete count.
     */
    public static void clean() {
        DuplicatedDocManager manager = DuplicatedDocManager.getInstance();
        if (manager.getCount() > FeatureSwitch.getMaxRecordCount()) {
            // The range is by id, e.g. oldest id 100 and a delete count of 50 give the range 100
            // to 150.
            long oldest = manager.getOldestId();
            manager.deleteRange(oldest, oldest + FeatureSwitch.getMaxDeleteCount());
        }
    }

    /**
     * Drops the images held in memory.
     */
    public static void clean(Context context) {
        // Glide's clearMemory must be called on the main thread; disk cache is untouched.
        Glide.get(context).clearMemory();
    }
}
