/*
 * Tells whether the device is on Wi-Fi or mobile data and tests that against a numeric network
 * flag. getNetworkState keeps the last result from detectNetworkState in static fields shared by
 * all callers and reuses it for up to 500 ms. The isNetworkMatch overloads pass the two booleans
 * on to isMatchFlags.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkFlagMatcher
{

    public static class NetworkState
    {
        public final boolean wifi;
        public final boolean mobile;

        public NetworkState(boolean wifi, boolean mobile)
        {
            this.wifi = wifi;
            this.mobile = mobile;
        }
    }

    static private NetworkState cachedState;
    private static long lastCheckTime;

    static public NetworkState getNetworkState()
    {
        long now = System.currentTimeMillis();
        // A call 300 ms after the last detection returns the same cached object; a call 600 ms
        // after it queries the system again.
        if (cachedState == null || now - lastCheckTime > 500)
        {
            cachedState = detectNetworkState();
            lastCheckTime = now;
        }
        return cachedState;
    }

    static private NetworkState detectNetworkState()
    {
        boolean wifi = false;
        boolean mobile = false;

        boolean connected = false;

        ConnectivityManager cm = null;
        try
        {
            cm = (ConnectivityManager) 
                    AppRuntime.getInstance().getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        catch (Exception ex)
        {
            // Can't do anything
        }

        NetworkInfo info = null;
        if (cm != null)
        {
            try
            {
                info = cm.getActiveNetworkInfo();
            }
            catch (Exception e)
            {
                ErrorReporter.report(e);
            }

        }
        if (info != null)
        {
            // A network that exists but is not connected leaves both flags false, the same as
            // having no network.
            connected = info.isConnected();
            if (connected)
            {
                wifi = info.getType() == ConnectivityManager.TYPE_WIFI;
                // Any other active type, such as Ethernet, also leaves both false, so only flag 4
                // matches it.
                mobile = info.getType() == ConnectivityManager.TYPE_MOBILE;
            }
        }
        return new NetworkState(wifi, mobile);
    }

    public static boolean isNetworkMatch(int networkFlag)
    {
        NetworkState state = getNetworkState();
        return isNetworkMatch(state, networkFlag);
    }

    public static boolean isNetworkMatch(NetworkState state, int networkFlag)
    {
        return isMatchFlags(state.wifi, state.mobile, networkFlag);
    }

    /**
     * With only Wi-Fi connected, flags 1, 3 and 4 match and 2 does not; a value outside 1 to 4
     * never matches.
     */
    public static boolean isMatchFlags(boolean wifi, boolean mobile, int networkFlag)
    {
        // 4: any state, 3: any connection, 1: wifi only, 2: mobile only
        return (networkFlag == 4 ||
                (networkFlag == 3 && (wifi || mobile)) ||
                (networkFlag == 1 && wifi) || 
                (networkFlag == 2 && mobile));
    }
}
