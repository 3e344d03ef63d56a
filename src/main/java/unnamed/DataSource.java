/*
 * Base class for a channel's payload. DataChannelManager clears and appends the fetched values,
 * and subclasses choose the current value and the default. getData returns the latest JSON stored
 * under the key, or the default if nothing is stored.
 */
package unnamed;

import java.util.ArrayList;

public abstract class DataSource {
    protected final String key;
    protected final ArrayList<String> values;

    public DataSource(String key) {
        this.key = key;
        values = new ArrayList<String>();
    }

    final void clearValues() {
        values.clear();
    }

    protected final void addValue(String add) {
        values.add(add);
    }

    public String getData() {
        String cache = AraratDatabase.getInstance().getLatestJson(key);
        if (cache != null) {
            return cache;
        }
        return getDefaultValue();
    }

    protected abstract boolean isEnabled();

    protected abstract boolean isOnlineOnly();

    protected abstract String getCurrentValue();

    protected abstract String getDefaultValue();
}
