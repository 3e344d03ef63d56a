package unnamed;

import com.daltedex.business.bbase;
import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.business.func.hades.ITemplate;
import com.daltedex.business.func.hades.OnEmbeddedMaterialFetchCallback;
import com.eldedor.android.mediation.api.ICustomMaterialView;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IIncentiveMaterial;
import com.eldedor.android.mediation.api.IMediation;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;
import com.eldedor.android.mediation.compat.MaterialViewCompat;

/**
 * The app's material provider: hands each call on to the business SDK's ad manager
 * (bbase.hades()) and the ad counts to its usage recorder (bbase.usage()).
 */
public class HadesMaterialProvider implements MaterialProvider {

    @Override
    public IMediation getMediation() {
        // Every call goes straight to bbase.hades(); this class keeps no state of its own.
        return bbase.hades().getMediation();
    }

    @Override
    public void loadMaterial(int placeId, LoadMaterialCallBack callback) {
        bbase.hades().requestMaterialBySourceName(placeId, callback);
    }

    @Override
    public IEmbeddedMaterial getEmbeddedMaterial(int placeId) {
        return bbase.hades().fetchEmbeddedMaterial(placeId);
    }

    @Override
    public IIncentiveMaterial getIncentiveMaterial(int placeId) {
        return bbase.hades().fetchIncentiveMaterial(placeId);
    }

    /**
     * The caller counts should-show and shown itself, so the manager is told not to record them.
     */
    @Override
    public void showMaterial(int placeId, MaterialViewCompat from, ITemplate template, MaterialCallback callback) {
        // The click goes to callback::onClick, and the fetch result reaches the callback through
        // the adapter from fetched.
        bbase.hades().showEmbeddedUseTemplate(placeId, from, template, callback::onClick, fetched(callback), false);
    }

    @Override
    public void showCustomMaterial(int placeId, BBaseMaterialViewCompat view, ICustomMaterialView template, MaterialCallback callback) {
        // Takes the same false flag as the template path, so the custom path records no shows
        // either.
        bbase.hades().showEmbeddedUseBBase(placeId, view, template, 0, callback::onClick, fetched(callback), false);
    }

    /**
     * Builds a new adapter per call, so placements never share a callback. Success and failure
     * pass straight through.
     */
    private static OnEmbeddedMaterialFetchCallback fetched(MaterialCallback callback) {
        return new OnEmbeddedMaterialFetchCallback() {
            @Override
            public void onSuccess(IEmbeddedMaterial material) {
                callback.onSuccess(material);
            }

            @Override
            public void onFailed() {
                callback.onFailed();
            }
        };
    }

    @Override
    public boolean isReady(int placeId) {
        // Only reports whether an ad is already cached for the placement; no request is made.
        return bbase.hades().hasCache(placeId);
    }

    // Nothing in the app calls these, and the ad manager has no such step for a placement.
    @Override
    public void pause(int placeId) {
    }

    @Override
    public void resume(int placeId) {
    }

    @Override
    public void destroy(int placeId) {
    }

    @Override
    public void close(int placeId) {
    }

    @Override
    public void dismiss(int placeId) {
    }

    /**
     * Ends the placement's request and drops the listeners and views kept for it.
     */
    @Override
    public void release(int placeId) {
        // pause, resume, destroy, close and dismiss do nothing, so this is the only cleanup a
        // placement gets.
        bbase.hades().finish(placeId);
    }

    @Override
    public void recordShouldShow(int placeId) {
        // The show methods pass false, so should-show and shown are counted only when callers call
        // these two methods.
        bbase.usage().recordADShouldShow(placeId);
    }

    @Override
    public void recordShown(int placeId) {
        bbase.usage().recordADShown(placeId);
    }

    @Override
    public void recordClick(int placeId) {
        bbase.usage().recordADClick(placeId);
    }

    @Override
    public void recordClose(int placeId) {
        bbase.usage().recordADClose(placeId);
    }

    // The usage recorder keeps no reward count.
    @Override
    public void recordReward(int placeId) {
    }
}
