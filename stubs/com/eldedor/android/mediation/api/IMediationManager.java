// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

import java.util.List;

public interface IMediationManager {
    void createEmbeddedSource(int spaceId, int showArea);

    void createEmbeddedSource(int spaceId, int showArea, StripSize size);

    void createPopupSource(int spaceId);

    void createPopupSource(int spaceId, StripSize size);

    void createStripSource(int spaceId);

    void createIncentiveSource(int spaceId);

    void createNotificationSource(int spaceId);

    void setInternalSpace(int spaceId, boolean isInternal);

    boolean isInternalSpace(int spaceId);

    void setCleanUpType(int spaceId, MediationCleanUpType type);

    void requestMaterial(int spaceId, LoadMaterialCallBack callback);

    void requestMaterial(int spaceId, LoadMaterialCallBack callback, long timeout);

    void requestMaterial(int spaceId, LoadMaterialCallBack callback, String shimmerInfo);

    void requestMaterial(int spaceId, LoadMaterialCallBack callback, long timeout, String shimmerInfo);

    boolean hasCache(int spaceId);

    void finishRequest(int spaceId);

    List<IEmbeddedMaterial> fetchEmbeddedMaterial(int spaceId);

    List<IEmbeddedMaterial> fetchEmbeddedMaterial(int spaceId, int count);

    IPopupMaterial fetchPopupMaterial(int spaceId);

    IStripMaterial fetchStripMaterial(int spaceId);

    IIncentiveMaterial fetchIncentiveMaterial(int spaceId);

    INotificationMaterial fetchNotificationMaterial(int spaceId);

    void depositMaterial(long id, IMaterial material);

    IMaterial withDrawMaterial(long id);

    void startAutoCache(int spaceId);

    void stopAutoCache(int spaceId);

    void changeCTABrowser(int spaceId, boolean isDirect2PlayStore);

    boolean isCTABrowserChanged(int spaceId);

    void pendStartPopupActivity(int spaceId, boolean pend);

    boolean needPendStartPopupActivity(int spaceId);

    void updateSwitches();

    void forceUpdateSwitches();

    boolean isFunctionEnabled(int functionId, boolean defaultValue);

    boolean forbidFunctionForMemory();

    IFunctionConfig updateFunctionConfig(int functionId);

    IFunctionConfig getCurrentFunctionConfig(int functionId);

    void setClickableView(int spaceId, List<MaterialViewElement> elements, boolean includeADButton);

    void setClickableView(int spaceId, String layoutName, List<MaterialViewElement> elements, boolean includeADButton);

    String getSearchId(int spaceId);

    void sendSSPClick(int showArea, int platform, String appId, String userId);

    void sendSSPEd(int showArea, int platform, String appId, String userId);

    void registerSwitchListener(int spaceId, ISwitchListener listener);

    void unregisterSwitchListener(int spaceId);

    long getSwitchConfigVersionTimestamp();

    long getFunctionConfigVersionTimestamp(int spaceId);

    long getMediationConfigVersionTimestamp(int spaceId);

    void setPopUpTemplate(int spaceId, String template);

    void setBackupMediationConfig(int showArea, String config);

    void setBackupFunctionConfig(int showArea, String config);

    void setAppsConfig(String config);

    void setAppConfigMediationSpaces(List<Integer> showAreas);

    String getAppsConfig(int showArea);

    void onSwitchUpdateEvent();

    void setPopupAnimationType(int showArea, PopupAnimationType type);

    void addSwitchReferrerListener(ISwitchReferrerListener listener);

    void removeSwitchReferrerListener(ISwitchReferrerListener listener);

    boolean isPopupShowing();
}
