package unnamed;

import android.content.Context;

/**
 * Connectivity check used before login and follow requests.
 */
public class NetworkChecker {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * Same check as isNetworkAvailable; both need a connected active network.
     */
    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
