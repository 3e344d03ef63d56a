package unnamed;

import android.app.NotificationChannel;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * What the host app hands to MediationHost.init: its servers, ids and switches, and where the
 * ad layer's usage data goes.
 */
public interface AdConfig {
    /**
     * Each switch is read through the host's config object, so a changed answer only applies to
     * code that asks again later.
     */
    boolean debugMode();

    String getServerRegion();

    String getServerUrl();

    String getDVCServerUrl();

    String getToken();

    String getAppId();

    int getVersion();

    String getChannelCode();

    String getRecommendChannelCode();

    boolean canUploadInfo();

    boolean tkOn();

    int getAppLabelRes();

    String getInputType();

    String getEditorPackageName();

    boolean foregroundAppSense();

    String getForegroundApp();

    void initializeUsage(Context context);

    void recordData(String action, String status);

    /**
     * The int and boolean overloads are chosen by the static type of status, e.g. recordData("x",
     * 1) goes to the int one.
     */
    void recordData(String action, int status);

    void recordData(String action, boolean status);

    /**
     * A bare null second argument does not compile, as it fits both the String and the Map
     * overload.
     */
    void recordData(String eventName, Map<String, Object> data);

    void recordRainbowData(String action, Map<String, Object> data);

    /** Mediation configs to use, by space id, until the server sends one. */
    HashMap<Integer, String> getBackupMediationConfigs();

    /** Function configs to use, by function id, until the server sends one. */
    HashMap<Integer, String> getBackupFunctionConfigs();

    NotificationChannel getNotificationChannel();

    IconAssist getIconAssist();

    boolean updateIconImmediately();
}
