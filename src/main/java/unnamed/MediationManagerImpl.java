/*
 * Implements IMediationManager by recording configuration in static collections on MediationHost
 * rather than in instance fields, so every instance sees the same data. Create methods append a
 * SourceConfig tagged with a type code: 1 embedded, 2 popup, 3 strip, 4 incentive. Other setters
 * key callbacks, timeouts, clean-up types, templates, animation types and switch listeners by id,
 * or add and remove ids from the auto-cache and CTA spaces. Apart from isInternalSpace, the query,
 * fetch and timestamp methods return false, 0, null or configs with null fields, whatever has been
 * recorded.
 */
package unnamed;

import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IFunctionConfig;
import com.eldedor.android.mediation.api.IIncentiveMaterial;
import com.eldedor.android.mediation.api.IMaterial;
import com.eldedor.android.mediation.api.IMediationManager;
import com.eldedor.android.mediation.api.INotificationMaterial;
import com.eldedor.android.mediation.api.IPopupMaterial;
import com.eldedor.android.mediation.api.IStripMaterial;
import com.eldedor.android.mediation.api.ISwitchListener;
import com.eldedor.android.mediation.api.ISwitchReferrerListener;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;
import com.eldedor.android.mediation.api.MaterialViewElement;
import com.eldedor.android.mediation.api.MediationCleanUpType;
import com.eldedor.android.mediation.api.PopupAnimationType;
import com.eldedor.android.mediation.api.StripSize;

import java.util.List;

class MediationManagerImpl implements IMediationManager {

    @Override
    public void createEmbeddedSource(int space_id, int show_area) {
        // Each call appends a new entry without checking for an existing one, so repeating a
        // space_id leaves duplicates in sourceConfigs.
        SourceConfig config = new SourceConfig();
        config.spaceId = space_id;
        config.showArea = show_area;
        config.sourceType = 1; // embedded
        MediationHost.sourceConfigs.add(config);
    }

    @Override
    public void createEmbeddedSource(int space_id, int show_area, StripSize size) {
        // Same as the two-argument overload but also records the strip size; that overload leaves
        // stripSize at SourceConfig's default.
        SourceConfig config = new SourceConfig();
        config.spaceId = space_id;
        config.showArea = show_area;
        config.stripSize = size;
        config.sourceType = 1; // embedded
        MediationHost.sourceConfigs.add(config);
    }

    @Override
    public void createPopupSource(int space_id) {
        // Popup sources record no show area, so showArea keeps SourceConfig's default.
        SourceConfig config = new SourceConfig();
        config.spaceId = space_id;
        config.sourceType = 2; // popup
        MediationHost.sourceConfigs.add(config);
    }

    @Override
    public void createPopupSource(int space_id, StripSize size) {
        SourceConfig config = new SourceConfig();
        config.spaceId = space_id;
        config.stripSize = size;
        config.sourceType = 2; // popup
        MediationHost.sourceConfigs.add(config);
    }

    @Override
    public void createStripSource(int space_id) {
        SourceConfig config = new SourceConfig();
        config.spaceId = space_id;
        config.sourceType = 3; // strip
        MediationHost.sourceConfigs.add(config);
    }

    @Override
    public void createIncentiveSource(int space_id) {
        SourceConfig config = new SourceConfig();
        config.spaceId = space_id;
        config.sourceType = 4; // incentive
        MediationHost.sourceConfigs.add(config);
    }

    /**
     * Adds no SourceConfig, so a notification space is unknown to setInternalSpace, and
     * isInternalSpace reports false for it.
     */
    @Override
    public void createNotificationSource(int space_id) {

    }

    @Override
    public void setInternalSpace(int space_id, boolean isInternal) {
        // Updates only the first entry with this space_id and stops; with no match, such as before
        // the source is created, nothing changes. Example: two createPopupSource(5) calls then
        // setInternalSpace(5, true) marks only the first entry, and isInternalSpace(5) returns
        // true because it also reads the first match.
        for (SourceConfig config : MediationHost.sourceConfigs) {
            if (config.spaceId == space_id) {
                config.internalSpace = isInternal;
                break;
            }
        }
    }

    @Override
    public boolean isInternalSpace(int space_id) {
        for (SourceConfig config : MediationHost.sourceConfigs) {
            if (config.spaceId == space_id) {
                return config.internalSpace;
            }
        }
        // Reached when no SourceConfig has this space_id.
        return false;
    }

    @Override
    public void setCleanUpType(int space_id, MediationCleanUpType type) {
        // A later call for the same space replaces the earlier type.
        MediationHost.cleanUpTypes.put(space_id, type);
    }

    @Override
    public void requestMaterial(int space_id, LoadMaterialCallBack callback) {
        // Each requestMaterial overload replaces any earlier callback and timeout for the space,
        // so only the latest request is kept. Overloads without a timeout store 0L, and
        // shimmerInfo is not stored. Example: requestMaterial(3, cb, "x") leaves cb and 0L under
        // key 3.
        MediationHost.materialCallbacks.put(space_id, callback);
        MediationHost.materialTimeouts.put(space_id, 0L);
    }

    @Override
    public void requestMaterial(int space_id, LoadMaterialCallBack callback, long timeout) {
        MediationHost.materialCallbacks.put(space_id, callback);
        MediationHost.materialTimeouts.put(space_id, timeout);
    }

    @Override
    public void requestMaterial(int space_id, LoadMaterialCallBack callback, String shimmerInfo) {
        MediationHost.materialCallbacks.put(space_id, callback);
        MediationHost.materialTimeouts.put(space_id, 0L);
    }

    @Override
    public void requestMaterial(int space_id, LoadMaterialCallBack callback, long timeout, String shimmerInfo) {
        MediationHost.materialCallbacks.put(space_id, callback);
        MediationHost.materialTimeouts.put(space_id, timeout);
    }

    /**
     * Returns false whatever has been requested or auto-cached.
     */
    @Override
    public boolean hasCache(int space_id) {
        return false;
    }

    @Override
    public void finishRequest(int space_id) {

    }

    /**
     * Returns null rather than an empty list, so callers iterating the result must check for null.
     */
    @Override
    public List<IEmbeddedMaterial> fetchEmbeddedMaterial(int show_area) {
        return null;
    }

    @Override
    public List<IEmbeddedMaterial> fetchEmbeddedMaterial(int show_area, int count) {
        return null;
    }

    @Override
    public IPopupMaterial fetchPopupMaterial(int show_area) {
        return null;
    }

    @Override
    public IStripMaterial fetchStripMaterial(int show_area) {
        return null;
    }

    @Override
    public IIncentiveMaterial fetchIncentiveMaterial(int show_area) {
        return null;
    }

    @Override
    public INotificationMaterial fetchNotificationMaterial(int space_id) {
        return null;
    }


    /**
     * Deposited materials are not stored, so withDrawMaterial returns null for any id.
     */
    @Override
    public void depositMaterial(long id, IMaterial material) {

    }

    @Override
    public IMaterial withDrawMaterial(long id) {
        return null;
    }

    @Override
    public void startAutoCache(int space_id) {
        // Delegates the bookkeeping to MediationHost; stopAutoCache undoes it through
        // removeAutoCacheSpace.
        MediationHost.addAutoCacheSpace(space_id);
    }

    @Override
    public void stopAutoCache(int space_id) {
        MediationHost.removeAutoCacheSpace(space_id);
    }

    @Override
    public void changeCTABrowser(int space_id, boolean isDirect2PlayStore) {
        // true adds the space to MediationHost's CTA browser spaces and false removes it;
        // isCTABrowserChanged still returns false either way.
        if (isDirect2PlayStore) {
            MediationHost.addCtaBrowserSpace(space_id);
        } else {
            MediationHost.removeCtaBrowserSpace(space_id);
        }
    }

    @Override
    public boolean isCTABrowserChanged(int space_id) {
        return false;
    }

    @Override
    public void pendStartPopupActivity(int space_id, boolean pend) {

    }

    @Override
    public boolean needPendStartPopupActivity(int space_id) {
        return false;
    }

    @Override
    public void updateSwitches() {

    }

    @Override
    public void forceUpdateSwitches() {

    }

    /**
     * Returns false even when defaultValue is true.
     */
    @Override
    public boolean isFunctionEnabled(int functionId, boolean defaultValue) {
        return false;
    }

    @Override
    public boolean forbidFunctionForMemory() {
        return false;
    }

    @Override
    public IFunctionConfig updateFunctionConfig(int show_area) {
        // Builds a new config on each call whose getters all return null; show_area is ignored,
        // and getCurrentFunctionConfig behaves the same.
        return new IFunctionConfig() {
            @Override
            public String getFunctionConfig() {
                return null;
            }

            @Override
            public String getReferrer() {
                return null;
            }

            @Override
            public String getVersion() {
                return null;
            }
        };
    }

    @Override
    public IFunctionConfig getCurrentFunctionConfig(int show_area) {
        return new IFunctionConfig() {
            @Override
            public String getFunctionConfig() {
                return null;
            }

            @Override
            public String getReferrer() {
                return null;
            }

            @Override
            public String getVersion() {
                return null;
            }
        };
    }

    @Override
    public void setClickableView(int space_id, List<MaterialViewElement> materialViewElements, boolean includeADButton) {
        // Appends a new entry on each call, so earlier entries for the same space stay in
        // clickableViews. elements holds the caller's list itself, so later changes to that list
        // show through. layoutName stays at its default in this overload.
        ClickableView clickableView = new ClickableView();
        clickableView.spaceId = space_id;
        clickableView.elements = materialViewElements;
        clickableView.includeAdButton = includeADButton;
        MediationHost.clickableViews.add(clickableView);
    }

    @Override
    public void setClickableView(int space_id, String layoutName, List<MaterialViewElement> materialViewElements, boolean includeADButton) {
        ClickableView clickableView = new ClickableView();
        clickableView.spaceId = space_id;
        clickableView.layoutName = layoutName;
        clickableView.elements = materialViewElements;
        clickableView.includeAdButton = includeADButton;
        MediationHost.clickableViews.add(clickableView);
    }

    @Override
    public String getSearchId(int space_id) {
        return "";
    }

    @Override
    public void sendSSPClick(int showarea, int platform, String appid, String userid) {

    }

    @Override
    public void sendSSPEd(int showarea, int platform, String appid, String userid) {

    }

    @Override
    public void registerSwitchListener(int space_id, ISwitchListener listener) {
        // One listener per space: registering again replaces the previous one.
        MediationHost.switchListeners.put(space_id, listener);
    }

    @Override
    public void unregisterSwitchListener(int space_id) {
        MediationHost.switchListeners.remove(Integer.valueOf(space_id));
    }

    @Override
    public long getSwitchConfigVersionTimestamp() {
        // All three version timestamps are 0 regardless of space.
        return 0;
    }

    @Override
    public long getFunctionConfigVersionTimestamp(int space_id) {
        return 0;
    }

    @Override
    public long getMediationConfigVersionTimestamp(int space_id) {
        return 0;
    }

    @Override
    public void setPopUpTemplate(int space_id, String template) {
        // A later template for the same space replaces the earlier one.
        MediationHost.popUpTemplates.put(space_id, template);
    }

    @Override
    public void setBackupMediationConfig(int showarea, String config) {

    }

    @Override
    public void setBackupFunctionConfig(int showarea, String config) {

    }

    @Override
    public void setAppsConfig(String config) {

    }

    @Override
    public void setAppConfigMediationSpaces(List<Integer> showarea) {

    }

    @Override
    public String getAppsConfig(int showarea) {
        return null;
    }

    @Override
    public void onSwitchUpdateEvent() {

    }

    @Override
    public void setPopupAnimationType(int showarea, PopupAnimationType type) {
        // Keyed by show area rather than space id; a later type for the same show area replaces
        // the earlier one.
        MediationHost.popupAnimationTypes.put(showarea, type);
    }

    @Override
    public void addSwitchReferrerListener(ISwitchReferrerListener listener) {

    }

    @Override
    public void removeSwitchReferrerListener(ISwitchReferrerListener listener) {

    }

    @Override
    public boolean isPopupShowing() {
        // Reports false whether or not a popup source exists.
        return false;
    }
}
