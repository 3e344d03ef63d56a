package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.daltedex.veeu.network.bean.HostUserInfo;
import com.facebook.CallbackManager;

/**
 * The login page's view of FeedsLoginManager: Facebook and Google sign-in with page-level
 * callbacks. Nobody is signed in unless the user finishes a provider's own sign-in.
 */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public interface LoginCallback {
        void onPrepareToLogin();

        void onStartInitializeToken();

        void onLoginTokenVerifyFailed();

        void onLoginFailed(int platform);

        void onLoginSuccess(HostUserInfo bean, int platform);
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public void loginWithFacebook(Activity activity, int requestCode, LoginCallback callback) {
        FeedsLoginManager.getInstance().loginFacebook(activity, requestCode, adapt(callback));
    }

    /**
     * No callback is taken here; the result reaches the page through handleActivityResult, called
     * with the same request code.
     */
    public void loginWithGoogle(Activity activity, int requestCode) {
        FeedsLoginManager.getInstance().loginGoogle(activity, requestCode);
    }

    /** Google's result arrives as an activity result; other request codes are ignored there. */
    public void handleActivityResult(LoginCallback callback, int requestCode, Intent data) {
        FeedsLoginManager.getInstance().handleGoogleSignResult(adapt(callback), requestCode, data);
    }

    public CallbackManager getCallbackManager() {
        return FeedsLoginManager.getInstance().getCallbackManager();
    }

    /**
     * Each call wraps anew, and stopAnimation has no page-level counterpart, so it is dropped.
     */
    private static FeedsLoginManager.LoginCallback adapt(final LoginCallback callback) {
        return new FeedsLoginManager.LoginCallback() {
            @Override
            public void onLoginSuccess(HostUserInfo hostUserInfo, int triggerSource) {
                callback.onLoginSuccess(hostUserInfo, triggerSource);
            }

            @Override
            public void onLoginFailed(int loginType) {
                // A failure is reported twice, in this order: first as a failed token check, then
                // with the login type.
                callback.onLoginTokenVerifyFailed();
                callback.onLoginFailed(loginType);
            }

            @Override
            public void startAnimation() {
                callback.onPrepareToLogin();
            }

            @Override
            public void stopAnimation() {
            }

            @Override
            public void onDataSetSuccess() {
                // The page hears data set success as the start of token initialization.
                callback.onStartInitializeToken();
            }
        };
    }
}
