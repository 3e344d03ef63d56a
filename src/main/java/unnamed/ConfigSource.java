/*
 * Reads a channel's settings from the latest JSON stored in AraratDatabase under a key that each
 * subclass supplies, and parses that JSON into a map.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigSource {
    protected Map<String, Object> config;

    public Map<String, Object> getConfig() {
        String cfg = AraratDatabase.getInstance().getLatestJson(getConfigKey());
        try {
            // If parsing fails, the error is reported and the map from the previous call is
            // returned, or null if there was no earlier call.
            config = JsonUtil.parseMap(new JSONObject(cfg));
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        return config;
    }

    protected abstract String getConfigKey();
}
