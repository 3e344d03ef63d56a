/*
 * Reads the two device facts that region detection uses: the network operator code from
 * TelephonyManager, and a lowercase language-country tag from the resource configuration. Either
 * method returns an empty string when the Context, service or resources are missing, and
 * ServerLocator treats that as no answer.
 */
package com.daltedex.tark.serverlocating;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Network info utility.
 */
public class NetworkUtils {

    public static String getMncNetwork(Context context) {
        if (context == null) {
            return "";
        }
        String mncNetwork = "";
        TelephonyManager mgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            mncNetwork = mgr.getNetworkOperator();
        }
        return mncNetwork;
    }

    public static String getLocale(Context context) {
        if (context == null) {
            return "";
        }
        Resources rs = context.getResources();
        if (rs == null) {
            return "";
        }
        Locale lc = rs.getConfiguration().locale;
        // A locale without a country gives a trailing dash, such as en-, which matches no list.
        return (lc.getLanguage() + "-" + lc.getCountry()).toLowerCase();
    }
}
