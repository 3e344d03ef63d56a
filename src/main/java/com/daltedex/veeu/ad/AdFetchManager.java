/*
 * Drives ad display: each show method first checks the host's ad switch through showAdInTest, then
 * gets a material from the session's material provider (or from bbase.hades() for popups), binds
 * it to a view, popup or activity, and reports each stage. A stage is reported through a provider
 * record helper, often a bbase.usage() counter, and paired MonitorAssist and LogV3Provider events
 * that share a start timestamp, so an impression can carry its delay since the should-show moment.
 * Feed items keep their material, and sometimes their bound view, on the item's AdUnit, so a later
 * bind reuses them. After a show or a miss, several paths call requestAd for ids whose provider
 * cache is not ready, so a later call can show without waiting.
 */
package com.daltedex.veeu.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.business.bbase;
import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.business.func.hades.ITemplate;
import com.daltedex.veeu.feeds.view.items.AdBaseItem;
import com.daltedex.veeu.feeds.view.items.AdNativeItem;
import com.daltedex.veeu.tracker.LogV3Provider;
import com.eldedor.android.mediation.api.ICustomMaterialView;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IIncentiveMaterial;
import com.eldedor.android.mediation.api.IIncentiveMaterialListener;
import com.eldedor.android.mediation.api.IMaterial;
import com.eldedor.android.mediation.api.IPopupMaterial;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;
import com.eldedor.android.mediation.api.OnMaterialClickListener;
import com.eldedor.android.mediation.api.OnMaterialCloseListener;
import com.eldedor.android.mediation.compat.MaterialViewCompat;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountSession;
import unnamed.MaterialCallback;
import unnamed.MonitorAssist;
import unnamed.Logger;

public class AdFetchManager {

    /**
     * Log tag used by every Logger call in this class.
     */
    private static String TAG = "AdFetchManager";

    /**
     * Result callback for the non-incentive show methods: onSuccess follows a successful show or
     * bind, onFailed follows a failed fetch.
     */
    public interface IAdCallback {
        void onSuccess();
        void onFailed();
    }

    /**
     * Callback for showIncentiveAd; onReward comes from the reward listener, while onDismiss is
     * invoked from both the close listener and the dismissed listener, so a caller may receive it
     * from either path.
     */
    public interface IIncentiveAdCallback extends IAdCallback {
        void onReward();
        void onDismiss();
    }

    /**
     * Callback for showPopupAd; onClose fires from the popup's close listener after the close has
     * been recorded and logged.
     */
    public interface IPopupAdCallback extends IAdCallback {
        void onClose();
    }

    /**
     * Starts a load for davinci_id when the caller does not need the outcome; the empty callback
     * means the provider always receives a non-null listener.
     */
    public static void requestAd(int davinci_id) {
        requestAd(davinci_id, new LoadMaterialCallBack() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Asks the provider to load a material for davinci_id, but only while ads are enabled. The
     * request events are logged even when there is no provider, so logged requests can exceed the
     * loads actually started. The LogV3Provider code 1 is the one paired here with ads_request;
     * elsewhere 0, 2, 3, 4 and 5 go with should-show, impression, click, reward and close.
     */
    public static void requestAd(int davinci_id, LoadMaterialCallBack callBack) {
        Logger.info(TAG, "requestAd: " + davinci_id);
        if (showAdInTest(davinci_id)) {
            if (AccountSession.getMaterialProvider() != null) {
                AccountSession.getMaterialProvider().loadMaterial(davinci_id, callBack);
            }
            // One timestamp feeds both loggers so the two request records agree.
            long currentMillis = System.currentTimeMillis();
            MonitorAssist.logAdEventNoShowTime(davinci_id, null, -1, "ads_request", -1, null, currentMillis);
            LogV3Provider.getIns().adEvent(davinci_id, 1, -1, null, -1, null, null, currentMillis);
        }
    }

    /**
     * Builds an AdUnit from davinci_id alone, passing null as its first constructor argument;
     * returns null while ads are disabled, so callers must check the result before use.
     */
    public static AdUnit fetchOneAdDirect(int davinci_id) {
        Logger.info(TAG, "fetchOneAdDirect: " + davinci_id);
        AdUnit unit = null;
        if (showAdInTest(davinci_id)) {
            unit = new AdUnit(null, davinci_id);
        }
        return unit;
    }

    /**
     * Shows a popup material fetched from bbase.hades() for davinci_id. The should-show stage is
     * logged first and its timestamp kept, so the impression can report how long the fetch and
     * show took. If hades has nothing for this id, the caller gets onFailed and a load is started
     * for the next attempt; nothing is retried now.
     */
    public static void showPopupAd(int davinci_id, String pageName, String pageId, IPopupAdCallback callBack) {
        Logger.info(TAG, "showPopupAd: " + davinci_id);
        if (showAdInTest(davinci_id)) {
            recordAdShouldShow(davinci_id);
            bbase.usage().recordADShouldShow(davinci_id);
            long currentTimeMillis = System.currentTimeMillis();
            MonitorAssist.logAdEventNoShowTime(davinci_id, "popup", -1, "ads_should_show", -1, null, currentTimeMillis);
            LogV3Provider.getIns().adEvent(davinci_id, 0, -1, null, -1, pageName, pageId, currentTimeMillis);

            IPopupMaterial material = bbase.hades().fetchPopupMaterial(davinci_id);
            if (material != null) {
                // Listeners are attached before showAsPopup so a click or close during display is
                // caught; each reads the material type when its event fires.
                material.setOnMaterialClickListener(() -> {
                    Logger.info(TAG, "OnMaterialClickListener: " + davinci_id);
                    recordAdClick(davinci_id);
                    bbase.usage().recordADClick(davinci_id);
                    MonitorAssist.logAdEventNoShowTime(davinci_id, "popup", -1, "ads_click", -1, null, System.currentTimeMillis());
                    LogV3Provider.getIns().adEvent(davinci_id, 3, material.getMaterialType(), null, -1, pageName, pageId, System.currentTimeMillis());
                });

                material.setOnMaterialCloseListener(() -> {
                    Logger.info(TAG, "OnMaterialCloseListener: " + davinci_id);
                    recordAdClose(davinci_id);
                    bbase.usage().recordADClose(davinci_id);
                    MonitorAssist.logAdEventNoShowTime(davinci_id, "popup", -1, "ads_close", -1, null, System.currentTimeMillis());
                    LogV3Provider.getIns().adEvent(davinci_id, 5, material.getMaterialType(), null, -1, pageName, pageId, System.currentTimeMillis());
                    if (callBack != null) {
                        callBack.onClose();
                    }
                });
                // onSuccess runs right after showAsPopup returns and before the impression is
                // recorded, so a callback that throws would stop the impression logging below.
                material.showAsPopup();
                Logger.info(TAG, "OnPopupMaterialFetchCallback onSuccess: " + davinci_id);
                if (callBack != null) {
                    callBack.onSuccess();
                }
                recordAdShown(davinci_id);
                // The last argument is the delay since the should-show timestamp; for example,
                // should-show at 1000 ms and impression at 1250 ms logs 250.
                MonitorAssist.logAdEvent(davinci_id, "popup", -1, "ads_impression", material.getMaterialType(),
                        null, System.currentTimeMillis(), System.currentTimeMillis() - currentTimeMillis);

                LogV3Provider.getIns().adEvent(davinci_id, 2, material.getMaterialType(), null, -1, pageName, pageId, System.currentTimeMillis());
            } else {
                Logger.info(TAG, "OnPopupMaterialFetchCallback onFailed: " + davinci_id);
                if (callBack != null) {
                    callBack.onFailed();
                }
                // Starts a load so the next showPopupAd for this id can find a material.
                requestAd(davinci_id);
            }
        }
    }

    /**
     * Hands fetching and display to the provider's showCustomMaterial with the caller's view and
     * custom layout; every outcome arrives through the MaterialCallback below. With ads enabled
     * but no provider, only the should-show stage is logged and the callback is never invoked.
     */
    public static void showEmbeddedAd(int davinci_id, String pageType, String pageName, String pageId,
                                      BBaseMaterialViewCompat materialViewCompat, ICustomMaterialView customMaterialView, IAdCallback callback) {
        Logger.info(TAG, "showEmbeddedAd: " + davinci_id);
        if (showAdInTest(davinci_id)) {
            recordAdShouldShow(davinci_id);
            bbase.usage().recordADShouldShow(davinci_id);
            long currentTimeMillis = System.currentTimeMillis();
            MonitorAssist.logAdEventNoShowTime(davinci_id, pageType, -1, "ads_should_show", -1, null, currentTimeMillis);
            LogV3Provider.getIns().adEvent(davinci_id, 0, -1, null, -1, pageName, pageId, currentTimeMillis);

            if (AccountSession.getMaterialProvider() != null) {
                AccountSession.getMaterialProvider().showCustomMaterial(davinci_id, materialViewCompat, customMaterialView, new MaterialCallback() {

                    // The casts assume the provider passes an IEmbeddedMaterial here; any other
                    // material type would throw ClassCastException after the caller's onSuccess
                    // but before the impression events are written.
                    @Override
                    public void onSuccess(IMaterial material) {
                        Logger.info(TAG, "onSuccess: " + davinci_id);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        recordAdShown(davinci_id);
                        MonitorAssist.logAdEvent(davinci_id, pageType, -1, "ads_impression", material.getMaterialType(),
                                ((IEmbeddedMaterial) material).getBannerUrl(), System.currentTimeMillis(), System.currentTimeMillis() - currentTimeMillis);
                        LogV3Provider.getIns().adEvent(davinci_id, 2, material.getMaterialType(),
                                ((IEmbeddedMaterial) material).getBannerUrl(), -1, pageName, pageId, System.currentTimeMillis());
                    }

                    // Close and click are logged with -1 as the material type because only
                    // onSuccess receives the material.
                    public void onClose() {
                        Logger.info(TAG, "onClose: " + davinci_id);
                        recordAdClose(davinci_id);
                        bbase.usage().recordADClose(davinci_id);
                        MonitorAssist.logAdEventNoShowTime(davinci_id, pageType, -1, "ads_close", -1, null, System.currentTimeMillis());
                        LogV3Provider.getIns().adEvent(davinci_id, 5, -1, null, -1, pageName, pageId, System.currentTimeMillis());
                    }

                    @Override
                    public void onClick() {
                        Logger.info(TAG, "onClick: " + davinci_id);
                        recordAdClick(davinci_id);
                        bbase.usage().recordADClick(davinci_id);
                        MonitorAssist.logAdEventNoShowTime(davinci_id, pageType, -1, "ads_click", -1, null, System.currentTimeMillis());
                        LogV3Provider.getIns().adEvent(davinci_id, 3, -1, null, -1, pageName, pageId, System.currentTimeMillis());
                    }

                    // On failure only the caller is told; no load is requested here, unlike the
                    // popup path.
                    @Override
                    public void onFailed() {
                        Logger.info(TAG, "onFailed: " + davinci_id);
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                });
            }
        }
    }

    /**
     * Binds a material into parent for an immersive feed item, without the ads-enabled check and
     * without should-show or impression events; only clicks are recorded. A material stored on the
     * item's AdUnit is preferred, else one is taken from the provider's cache. parent is cleared
     * first, so if no material is found it stays empty and no load is requested.
     */
    public static void showImmersiveEmbeddedAd(AdNativeItem adItem, BBaseMaterialViewCompat adView,
                                               ViewGroup parent, IVeeuCustomMaterialView customMaterialView, int position) {
        parent.removeAllViews();
        int davinci_id = adItem.getAdUnit().getMaterialId();
        IEmbeddedMaterial embeddedMaterial = adItem.getAdUnit().getAd();
        if (embeddedMaterial == null) {
            if (AccountSession.getMaterialProvider() != null) {
                embeddedMaterial = AccountSession.getMaterialProvider().getEmbeddedMaterial(davinci_id);
            }
        }

        if (embeddedMaterial != null) {
            // The click listener is set again on each bind, so it reports the current position and
            // item type.
            embeddedMaterial.setOnMaterialClickListener(new OnMaterialClickListener() {
                @Override
                public void onMaterialClick() {
                    recordAdClick(davinci_id);
                    bbase.usage().recordADClick(davinci_id);
                    MonitorAssist.logAdEventNoShowTime(davinci_id, adItem.getType().toString(),
                            position, "ads_click", -1, null, System.currentTimeMillis());
                }
            });
            adView.registerCustomMaterialView(customMaterialView, embeddedMaterial);

            // Makes the custom icon view visible when the material has no icon of its own; it is
            // never hidden here, so a reused layout keeps whatever visibility it already had.
            if (!embeddedMaterial.hasIcon()) {
                if (customMaterialView.getIconView() != null) {
                    customMaterialView.getIconView().setVisibility(View.VISIBLE);
                }
            }

            // The material's title goes into the subtitle slot; a layout without a subtitle view
            // simply does not show it.
            if (customMaterialView.getSubTitleView() != null) {
                ((TextView) customMaterialView.getSubTitleView()).setText(embeddedMaterial.getTitle());
            }

            // Storing the material back on the AdUnit lets the next bind of this item reuse it
            // instead of taking a fresh one from the provider.
            adItem.getAdUnit().setAd(embeddedMaterial);

            parent.addView(adView);
        }
    }

    /**
     * Binds a feed item's ad into parent, trying up to three ids in priority order and then
     * refilling caches. A view already stored on the AdUnit is reattached as is, so returning to
     * an item shows the same ad without new events. Otherwise should-show is logged under
     * davinci_id, a material is taken from the unit or the provider, and clicks and the impression
     * are logged under the id that supplied it, with davinci_id passed along as the origin.
     */
    public static void showEmbeddedAd(AdBaseItem adItem, BBaseMaterialViewCompat adView, ViewGroup parent,
                                      IVeeuCustomMaterialView customMaterialView, int position, String pageName, String pageId) {
        parent.removeAllViews();

        BBaseMaterialViewCompat hasViewCompat = adItem.getAdUnit().getAdView();
        // Reattach path: Android rejects adding a view that still has a parent, so its old parent
        // is cleared first; removeAllViews drops every child of that parent, not only this view.
        // No events are logged and no loads are requested on this path.
        if (hasViewCompat != null) {
            ViewGroup viewGroup = (ViewGroup) hasViewCompat.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            parent.addView(hasViewCompat);
            return;
        }

        // The two prior ids are optional; values of zero or below are left out of the lookup list.
        int davinci_id = adItem.getAdUnit().getMaterialId();
        int bdfeedsId = adItem.getAdUnit().getPriorMaterialId();
        int priorId = adItem.getAdUnit().getSecondPriorTuId();

        // Lookup order is prior id, then second prior id, then davinci_id last; for example prior
        // 12, second prior 0 and davinci_id 7 give [12, 7].
        List<Integer> matIds = new ArrayList<>();
        if (bdfeedsId > 0) {
            matIds.add(bdfeedsId);
        }
        if (priorId > 0) {
            matIds.add(priorId);
        }
        matIds.add(davinci_id);

        recordAdShouldShow(davinci_id);
        bbase.usage().recordADShouldShow(davinci_id);
        long currentTimeMillis = System.currentTimeMillis();
        MonitorAssist.logAdEventNoShowTime(davinci_id, adItem.getType().toString(), position, "ads_should_show", -1, null, currentTimeMillis);
        LogV3Provider.getIns().adEvent(davinci_id, 0, -1, null, -1, pageName, pageId, currentTimeMillis);

        // A material already on the unit is used and attributed to davinci_id; otherwise the loop
        // takes the first id whose provider cache yields a material. Continuing the example, if 12
        // has none and 7 has one, fetchedId becomes 7. With no provider the loop finds nothing and
        // fetchedId stays davinci_id.
        IEmbeddedMaterial embeddedMaterial = null;
        if (adItem.getAdUnit().getAd() != null) {
            embeddedMaterial = adItem.getAdUnit().getAd();
        }
        int fetchedId;
        if (embeddedMaterial != null) {
            fetchedId = davinci_id;
        } else {
            fetchedId = davinci_id;
            for (int materialId : matIds) {
                if (AccountSession.getMaterialProvider() != null) {
                    embeddedMaterial = AccountSession.getMaterialProvider().getEmbeddedMaterial(materialId);
                }
                if (embeddedMaterial != null) {
                    fetchedId = materialId;
                    break;
                }
            }
        }

        //推介广告加载的id
        if(fetchedId == bdfeedsId){
            fetchedId = bdfeedsId;
        } else if(fetchedId == priorId){
            fetchedId = priorId;
        } else {
            fetchedId = davinci_id;
        }

        if (embeddedMaterial != null) {
            String url = embeddedMaterial.getBannerUrl();
            int materialType = embeddedMaterial.getMaterialType();
            // An effectively final copy is needed because fetchedId is reassigned above and so
            // cannot be captured by the anonymous listener.
            int realDavinci_id = fetchedId;
            // Clicks are logged under the supplying id, with davinci_id in the fifth LogV3Provider
            // argument, the slot the other methods fill with -1.
            embeddedMaterial.setOnMaterialClickListener(new OnMaterialClickListener() {
                @Override
                public void onMaterialClick() {
                    recordAdClick(realDavinci_id);
                    bbase.usage().recordADClick(realDavinci_id);
                    MonitorAssist.logAdEventNoShowTime(realDavinci_id, adItem.getType().toString(), position, "ads_click", -1, null, System.currentTimeMillis());
                    LogV3Provider.getIns().adEvent(realDavinci_id, 3, materialType, url, davinci_id, pageName, pageId, System.currentTimeMillis());
                }
            });
            adView.registerCustomMaterialView(customMaterialView, embeddedMaterial);

            if (!embeddedMaterial.hasIcon()) {
                if (customMaterialView.getIconView() != null) {
                    customMaterialView.getIconView().setVisibility(View.VISIBLE);
                }
            }
            if (customMaterialView.getSubTitleView() != null) {
                ((TextView) customMaterialView.getSubTitleView()).setText(embeddedMaterial.getTitle());
            }

            // Keeping both the material and the bound view on the AdUnit sends the next call for
            // this item down the reattach path at the top.
            adItem.getAdUnit().setAd(embeddedMaterial);
            adItem.getAdUnit().setAdView(adView);

            // The impression goes under fetchedId although should-show went under davinci_id; the
            // elapsed time is measured from that should-show timestamp.
            recordAdShown(fetchedId);
            bbase.usage().recordADShown(fetchedId);
            MonitorAssist.logOriginAdEvent(fetchedId, davinci_id, adItem.getType().toString(), position, "ads_impression", materialType, url, System.currentTimeMillis(), System.currentTimeMillis() - currentTimeMillis);
            LogV3Provider.getIns().adEvent(fetchedId, 2, materialType, url, davinci_id, pageName, pageId, System.currentTimeMillis());
            parent.addView(adView);
            // Every id in the chain whose cache is not ready gets a load, whichever id served this
            // time, so all tiers stay filled; requestAd itself does nothing while ads are
            // disabled.
            if (!hasCachedAd(davinci_id)) {
                requestAd(davinci_id);
            }

            if (bdfeedsId > 0 && !hasCachedAd(bdfeedsId)) {
                requestAd(bdfeedsId);
            }

            if (priorId > 0 && !hasCachedAd(priorId)) {
                requestAd(priorId);
            }

        } else {
            // With no material for any id in the chain, the same refills run so a later bind of
            // this item can find one; parent stays empty.
            if (!hasCachedAd(davinci_id)) {
                requestAd(davinci_id);
            }

            if (bdfeedsId > 0 && !hasCachedAd(bdfeedsId)) {
                requestAd(bdfeedsId);
            }

            if (priorId > 0 && !hasCachedAd(priorId)) {
                requestAd(priorId);
            }
        }
    }

    /**
     * Same flow as the custom-view showEmbeddedAd, but the provider renders through template into
     * materialViewCompat via showMaterial.
     */
    public static void showEmbeddedAdUseTemplate(int davinci_id, String pageType, String pageName, String pageId,
                                                 MaterialViewCompat materialViewCompat, ITemplate template, IAdCallback callback) {
        Logger.info(TAG, "showEmbeddedAd: " + davinci_id);
        if (showAdInTest(davinci_id)) {
            recordAdShouldShow(davinci_id);
            bbase.usage().recordADShouldShow(davinci_id);
            long currentTimeMillis = System.currentTimeMillis();
            MonitorAssist.logAdEventNoShowTime(davinci_id, pageType, -1, "ads_should_show", -1, null, currentTimeMillis);
            LogV3Provider.getIns().adEvent(davinci_id, 0, -1, null, -1, pageName, pageId, currentTimeMillis);

            if (AccountSession.getMaterialProvider() != null) {
                AccountSession.getMaterialProvider().showMaterial(davinci_id, materialViewCompat, template, new MaterialCallback() {

                    @Override
                    public void onSuccess(IMaterial material) {
                        Logger.info(TAG, "showEmbeddedAdUseTemplate onSuccess: " + davinci_id);
                        // The view is made visible only here, before the impression is logged and
                        // before the caller's onSuccess; nothing hides it on failure, so a caller
                        // wanting it hidden until loaded must set that itself.
                        materialViewCompat.setVisibility(View.VISIBLE);
                        recordAdShown(davinci_id);
                        MonitorAssist.logAdEvent(davinci_id, pageType, -1, "ads_impression", material.getMaterialType(), null, System.currentTimeMillis(), System.currentTimeMillis() - currentTimeMillis);
                        LogV3Provider.getIns().adEvent(davinci_id, 2, material.getMaterialType(),
                                ((IEmbeddedMaterial) material).getBannerUrl(), -1, pageName, pageId, System.currentTimeMillis());
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    public void onClose() {
                        Logger.info(TAG, "OnMaterialCloseListener: " + davinci_id);
                        recordAdClose(davinci_id);
                        bbase.usage().recordADClose(davinci_id);
                        MonitorAssist.logAdEventNoShowTime(davinci_id, pageType, -1, "ads_close", -1, null, System.currentTimeMillis());
                        LogV3Provider.getIns().adEvent(davinci_id, 5, -1, null, -1, pageName, pageId, System.currentTimeMillis());
                    }

                    @Override
                    public void onClick() {
                        Logger.info(TAG, "OnMaterialClickListener: " + davinci_id);
                        recordAdClick(davinci_id);
                        bbase.usage().recordADClick(davinci_id);
                        MonitorAssist.logAdEventNoShowTime(davinci_id, pageType, -1, "ads_click", -1, null, System.currentTimeMillis());
                        LogV3Provider.getIns().adEvent(davinci_id, 3, -1, null, -1, pageName, pageId, System.currentTimeMillis());
                    }

                    @Override
                    public void onFailed() {
                        Logger.info(TAG, "showEmbeddedAdUseTemplate onFailed: " + davinci_id);
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                });
            }
        }
    }

    /**
     * Binds a feed item through a template string. A material stored on the unit or ready in the
     * provider is bound at once; otherwise a load is started and binding waits for onFinished, if
     * the provider then has one. Only the provider record helpers and MonitorAssist are used here,
     * not bbase.usage() or LogV3Provider, and closes are recorded only on the load path.
     */
    public static void showEmbeddedAd(AdBaseItem adItem, MaterialViewCompat materialView, String template, int position) {
        int davinci_id = adItem.getAdUnit().getMaterialId();
        Logger.info(TAG, "showEmbeddedAd: " + davinci_id);
        if (showAdInTest(davinci_id)) {
            IEmbeddedMaterial cachedMaterial = adItem.getAdUnit().getAd();
            if (cachedMaterial == null) {
                if (AccountSession.getMaterialProvider() != null) {
                    cachedMaterial = AccountSession.getMaterialProvider().getEmbeddedMaterial(davinci_id);
                }
            }
            if (cachedMaterial != null) {
                cachedMaterial.setOnMaterialClickListener(new OnMaterialClickListener() {
                    @Override
                    public void onMaterialClick() {
                        recordAdClick(davinci_id);
                        MonitorAssist.logAdEventNoShowTime(davinci_id, adItem.getType().toString(), position, "ads_click", -1, null, System.currentTimeMillis());
                    }
                });
                // The bind is skipped when there is no ad manager, which can only happen when the
                // material was stored on the unit.
                if (AccountSession.getMaterialProvider() != null) {
                    materialView.setMaterial(cachedMaterial, template, AccountSession.getMaterialProvider().getMediation());
                }

                // Saving the material on the unit makes a later bind of this item take this
                // immediate path.
                adItem.getAdUnit().setAd(cachedMaterial);
                recordAdShown(davinci_id);
                // The impression uses logAdEventNoShowTime, so no delay is reported, unlike the
                // other show methods.
                MonitorAssist.logAdEventNoShowTime(davinci_id, adItem.getType().toString(), position, "ads_impression", cachedMaterial.getMaterialType(), cachedMaterial.getBannerUrl(), System.currentTimeMillis());
            } else {
                // Binding waits for onFinished, which reads the provider's cache again because the
                // load callback carries no material.
                requestAd(davinci_id, new LoadMaterialCallBack() {
                    @Override
                    public void onFinished() {
                        IEmbeddedMaterial material = null;
                        if (AccountSession.getMaterialProvider() != null) {
                            material = AccountSession.getMaterialProvider().getEmbeddedMaterial(davinci_id);
                        }
                        if (material != null) {
                            material.setOnMaterialClickListener(new OnMaterialClickListener() {
                                @Override
                                public void onMaterialClick() {
                                    recordAdClick(davinci_id);
                                    MonitorAssist.logAdEventNoShowTime(davinci_id, adItem.getType().toString(), position, "ads_click", -1, null, System.currentTimeMillis());
                                }
                            });
                            material.setOnMaterialCloseListener(new OnMaterialCloseListener() {
                                @Override
                                public void onMaterialClose() {
                                    recordAdClose(davinci_id);
                                }
                            });
                            // material can only be non-null here when the provider was present at
                            // the lookup above.
                            materialView.setMaterial(material, template, AccountSession.getMaterialProvider().getMediation());
                            adItem.getAdUnit().setAd(material);
                            recordAdShown(davinci_id);
                            MonitorAssist.logAdEventNoShowTime(davinci_id, adItem.getType().toString(), position, "ads_impression", material.getMaterialType(), material.getBannerUrl(), System.currentTimeMillis());
                        }
                        // release is called for davinci_id after every finished load, whether or
                        // not a material was bound.
                        finishIncentiveAd(davinci_id);
                    }

                    // A failed load leaves materialView unbound and the unit without a material,
                    // so the next bind tries again.
                    @Override
                    public void onFailed() {

                    }
                });
            }
        }
    }

    /**
     * Shows a rewarded material in activity. The material is taken ready-made from the provider,
     * all listeners are attached before show, and after showing the impression is logged, the
     * cache refilled and only then is the caller told onSuccess. When nothing is ready the caller
     * gets onFailed and a load is started for next time.
     */
    public static void showIncentiveAd(int davinci_id, String pageName, String pageId, Activity activity, IIncentiveAdCallback callback) {
        Logger.info(TAG, "showIncentiveAd: " + davinci_id);
        if (showAdInTest(davinci_id)) {
            recordAdShouldShow(davinci_id);
            bbase.usage().recordADShouldShow(davinci_id);
            long currentTimeMillis = System.currentTimeMillis();
            MonitorAssist.logAdEventNoShowTime(davinci_id, "incentive", -1, "ads_should_show", -1, null, currentTimeMillis);
            LogV3Provider.getIns().adEvent(davinci_id, 0, -1, null, -1, pageName, pageId, currentTimeMillis);

            IIncentiveMaterial material = null;
            if (AccountSession.getMaterialProvider() != null) {
                material = AccountSession.getMaterialProvider().getIncentiveMaterial(davinci_id);
            }
            if (material != null) {
                // The material type is read once and captured, so every later event of this show
                // reports the same value.
                int adPlatform = material.getMaterialType();
                material.setOnMaterialClickListener(new OnMaterialClickListener() {
                    @Override
                    public void onMaterialClick() {
                        recordAdClick(davinci_id);
                        bbase.usage().recordADClick(davinci_id);
                        MonitorAssist.logAdEventNoShowTime(davinci_id, "incentive", -1, "ads_click", -1, null, System.currentTimeMillis());
                        LogV3Provider.getIns().adEvent(davinci_id, 3, adPlatform, null, -1, pageName, pageId, System.currentTimeMillis());
                    }
                });

                material.setOnMaterialCloseListener(new OnMaterialCloseListener() {
                    @Override
                    public void onMaterialClose() {
                        Logger.debug(TAG, "showVideoAds onClose");
                        if (callback != null) {
                            callback.onDismiss();
                        }
                        recordAdClose(davinci_id);
                        bbase.usage().recordADClose(davinci_id);
                        MonitorAssist.logAdEventNoShowTime(davinci_id, "incentive", -1, "ads_close", -1, null, System.currentTimeMillis());
                        LogV3Provider.getIns().adEvent(davinci_id, 5, adPlatform, null, -1, pageName, pageId, System.currentTimeMillis());
                    }
                });

                // Rewards go to the provider, MonitorAssist and LogV3Provider with code 4; no
                // bbase.usage() counter is kept for them.
                material.setIncentiveMaterialListener(new IIncentiveMaterialListener() {
                    @Override
                    public void onRewarded(float amount, String currency) {
                        Logger.info(TAG, "showVideoAds onRewarded");
                        if (callback != null) {
                            callback.onReward();
                        }
                        recordAdReward(davinci_id);
                        MonitorAssist.logAdEventNoShowTime(davinci_id, "incentive", -1, "ads_reward", -1, null, System.currentTimeMillis());
                        LogV3Provider.getIns().adEvent(davinci_id, 4, adPlatform, null, -1, pageName, pageId, System.currentTimeMillis());
                    }

                    @Override
                    public void onDismissed() {
                        Logger.info(TAG, "showVideoAds onDismissed");
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                });

                material.show(activity);
                Logger.info(TAG, "showVideoAds fetch onSuccess:" + material.getMediationSpace());
                recordAdShown(davinci_id);
                bbase.usage().recordADShown(davinci_id);
                MonitorAssist.logAdEvent(davinci_id, "incentive", -1, "ads_impression", material.getMaterialType(), null, System.currentTimeMillis(), System.currentTimeMillis() - currentTimeMillis);
                LogV3Provider.getIns().adEvent(davinci_id, 2, adPlatform, null, -1, pageName, pageId, System.currentTimeMillis());
                // Refilling right after showing lets a material be ready for the next
                // showIncentiveAd call.
                if (!hasCachedAd(davinci_id)) {
                    requestAd(davinci_id);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                Logger.info(TAG, "showVideoAds fetch onFailed");
                if (callback != null) {
                    callback.onFailed();
                }
                if (!hasCachedAd(davinci_id)) {
                    requestAd(davinci_id);
                }
            }
        }
    }

    /**
     * Asks the provider to release its state for davinci_id and does nothing without a provider;
     * the template-bound showEmbeddedAd also calls it after a load finishes.
     */
    public static void finishIncentiveAd(int davinci_id) {
        if (AccountSession.getMaterialProvider() != null) {
            AccountSession.getMaterialProvider().release(davinci_id);
        }
    }

    /**
     * Reports whether the provider has a material ready; with no provider it returns false, so
     * refill checks then call requestAd, which may log a request but loads nothing.
     */
    public static boolean hasCachedAd(int davinci_id) {
        if (AccountSession.getMaterialProvider() != null) {
            return AccountSession.getMaterialProvider().isReady(davinci_id);
        } else {
            return false;
        }
    }

    /**
     * The id is not consulted: the result depends only on the host being present and reporting ads
     * enabled, so it is the same for every id at a given moment.
     */
    public static boolean showAdInTest(int davinci_id) {
        boolean show = false;
        if (AccountSession.getHost() != null && AccountSession.getHost().isAdEnabled()) {
            Logger.info(TAG, "showAdInTest: " + true);
            show = true;
        }
        return show;
    }

    /**
     * Each record helper forwards one stage for davinci_id to the provider and does nothing
     * without one; call sites often pair it with the matching bbase.usage() counter, which is a
     * separate record.
     */
    public static void recordAdShouldShow(int davinci_id) {
        if (AccountSession.getMaterialProvider() != null) {
            AccountSession.getMaterialProvider().recordShouldShow(davinci_id);
        }
    }

    public static void recordAdShown(int davinci_id) {
        if (AccountSession.getMaterialProvider() != null) {
            AccountSession.getMaterialProvider().recordShown(davinci_id);
        }
    }

    public static void recordAdClick(int davinci_id) {
        if (AccountSession.getMaterialProvider() != null) {
            AccountSession.getMaterialProvider().recordClick(davinci_id);
        }
    }

    public static void recordAdClose(int davinci_id) {
        if (AccountSession.getMaterialProvider() != null) {
            AccountSession.getMaterialProvider().recordClose(davinci_id);
        }
    }

    public static void recordAdReward(int davinci_id) {
        if (AccountSession.getMaterialProvider() != null) {
            AccountSession.getMaterialProvider().recordReward(davinci_id);
        }
    }


    /**
     * Layout contract for the feed bind methods; getSubTitleView's result is cast to TextView
     * there, so it must be a TextView or null.
     */
    public interface IVeeuCustomMaterialView extends ICustomMaterialView {

        View getSubTitleView();
    }
}
