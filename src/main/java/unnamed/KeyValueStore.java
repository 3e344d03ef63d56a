/*
 * Abstract contract for reading values with a default, and for writing and removing them by key.
 */
package unnamed;

public abstract class KeyValueStore {
    public abstract Object getValue(String key, Object def);

    public abstract void putValue(String key, Object value);

    public abstract void removeValue(String key);
}
