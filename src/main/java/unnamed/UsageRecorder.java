/*
 * Static entry point for recording usage events. init validates an AbstractUsageAssist and stores
 * it, and it must be called first: the recorder and the calibration sender are built lazily from
 * the assist and throw IllegalStateException without it. recordEvent checks the names, adds
 * device, clock and time-zone fields to the caller's map, then passes the event to the
 * UsageBatchUploader and uploads at once when the assist asks for that. recordJson sends a
 * prebuilt JSONObject through the same recorder, and upload forces an upload followed by a flush.
 */
package unnamed;

import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class UsageRecorder {
    /**
     * Created once under the class lock; volatile so that other threads see the fully built
     * instance in the double-checked getters.
     */
    private static volatile UsageBatchUploader recorder;
    private static volatile TimeCalibration sender;
    /**
     * Set by init; isInitialized reports whether it is non-null.
     */
    public static AbstractUsageAssist assist;

    public UsageRecorder() {
    }

    public static boolean isInitialized() {
        return assist != null;
    }

    public static void init(AbstractUsageAssist assist) {
        if (assist == null) {
            throw new IllegalArgumentException("UsageRecorder can't initialize with a null assist.");
        } else {
            checkAssist(assist);
            UsageRecorder.assist = assist;
            // After validation, marks the timecalibration flag with 1. Calling init again replaces
            // the assist, but a recorder or sender already built keeps the old one.
            calibrateTime(1L);
        }
    }

    public static UsageBatchUploader getRecorder() {
        if (recorder == null) {
            synchronized(UsageRecorder.class) {
                if (recorder == null) {
                    if (assist == null) {
                        throw new IllegalStateException("UsageRecorder is not initialized.");
                    }

                    recorder = new UsageBatchUploader(assist);
                }
            }
        }

        return recorder;
    }

    public static TimeCalibration getSender() {
        if (sender == null) {
            synchronized(UsageRecorder.class) {
                if (sender == null) {
                    if (assist == null) {
                        throw new IllegalStateException("UsageRecorder is not initialized.");
                    }

                    sender = new TimeCalibration(assist);
                }
            }
        }

        return sender;
    }

    public static void calibrateTime(long timestamp) {
        UsageTimestampStore.getInstance().setFlagStamp("timecalibration", timestamp);
    }

    public static void recordSingle(String category, String event, String occassion) {
        Map<String, Object> values = new HashMap();
        values.put("single_key", occassion);
        recordEvent(category, event, values);
    }

    public static void recordEvent(String category, String event, Map<String, Object> values) {
        checkName(category, 1);
        checkName(event, 2);
        // Each event asks the sender to schedule a time calibration before the timestamps are
        // read.
        getSender().scheduleCalibration();
        long timeStamp = System.currentTimeMillis();
        long correctTime = 0L;
        String sim_mnc = "";
        String network_mnc = "";
        String te = "";

        try {
            // Operator codes come from the SIM and the current network. Any failure, such as a
            // missing service or permission, leaves them empty.
            TelephonyManager tm = (TelephonyManager)assist.getContext().getSystemService("phone");
            sim_mnc = tm.getSimOperator();
            network_mnc = tm.getNetworkOperator();
        } catch (Exception e) {
            if (isDebug()) {
                Log.e("Usage/VeeuVideoPlayRecorder", e.toString());
            }
        }

        try {
            // When the correct flag is 1, the stored correcttime value is added to the local clock
            // as an offset: a local time of 1000000 with 500 stored gives 1000500. Otherwise
            // correctTime stays 0 and is sent as -1.
            if (UsageTimestampStore.getInstance().getFlagValue("correct") == 1L) {
                long correctTimeSyncAt = UsageTimestampStore.getInstance().getLastTimeValue("correcttime");
                correctTime = timeStamp + correctTimeSyncAt;
            }
        } catch (Exception e) {
            if (isDebug()) {
                Log.i("Usage/VeeuVideoPlayRecorder", e.toString());
            }
        }

        try {
            te = UsageTimestampStore.getInstance().getFlagString("te");
        } catch (Exception e) {
            if (isDebug()) {
                Log.i("Usage/VeeuVideoPlayRecorder", e.toString());
            }
        }

        try {
            // These calls write into the caller's map and overwrite any keys with the same names,
            // so the map must be mutable.
            values.put("timestamp", timeStamp);
            values.put("correcttime", correctTime == 0L ? -1L : correctTime);
            // Raw offset only, without any daylight saving.
            values.put("timezone", TimeZone.getDefault().getRawOffset());
            values.put("sim_mnc", sim_mnc);
            values.put("network_mnc", network_mnc);
            values.put("te", te);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        // Rejects a null key, which HashMap allows.
        checkKeys(values);
        if (isDebug()) {
            Log.i("Usage/VeeuVideoPlayRecorder", "values: " + values.toString());
        }

        getRecorder().record(category, event, values);
        if (assist.shouldUploadImmediately()) {
            getRecorder().upload(true);
        }

    }

    public static void recordJson(String category, JSONObject e) {
        // Validates the category with the looser pattern, which also allows slashes and dots.
        checkName(category, 2);
        if (isDebug()) {
            Log.i("Usage/VeeuVideoPlayRecorder", "values: " + e);
        }

        getRecorder().record(category, e);
        if (assist.shouldUploadImmediately()) {
            getRecorder().upload(true);
        }
    }

    public static void upload(boolean keepDb) {
        getRecorder().upload(keepDb);
        getRecorder().flush();
    }

    /**
     * Type 1 allows letters, digits and underscores; type 2 also allows slashes and dots; type 3
     * allows letters, digits, dots, slashes and hyphens. An empty name is rejected even though
     * every pattern matches it.
     */
    private static void checkName(String path, int type) {
        String regular = null;
        switch(type) {
            case 1:
                regular = "[a-zA-Z0-9_]*";
                break;
            case 2:
                regular = "[a-zA-Z0-9_/.]*";
                break;
            case 3:
                regular = "[a-zA-Z0-9./-]*";
        }

        if (!path.matches(regular) || TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("name \"" + path + "\" invalid");
        }
    }

    private static void checkKeys(Map<String, Object> values) {
        // Walks the keys and throws on the first null one; reaching the end returns normally.
        Iterator iterator = values.keySet().iterator();

        String k;
        do {
            if (!iterator.hasNext()) {
                return;
            }

            k = (String)iterator.next();
        } while(k != null);

        throw new IllegalArgumentException("The key in values is illegal. Keys in map should not be null.");
    }

    private static void checkAssist(AbstractUsageAssist assist) {
        if (assist.getContext() == null) {
            throw new IllegalArgumentException("Context should not be null");
        } else {
            checkName(assist.getServerAddress(), 3);
            // The port must be 1 to 65535. The remaining checks run in order and the first failure
            // throws: timeout and retry count at least 1, an existing folder, a non-null strategy
            // file name, an alarm interval of at least 1 or exactly -1, and a non-null proxy list.
            if (assist.getHttpPort() >= 1 && assist.getHttpPort() <= '\uffff') {
                if (assist.getHttpTimeout() < 1) {
                    throw new IllegalArgumentException("Http timeout invalid");
                } else if (assist.getHttpRetryTimes() < 1) {
                    throw new IllegalArgumentException("Http retry times invalid");
                } else if (!assist.getFolder().exists()) {
                    throw new IllegalArgumentException("Folder not exists.");
                } else if (assist.getStrategyFileName() == null) {
                    throw new IllegalArgumentException("Strategy file name should not be null.");
                } else if (assist.getAlarmInterval() < 1L && assist.getAlarmInterval() != -1L) {
                    throw new IllegalArgumentException("AlarmInterval invalid.");
                } else if (assist.getProxyAddresses() == null) {
                    throw new IllegalArgumentException("ProxyAddress should be empty list rather than null.");
                }
            } else {
                throw new IllegalArgumentException("Http port invalid");
            }
        }
    }

    public static boolean isDebug() {
        return Logger.debugEnabled;
    }
}
