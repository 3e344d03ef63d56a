/*
 * Holds event payloads grouped by event name until that name is cleared. get returns them as one
 * JSONArray.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public interface EventCache {

    void add(String eventName, JSONObject payload);
    void clear(String eventName);
    JSONArray get(String eventName);
}
