/*
 * Manages a table's stored history in AraratDatabase. saveVersion deletes rows older than the id
 * found at offset version, rollBack deletes the newest row and clearVersion empties the table; all
 * three return true.
 */
package unnamed;

import android.util.Log;

public class DataVersionManager {
    private String name;
    private int version;

    public DataVersionManager(String name, int version) {
        this.name = name;
        // A negative version is stored as 0.
        this.version = version > 0 ? version : 0;
    }

    public boolean rollBack() {
        long index = AraratDatabase.getInstance().getLatestId(name);
        AraratDatabase.getInstance().deleteById(name, index);
        if (DataChannelManager.getInstance().getEnvironment().isEnabled()) {
            Log.w("DataVersionManager", "rool back error index: " + index);
        }
        return true;
    }

    public boolean saveVersion() {
        long index = AraratDatabase.getInstance().getIdByOffset(name, version);
        AraratDatabase.getInstance().deleteOlderThan(name, index);
        return true;
    }

    public boolean clearVersion() {
        AraratDatabase.getInstance().clearTable(name);
        return true;
    }
}
