package unnamed;


import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

class UsageTracker {

    private static final String eventType = StringDecoder.decode("");
    private static final String filterPattern = StringDecoder.decode("");
    private static final String tag = UsageTracker.class.getSimpleName();

    private boolean debugOverride;

    UsageTracker() {
        MediationHost.mediationManager.createEmbeddedSource(3282, 1);
        MediationHost.mediationManager.setInternalSpace(3282, true);
    }

    private boolean matchesFilter() {
        return Pattern.matches(filterPattern, StringDecoder.decode(""));
    }

    private boolean isRecordingEnabled() {
        return MediationHost.mediationManager.isFunctionEnabled(3282, true);
    }

    public void recordString(String action, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), status);
        doRecord(eventType, action, map);
    }

    public void recordInt(String action, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), status);
        doRecord(eventType, action, map);
    }

    public void recordBoolean(String action, boolean status) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), status);
        doRecord(eventType, action, map);
    }

    public void recordMap(String action, Map<String, Object> map) {
        doRecord(eventType, action, map);
    }

    public void recordRainbow(String action, Map<String, Object> map) {
        doRecord(eventType, action, map);
    }

    // records a copy of the map, always under this tracker's own event type
    public void doRecord(String type, String action, Map<String, Object> map) {
        boolean toRecord = false;
        if (debugOverride || !matchesFilter()) {
            toRecord = isRecordingEnabled();
        }

        if (toRecord) {
            UsageRecorder.recordEvent(eventType, action, new HashMap<>(map));
        }
    }
}
