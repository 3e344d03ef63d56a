/*
 * Keeps cached events in a HashMap from event name to JSONArray, so they last only as long as this
 * instance.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class InMemoryEventCache implements EventCache {

    private HashMap<String, JSONArray> eventsByName;

    public InMemoryEventCache(){
        eventsByName = new HashMap<>();
    }

    @Override
    public void add(String eventName, JSONObject jsonObject) {

        // The array for a name is created on its first add. Later adds append to it.
        if (!eventsByName.containsKey(eventName)){
            eventsByName.put(eventName, new JSONArray());
        }
        eventsByName.get(eventName).put(jsonObject);
    }

    @Override
    public void clear(String eventName) {

        eventsByName.remove(eventName);
    }

    @Override
    public JSONArray get(String eventName) {

        // Returns the stored array itself, or null for a name never added or already cleared.
        return eventsByName.get(eventName);
    }
}
