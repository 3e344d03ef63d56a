/*
 * Builds usage events for library milestones: initialization identifiers, HTTP call outcomes,
 * SQLite failures, procedure timings and periodic config updates. Each recorder starts from common
 * fields (process id, SDK version, time since init) and passes the map to recordUsage. recordUsage
 * logs the event and forwards it to UsageRecorder under a path beginning "/COMMERCIAL/EZALTER/".
 * init must run first for the process id and uptime to be meaningful.
 */
package unnamed;

import android.text.TextUtils;


import java.util.HashMap;

public class EzalterStats {
    private static int processId = -1;
    private static long startTimeMillis = -1;
    private static boolean initialized = false;

    /**
     * Only the first call captures the pid and start time. Later calls change nothing, so uptime
     * keeps measuring from the first init.
     */
    public static void init() {
        if (!initialized) {
            processId = android.os.Process.myPid();
            startTimeMillis = System.currentTimeMillis();
            initialized = true;
        }
    }

    public static void recordInitialization(String rawIdentifier, String md5Identifier) {
        HashMap<String, Object> params = buildBaseParams();
        params.put("raw_identifier", rawIdentifier);
        params.put("md5_identifier", md5Identifier);

        recordUsage("INITIALIZATION", params);
    }

    static void recordInitializationWithLast(
            String rawIdentifier, String md5Identifier,
            String lastRawIdentifier, String lastMd5Identifier) {
        HashMap<String, Object> params = buildBaseParams();
        params.put("raw_identifier", rawIdentifier);
        params.put("md5_identifier", md5Identifier);
        params.put("last_raw_identifier", lastRawIdentifier);
        params.put("last_md5_identifier", lastMd5Identifier);

        recordUsage("INITIALIZATION", params);
    }

    /**
     * Copies the operation's outcome into the event; resultCode is sent as http_code and
     * resultSubCode as RESULT_CODE.
     */
    static void recordHttpService(TimedOperation operation) {
        HashMap<String, Object> params = buildBaseParams();

        params.put("procedure_name", operation.getTypeName());
        params.put("request_sequence", operation.getTypeCode());

        params.put("http_code", operation.resultCode);
        params.put("RESULT_CODE", operation.resultSubCode);

        params.put("time_cost", operation.durationMillis);
        params.put("err_msg", operation.resultMessage);
        params.put("server_address", operation.name);
        params.put("network_status", operation.category);

        recordUsage("HTTP_SERVICE", params);
    }

    static void recordSqliteException(String procedureName, String reason) {
        HashMap<String, Object> params = buildBaseParams();
        params.put("procedure_name", procedureName);
        params.put("reason", reason);
        recordUsage("SQLITE_EXCEPTION", params);
    }

    public static void recordProcedureTime(String procedureName, long timeCost) {
        HashMap<String, Object> params = buildBaseParams();
        params.put("procedure_name", procedureName);
        params.put("time_cost", timeCost);
        recordUsage("PROCEDURE_TIME_COST", params);
    }

    static void recordPeriodicConfigUpdate(
            String status, long postponeActual, long postponeSettings, long pastTime) {
        HashMap<String, Object> params = buildBaseParams();

        params.put("status", status);
        params.put("postpone_actual_interval", postponeActual);
        params.put("postpone_settings", postponeSettings);
        params.put("last_update_interval", pastTime);

        recordUsage("periodic_config_update", params);
    }

    private static HashMap<String, Object> buildBaseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("process_id", processId);
        params.put("sdk_version", "1.2.13");
        // Before init, startTimeMillis is still -1, so uptime is the current time plus one; for
        // example, 1000 minus -1 gives 1001.
        params.put("uptime", System.currentTimeMillis() - startTimeMillis);
        return params;
    }

    private static void recordUsage(String label, HashMap<String, Object> params) {
        // Empty labels or maps are dropped. buildBaseParams adds three entries, so maps built in
        // this class pass the size check.
        if (TextUtils.isEmpty(label)
                || params == null
                || params.size() == 0) {
            return;
        } else {
            EzalterLog.logInfo("UsageUtils", "recordUsage: path=[%s], values=[%s]", label, params.toString());
        }
        try {
            // Exceptions from the recorder are logged and swallowed, so a failing recorder does
            // not throw into the operation being measured.
            UsageRecorder.recordEvent("usage_ezalter", "/COMMERCIAL/EZALTER/" + label, params);
        } catch (Exception e) {
            EzalterLog.logException(e);
        }
    }
}
