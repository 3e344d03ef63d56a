/*
 * Reports load success with the material, failure, or a click from showMaterial calls.
 */
package unnamed;

import com.eldedor.android.mediation.api.IMaterial;

public interface MaterialCallback {
    void onSuccess(IMaterial material);
    void onFailed();
    void onClick();
}
