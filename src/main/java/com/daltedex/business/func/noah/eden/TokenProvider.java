package com.daltedex.business.func.noah.eden;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.business.bbase;
import com.daltedex.business.utils.SharePreUtils;

/**
 * The Eden token: read it, check it (activating when missing) and run work once it is valid.
 */
public final class TokenProvider {

    public interface TokenVaildActionCallBack {
        void onSuccess();
    }

    private TokenProvider() {
    }

    /**
     * Null when no token is stored; reading never starts an activation.
     */
    public static String getToken(Context context) {
        return SharePreUtils.getInstance(context).getString(Activator.KEY_TOKEN, null);
    }

    /**
     * True when a token is held; otherwise an activation is started and false returned.
     */
    public static boolean checkToken(Context context) {
        if (!TextUtils.isEmpty(getToken(context))) {
            return true;
        }
        Activator activator = Activator.getInstance(context);
        // Skips a second activate while one is pending.
        if (!activator.isActivating()) {
            activator.activate();
        }
        return false;
    }

    /**
     * Runs the action now if the token is valid, else once, when the next token arrives.
     */
    public static void tokenVaildAction(final TokenVaildActionCallBack callBack) {
        // Uses the application from bbase, so it needs no caller context.
        Context context = bbase.app();
        if (checkToken(context)) {
            callBack.onSuccess();
            return;
        }
        final Activator activator = Activator.getInstance(context);
        // The listener removes itself on the first token, so the action runs once. Activator's
        // copied listener list makes that removal safe.
        activator.registerActivateListener(new Activator.OnTokenAvailable() {
            @Override
            public void onTokenAvailable(String token) {
                activator.unregisterActivateListener(this);
                callBack.onSuccess();
            }
        });
    }
}
