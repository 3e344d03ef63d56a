/*
 * Receives the outcome of the host's login calls: cancel, success, error or user id.
 */
package unnamed;

import com.facebook.CallbackManager;

public interface LoginCallback {
    void onCancel();

    void onSuccess(CallbackManager manager);

    void onError(String error);

    void onResult(String userId);

}
