package com.daltedex.business.func.hades;

import android.app.NotificationChannel;
import android.content.Context;

import com.daltedex.business.bbase;
import com.daltedex.business.utils.DavinciHelper;
import com.daltedex.business.utils.Utils;
import com.daltedex.tark.serverlocating.ServerLocator;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdConfig;
import unnamed.IconAssist;

/**
 * The business SDK's settings for the ad mediation: its server, token and channels come from
 * bbase, and the mediation's usage goes to bbase.usage().
 */
public class BBaseHadesAssist implements AdConfig {

    @Override
    public boolean debugMode() {
        return bbase.isDebug();
    }

    @Override
    public String getServerRegion() {
        return String.valueOf(ServerLocator.getServerRegion(true));
    }

    @Override
    public String getServerUrl() {
        // The same scheme and domain as the push API's base url, without the trailing slash.
        return DavinciHelper.getScheme() + DavinciHelper.getDomain();
    }

    @Override
    public String getDVCServerUrl() {
        // The Davinci server and the ad server are the same host.
        return getServerUrl();
    }

    @Override
    public String getToken() {
        return bbase.getToken();
    }

    @Override
    public String getAppId() {
        // The package name serves as the app id.
        return bbase.app().getPackageName();
    }

    @Override
    public int getVersion() {
        return Utils.getVersionCode(bbase.app());
    }

    @Override
    public String getChannelCode() {
        return bbase.getChannelCode();
    }

    @Override
    public String getRecommendChannelCode() {
        return bbase.getRecommendChannelCode();
    }

    @Override
    public boolean canUploadInfo() {
        return true;
    }

    @Override
    public boolean tkOn() {
        return false;
    }

    @Override
    public int getAppLabelRes() {
        // 0 when the label is a plain string rather than a resource.
        return bbase.app().getApplicationInfo().labelRes;
    }

    @Override
    public String getInputType() {
        return null;
    }

    @Override
    public String getEditorPackageName() {
        return null;
    }

    @Override
    public boolean foregroundAppSense() {
        return false;
    }

    @Override
    public String getForegroundApp() {
        return null;
    }

    @Override
    public void initializeUsage(Context context) {
        // The context passed in is not used.
        bbase.usage().init();
    }

    @Override
    public void recordData(String action, String status) {
        // Each recordData form passes its arguments straight to bbase.usage().
        bbase.usage().record(action, status);
    }

    @Override
    public void recordData(String action, int status) {
        bbase.usage().record(action, status);
    }

    @Override
    public void recordData(String action, boolean status) {
        bbase.usage().record(action, status);
    }

    @Override
    public void recordData(String eventName, Map<String, Object> data) {
        bbase.usage().record(eventName, data);
    }

    @Override
    public void recordRainbowData(String action, Map<String, Object> data) {
        bbase.usage().recordForRainbow(action, data);
    }

    @Override
    public HashMap<Integer, String> getBackupMediationConfigs() {
        // A new empty map on each call, so no backup configs are supplied.
        return new HashMap<>();
    }

    @Override
    public HashMap<Integer, String> getBackupFunctionConfigs() {
        return new HashMap<>();
    }

    @Override
    public NotificationChannel getNotificationChannel() {
        // Null, so no channel is given for the mediation's notifications.
        return null;
    }

    @Override
    public IconAssist getIconAssist() {
        return null;
    }

    @Override
    public boolean updateIconImmediately() {
        return false;
    }
}
