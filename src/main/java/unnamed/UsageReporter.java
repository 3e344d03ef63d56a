/*
 * Reports push and ad usage events. The static side turns a receive-stage status into a
 * PushStatusUsageRequest, schedules its delayed upload through PendingUsageStore and records its
 * map through the app config at once. The instance side wraps single values in maps and picks an
 * event type by whether the action is one of a fixed set of decoded names. It then adds common
 * fields and passes the map to UsageRecorder and an optional UsageTracker, but only when the
 * AdConfig allows uploading info.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.PushAnalyzeInfo;
import com.daltedex.lamech.push.upload.PushStage;
import com.daltedex.lamech.push.upload.PushStatusUsageRequest;
import com.daltedex.lamech.push.upload.RecStatus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class UsageReporter {
    private static final String TAG = UsageReporter.class.getSimpleName();

    public static void reportRecStatus(@NonNull RecStatus recStage, @Nullable RecStatus.Info recInfo,
                                       PushAnalyzeInfo analyzeInfo) {
        // Both the store and the app config depend on AppContext, so nothing is reported without a
        // context.
        if (!AppContext.hasContext()) {
            return;
        }

        PushStatusUsageRequest request = new PushStatusUsageRequest(
                PushStage.REC,
                recStage.getContent(),
                recInfo == null ? null : recInfo.getContent(),
                analyzeInfo
        );
        PendingUsageStore.getInstance().schedule(request);
        // The same request is recorded here immediately and uploaded later by the store, so it is
        // reported along both paths.
        recordUsage(request.toUsageMap());
    }

    public static void recordUsage(Map<String, Object> map) {
        try {
            TLog.i(TAG, "recordUsage: request.map: " + map);
            AppContext.getAppConfig().recordUsage(
                    "usage_cloud_cos_push",
                    "cos_push",
                    map);
        } catch (Exception e) {
            // Any exception from the app config call is logged at debug level and dropped.
            TLog.d(TAG, "usage exception: " + e.toString());
        }
    }

    private AdConfig config;
    private UsageTracker recorder;

    public UsageReporter(AdConfig config) {
        this.config = config;
    }

    public void setRecorder(UsageTracker recorder) {
        this.recorder = recorder;
    }

    public void recordString(String key, String value) {
        HashMap<String, Object> map = new HashMap<>();
        // Each typed helper puts its value, as a string, under the same decoded key in a new map.
        // It then goes through recordEvent's type selection.
        map.put(StringDecoder.decode(""), value);
        recordEvent(key, map);
    }

    public void recordInt(String key, int value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), String.valueOf(value));
        recordEvent(key, map);
    }

    public void recordBoolean(String key, boolean value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), String.valueOf(value));
        recordEvent(key, map);
    }

    private static final String defaultEventType = StringDecoder.decode("");
    private static final String alternateEventType = StringDecoder.decode("");

    // events in this list are recorded with the default type, all others with the alternate one
    private static final String[] knownEvents = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };

    /**
     * Static initializers run in textual order, so knownEvents is already filled when the block
     * below copies it into this set for hashed lookup.
     */
    private static HashSet<String> knownEventSet = new HashSet<>();

    static {
        knownEventSet.addAll(Arrays.asList(knownEvents));
    }

    /**
     * Skips the known-name lookup and always uses the default type.
     */
    void recordMap(String action, Map<String, Object> map) {
        recordWithType(action, map, defaultEventType);
    }

    public void recordEvent(String action, Map<String, Object> map) {
        if (!knownEventSet.contains(action)) {
            recordWithType(action, map, alternateEventType);
        } else {
            recordWithType(action, map, defaultEventType);
        }
    }

    private void recordWithType(String action, Map<String, Object> map, String staticType) {
        // When the config does not allow uploading info, the event is dropped before any field is
        // added.
        if (config.canUploadInfo()) {
            try {
                // These puts modify the caller's map, so the added fields stay visible to the
                // caller. The version falls back to 0 when MediationHost has no config.
                map.put(StringDecoder.decode(""), MediationHost.getConfig() != null ? MediationHost.getConfig().getVersion() : 0);
                map.put(StringDecoder.decode(""), 694);
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), MediationHost.appCreateTime);
                map.put(StringDecoder.decode(""), MediationHost.initTime);
                map.put(StringDecoder.decode(""), MediationHost.processId);
                map.put(StringDecoder.decode(""), MediationHost.startTime);
                map.put(StringDecoder.decode(""), MediationHost.appKey);
                map.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                // The global recorder always gets the event. The tracker set through setRecorder
                // gets the same type, action and map only if one is set.
                UsageRecorder.recordEvent(staticType, action, map);
                if (recorder != null)
                    recorder.doRecord(staticType, action, map);
            } catch (IllegalArgumentException | IllegalStateException e) {

            }
        }
    }
}
