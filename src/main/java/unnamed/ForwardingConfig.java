package unnamed;

import android.app.NotificationChannel;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ForwardingConfig implements AdConfig {

    private AdConfig config;
    private UsageTracker usageRecorder;

    public ForwardingConfig(AdConfig real) {
        config = real;
    }

    public void setUsageRecorder(UsageTracker tracker) {
        usageRecorder = tracker;
    }

    @Override
    public boolean debugMode() {
        return config.debugMode();
    }

    @Override
    public String getServerRegion() {
        return config.getServerRegion();
    }

    @Override
    public String getServerUrl() {
        return config.getServerUrl();
    }

    @Override
    public String getDVCServerUrl() {
        return config.getDVCServerUrl();
    }

    @Override
    public String getToken() {
        return config.getToken();
    }

    @Override
    public String getAppId() {
        return config.getAppId();
    }

    @Override
    public int getVersion() {
        return config.getVersion();
    }

    @Override
    public String getChannelCode() {
        return config.getChannelCode();
    }

    @Override
    public String getRecommendChannelCode() {
        return config.getRecommendChannelCode();
    }

    @Override
    public boolean canUploadInfo() {
        return config.canUploadInfo();
    }

    @Override
    public boolean tkOn() {
        return config.tkOn();
    }

    @Override
    public int getAppLabelRes() {
        return config.getAppLabelRes();
    }

    @Override
    public String getInputType() {
        return config.getInputType();
    }

    @Override
    public String getEditorPackageName() {
        return config.getEditorPackageName();
    }

    @Override
    public boolean foregroundAppSense() {
        return config.foregroundAppSense();
    }

    @Override
    public String getForegroundApp() {
        return config.getForegroundApp();
    }

    @Override
    public void initializeUsage(Context context) {
        config.initializeUsage(context);
    }

    @Override
    public void recordData(String action, String status) {
        config.recordData(action, status);
        if (usageRecorder != null) {
            usageRecorder.recordString(action, status);
        }
    }

    @Override
    public void recordData(String action, int status) {
        config.recordData(action, status);
        if (usageRecorder != null) {
            usageRecorder.recordInt(action, status);
        }
    }

    @Override
    public void recordData(String action, boolean status) {
        config.recordData(action, status);
        if (usageRecorder != null) {
            usageRecorder.recordBoolean(action, status);
        }
    }

    @Override
    public void recordData(String eventName, Map<String, Object> data) {
        config.recordData(eventName, data);
        if (usageRecorder != null) {
            usageRecorder.recordMap(eventName, data);
        }
    }

    @Override
    public void recordRainbowData(String action, Map<String, Object> data) {
        config.recordRainbowData(action, data);
        if (usageRecorder != null) {
            usageRecorder.recordRainbow(action, data);
        }
    }

    @Override
    public HashMap<Integer, String> getBackupMediationConfigs() {
        return config.getBackupMediationConfigs();
    }

    @Override
    public HashMap<Integer, String> getBackupFunctionConfigs() {
        return config.getBackupFunctionConfigs();
    }

    @Override
    public NotificationChannel getNotificationChannel() {
        return config.getNotificationChannel();
    }

    @Override
    public IconAssist getIconAssist() {
        return config.getIconAssist();
    }

    @Override
    public boolean updateIconImmediately() {
        return config.updateIconImmediately();
    }
}
