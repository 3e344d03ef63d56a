package com.garsalix.wakeup.support;

import android.content.Context;

import unnamed.ConnectivityUtil;

final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 0 none, 1 Wi-Fi, 2/3/4 the mobile generation.
     */
    static int getNetworkType(Context context) {
        // Returns ConnectivityUtil's code unchanged; callers rely on the mapping described above.
        return ConnectivityUtil.getNetworkType(context);
    }
}
