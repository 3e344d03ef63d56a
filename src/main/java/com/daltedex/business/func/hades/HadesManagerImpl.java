/*
 * Wraps the mediation SDK held in MediationHost in a process-wide singleton that loads and shows
 * materials by numeric id. The constructor collects the configured placements from the account
 * config into a map keyed by davinciId, and init starts MediationHost and creates one material
 * source per placement. The fetch and show methods first try a cached material and otherwise issue
 * a request whose load callback finishes the job. Before a request, each show call and each
 * network fetch on a cache miss stores a MaterialConfig for the id; the load callbacks read
 * listeners, fetch callback and target view back from that map, so the most recent call for an id
 * decides where a pending result goes.
 */
package com.daltedex.business.func.hades;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.daltedex.business.base.AccountConfig;
import com.daltedex.business.bbase;
import com.daltedex.business.config.MaterialType;
import com.daltedex.business.func.noah.eden.TokenProvider;
import com.daltedex.business.utils.Utils;
import com.daltedex.tark.privacy.PrivacyPolicyHelper;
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
import com.eldedor.android.mediation.api.StripSize;
import com.eldedor.android.mediation.compat.MaterialViewCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ErrorReporter;
import unnamed.MediationHost;

/**
 * Singleton implementation of HadesManager; outside code obtains it through bbase.Ext after
 * registerInstance, since the constructor is private.
 */
public final class HadesManagerImpl implements HadesManager {
    /**
     * Monitor for the double-checked creation in registerInstance.
     */
    private static final Object lock = new Object();
    /**
     * Volatile so that a thread passing the unsynchronized null check in registerInstance sees a
     * fully constructed object.
     */
    private static volatile HadesManagerImpl instance = null;
    private final int FETCH_MATERIAL_DEFAULT_TIME = 60;
    /**
     * One MaterialConfig per material id. generateMaterialConfig replaces the entry, finish
     * removes it, and the asynchronous load callbacks read it. Ids are autoboxed ints, so the
     * map's ban on null keys never applies.
     */
    private Map<Integer, MaterialConfig> mMaterialConfigMap = new ConcurrentHashMap<>();
    /**
     * Held only for getUserSwitches; this class does not read it.
     */
    private BBaseUserSwitches mBBaseUserSwitches;
    /**
     * Placement lookup by davinciId, built once in the constructor; stays null if building it
     * throws.
     */
    private HashMap<Integer, AccountConfig.MaterialBean> mAdsDic;
    /**
     * Deduplicated placements taken from the values of mAdsDic; initMaterialSources iterates it to
     * create sources.
     */
    private List<AccountConfig.MaterialBean> mAdPositionList;

    /**
     * Gathers placements in a fixed order: enterskip, exit, luckwind, enter, resume, then the
     * others list. Each getter runs in its own try block, so an exception from one slot is
     * reported and the remaining slots are still collected.
     */
    private HadesManagerImpl() {
        // Staging list for this constructor only; the field of the same name is assigned from the
        // map's values further down.
        List<AccountConfig.MaterialBean> mAdPositionList = new ArrayList<>();
        try {
            if (bbase.account().getMaterial().getEnterskip() != null) {
                mAdPositionList.add(bbase.account().getMaterial().getEnterskip());
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        try {
            if (bbase.account().getMaterial().getExit() != null) {
                mAdPositionList.add(bbase.account().getMaterial().getExit());
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        try {
            if (bbase.account().getMaterial().getLuckwind() != null) {
                mAdPositionList.add(bbase.account().getMaterial().getLuckwind());
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        try {
            if (bbase.account().getMaterial().getEnter() != null) {
                mAdPositionList.add(bbase.account().getMaterial().getEnter());
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        try {
            if (bbase.account().getMaterial().getResume() != null) {
                mAdPositionList.add(bbase.account().getMaterial().getResume());
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        try {
            // ArrayList.addAll throws NullPointerException for a null collection, so a missing
            // others list lands in the catch and the single slots gathered so far are kept.
            mAdPositionList.addAll(bbase.account().getMaterial().getOthers());
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        try {
            // Building the map also collapses duplicates: put overwrites, so the slot added last
            // wins. For example, if enter and an item in others both have id 5, only the others
            // item survives because others is added after enter.
            mAdsDic = new HashMap<Integer, AccountConfig.MaterialBean>();
            for (AccountConfig.MaterialBean item : mAdPositionList) {
                // Placements whose davinciId is 0 never enter the map, so no source is created for
                // them and findMaterialById cannot return them.
                if (item.getDavinciId() != 0) {
                    mAdsDic.put(item.getDavinciId(), item);
                }
            }

            // HashMap values come out in hash order, not in the order collected above, so sources
            // are created in that order too.
            this.mAdPositionList = new ArrayList<AccountConfig.MaterialBean>(mAdsDic.values());
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Creates the instance at most once using double-checked locking. Every call, including repeat
     * calls, hands the same instance to bbase.Ext.
     */
    public static void registerInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HadesManagerImpl();
                }
            }
        }

        bbase.Ext.setHadesManager(HadesManagerImpl.instance);
    }

    @Override
    public IMediation getMediation() {
        return MediationHost.mediation;
    }

    @Override
    public IMediationManager getMediationManager() {
        return MediationHost.mediationManager;
    }

    @Override
    public void init() {

        MediationHost.init(bbase.app(), new BBaseHadesAssist());
        boolean personalizedEnabled = PrivacyPolicyHelper.getInst(bbase.app()).isSubscribeAdvertisementEnabled();
        MediationHost.setPersonalizedMaterial(personalizedEnabled);
        initMaterialSources();
        HadesPriorityChecker.startCheck();
        HadesSwitchesUpdater.init();
    }

    @Override
    public boolean hadesShown() {
        return MediationHost.isSdkDisabled();
    }

    @Override
    public void setUserSwitches(BBaseUserSwitches switches) {
        mBBaseUserSwitches = switches;
    }

    @Override
    public BBaseUserSwitches getUserSwitches() {
        return mBBaseUserSwitches;
    }

    @Override
    public void updateIcon() {
        if (bbase.ibc().enableIconFeature()) {
            if (MediationHost.functionSwitches != null) {
                MediationHost.functionSwitches.updateIcon();
            }
        }
    }

    /**
     * Creates a source for every collected placement, then tells MediationHost the davinciIds of
     * the enter and exit slots. Either id is 0 when the material config or that slot is missing.
     */
    private void initMaterialSources() {
        bbase.loge("adPosition size :" + mAdPositionList.size());
        for (AccountConfig.MaterialBean adPosition : mAdPositionList) {
            initMaterialCreateSource(adPosition);
        }
        AccountConfig.MaterialDataBean materials = bbase.account().getMaterial();

        // 0 is passed for any slot that is absent, for example when getMaterial returns null.
        int targetADId = 0;
        int exitAdId = 0;
        if (materials != null) {
            AccountConfig.MaterialBean targetAd = materials.getEnter();
            AccountConfig.MaterialBean exitAd = materials.getExit();
            if (targetAd != null) {
                targetADId = targetAd.getDavinciId();
            }
            if (exitAd != null) {
                exitAdId = exitAd.getDavinciId();
            }
        }
        MediationHost.onInternalSpaceChanged(targetADId, exitAdId);
    }

    /**
     * Chooses which kind of source to create by comparing the placement's type string with the
     * MaterialType enum names. The comparison is exact and case-sensitive. Placements rejected by
     * isMaterialCanUse are only logged.
     */
    private void initMaterialCreateSource(AccountConfig.MaterialBean adPosition) {
        if (!AccountConfig.isMaterialCanUse(adPosition)) {
            bbase.loge("Ad type is not allowed to be empty");
            return;
        }
        if (adPosition.getType().equals(MaterialType.embedded.name())) {
            // Embedded sources load one material by default. A numeric loadCount replaces that,
            // for example "3" becomes 3. A non-numeric value such as "abc" is reported and leaves
            // 1.
            int loadCount = 1;

            if (adPosition.getLoadCount() != null) {
                try {
                    loadCount = Integer.parseInt(adPosition.getLoadCount());
                } catch (NumberFormatException e) {
                    ErrorReporter.report(e);
                }
            }
            if (adPosition.getBannerSize() != null) {
                StripSize stripSize;
                // Only the exact string "320x50" selects the small strip. Any other non-null size,
                // for example "728x90", falls through to 300x250.
                if (adPosition.getBannerSize().equals("320x50")) {
                    stripSize = StripSize.STRIP_320x50;
                } else {
                    stripSize = StripSize.STRIP_300x250;
                }
                MediationHost.mediationManager.createEmbeddedSource(adPosition.getDavinciId(), loadCount, stripSize);
            } else {
                // With no banner size, the overload without a StripSize is used, so the manager
                // applies its own size.
                MediationHost.mediationManager.createEmbeddedSource(adPosition.getDavinciId(), loadCount);
            }
        } else if (adPosition.getType().equals(MaterialType.popup.name())) {
            MediationHost.mediationManager.createPopupSource(adPosition.getDavinciId());
        } else if (adPosition.getType().equals(MaterialType.strip.name())) {
            MediationHost.mediationManager.createStripSource(adPosition.getDavinciId());
        } else if (adPosition.getType().equals(MaterialType.incentive.name())) {
            MediationHost.mediationManager.createIncentiveSource(adPosition.getDavinciId());
        } else {
            // Unknown types create no source, so later requests for that id go to the manager with
            // nothing registered.
            bbase.loge("Mediation type " + adPosition.getType() + " is not allowed.");
        }
    }

    @Override
    public AccountConfig.MaterialBean findMaterialById(Integer davinciId) {
        // Returns null when mAdsDic was never built, when the id is null, or when the id is
        // unknown; ids of 0 are never present.
        return mAdsDic != null ? mAdsDic.get(davinciId) : null;
    }

    @Nullable
    @Override
    public MaterialConfig findMaterialConfigById(int id) {
        // Returns the config from the most recent show or network-fetch call for this id, or null
        // after finish or before any such call.
        return mMaterialConfigMap.get(id);
    }

    @Override
    public void destroy(IMaterial material) {
        if (material != null) {
            material.destroy();
        }
    }

    @Override
    public void requestMaterialBySourceName(final int materialId) {
        requestMaterialBySourceName(materialId, null);
    }

    @Override
    public void requestMaterialBySourceName(final int materialId, final LoadMaterialCallBack callBack) {
        try {
            bbase.logs("requestMaterialBySourceName->" + materialId);
            if (MediationHost.mediationManager != null) {
                MediationHost.mediationManager.requestMaterial(materialId,callBack);
            } else {
                bbase.loge("Hades.mediationManager is initializing!!!");
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void finishRequest(int davinciId) {
        bbase.logw("finishRequest->" + davinciId);
        MediationHost.mediationManager.finishRequest(davinciId);
    }

    @Override
    public void finish(int davinviId) {
        bbase.logw("finish->" + davinviId);
        MediationHost.mediationManager.finishRequest(davinviId);
        MaterialConfig materialConfig = mMaterialConfigMap.get(davinviId);
        mMaterialConfigMap.remove(davinviId);
        if (materialConfig != null) {
            materialConfig.clear();
        }
    }

    @Override
    public List<IEmbeddedMaterial> fetchEmbeddedMaterials(int materialId) {
        return MediationHost.mediationManager.fetchEmbeddedMaterial(materialId);
    }

    @Override
    public IEmbeddedMaterial fetchEmbeddedMaterial(int materialId) {
        List<IEmbeddedMaterial> cachedMaterialList = MediationHost.mediationManager.fetchEmbeddedMaterial(materialId);
        if (cachedMaterialList == null || cachedMaterialList.size() <= 0) {
            return null;
        }
        return cachedMaterialList.get(0);
    }

    @Override
    public void fetchEmbeddedMaterialByNet(final int materialId, final OnEmbeddedMaterialFetchCallback callback) {
        IEmbeddedMaterial embeddedMaterial = fetchEmbeddedMaterial(materialId);
        if (embeddedMaterial != null) {
            if (callback != null) {
                callback.onSuccess(embeddedMaterial);
            }
            return;
        }
        // The config is stored before the request is issued so the load callback can find the
        // fetch callback under this id.
        generateMaterialConfig(materialId,null,null,callback);
        requestMaterialBySourceName(materialId, new LoadMaterialCallBack() {
            @Override
            public void onFinished() {
                OnEmbeddedMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                // onFinished does not by itself mean a material is available, so the cache is
                // checked again; an empty cache turns into onFailed.
                IEmbeddedMaterial embeddedMaterial = fetchEmbeddedMaterial(materialId);
                if (embeddedMaterial != null) {
                    if (fetchCallback != null) {
                        fetchCallback.onSuccess(embeddedMaterial);
                    }
                } else {
                    if (fetchCallback != null) {
                        fetchCallback.onFailed();
                    }
                }
            }

            @Override
            public void onFailed() {
                OnEmbeddedMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                if (fetchCallback != null) {
                    fetchCallback.onFailed();
                }
            }
        });
    }

    @Override
    public IPopupMaterial fetchPopupMaterial(int materialId) {
        return MediationHost.mediationManager.fetchPopupMaterial(materialId);
    }

    @Override
    public void fetchPopupMaterialByNet(final int materialId, final OnPopupMaterialFetchCallback callback) {
        IPopupMaterial popupMaterial = fetchPopupMaterial(materialId);
        if (popupMaterial != null) {
            if (callback != null) {
                callback.onSuccess(popupMaterial);
            }
            return;
        }
        generateMaterialConfig(materialId,null,null,callback);
        requestMaterialBySourceName(materialId, new LoadMaterialCallBack() {
            @Override
            public void onFinished() {
                OnPopupMaterialFetchCallback fetchCallBack = getFetchCallBack(materialId);
                IPopupMaterial popupMaterial = fetchPopupMaterial(materialId);
                if (popupMaterial != null) {
                    if (fetchCallBack != null) {
                        fetchCallBack.onSuccess(popupMaterial);
                    }
                } else {
                    if (fetchCallBack != null) {
                        fetchCallBack.onFailed();
                    }
                }
            }

            @Override
            public void onFailed() {
                OnPopupMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                if (fetchCallback != null) {
                    fetchCallback.onFailed();
                }
            }
        });
    }

    @Override
    public IStripMaterial fetchStripMaterial(int materialId) {
        return MediationHost.mediationManager.fetchStripMaterial(materialId);
    }

    @Override
    public void fetchStripMaterialByNet(final int materialId, final OnStripMaterialFetchCallback callback) {
        final IStripMaterial stripMaterial = fetchStripMaterial(materialId);
        if (stripMaterial != null) {
            if (callback != null) {
                callback.onSuccess(stripMaterial);
            }
            return;
        }
        generateMaterialConfig(materialId,null,null,callback);
        requestMaterialBySourceName(materialId, new LoadMaterialCallBack() {
            @Override
            public void onFinished() {
                OnStripMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                IStripMaterial stripMaterial = fetchStripMaterial(materialId);
                if (stripMaterial != null) {
                    if (fetchCallback != null) {
                        fetchCallback.onSuccess(stripMaterial);
                    }
                } else {
                    if (fetchCallback != null) {
                        fetchCallback.onFailed();
                    }
                }
            }

            @Override
            public void onFailed() {
                OnStripMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                if (fetchCallback != null) {
                    fetchCallback.onFailed();
                }
            }
        });
    }

    @Override
    public IIncentiveMaterial fetchIncentiveMaterial(int materialId) {
        return MediationHost.mediationManager.fetchIncentiveMaterial(materialId);
    }

    @Override
    public void fetchIncentiveMaterialByNet(final int materialId, final OnIncentiveMaterialFetchCallback callback) {
        final IIncentiveMaterial incentiveMaterial = fetchIncentiveMaterial(materialId);
        if (incentiveMaterial != null) {
            if (callback != null) {
                callback.onSuccess(incentiveMaterial);
            }
            return;
        }
        generateMaterialConfig(materialId,null,null,callback);
        requestMaterialBySourceName(materialId, new LoadMaterialCallBack() {
            @Override
            public void onFinished() {
                OnIncentiveMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                IIncentiveMaterial incentiveMaterial = fetchIncentiveMaterial(materialId);
                if (incentiveMaterial != null) {
                    if (fetchCallback != null) {
                        fetchCallback.onSuccess(incentiveMaterial);
                    }
                } else {
                    if (fetchCallback != null) {
                        fetchCallback.onFailed();
                    }
                }
            }

            @Override
            public void onFailed() {
                OnIncentiveMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                if (fetchCallback != null) {
                    fetchCallback.onFailed();
                }
            }
        });
    }

    @Override
    public void showMaterialByPopup(final int materialId) {
        showMaterialByPopup(materialId, null);
    }

    @Override
    public void showMaterialByPopup(final int materialId, final OnPopupMaterialFetchCallback callback) {
        showMaterialByPopup(materialId, new OnMaterialClickListener() {
            @Override
            public void onMaterialClick() {
                bbase.usage().recordADClick(materialId);
            }
        }, new OnMaterialCloseListener() {
            @Override
            public void onMaterialClose() {

            }
        },callback);
    }

    @Override
    public void showMaterialByPopup(final int materialId, OnMaterialClickListener listener, OnMaterialCloseListener closeListener, final OnPopupMaterialFetchCallback callback) {
        showMaterialByPopup(materialId,listener,closeListener,callback,true);
    }

    @Override
    public void showMaterialByPopup(final int materialId, OnMaterialClickListener listener, OnMaterialCloseListener closeListener, final OnPopupMaterialFetchCallback callback, final boolean useRecord) {

        generateMaterialConfig(materialId, listener, closeListener, callback);
        if (useRecord) {
            bbase.usage().recordADShouldShow(materialId);
        }
        IPopupMaterial popupMaterial = fetchPopupMaterial(materialId);
        if (popupMaterial != null) {
            // The click and close proxies from the config just stored are attached, not the raw
            // listeners passed in, so events go through the config entry for this id.
            popupMaterial.setOnMaterialClickListener(getMaterialClickListenerProxy(materialId));
            popupMaterial.setOnMaterialCloseListener(getMaterialCloseListenerProxy(materialId));
            popupMaterial.showAsPopup();
            if(useRecord){
                bbase.usage().recordADShown(materialId);
            }
            if (callback != null) {
                callback.onSuccess(popupMaterial);
            }
        } else {
            bbase.log("showMaterialByPopup [" + materialId + "] is null");
            // On a miss, the popup is shown from the load callback, using whatever listeners and
            // fetch callback the config holds at that moment.
            requestMaterialBySourceName(materialId, new LoadMaterialCallBack() {
                @Override
                public void onFinished() {
                    OnPopupMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                    IPopupMaterial popupMaterial = fetchPopupMaterial(materialId);
                    // The popup is looked up again from the cache because onFinished alone does
                    // not prove one was loaded.
                    if (popupMaterial != null) {
                        popupMaterial.setOnMaterialClickListener(getMaterialClickListenerProxy(materialId));
                        popupMaterial.setOnMaterialCloseListener(getMaterialCloseListenerProxy(materialId));
                        popupMaterial.showAsPopup();
                        if(useRecord){
                            bbase.usage().recordADShown(materialId);
                        }
                        if (fetchCallback != null) {

                            fetchCallback.onSuccess(popupMaterial);
                        }
                    } else {
                        if (fetchCallback != null) {
                            fetchCallback.onFailed();
                        }
                    }
                }

                @Override
                public void onFailed() {
                    OnPopupMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                    if (fetchCallback != null) {
                        fetchCallback.onFailed();
                    }
                }
            });
        }
    }

    @Override
    public void showEmbeddedUseTemplate(final int materialId, final MaterialViewCompat materialViewCompat, final ITemplate adTemplate) {
        showEmbeddedUseTemplate(materialId, materialViewCompat, adTemplate, null);
    }

    @Override
    public void showEmbeddedUseTemplate(final int materialId, final MaterialViewCompat materialViewCompat, final ITemplate adTemplate, final OnEmbeddedMaterialFetchCallback callback) {
        showEmbeddedUseTemplate(materialId, materialViewCompat, adTemplate, new OnMaterialClickListener() {
            @Override
            public void onMaterialClick() {
                bbase.usage().recordADClick(materialId);
            }
        },callback);
    }

    @Override
    public void showEmbeddedUseTemplate(final int materialId, final MaterialViewCompat materialViewCompat, final ITemplate adTemplate, final OnMaterialClickListener listener, final OnEmbeddedMaterialFetchCallback callback) {
        showEmbeddedUseTemplate(materialId,materialViewCompat,adTemplate,listener,callback,true);
    }

    @Override
    public void showEmbeddedUseTemplate(final int materialId, final MaterialViewCompat materialViewCompat, final ITemplate adTemplate, final OnMaterialClickListener listener, final OnEmbeddedMaterialFetchCallback callback, final boolean useRecord) {

        // generateMaterialConfig returns the new config, so the view compat is stored on the same
        // entry the load callback will read.
        generateMaterialConfig(materialId, listener, null, callback).setMaterialViewCompat(materialViewCompat);
        if (useRecord) {
            bbase.usage().recordADShouldShow(materialId);
        }
        IEmbeddedMaterial embeddedMaterial = fetchEmbeddedMaterial(materialId);
        if (embeddedMaterial != null) {
            embeddedMaterial.setOnMaterialClickListener(getMaterialClickListenerProxy(materialId));
            materialViewCompat.setMaterial(embeddedMaterial, adTemplate.name(), getMediation());
            if (callback != null) {
                callback.onSuccess(embeddedMaterial);
            }
            if (useRecord) {
                bbase.usage().recordADShown(materialId);
            }
        } else {
            requestMaterialBySourceName(materialId, new LoadMaterialCallBack() {
                @Override
                public void onFinished() {
                    OnEmbeddedMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                    // The view is read from the config, not from the captured argument, so a newer
                    // call for the same id sends the result into its own view. If finish removed
                    // the config, this is null and the caller is told the fetch failed.
                    MaterialViewCompat materialViewCompat = getMaterialViewCompat(materialId);
                    if (materialViewCompat == null) {
                        if (fetchCallback != null) {
                            fetchCallback.onFailed();
                        }
                        return;
                    }
                    IEmbeddedMaterial embeddedMaterial = fetchEmbeddedMaterial(materialId);
                    if (embeddedMaterial != null) {
                        embeddedMaterial.setOnMaterialClickListener(getMaterialClickListenerProxy(materialId));
                        materialViewCompat.setMaterial(embeddedMaterial, adTemplate.name(), getMediation());
                        if (fetchCallback != null) {
                            fetchCallback.onSuccess(embeddedMaterial);
                        }
                        if (useRecord) {
                            bbase.usage().recordADShown(materialId);
                        }
                    } else {
                        if (fetchCallback != null) {
                            fetchCallback.onFailed();
                        }
                    }
                }

                @Override
                public void onFailed() {
                    OnEmbeddedMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                    if (fetchCallback != null) {
                        fetchCallback.onFailed();
                    }
                }
            });
        }
    }

    @Override
    public void showEmbeddedUseTemplate(IEmbeddedMaterial embeddedMaterial, MaterialViewCompat materialViewCompat, ITemplate adTemplate) {
        showEmbeddedUseTemplate(embeddedMaterial, materialViewCompat, adTemplate, null);
    }

    @Override
    public void showEmbeddedUseTemplate(IEmbeddedMaterial embeddedMaterial, MaterialViewCompat materialViewCompat, ITemplate adTemplate, OnMaterialClickListener listener) {
        // A null material does nothing, and no callback or error is raised.
        if (embeddedMaterial != null) {
            // The material's existing click listener is replaced only when a new one is given.
            if (listener != null) {
                embeddedMaterial.setOnMaterialClickListener(listener);
            }
            materialViewCompat.setMaterial(embeddedMaterial, adTemplate.name(), getMediation());
        }
    }

    @Override
    public void showEmbeddedUseBBase(IEmbeddedMaterial embeddedMaterial, BBaseMaterialViewCompat compat, ICustomMaterialView customMaterialView) {
        showEmbeddedUseBBase(embeddedMaterial, compat, customMaterialView, null);
    }

    @Override
    public void showEmbeddedUseBBase(IEmbeddedMaterial embeddedMaterial, BBaseMaterialViewCompat compat, ICustomMaterialView customMaterialView, OnMaterialClickListener listener) {
        // A null material is ignored; otherwise the given listener, if any, replaces the
        // material's click listener before registration.
        if (embeddedMaterial != null) {
            if (listener != null) {
                embeddedMaterial.setOnMaterialClickListener(listener);
            }
            compat.registerCustomMaterialView(customMaterialView, embeddedMaterial);
        }
    }

    @Override
    public void showEmbeddedUseBBase(final int materialId, final BBaseMaterialViewCompat compat,final ICustomMaterialView customMaterialView) {
        showEmbeddedUseBBase(materialId, compat, customMaterialView,null);
    }

    @Override
    public void showEmbeddedUseBBase(final int materialId, final BBaseMaterialViewCompat compat,final ICustomMaterialView customMaterialView, final OnEmbeddedMaterialFetchCallback callback) {
        showEmbeddedUseBBase(materialId, compat, customMaterialView, new OnMaterialClickListener() {
            @Override
            public void onMaterialClick() {
                bbase.usage().recordADClick(materialId);
            }
        },callback);
    }

    @Override
    public void showEmbeddedUseBBase(final int materialId, final BBaseMaterialViewCompat compat, final ICustomMaterialView customMaterialView, final OnMaterialClickListener listener, final OnEmbeddedMaterialFetchCallback callback) {
        showEmbeddedUseBBase(materialId,compat,customMaterialView,0,listener,callback);
    }

    @Override
    public void showEmbeddedUseBBase(final int materialId, final BBaseMaterialViewCompat compat, final ICustomMaterialView customMaterialView,final float ratio, final OnMaterialClickListener listener, final OnEmbeddedMaterialFetchCallback callback) {
        showEmbeddedUseBBase(materialId,compat,customMaterialView,ratio,listener, callback,true);
    }

    @Override
    public void showEmbeddedUseBBase(final int materialId, final BBaseMaterialViewCompat compat, final ICustomMaterialView customMaterialView, final float ratio, final OnMaterialClickListener listener, final OnEmbeddedMaterialFetchCallback callback, final boolean useRecord) {

        MaterialConfig materialConfig = generateMaterialConfig(materialId, listener, null, callback);
        materialConfig.setBBaseMaterialViewCompat(compat);
        materialConfig.setCustomMaterialView(customMaterialView);
        if (useRecord) {
            bbase.usage().recordADShouldShow(materialId);
        }
        final IEmbeddedMaterial embeddedMaterial = fetchEmbeddedMaterial(materialId);
        if (embeddedMaterial != null) {
            try {
                embeddedMaterial.setOnMaterialClickListener(getMaterialClickListenerProxy(materialId));
                compat.registerCustomMaterialView(customMaterialView, embeddedMaterial);
                if (useRecord) {
                    bbase.usage().recordADShown(materialId);
                }
                if (callback != null) {
                    callback.onSuccess(embeddedMaterial);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailed();
                }
                ErrorReporter.report(e);
            }
        } else {
            requestMaterialBySourceName(materialId, new LoadMaterialCallBack() {
                @Override
                public void onFinished() {
                    OnEmbeddedMaterialFetchCallback materialCallback = getFetchCallBack(materialId);
                    // The compat and custom view are read from the current config entry, so a
                    // later call for the same id determines which view receives the material.
                    MaterialConfig config = mMaterialConfigMap.get(materialId);
                    // Failure is reported when no config remains for the id or it has no compat,
                    // or when the config built by this call has no custom view; none of these
                    // conditions depends on whether a material was loaded.
                    if (config == null
                            || config.getBBaseMaterialViewCompat() == null
                            || materialConfig.getCustomMaterialView() == null){
                        if (materialCallback != null) {
                            materialCallback.onFailed();
                        }
                        return;
                    }
                    IEmbeddedMaterial embeddedMaterial = fetchEmbeddedMaterial(materialId);
                    BBaseMaterialViewCompat adapter = config.getBBaseMaterialViewCompat();
                    if (embeddedMaterial != null) {
                        embeddedMaterial.setOnMaterialClickListener(getMaterialClickListenerProxy(materialId));
                        adapter.registerCustomMaterialView(config.getCustomMaterialView(),embeddedMaterial);
                        if (useRecord) {
                            bbase.usage().recordADShown(materialId);
                        }
                        if (materialCallback != null) {
                            materialCallback.onSuccess(embeddedMaterial);
                        }
                    } else {
                        if (materialCallback != null) {
                            materialCallback.onFailed();
                        }
                    }
                }

                @Override
                public void onFailed() {
                    OnEmbeddedMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                    if (fetchCallback != null) {
                        fetchCallback.onFailed();
                    }
                }
            });
        }
    }

    @Override
    public void showStrip(int materialId, ViewGroup viewGroup) {
        showStrip(materialId, viewGroup, null);
    }

    @Override
    public void showStrip(final int materialId, ViewGroup viewGroup, final OnStripMaterialFetchCallback callback) {
        showStrip(materialId, viewGroup, new OnMaterialClickListener() {
            @Override
            public void onMaterialClick() {
                bbase.usage().recordADClick(materialId);
            }
        }, callback);
    }

    @Override
    public void showStrip(final int materialId, ViewGroup viewGroup, OnMaterialClickListener listener, final OnStripMaterialFetchCallback callback) {
        showStrip(materialId, viewGroup, listener, callback, true);
    }

    @Override
    public void showStrip(final int materialId, ViewGroup viewGroup, OnMaterialClickListener listener, final OnStripMaterialFetchCallback callback, final boolean useRecord) {

        MaterialConfig materialConfig = generateMaterialConfig(materialId, listener, null, callback);
        materialConfig.setParentView(viewGroup);
        if (useRecord) {
            bbase.usage().recordADShouldShow(materialId);
        }
        IStripMaterial stripMaterial = fetchStripMaterial(materialId);
        if (stripMaterial != null) {
            if (useRecord) {
                bbase.usage().recordADShown(materialId);
            }
            stripMaterial.setOnMaterialClickListener(getMaterialClickListenerProxy(materialId));
            stripMaterial.addStrip(viewGroup);
            if (callback != null) {
                callback.onSuccess(stripMaterial);
            }
        } else {
            requestMaterialBySourceName(materialId, new LoadMaterialCallBack() {
                @Override
                public void onFinished() {
                    OnStripMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                    IStripMaterial stripMaterial = fetchStripMaterial(materialId);
                    // The parent view is read from the config, so after finish, or after a newer
                    // call for the id, the strip goes to the view now stored or the fetch is
                    // reported failed.
                    MaterialConfig config = mMaterialConfigMap.get(materialId);
                    // The config and view are checked before the material, so a missing view
                    // reports failure even when a strip was loaded.
                    if (config == null || config.getParentView() == null){
                        if (fetchCallback != null) {
                            fetchCallback.onFailed();
                        }
                        return;
                    }
                    if (stripMaterial != null) {
                        if (useRecord) {
                            bbase.usage().recordADShown(materialId);
                        }
                        stripMaterial.setOnMaterialClickListener(getMaterialClickListenerProxy(materialId));
                        stripMaterial.addStrip(config.getParentView());
                        if (fetchCallback != null) {
                            fetchCallback.onSuccess(stripMaterial);
                        }
                    } else {
                        if (fetchCallback != null) {
                            fetchCallback.onFailed();
                        }
                    }
                }

                @Override
                public void onFailed() {
                    OnStripMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                    if (fetchCallback != null) {
                        fetchCallback.onFailed();
                    }
                }
            });
        }
    }

    @Override
    public void showIncentive(final Context context, final int materialId, IIncentiveMaterialListener incentiveListener, OnMaterialClickListener listener, OnMaterialCloseListener closeListener, final OnIncentiveMaterialFetchCallback callback, final boolean useRecord) {
        MaterialConfig config = generateMaterialConfig(materialId, listener, closeListener, callback);
        config.setContext(context);
        // The incentive listener is wrapped even when it is null, so the config always holds a
        // proxy for the delayed path.
        config.setMaterialIncentiveListener(new OnMaterialIncentiveListenerProxy(incentiveListener));
        if (useRecord) {
            bbase.usage().recordADShouldShow(materialId);
        }
        final IIncentiveMaterial incentiveMaterial = fetchIncentiveMaterial(materialId);
        if (incentiveMaterial != null) {
            if(listener != null) {
                incentiveMaterial.setOnMaterialClickListener(listener);
            }
            if(closeListener != null) {
                incentiveMaterial.setOnMaterialCloseListener(closeListener);
            }
            if(incentiveListener != null) {
                incentiveMaterial.setIncentiveMaterialListener(incentiveListener);
            }
            incentiveMaterial.show(context);
            if (useRecord) {
                bbase.usage().recordADShown(materialId);
            }
            if(callback != null) {
                callback.onSuccess(incentiveMaterial);
            }
        } else {
            requestMaterialBySourceName(materialId, new LoadMaterialCallBack() {
                @Override
                public void onFinished() {
                    bbase.loge("reward-> showIncentive onFinished");
                    OnIncentiveMaterialFetchCallback materialCallback = getFetchCallBack(materialId);
                    MaterialConfig materialConfig = mMaterialConfigMap.get(materialId);
                    if (materialConfig == null || materialConfig.getContext() == null ){
                        if (materialCallback != null) {
                            materialCallback.onFailed();
                        }
                        return;
                    }
                    // The context comes from the current config entry, so a newer showIncentive
                    // call for the same id supplies the context used here.
                    Context context = materialConfig.getContext();
                    IIncentiveMaterial incentiveMaterial = fetchIncentiveMaterial(materialId);
                    if (incentiveMaterial != null) {
                        incentiveMaterial.setOnMaterialClickListener(getMaterialClickListenerProxy(materialId));
                        incentiveMaterial.setOnMaterialCloseListener(getMaterialCloseListenerProxy(materialId));
                        incentiveMaterial.setIncentiveMaterialListener(getMaterialIncentiveListenerProxy(materialId));
                        incentiveMaterial.show(context);
                        if (useRecord) {
                            bbase.usage().recordADShown(materialId);
                        }
                        if (materialCallback != null) {
                            materialCallback.onSuccess(incentiveMaterial);
                        }
                    } else {
                        if (materialCallback != null) {
                            materialCallback.onFailed();
                        }
                    }
                }

                @Override
                public void onFailed() {
                    bbase.loge("reward-> showIncentive onFailed");
                    OnIncentiveMaterialFetchCallback fetchCallback = getFetchCallBack(materialId);
                    if (fetchCallback != null) {
                        fetchCallback.onFailed();
                    }
                }
            });
        }
    }

    @Override
    public void showIncentive(Context context, int materialId, IIncentiveMaterialListener incentiveListener, OnMaterialClickListener listener, OnMaterialCloseListener closeListener, OnIncentiveMaterialFetchCallback callback) {
        showIncentive(context, materialId, incentiveListener, listener, closeListener, callback, true);
    }

    @Override
    public void showIncentive(Context context, final int materialId, IIncentiveMaterialListener listener,final OnIncentiveMaterialFetchCallback callback) {
        showIncentive(context, materialId, listener, new OnMaterialClickListener() {
            @Override
            public void onMaterialClick() {
                bbase.usage().recordADClick(materialId);
            }
        }, new OnMaterialCloseListener() {
            @Override
            public void onMaterialClose() {

            }
        }, callback);
    }

    @Override
    public void showIncentive(Context context, int materialId, IIncentiveMaterialListener listener) {
        showIncentive(context, materialId, listener, null);
    }

    @Override
    public void showIncentive(Context context, int materialId) {
        showIncentive(context, materialId, null);
    }

    @Override
    public void showIncentive(int materialId, IIncentiveMaterialListener incentiveListener, OnMaterialClickListener clickListener, OnMaterialCloseListener closeListener, OnIncentiveMaterialFetchCallback callback, boolean useRecord) {
        showIncentive(bbase.app(), materialId, incentiveListener, clickListener, closeListener, callback, useRecord);
    }

    @Override
    public void showIncentive(int materialId, IIncentiveMaterialListener incentiveListener, OnMaterialClickListener clickListener, OnMaterialCloseListener closeListener, OnIncentiveMaterialFetchCallback callback) {
        showIncentive(bbase.app(), materialId, incentiveListener, clickListener, closeListener, callback);
    }

    @Override
    public void showIncentive(int materialId, IIncentiveMaterialListener listener, OnIncentiveMaterialFetchCallback callback) {
        showIncentive(bbase.app(), materialId, listener, callback);
    }

    @Override
    public void showIncentive(int materialId, IIncentiveMaterialListener listener) {
        showIncentive(bbase.app(), materialId, listener);
    }

    @Override
    public void showIncentive(int materialId) {
        showIncentive(bbase.app(), materialId);
    }

    @Override
    public boolean intentFromYW(Intent intent) {
        return MediationHost.onIntentReceived(intent);
    }

    @Override
    public boolean isYwLauncher(Intent intent) {
        return MediationHost.onIntentBlocked(intent);
    }

    @Override
    public boolean intentFromWakeUp(Intent intent) {
        return MediationHost.isIntentConsumed(intent);
    }

    @Override
    public void onYWLauncherShown(Intent intent) {
        MediationHost.onIntentStart(intent);
    }

    @Override
    public void onYWLauncherBack(Intent intent) {
        MediationHost.onIntentResume(intent);
    }

    @Override
    public void onYWLauncherHome(Intent intent) {
        MediationHost.onIntentStop(intent);
    }

    @Override
    public void onCustomGuideClosed(Intent intent) {
        MediationHost.onIntentSent(intent);
    }

    @Override
    public void onCustomGuideClicked(Intent intent) {
        MediationHost.onIntentFinished(intent);
    }

    @Override
    public void checkCanLoad(final OnCheckCanLoadCallBack callBack) {
        boolean networkState;
        try {
            networkState = Utils.isNetworkAvailable(bbase.app());
        } catch (Exception e) {
            bbase.Ext.initBBaseWidgets(new bbase.OnBBaseInitOKCallBack() {
                @Override
                public void initSuccess() {
                    if (callBack != null) {
                        callBack.OnSuccess();
                    }
                }

                @Override
                public void initFail() {
                    if (callBack != null) {
                        callBack.OnTokenFail();
                    }
                }
            });
            // The report runs after the init request has been started, and the return keeps the
            // later checks from using the unset networkState.
            ErrorReporter.report(e);
            return;
        }
        if (bbase.initStatus() == null || bbase.initStatus() == bbase.BBaseInitStatus.NONE) {
            bbase.Ext.initBBaseWidgets(new bbase.OnBBaseInitOKCallBack() {
                @Override
                public void initSuccess() {
                    if (callBack != null) {
                        callBack.OnSuccess();
                    }
                }

                @Override
                public void initFail() {
                    if (callBack != null) {
                        callBack.OnTokenFail();
                    }
                }
            });
        } else {
            // Example: status past NONE, network up, token missing gives OnTokenFail even though
            // the cause is the token alone.
            if (networkState && TokenProvider.checkToken(bbase.app())) {
                if (callBack != null) {
                    callBack.OnSuccess();
                }
            } else {
                if (callBack != null) {
                    callBack.OnTokenFail();
                }
            }
        }
    }

    @Override
    public boolean checkCanLoad() {
        boolean networkState = Utils.isNetworkAvailable(bbase.app());
        boolean ret;
        if (bbase.initStatus() != null && bbase.initStatus() == bbase.BBaseInitStatus.COMPLETE) {
            ret = networkState;
        } else {
            ret = false;
        }
        if (!TokenProvider.checkToken(bbase.app())) {
            ret = false;
        }
        return ret;
    }

    @Override
    public String checkCanLoadWithReason() {
        boolean networkState = Utils.isNetworkAvailable(bbase.app());
        String ret;

        // 未联网，返回network_unavailable
        if (networkState){
            ret = "can_show";
        } else {
            ret = "network_unavailable";
        }

        // bbase初始化中，返回bbase_initializing
        if (bbase.initStatus() == null ||
                bbase.initStatus() == bbase.BBaseInitStatus.NONE) {
            ret = "bbase_initializing";
        }

        // 无Token，返回no_token
        if (!TokenProvider.checkToken(bbase.app())) {
            ret = "no_token";
        }
        return ret;
    }

    @Override
    public boolean hasCache(final int materialId) {
        boolean result = false;
        if (MediationHost.mediationManager != null) {
            result = MediationHost.mediationManager.hasCache(materialId);
        } else {
            bbase.loge("Hades.mediationManager is initializing!!!");
        }

        return result;
    }

    @Override
    public void setClickableView(int davinciId, IMaterialLoaderType materialLoaderType, List<MaterialViewElement> clickableComponents, boolean clickCollapseEnable) {
        MediationHost.mediationManager.setClickableView(davinciId, materialLoaderType.getName(), clickableComponents, clickCollapseEnable);
    }

    @Override
    public void setClickableView(int davinciId, List<MaterialViewElement> clickableComponents, boolean clickCollapseEnable) {
        MediationHost.mediationManager.setClickableView(davinciId, clickableComponents, clickCollapseEnable);
    }

    /**
     * Always builds a fresh config and replaces any previous entry for the id without clearing it.
     * Null listeners are still wrapped in proxies, so the proxy getters return non-null while the
     * entry exists. The fetch callback may be null.
     */
    private MaterialConfig generateMaterialConfig(int materialId, OnMaterialClickListener listener, OnMaterialCloseListener closeListener, IFetchCallBack callBack) {
        MaterialConfig materialConfig = new MaterialConfig(materialId, new OnMaterialClickListenerProxy(listener), new OnMaterialCloseListenerProxy(closeListener), callBack);
        mMaterialConfigMap.put(materialId, materialConfig);
        return materialConfig;
    }

    @Nullable
    private MaterialViewCompat getMaterialViewCompat(int materialId) {
        MaterialViewCompat viewCompat = null;
        MaterialConfig materialConfig = mMaterialConfigMap.get(materialId);
        if (materialConfig != null) {
            viewCompat = materialConfig.getMaterialViewCompat();
        }
        return viewCompat;
    }

    @Nullable
    private OnMaterialClickListenerProxy getMaterialClickListenerProxy(int materialId) {
        OnMaterialClickListenerProxy clickListenerProxy = null;
        MaterialConfig materialConfig = mMaterialConfigMap.get(materialId);
        if (materialConfig != null) {
            clickListenerProxy = materialConfig.getMaterialClickListenerProxy();
        }
        return clickListenerProxy;
    }

    @Nullable
    private OnMaterialCloseListenerProxy getMaterialCloseListenerProxy(int materialId) {
        OnMaterialCloseListenerProxy closeListenerProxy = null;
        MaterialConfig materialConfig = mMaterialConfigMap.get(materialId);
        if (materialConfig != null) {
            closeListenerProxy = materialConfig.getMaterialCloseListenerProxy();
        }
        return closeListenerProxy;
    }

    @Nullable
    private IIncentiveMaterialListener getMaterialIncentiveListenerProxy(int materialId) {
        IIncentiveMaterialListener incentiveMaterialListenerProxy = null;
        MaterialConfig materialConfig = mMaterialConfigMap.get(materialId);
        if (materialConfig != null) {
            incentiveMaterialListenerProxy = materialConfig.getMaterialIncentiveListener();
        }
        return incentiveMaterialListenerProxy;
    }

    @Nullable
    private <T extends IFetchCallBack> T getFetchCallBack(int materialId) {
        T callBack = null;
        MaterialConfig materialConfig = mMaterialConfigMap.get(materialId);
        if (materialConfig != null) {
            callBack = (T) materialConfig.getFetchCallback();
        }
        return callBack;
    }

    @Override
    public void startAutoCache(int davinciId) {
        if (MediationHost.mediationManager != null) {
            MediationHost.mediationManager.startAutoCache(davinciId);
        }
    }

    @Override
    public void stopAutoCache(int davinciId) {
        // Does nothing while the mediation manager is null; otherwise stops automatic caching for
        // the id.
        if (MediationHost.mediationManager != null) {
            MediationHost.mediationManager.stopAutoCache(davinciId);
        }
    }
}
