// Stand-in for the mediation SDK's manager (com.eldedor.android.mediation), not served by any registry: there is no ad network behind it, so every material request is answered "no fill" through the caller's LoadMaterialCallBack.onFailed and every fetch gives null.
package com.eldedor.android.mediation.sdk;

import android.content.Context;

import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IFunctionConfig;
import com.eldedor.android.mediation.api.IIncentiveMaterial;
import com.eldedor.android.mediation.api.IMaterial;
import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.api.IMediationDataCollector;
import com.eldedor.android.mediation.api.IMediationManager;
import com.eldedor.android.mediation.api.INotificationMaterial;
import com.eldedor.android.mediation.api.IPopupMaterial;
import com.eldedor.android.mediation.api.IStripMaterial;
import com.eldedor.android.mediation.api.ISwitchListener;
import com.eldedor.android.mediation.api.ISwitchReferrerListener;
import com.eldedor.android.mediation.api.IUtility;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;
import com.eldedor.android.mediation.api.MaterialViewElement;
import com.eldedor.android.mediation.api.MediationCleanUpType;
import com.eldedor.android.mediation.api.PopupAnimationType;
import com.eldedor.android.mediation.api.StripSize;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MediationManager implements IMediationManager {
    /** Set by Mediation.initMediationManager. */
    public static Context sHostContext;
    public static boolean sDebugMode;
    public static IUtility sUtility;
    public static IMediationDataCollector sDataCollect;
    public static IMaterialSettings sSettings;

    private static final MediationManager INSTANCE = new MediationManager();

    private final Set<Integer> internalSpaces = new CopyOnWriteArraySet<>();

    public static MediationManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void requestMaterial(int spaceId, LoadMaterialCallBack callback) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public void requestMaterial(int spaceId, LoadMaterialCallBack callback, long timeout) {
        requestMaterial(spaceId, callback);
    }

    @Override
    public void requestMaterial(int spaceId, LoadMaterialCallBack callback, String shimmerInfo) {
        requestMaterial(spaceId, callback);
    }

    @Override
    public void requestMaterial(int spaceId, LoadMaterialCallBack callback, long timeout, String shimmerInfo) {
        requestMaterial(spaceId, callback);
    }

    @Override
    public void setInternalSpace(int spaceId, boolean isInternal) {
        if (isInternal) {
            internalSpaces.add(spaceId);
        } else {
            internalSpaces.remove(spaceId);
        }
    }

    @Override
    public boolean isInternalSpace(int spaceId) {
        return internalSpaces.contains(spaceId);
    }

    @Override
    public boolean isFunctionEnabled(int functionId, boolean defaultValue) {
        return defaultValue;
    }

    @Override public boolean hasCache(int spaceId) { return false; }
    @Override public List<IEmbeddedMaterial> fetchEmbeddedMaterial(int spaceId) { return null; }
    @Override public List<IEmbeddedMaterial> fetchEmbeddedMaterial(int spaceId, int count) { return null; }
    @Override public IPopupMaterial fetchPopupMaterial(int spaceId) { return null; }
    @Override public IStripMaterial fetchStripMaterial(int spaceId) { return null; }
    @Override public IIncentiveMaterial fetchIncentiveMaterial(int spaceId) { return null; }
    @Override public INotificationMaterial fetchNotificationMaterial(int spaceId) { return null; }
    @Override public IMaterial withDrawMaterial(long id) { return null; }
    @Override public boolean isCTABrowserChanged(int spaceId) { return false; }
    @Override public boolean needPendStartPopupActivity(int spaceId) { return false; }
    @Override public boolean forbidFunctionForMemory() { return false; }
    @Override public IFunctionConfig updateFunctionConfig(int functionId) { return null; }
    @Override public IFunctionConfig getCurrentFunctionConfig(int functionId) { return null; }
    @Override public String getSearchId(int spaceId) { return ""; }
    @Override public long getSwitchConfigVersionTimestamp() { return 0; }
    @Override public long getFunctionConfigVersionTimestamp(int spaceId) { return 0; }
    @Override public long getMediationConfigVersionTimestamp(int spaceId) { return 0; }
    @Override public String getAppsConfig(int showArea) { return null; }
    @Override public boolean isPopupShowing() { return false; }

    // Sources, settings and listeners: nothing is ever loaded for them, so they are not kept.
    @Override public void createEmbeddedSource(int spaceId, int showArea) { }
    @Override public void createEmbeddedSource(int spaceId, int showArea, StripSize size) { }
    @Override public void createPopupSource(int spaceId) { }
    @Override public void createPopupSource(int spaceId, StripSize size) { }
    @Override public void createStripSource(int spaceId) { }
    @Override public void createIncentiveSource(int spaceId) { }
    @Override public void createNotificationSource(int spaceId) { }
    @Override public void setCleanUpType(int spaceId, MediationCleanUpType type) { }
    @Override public void finishRequest(int spaceId) { }
    @Override public void depositMaterial(long id, IMaterial material) { }
    @Override public void startAutoCache(int spaceId) { }
    @Override public void stopAutoCache(int spaceId) { }
    @Override public void changeCTABrowser(int spaceId, boolean isDirect2PlayStore) { }
    @Override public void pendStartPopupActivity(int spaceId, boolean pend) { }
    @Override public void updateSwitches() { }
    @Override public void forceUpdateSwitches() { }
    @Override public void setClickableView(int spaceId, List<MaterialViewElement> elements, boolean includeADButton) { }
    @Override public void setClickableView(int spaceId, String layoutName, List<MaterialViewElement> elements, boolean includeADButton) { }
    @Override public void sendSSPClick(int showArea, int platform, String appId, String userId) { }
    @Override public void sendSSPEd(int showArea, int platform, String appId, String userId) { }
    @Override public void registerSwitchListener(int spaceId, ISwitchListener listener) { }
    @Override public void unregisterSwitchListener(int spaceId) { }
    @Override public void setPopUpTemplate(int spaceId, String template) { }
    @Override public void setBackupMediationConfig(int showArea, String config) { }
    @Override public void setBackupFunctionConfig(int showArea, String config) { }
    @Override public void setAppsConfig(String config) { }
    @Override public void setAppConfigMediationSpaces(List<Integer> showAreas) { }
    @Override public void onSwitchUpdateEvent() { }
    @Override public void setPopupAnimationType(int showArea, PopupAnimationType type) { }
    @Override public void addSwitchReferrerListener(ISwitchReferrerListener listener) { }
    @Override public void removeSwitchReferrerListener(ISwitchReferrerListener listener) { }
}
