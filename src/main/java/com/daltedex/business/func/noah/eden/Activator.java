package com.daltedex.business.func.noah.eden;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.business.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Device activation with the Eden service: keeps the token and uuid the service handed out and
 * tells the registered listeners when a token arrives.
 */
public class Activator {
    /**
     * Package-visible so that TokenProvider reads the token under the same preference key it is
     * stored with.
     */
    static final String KEY_TOKEN = "eden_activate_token";
    private static final String KEY_UUID = "eden_activate_uuid";

    public interface OnTokenAvailable {
        void onTokenAvailable(String token);
    }

    private static Activator sInstance;
    private final Context mContext;
    private final List<OnTokenAvailable> mListeners = new ArrayList<>();
    /**
     * Set by activate only when no token is stored; only onActivated clears it.
     */
    private boolean mActivating;

    /**
     * Keeps the application context, so the singleton holds no activity. The first caller's
     * context decides.
     */
    public static synchronized Activator getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Activator(context.getApplicationContext());
        }
        return sInstance;
    }

    private Activator(Context context) {
        mContext = context;
    }

    public synchronized void registerActivateListener(OnTokenAvailable listener) {
        // Null and duplicate listeners are ignored, so registering the same listener twice still
        // notifies it once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void unregisterActivateListener(OnTokenAvailable listener) {
        mListeners.remove(listener);
    }

    public boolean isActivating() {
        return mActivating;
    }

    /**
     * Starts an activation unless one is running; a token already held is handed out again.
     */
    public void activate() {
        // A stored token goes straight to onActivated, which notifies the listeners synchronously
        // on the calling thread.
        String token = SharePreUtils.getInstance(mContext).getString(KEY_TOKEN, null);
        if (!TextUtils.isEmpty(token)) {
            onActivated(token);
        } else {
            // Without a token, no listener hears anything until onActivated is called with one.
            mActivating = true;
        }
    }

    /**
     * Called with the token the Eden service returned.
     */
    public void onActivated(String token) {
        mActivating = false;
        SharePreUtils.getInstance(mContext).putString(KEY_TOKEN, token);
        // The uuid is created once and kept across later tokens.
        if (getActivateUUid() == null) {
            SharePreUtils.getInstance(mContext).putString(KEY_UUID, UUID.randomUUID().toString());
        }
        List<OnTokenAvailable> listeners;
        // Listeners are copied under the lock, so one can unregister itself during its callback,
        // as TokenProvider's does, without a ConcurrentModificationException.
        synchronized (this) {
            listeners = new ArrayList<>(mListeners);
        }
        for (OnTokenAvailable listener : listeners) {
            listener.onTokenAvailable(token);
        }
    }

    public String getActivateUUid() {
        return SharePreUtils.getInstance(mContext).getString(KEY_UUID, null);
    }
}
