/*
 * Default store that discards every write and answers each read with the caller's default.
 */
package unnamed;

public class NoOpKeyValueStore implements StringKeyValueStore {
    @Override
    public void put(String key, String value) {
    }

    @Override
    public String get(String key, String defaultValue) {
        return defaultValue;
    }
}
