/*
 * Host hooks that supply the session id and receive each usage record with its action, path and
 * values.
 */
package unnamed;

import java.util.Map;

public interface TracerCallback {

    String getSessionID();

    void onUsageRecord(String action, String path, Map<String, String> value);
}
