// Stand-in for the AppsFlyer event tracker: events are accepted and dropped, nothing is sent.
package unnamed;

import android.content.Context;

import java.util.Map;

public class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String event, Map<String, Object> values) {
    }

    public void record(Context context, String event, Map values) {
    }
}
