/*
 * Persists the chosen region code as a single int in a private SharedPreferences file.
 * getServerRegion returns defRegion when nothing is stored, and commit writes synchronously.
 */
package com.daltedex.tark.serverlocating;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {

    private static final String SETTINGS_FILE_NAME = "cross_settings";
    private static final String ACTIVATE_SERVER_REGION = "activate_server_region";

    public static void setServerRegion(Context context, int region) {
        getSharedPref(context).edit().putInt(ACTIVATE_SERVER_REGION, region).commit();
    }

    public static int getServerRegion(Context context, int defRegion) {
        return getSharedPref(context).getInt(ACTIVATE_SERVER_REGION, defRegion);
    }

    private static SharedPreferences getSharedPref(Context context) {
        return context.getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
    }
}
