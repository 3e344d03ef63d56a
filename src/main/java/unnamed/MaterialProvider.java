/*
 * Ad-material operations the SDK performs by integer placement id, through the provider held in
 * AccountSession. loadMaterial reports through its LoadMaterialCallBack rather than a return
 * value. showMaterial uses a standard template and showCustomMaterial a custom view, and both
 * report through MaterialCallback. isReady, pause, resume, close, dismiss, destroy and release act
 * on a placement by id alone.
 */
package unnamed;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.business.func.hades.ITemplate;
import com.eldedor.android.mediation.api.ICustomMaterialView;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IIncentiveMaterial;
import com.eldedor.android.mediation.api.IMediation;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;
import com.eldedor.android.mediation.compat.MaterialViewCompat;

public interface MaterialProvider {
    IMediation getMediation();
    void loadMaterial(int placeId, LoadMaterialCallBack callback);

    IEmbeddedMaterial getEmbeddedMaterial(int placeId);
    IIncentiveMaterial getIncentiveMaterial(int placeId);

    void showMaterial(int placeId, MaterialViewCompat from, ITemplate template, MaterialCallback callback);
    void showCustomMaterial(int placeId, BBaseMaterialViewCompat view, ICustomMaterialView template, MaterialCallback callback);

    boolean isReady(int placeId);
    void pause(int placeId);
    void resume(int placeId);
    void destroy(int placeId);

    void close(int placeId);

    void dismiss(int placeId);

    void release(int placeId);

    /**
     * Counts, per placement, the ads that should have shown, were shown, clicked, closed and
     * rewarded.
     */
    void recordShouldShow(int placeId);
    void recordShown(int placeId);
    void recordClick(int placeId);
    void recordClose(int placeId);
    void recordReward(int placeId);
}
