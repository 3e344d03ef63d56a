/*
 * The entry point for tracking a named event, with the payload as either a map or a JSON object.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public interface EventSender {

    void track(String eventName, Map<String, Object> payload);
    void track(String eventName, JSONObject payload);
}
