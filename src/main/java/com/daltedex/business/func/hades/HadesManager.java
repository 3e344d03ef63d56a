package com.daltedex.business.func.hades;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.daltedex.business.base.AccountConfig;
import com.eldedor.android.mediation.api.ICustomMaterialView;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IIncentiveMaterial;
import com.eldedor.android.mediation.api.IIncentiveMaterialListener;
import com.eldedor.android.mediation.api.IMaterial;
import com.eldedor.android.mediation.api.IMaterialLoaderType;
import com.eldedor.android.mediation.api.IMediation;
import com.eldedor.android.mediation.api.IMediationManager;
import com.eldedor.android.mediation.api.IPopupMaterial;
import com.eldedor.android.mediation.api.IStripMaterial;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;
import com.eldedor.android.mediation.api.MaterialViewElement;
import com.eldedor.android.mediation.api.OnMaterialClickListener;
import com.eldedor.android.mediation.api.OnMaterialCloseListener;
import com.eldedor.android.mediation.compat.MaterialViewCompat;

import java.util.List;

/**
 * Ad materials of the business SDK: requests, cache lookups and showing them in popups, strips,
 * templates, custom views and rewarded screens, recording the ad usage as it goes.
 */
public interface HadesManager {
    IMediation getMediation();
    IMediationManager getMediationManager();
    /**
     * Called by bbase.Ext.initBBaseWidgets after usage and push. An exception here sends the bbase
     * status back to NONE.
     */
    void init();
    boolean hadesShown();
    void setUserSwitches(BBaseUserSwitches switches);
    BBaseUserSwitches getUserSwitches();
    void updateIcon();
    /**
     * Looks up by davinci id, the id AccountConfig.isMaterialCanUse requires to be non-zero.
     */
    AccountConfig.MaterialBean findMaterialById(Integer davinciId);
    MaterialConfig findMaterialConfigById(int id);
    void destroy(IMaterial material);
    void requestMaterialBySourceName(int materialId);
    void requestMaterialBySourceName(int materialId, LoadMaterialCallBack callBack);
    void finishRequest(int davinciId);
    void finish(int davinviId);
    /**
     * The fetch methods return a value at once. The ByNet forms answer later through their
     * callback.
     */
    List<IEmbeddedMaterial> fetchEmbeddedMaterials(int materialId);
    IEmbeddedMaterial fetchEmbeddedMaterial(int materialId);
    void fetchEmbeddedMaterialByNet(int materialId, OnEmbeddedMaterialFetchCallback callback);
    IPopupMaterial fetchPopupMaterial(int materialId);
    void fetchPopupMaterialByNet(int materialId, OnPopupMaterialFetchCallback callback);
    IStripMaterial fetchStripMaterial(int materialId);
    void fetchStripMaterialByNet(int materialId, OnStripMaterialFetchCallback callback);
    IIncentiveMaterial fetchIncentiveMaterial(int materialId);
    void fetchIncentiveMaterialByNet(int materialId, OnIncentiveMaterialFetchCallback callback);
    /**
     * Each show family runs up to one longest overload ending in useRecord. The shorter ones leave
     * out listeners, callbacks or the flag.
     */
    void showMaterialByPopup(int materialId);
    void showMaterialByPopup(int materialId, OnPopupMaterialFetchCallback callback);
    void showMaterialByPopup(int materialId, OnMaterialClickListener listener, OnMaterialCloseListener closeListener, OnPopupMaterialFetchCallback callback);
    void showMaterialByPopup(int materialId, OnMaterialClickListener listener, OnMaterialCloseListener closeListener, OnPopupMaterialFetchCallback callback, boolean useRecord);
    void showEmbeddedUseTemplate(int materialId, MaterialViewCompat materialViewCompat, ITemplate adTemplate);
    void showEmbeddedUseTemplate(int materialId, MaterialViewCompat materialViewCompat, ITemplate adTemplate, OnEmbeddedMaterialFetchCallback callback);
    void showEmbeddedUseTemplate(int materialId, MaterialViewCompat materialViewCompat, ITemplate adTemplate, OnMaterialClickListener listener, OnEmbeddedMaterialFetchCallback callback);
    void showEmbeddedUseTemplate(int materialId, MaterialViewCompat materialViewCompat, ITemplate adTemplate, OnMaterialClickListener listener, OnEmbeddedMaterialFetchCallback callback, boolean useRecord);
    void showEmbeddedUseTemplate(IEmbeddedMaterial embeddedMaterial, MaterialViewCompat materialViewCompat, ITemplate adTemplate);
    void showEmbeddedUseTemplate(IEmbeddedMaterial embeddedMaterial, MaterialViewCompat materialViewCompat, ITemplate adTemplate, OnMaterialClickListener listener);
    /**
     * Shows the material in a BBaseMaterialViewCompat, through the host's own custom view.
     */
    void showEmbeddedUseBBase(IEmbeddedMaterial embeddedMaterial, BBaseMaterialViewCompat compat, ICustomMaterialView customMaterialView);
    void showEmbeddedUseBBase(IEmbeddedMaterial embeddedMaterial, BBaseMaterialViewCompat compat, ICustomMaterialView customMaterialView, OnMaterialClickListener listener);
    void showEmbeddedUseBBase(int materialId, BBaseMaterialViewCompat compat, ICustomMaterialView customMaterialView);
    void showEmbeddedUseBBase(int materialId, BBaseMaterialViewCompat compat, ICustomMaterialView customMaterialView, OnEmbeddedMaterialFetchCallback callback);
    void showEmbeddedUseBBase(int materialId, BBaseMaterialViewCompat compat, ICustomMaterialView customMaterialView, OnMaterialClickListener listener, OnEmbeddedMaterialFetchCallback callback);
    void showEmbeddedUseBBase(int materialId, BBaseMaterialViewCompat compat, ICustomMaterialView customMaterialView, float ratio, OnMaterialClickListener listener, OnEmbeddedMaterialFetchCallback callback);
    void showEmbeddedUseBBase(int materialId, BBaseMaterialViewCompat compat, ICustomMaterialView customMaterialView, float ratio, OnMaterialClickListener listener, OnEmbeddedMaterialFetchCallback callback, boolean useRecord);
    void showStrip(int materialId, ViewGroup viewGroup);
    void showStrip(int materialId, ViewGroup viewGroup, OnStripMaterialFetchCallback callback);
    void showStrip(int materialId, ViewGroup viewGroup, OnMaterialClickListener listener, OnStripMaterialFetchCallback callback);
    void showStrip(int materialId, ViewGroup viewGroup, OnMaterialClickListener listener, OnStripMaterialFetchCallback callback, boolean useRecord);
    /**
     * These take a Context. The forms without one, below, carry the same listeners.
     */
    void showIncentive(Context context, int materialId, IIncentiveMaterialListener incentiveListener, OnMaterialClickListener listener, OnMaterialCloseListener closeListener, OnIncentiveMaterialFetchCallback callback, boolean useRecord);
    void showIncentive(Context context, int materialId, IIncentiveMaterialListener incentiveListener, OnMaterialClickListener listener, OnMaterialCloseListener closeListener, OnIncentiveMaterialFetchCallback callback);
    void showIncentive(Context context, int materialId, IIncentiveMaterialListener listener, OnIncentiveMaterialFetchCallback callback);
    void showIncentive(Context context, int materialId, IIncentiveMaterialListener listener);
    void showIncentive(Context context, int materialId);
    void showIncentive(int materialId, IIncentiveMaterialListener incentiveListener, OnMaterialClickListener clickListener, OnMaterialCloseListener closeListener, OnIncentiveMaterialFetchCallback callback, boolean useRecord);
    void showIncentive(int materialId, IIncentiveMaterialListener incentiveListener, OnMaterialClickListener clickListener, OnMaterialCloseListener closeListener, OnIncentiveMaterialFetchCallback callback);
    void showIncentive(int materialId, IIncentiveMaterialListener listener, OnIncentiveMaterialFetchCallback callback);
    void showIncentive(int materialId, IIncentiveMaterialListener listener);
    void showIncentive(int materialId);
    /**
     * Checks on an incoming intent, and callbacks that each receive the intent involved.
     */
    boolean intentFromYW(Intent intent);
    boolean isYwLauncher(Intent intent);
    boolean intentFromWakeUp(Intent intent);
    void onYWLauncherShown(Intent intent);
    void onYWLauncherBack(Intent intent);
    void onYWLauncherHome(Intent intent);
    void onCustomGuideClosed(Intent intent);
    void onCustomGuideClicked(Intent intent);
    /**
     * Three forms of the same check: by callback, as a boolean, and with the reason as text.
     */
    void checkCanLoad(OnCheckCanLoadCallBack callBack);
    boolean checkCanLoad();
    String checkCanLoadWithReason();
    boolean hasCache(int materialId);
    void setClickableView(int davinciId, IMaterialLoaderType materialLoaderType, List<MaterialViewElement> clickableComponents, boolean clickCollapseEnable);
    void setClickableView(int davinciId, List<MaterialViewElement> clickableComponents, boolean clickCollapseEnable);
    /**
     * startAutoCache and stopAutoCache each take the davinci id of one position.
     */
    void startAutoCache(int davinciId);
    void stopAutoCache(int davinciId);
}
