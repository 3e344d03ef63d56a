/*
 * A lazily created singleton that forwards each record and logWarning call to
 * AppWallSdk.analyticsRecorder. The recorder is read again on every call, so one installed later
 * still receives events, and while it is null every call is dropped silently.
 */
package unnamed;

import java.util.Map;

public class AppWallAnalytics implements AnalyticsRecorder {
    private static AppWallAnalytics instance;

    private AppWallAnalytics() {
    }

    /**
     * Double-checked creation: only the first caller that still finds instance null inside the
     * class lock builds it.
     */
    public static AppWallAnalytics getInstance() {
        if (instance == null) {
            synchronized (AppWallAnalytics.class) {
                if (instance == null) {
                    instance = new AppWallAnalytics();
                }
            }
        }
        return instance;
    }

    @Override
    public void record(String event, String value) {
        if (AppWallSdk.analyticsRecorder != null) {
            AppWallSdk.analyticsRecorder.record(event, value);
        }
    }

    @Override
    public void record(String event, Map<String, Object> map) {
        if (AppWallSdk.analyticsRecorder != null) {
            AppWallSdk.analyticsRecorder.record(event, map);
        }
    }

    @Override
    public void logWarning(Exception e) {
        if (AppWallSdk.analyticsRecorder != null) {
            AppWallSdk.analyticsRecorder.logWarning(e);
        }
    }
}
