/*
 * Classifies the current connection as no network, Wi-Fi, 2G, 3G, 4G or unknown, and reports the
 * mobile operator code. Connectivity queries go through a ConnectivityManager held in a static
 * field. It is fetched at class load if AppContext already has a Context, and otherwise on first
 * use. The operator code is cached in PrefCache for the rest of the process after the first
 * successful read.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;

public class NetworkState {
    /**
     * getNetworkTypeName maps these codes to labels, showing NETWORK_UNKNOWN and any unmatched
     * value as "UNKNOWN".
     */
    private static final int NETWORK_NO = -1;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_2G = 2;
    private static final int NETWORK_3G = 3;
    private static final int NETWORK_4G = 4;
    private static final int NETWORK_UNKNOWN = 5;

    /**
     * Null when the class loads before a Context is registered; getActiveNetworkInfo retries the
     * lookup later.
     */
    private static ConnectivityManager connectivityManager = AppContext.hasContext()
            ? (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) : null;

    public static int getNetworkTypeCode() {
        int networkType = NETWORK_3G;
        NetworkInfo active = getActiveNetworkInfo();
        // A network that is present but not available counts as no network.
        if (active == null || !active.isAvailable()) {
            networkType = NETWORK_NO;
        } else if (active.getType() == ConnectivityManager.TYPE_WIFI) {
            networkType = NETWORK_WIFI;
        } else if (active.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (active.getSubtype()) {
                default:
                    // Subtypes not listed in the cases fall back to their name. A device that
                    // reports "WCDMA" only by name still counts as 3G.
                    String subName = active.getSubtypeName();
                    if (subName.equalsIgnoreCase("TD-SCDMA")
                            || subName.equalsIgnoreCase("WCDMA")
                            || subName.equalsIgnoreCase("CDMA2000")) {
                        networkType = NETWORK_3G;
                    } else {
                        networkType = NETWORK_UNKNOWN;
                    }
                    break;
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_GSM:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkType = NETWORK_2G;
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    networkType = NETWORK_3G;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case 19: // LTE_CA
                    networkType = NETWORK_4G;
                    break;
            }
        } else {
            // Any active type other than Wi-Fi or mobile, such as Ethernet, is reported as
            // unknown.
            networkType = NETWORK_UNKNOWN;
        }
        return networkType;
    }

    public static String getNetworkTypeName() {
        switch (getNetworkTypeCode()) {
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_2G:
                return "2G";
            case NETWORK_3G:
                return "3G";
            case NETWORK_4G:
                return "4G";
            case NETWORK_NO:
                return "NO";
            default:
                return "UNKNOWN";
        }
    }

    private static NetworkInfo getActiveNetworkInfo() {
        // The lookup is retried on every call until a manager is obtained, and that manager is
        // reused after that.
        if (connectivityManager == null && AppContext.hasContext()) {
            connectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    @NonNull
    public static String getNetworkOperatorCode() {
        // Without a Context nothing is cached, so a later call can still read the real code.
        if (!AppContext.hasContext()) return "UNKNOWN";
        // The first non-null code is kept for the whole process, so later operator changes are not
        // reflected.
        String code = PrefCache.getInstance().getString("mnc_cache");
        if (code != null) return code;
        TelephonyManager manager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            code = manager.getNetworkOperator();
            if (code != null) {
                PrefCache.getInstance().putString("mnc_cache", code);
                return code;
            }
        }
        return "UNKNOWN";
    }

    public static boolean isNetworkConnected() {
        NetworkInfo network = getActiveNetworkInfo();
        // Checks isConnected, whereas getNetworkTypeCode only checks isAvailable, so the two can
        // disagree.
        return (network != null && network.isConnected());
    }
}
