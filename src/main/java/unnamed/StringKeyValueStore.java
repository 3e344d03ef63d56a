/*
 * Minimal string key-value contract that AppContext exposes to library code.
 */
package unnamed;

public interface StringKeyValueStore {
    void put(String key, String value);

    String get(String key, String defaultValue);
}
