package com.daltedex.tark.privacy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's privacy choices; personalised advertising stays on until the user turns it off.
 */
public class PrivacyPolicyHelper {
    private static final String PREFS = "privacy_policy";
    private static final String KEY_SUBSCRIBE_ADVERTISEMENT = "subscribe_advertisement";
    private static PrivacyPolicyHelper sInst;
    private final SharedPreferences mPrefs;

    /**
     * Built lazily under the class lock, so two threads cannot create two instances.
     */
    public static synchronized PrivacyPolicyHelper getInst(Context context) {
        if (sInst == null) {
            // Only the application context is kept, so an Activity passed in is not held for the
            // life of the process.
            sInst = new PrivacyPolicyHelper(context.getApplicationContext());
        }
        return sInst;
    }

    private PrivacyPolicyHelper(Context context) {
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isSubscribeAdvertisementEnabled() {
        // The default is true, so an install that never stored a choice counts as subscribed.
        return mPrefs.getBoolean(KEY_SUBSCRIBE_ADVERTISEMENT, true);
    }

}
