/*
 * Reports whether the active network is connected over Wi-Fi or mobile data, reaching the context
 * through DataChannelManager's environment.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil extends NetworkUtils {
    public static NetworkState getNetworkState() {
        ConnectivityManager cm = null;
        try {
            // Any failure here, including a DataChannelManager whose init has not run, leaves cm
            // null, and both flags come out false.
            cm = (ConnectivityManager) DataChannelManager.getInstance().getEnvironment().getContext().getSystemService("connectivity");
        } catch (Exception e) {
        }
        NetworkInfo ni = null;
        if (cm != null) {
            try {
                ni = cm.getActiveNetworkInfo();
            } catch (SecurityException e) {
                ErrorReporter.report(e);
            }
        }
        boolean wifi = false, mobile = false;
        // A missing or disconnected network, or another type such as Ethernet, leaves both flags
        // false.
        if (ni != null && ni.isConnected()) {
            wifi = ni.getType() == ConnectivityManager.TYPE_WIFI;
            mobile = ni.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        return new NetworkState(wifi, mobile);
    }

    public static class NetworkState {
        public final boolean wifi;
        public final boolean mobile;

        public NetworkState(boolean wifi, boolean mobile) {
            this.wifi = wifi;
            this.mobile = mobile;
        }
    }
}
