package com.eldedor.android.mediation.sdk.config;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.daltedex.ezalter.EzalterClient;
import com.eldedor.android.mediation.StringCodec;
import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.http.HttpCmd;
import com.eldedor.android.mediation.http.OkHttpProcessor;
import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.sdk.FunctionConfigRequestEvent;
import com.eldedor.android.mediation.sdk.switches.SwitchParser;
import com.eldedor.android.mediation.utility.DeviceInfoUtils;
import com.eldedor.android.mediation.utility.Logger;
import com.eldedor.android.mediation.utility.TimeUtils2;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorReporter;

public class FunctionConfigManager {
    private IMaterialSettings settings;
    private ConcurrentHashMap<Integer, FunctionConfig> functionConfigCache;
    private RequestThrottle requestLimiter;

    public FunctionConfigManager(IMaterialSettings settings) {
        functionConfigCache = new ConcurrentHashMap<>();
        this.settings = settings;
        requestLimiter = new RequestThrottle(settings);
        new FunctionConfigScheduler(MediationManager.sHostContext, this);
    }

    @NonNull
    public FunctionConfig fetchFunctionConfig(int functionID) {
        FunctionConfig functionConfig = loadFunctionConfig(functionID);
        long lastSuccessTimestamp = settings
                .getFunctionConfigUpdateTime(functionID);
        long updateInterval = functionConfig.updateInterval * 1000L;
        long lastRequestTimestamp = TimeUtils2.currentTime();

        if (lastRequestTimestamp - lastSuccessTimestamp < updateInterval) {
            if (MediationManager.sDebugMode) {
                Logger.log(new FunctionConfigRequestEvent(functionID),
                        StringCodec.decode(""));
            }
            return functionConfig;
        }

        if (!requestLimiter.shouldRequest(functionID)) {
            return functionConfig;
        }

        settings.setFunctionConfigLastRequestTime(functionID, lastRequestTimestamp);

        FunctionConfig newFunctionConfig = new FunctionConfig();
        newFunctionConfig.functionConfig = functionConfig.functionConfig;
        newFunctionConfig.referrer = functionConfig.referrer;

        HashMap<String, Object> params = new HashMap<>();
        params.put(StringCodec.decode(""), functionID);

        if (!TextUtils.isEmpty(functionConfig.version)) {
            params.put(StringCodec.decode(""), functionConfig.version);
        }

        final String idfa = DeviceInfoUtils.getIdfa(
                MediationManager.sHostContext);
        if (!TextUtils.isEmpty(idfa)) {
            params.put(StringCodec.decode(""), idfa);
        }

        String imei = DeviceInfoUtils.getImei(MediationManager.sHostContext);
        String imei_p = null;
        if (!TextUtils.isEmpty(imei) && imei.length() >= 5) {
            imei_p = imei.substring(0, 3);
            params.put(StringCodec.decode(""), imei_p);
        }

        String baxis_id = DeviceInfoUtils.getBaxisId(
                MediationManager.sHostContext);
        if (!TextUtils.isEmpty(baxis_id)) {
            params.put(StringCodec.decode(""), baxis_id);
        }

        params.put(StringCodec.decode(""), MediationManager.sUtility.getVersionCode());
        params.put(StringCodec.decode(""),
                MediationManager.sUtility.getHadesVersionCode());

        String channelId = EzalterClient.getInstance().getParam(StringCodec.decode(""), "");
        params.put(StringCodec.decode(""), channelId);

        DeviceInfoUtils.appendCommonParams(MediationManager.sHostContext, params);

        long startTimestamp = System.currentTimeMillis();
        int httpCode = 0;
        int errorCode = 0;
        Response response = null;
        try {
            response = requestConfig(params);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        long responseTimestamp = System.currentTimeMillis();
        if (null != response) {
            httpCode = response.code();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                try {
                    String str = response.body().string();

                    JSONObject jsonObject = new JSONObject(str);
                    errorCode = jsonObject.optInt(StringCodec.decode(""), 0);
                    if (errorCode == 0) {
                        newFunctionConfig.parseConfig(str);
                        settings.setFunctionConfig(functionID, str);
                        applySwitchChanges(newFunctionConfig.configArray);
                        if (MediationManager.sDebugMode) {
                            Logger.d(StringCodec.decode("") + functionID + StringCodec.decode("") + newFunctionConfig.functionConfig);
                            Logger.d(StringCodec.decode("") + functionID + StringCodec.decode("") + newFunctionConfig.referrer);
                            Logger.d(StringCodec.decode("") + functionID + StringCodec.decode("") + newFunctionConfig.updateInterval);
                        }

                        if (new Random().nextInt(100) == 0) {
                            HashMap<String, Object> params2 = new HashMap<>();
                            params2.put(StringCodec.decode(""), functionID);
                            params2.put(StringCodec.decode(""), StringCodec.decode(""));
                            if (!TextUtils.isEmpty(imei_p)) {
                                params2.put(StringCodec.decode(""), imei_p);
                            }
                            if (!TextUtils.isEmpty(idfa)) {
                                params2.put(StringCodec.decode(""), idfa);
                            }
                            params2.put(StringCodec.decode(""), str);
                            if (MediationManager.getInstance().isInternalSpace(functionID)) {
                                MediationManager.sDataCollect.recordInternalData(StringCodec.decode(""), params2);
                            } else {
                                MediationManager.sDataCollect.recordData(StringCodec.decode(""), params2);
                            }
                        }

                        markConfigUpdated(functionID);

                        functionConfigCache.put(functionID, newFunctionConfig);
                    } else {
                        // a non-zero server error code is reported in place of the HTTP status
                        httpCode = errorCode;
                        incrementRequestTimes(functionID);
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    incrementRequestTimes(functionID);
                }
            } else if (httpCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                markConfigUpdated(functionID);
            } else {
                incrementRequestTimes(functionID);
            }
        } else {
            incrementRequestTimes(functionID);
        }

        long permanenceDuration = responseTimestamp - startTimestamp;

        if (MediationManager.sDebugMode) {
            Logger.d(StringCodec.decode("") + functionID + StringCodec.decode("") + httpCode + StringCodec.decode("") + errorCode);
        }

        HashMap<String, Object> params2 = new HashMap<>();
        if (httpCode == HttpURLConnection.HTTP_OK && errorCode == 0) {
            if (newFunctionConfig.requestCount > 0 && newFunctionConfig.requestCount > MediationManager.sSettings.getFunctionConfigVersionTimestamp(functionID)) {
                MediationManager.sSettings.setFunctionConfigVersionTimestamp(functionID, newFunctionConfig.requestCount);
                MediationManager.sSettings.setFunctionConfigUpdateServerTimestamp(functionID, newFunctionConfig.lastRequestTime);
            }
            if (newFunctionConfig.startTime > 0 && newFunctionConfig.startTime > MediationManager.sSettings.getFunctionConfigConfigTimestamp(functionID)) {
                MediationManager.sSettings.setFunctionConfigConfigTimestamp(functionID, newFunctionConfig.startTime);
                MediationManager.sSettings.setFunctionConfigUpdateServerTimestamp(functionID, newFunctionConfig.lastRequestTime);
            }
            params2.put(StringCodec.decode(""), true);
        } else if (httpCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
            params2.put(StringCodec.decode(""), true);
        } else {
            params2.put(StringCodec.decode(""), false);
        }
        params2.put(StringCodec.decode(""), newFunctionConfig.lastRequestTime);
        params2.put(StringCodec.decode(""), MediationManager.sSettings.getFunctionConfigUpdateServerTimestamp(functionID));
        params2.put(StringCodec.decode(""), newFunctionConfig.requestCount);
        params2.put(StringCodec.decode(""), newFunctionConfig.startTime);
        params2.put(StringCodec.decode(""), newFunctionConfig.endTime);

        params2.put(StringCodec.decode(""), MediationManager.sSettings.getLastVersionCode());
        params2.put(StringCodec.decode(""), MediationManager.sSettings.getCurrentVersionCode());
        params2.put(StringCodec.decode(""), functionID);
        params2.put(StringCodec.decode(""), StringCodec.decode(""));
        params2.put(StringCodec.decode(""), httpCode);
        params2.put(StringCodec.decode(""), errorCode);
        params2.put(StringCodec.decode(""), permanenceDuration);
        if (MediationManager.getInstance().isInternalSpace(functionID)) {
            MediationManager.sDataCollect.recordInternalData(StringCodec.decode(""), params2);
        } else {
            MediationManager.sDataCollect.recordData(StringCodec.decode(""), params2);
        }

        return newFunctionConfig;
    }

    private void markConfigUpdated(int functionID) {
        long updateTime = TimeUtils2.currentTime();
        settings.setFunctionConfigUpdateTime(functionID, updateTime);
        settings.setFunctionConfigRequestTimes(functionID, 0);
    }

    private void incrementRequestTimes(int pid) {
        int requestTimes = settings.getFunctionConfigRequestTimes(pid);
        settings.setFunctionConfigRequestTimes(pid, requestTimes + 1);
    }

    Response requestConfig(HashMap<String, Object> params) throws Exception {
        params.put(StringCodec.decode(""), true);
        return OkHttpProcessor.getInstance().getSync(HttpCmd.GET_FUNCTION_CONFIG.getUrl(),
                params);
    }

    public IMaterialSettings getSettings() {
        return settings;
    }

    public FunctionConfig loadFunctionConfig(int pid) {
        FunctionConfig functionConfig;
        if (functionConfigCache.containsKey(pid)) {
            functionConfig = functionConfigCache.get(pid);
        } else {
            functionConfig = new FunctionConfig();
            String str = settings.getFunctionConfig(pid);
            String backupFunctionConfig = settings.getBackupFunctionConfig(pid);
            if (!TextUtils.isEmpty(str)) {
                backupFunctionConfig = str;
            }
            if (!TextUtils.isEmpty(backupFunctionConfig)) {
                functionConfig.parseConfig(backupFunctionConfig);
            }
            functionConfigCache.put(pid, functionConfig);
        }
        return functionConfig;
    }

    ConcurrentHashMap<Integer, FunctionConfig> getFunctionConfigCache() {
        return functionConfigCache;
    }

    private void applySwitchChanges(String configStr) {
        if (!TextUtils.isEmpty(configStr)) {
            try {
                final List<Integer> switchOn = new ArrayList<>();
                final List<Integer> switchOff = new ArrayList<>();
                JSONArray array = new JSONArray(configStr);
                SwitchParser.parse(array, null, switchOn, switchOff);
                if ((switchOn.size() > 0 || switchOff.size() > 0) && null != MediationManager.sHostContext) {
                    new Handler(MediationManager.sHostContext.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {
                            for (int pid : switchOn) {
                                MediationManager.getInstance().onSwitchOn(pid);
                            }
                            for (int pid : switchOff) {
                                MediationManager.getInstance().onSwitchOff(pid);
                            }
                        }
                    });
                }
            } catch (JSONException ignored) {
            }
        }
    }
}
