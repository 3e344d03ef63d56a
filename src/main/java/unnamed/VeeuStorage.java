/*
 * Stores string pairs in PreferenceStore; get passes the caller's defValue on to getOrDefault.
 */
package unnamed;

public class VeeuStorage implements StringKeyValueStore {
    @Override
    public void put(final String key, final String value) {
        PreferenceStore.getInstance().put(key, value);
    }

    @Override
    public String get(final String key, final String defValue) {
        return PreferenceStore.getInstance().getOrDefault(key, defValue);
    }
}
