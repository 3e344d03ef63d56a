package unnamed;

import com.facebook.CallbackManager;

/**
 * Outcome of a Facebook share.
 */
public interface FacebookShareCallback {
    void onSuccess(String content);

    void onCancel();

    void onError(String msg);

    /**
     * Hands over the manager that must receive the share activity's result.
     */
    void onCallbackManager(CallbackManager callbackManager);
}
