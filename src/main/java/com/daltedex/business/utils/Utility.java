/*
 * Static helpers that read the locale from the context's resources and the mobile operator codes
 * from TelephonyManager. getMcc and getMnc both split the string that getMncSim returns.
 */
package com.daltedex.business.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Simple Information Collector class
 */
public class Utility {

    @Nullable
    public static String getMncNetwork(Context context) {
        // Returns "" when no telephony service is available.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getNetworkOperator() : "";
    }

    public static String getLocale(Context context) {
        if (context == null) {
            return "";
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return "";
        }
        // Lower-cases both parts, so an en_US locale gives "en-us".
        Locale locale = resources.getConfiguration().locale;
        return (locale.getLanguage() + "-" + locale.getCountry()).toLowerCase();
    }

    public static String getCountryCode(Context context) {
        if (context == null) {
            return "";
        }

        Resources resources = context.getResources();

        if (resources == null) {
            return "";
        }

        // Returns the raw country code of the configured locale, which can be empty.
        Locale locale = resources.getConfiguration().locale;
        return locale.getCountry();
    }

    /**
     * Returns "" when there is no telephony service, the SIM is not ready, or the call throws.
     */
    public static String getMncSim(Context context) {
        String mcc = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return mcc;
        }
        try {
            if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                mcc = tm.getSimOperator();
            }
        } catch (Exception e) {
            mcc = "";
        }
        return mcc;
    }

    public static String getMnc(Context context) {
        String mnc = null;
        String MncSim = getMncSim(context);
        // Codes shorter than five characters yield null rather than a partial split.
        if (!TextUtils.isEmpty(MncSim) && MncSim.length() >= 5) {
            // The first three digits of the SIM operator are the MCC.
            mnc = MncSim.substring(3, MncSim.length());
        }
        return mnc;
    }

    /**
     * For a SIM operator "310260" this returns "310"; getMnc on the same string returns "260".
     */
    public static String getMcc(Context context) {
        String mcc = null;
        String MncSim = getMncSim(context);
        if (!TextUtils.isEmpty(MncSim) && MncSim.length() >= 5) {
            mcc = MncSim.substring(0, 3);
        }
        return mcc;
    }

}
