package com.daltedex.tark.serverlocating;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * Utility class that locates the server region by mnc and locale.
 */
public class ServerLocator {
    /**
     * Set only by initialize; every public lookup reaches checkInit and throws until then.
     */
    private static AbsServerLocatorAssist sAssist;

    public static void initialize(AbsServerLocatorAssist assist) {
        if (assist == null) {
            throw new IllegalArgumentException("ServerLocator can't initialize with a null assist");
        }
        sAssist = assist;
    }

    private static void checkInit() {
        if (sAssist == null) {
            throw new IllegalArgumentException("ServerLocator is not initialized");
        }
    }

    /**
     * Get the server address known from rules.
     */
    public static String getServerAddress() {
        // Uses the stored region first, then the MNC, locale and global rules.
        return getServerAddress(getServerRegion(true));
    }

    /**
     * Get the server address with the specific server region.
     *
     * @param serverRegion The specific server region.
     * @return The server address of the server region.
     */
    public static String getServerAddress(int serverRegion) {
        ServerRegion server = convertServerRegion(serverRegion);
        String serverAddress = server.getServerAddress();
        if (sAssist.isDebugMode()) {
            serverAddress = (String) getDebugValue(sAssist.getDebugServerAddress(serverRegion), serverAddress);
        }
        return serverAddress;
    }

    /**
     * Get which server port should be used, http or https.
     */
    public static int getServerPort(boolean isHttps) {
        return getServerPort(getServerRegion(true), isHttps);
    }

    /**
     * Get the server port of the specific server region.
     *
     * @param serverRegion The interested server region.
     * @param isHttps      Is https enabled.
     * @return The server port.
     */
    public static int getServerPort(int serverRegion, boolean isHttps) {
        ServerRegion server = convertServerRegion(serverRegion);
        int serverPort = isHttps ? server.getHttpsPort() : server.getHttpPort();
        if (sAssist.isDebugMode()) {
            // Cast unboxes the Integer; a null debug port never reaches the cast because
            // getDebugValue returns the computed int.
            serverPort = (int) getDebugValue(sAssist.getDebugServerPort(serverRegion, isHttps), serverPort);
        }
        return serverPort;
    }

    /**
     * Get full address of server.
     */
    public static String getFullServerAddress(boolean isHttps) {
        return getFullServerAddress(getServerRegion(true), isHttps);
    }

    /**
     * get full server address of the specific server region.
     *
     * @param serverRegion The interested server region.
     * @param isHttps      Is https enabled.
     * @return The full server address.
     */
    public static String getFullServerAddress(int serverRegion, boolean isHttps) {
        String fullAddress = String.format("%s://%s:%s",
                isHttps ? Constants.PROTOCOL_HTTPS : Constants.PROTOCOL_HTTP, getServerAddress(serverRegion),
                getServerPort(serverRegion, isHttps));
        return fullAddress;
    }

    /**
     * @return The static server address or root path of static resources.
     */
    public static String getStaticServerAddress() {
        return getStaticServerAddress(getServerRegion(true));
    }

    /**
     * Get the static server address with the specific server region.
     *
     * @param serverRegion The specific server region.
     * @return The static server address.
     */
    public static String getStaticServerAddress(int serverRegion) {
        ServerRegion server = convertServerRegion(serverRegion);
        String staticServerAddress = server.getStaticServerAddress();
        if (sAssist.isDebugMode()) {
            staticServerAddress = (String) getDebugValue(sAssist.getDebugStaticServerAddress(serverRegion), staticServerAddress);
        }
        return staticServerAddress;
    }

    /**
     * @return The cloud input server address.
     */
    public static String getCloudInputServerAddress() {
        return getCloudInputServerAddress(getServerRegion(true));
    }

    /**
     * Get the cloud input server address of the specific server region.
     *
     * @param serverRegion The interested server region.
     * @return The cloud input server address.
     */
    public static String getCloudInputServerAddress(int serverRegion) {
        // The returned template still holds a %s placeholder for the caller to fill.
        ServerRegion server = convertServerRegion(serverRegion);
        String cloudInputServerAddress = server.getCloudInputServerAddress();
        if (sAssist.isDebugMode()) {
            cloudInputServerAddress = (String) getDebugValue(sAssist.getDebugCloudInputServerAddress(serverRegion), cloudInputServerAddress);
        }
        return cloudInputServerAddress;
    }

    /**
     * @return CDN server address.
     */
    public static String getCDNServerAddress() {
        return getCDNServerAddress(getServerRegion(true));
    }

    /**
     * Get CDN server address of the specific server region.
     *
     * @param serverRegion The interested server region
     * @return CDN server address.
     */
    public static String getCDNServerAddress(int serverRegion) {
        ServerRegion server = convertServerRegion(serverRegion);
        String cdnServerAddress = server.getCDNServerAddress();
        if (sAssist.isDebugMode()) {
            cdnServerAddress = (String) getDebugValue(sAssist.getDebugCDNServerAddress(serverRegion), cdnServerAddress);
        }
        return cdnServerAddress;
    }

    /**
     * get current server region, it's a bit heavy.
     */
    public static int getServerRegion(boolean calculate) {
        // With calculate false the stored region is ignored and the rules run from scratch.
        checkInit();
        int serverRegion = Constants.SERVER_REGION_UNKNOWN;
        // use the recorded region first when asked to
        if (calculate) {
            serverRegion = Settings.getServerRegion(sAssist.getContext(), Constants.SERVER_REGION_UNKNOWN);
        }
        // Priority order is stored region, then MNC, then locale, then GLOBAL; each step runs only
        // while the region is still UNKNOWN.
        if (serverRegion == Constants.SERVER_REGION_UNKNOWN) {
            serverRegion = getServerRegionByMnc();
        }
        if (serverRegion == Constants.SERVER_REGION_UNKNOWN) {
            serverRegion = getServerRegionByLocale();
        }
        // Never returns UNKNOWN unless a debug override supplies it.
        if (serverRegion == Constants.SERVER_REGION_UNKNOWN) {
            serverRegion = Constants.SERVER_REGION_GLOBAL;
        }
        if (sAssist.isDebugMode()) {
            serverRegion = (int) getDebugValue(sAssist.getDebugServerRegion(), serverRegion);
        }
        return serverRegion;
    }

    /**
     * Record the server region found by rules when none is recorded yet, or always when
     * {@code calculate} is false.
     */
    public static void recordServerRegion(boolean calculate) {
        // With calculate true an already stored region is kept; with false the rules are
        // recomputed and always written.
        checkInit();
        int oldRegion = Settings.getServerRegion(sAssist.getContext(), Constants.SERVER_REGION_UNKNOWN);
        if (oldRegion == Constants.SERVER_REGION_UNKNOWN || !calculate) {
            int newRegion = getServerRegion(calculate);
            Settings.setServerRegion(sAssist.getContext(), newRegion);
        }
    }

    private static String getMncNetwork() {
        checkInit();
        String mnc = NetworkUtils.getMncNetwork(sAssist.getContext());
        if (sAssist.isDebugMode()) {
            mnc = (String) getDebugValue(sAssist.getDebugMnc(), mnc);
        }
        return mnc;
    }

    private static String getLocale() {
        checkInit();
        String locale = NetworkUtils.getLocale(sAssist.getContext());
        if (sAssist.isDebugMode()) {
            locale = (String) getDebugValue(sAssist.getDebugLocale(), locale);
        }
        return locale;
    }

    private static int getServerRegionByMnc() {
        int serverRegion;
        String mnc = getMncNetwork();
        // An operator like "46000" passes, giving MCC "460"; empty, non-numeric or wrong-length
        // values yield UNKNOWN.
        if (!TextUtils.isEmpty(mnc) && mnc.matches(Constants.MNC_NETWORK_PATTERN)
                && mnc.length() >= Constants.MNC_NETWORK_MIN_LENGTH && mnc.length() <= Constants.MNC_NETWORK_MAX_LENGTH) {
            String mcc = mnc.substring(0, Constants.MCC_LENGTH);
            if (Constants.MCC_CHINA.equals(mcc)) {
                serverRegion = Constants.SERVER_REGION_CHINA;
            } else if (Arrays.binarySearch(Constants.MCC_EU, mcc) >= 0) {
                serverRegion = Constants.SERVER_REGION_EU;
            } else if (Arrays.binarySearch(Constants.MCC_AP, mcc) >= 0) {
                serverRegion = Constants.SERVER_REGION_AP;
            } else {
                // Any valid MCC not listed, US ones included, resolves to GLOBAL.
                serverRegion = Constants.SERVER_REGION_GLOBAL;
            }
        } else {
            serverRegion = Constants.SERVER_REGION_UNKNOWN;
        }
        return serverRegion;
    }

    private static int getServerRegionByLocale() {
        int serverRegion;
        String locale = getLocale();
        // An empty locale yields UNKNOWN so getServerRegion falls through to GLOBAL.
        if (!TextUtils.isEmpty(locale)) {
            // Compared ignoring case because LOCALE_CHINA keeps the upper-case country, unlike the
            // lower-case arrays.
            if (Constants.LOCALE_CHINA.equalsIgnoreCase(locale)) {
                serverRegion = Constants.SERVER_REGION_CHINA;
            } else if (Arrays.binarySearch(Constants.LOCALE_EU, locale) >= 0) {
                serverRegion = Constants.SERVER_REGION_EU;
            } else if (Arrays.binarySearch(Constants.LOCALE_AP, locale) >= 0) {
                serverRegion = Constants.SERVER_REGION_AP;
            } else {
                serverRegion = Constants.SERVER_REGION_GLOBAL;
            }
        } else {
            serverRegion = Constants.SERVER_REGION_UNKNOWN;
        }
        return serverRegion;
    }

    /**
     * Unmatched region codes map to UNKNOWN, which serves the global addresses.
     */
    private static ServerRegion convertServerRegion(int serverRegion) {
        for (ServerRegion region : ServerRegion.values()) {
            if (region.getRegion() == serverRegion) {
                return region;
            }
        }
        return ServerRegion.UNKNOWN;
    }

    /**
     * Debug setting
     */
    private static Object getDebugValue(Object debugValue, Object defaultValue) {
        if (debugValue == null) {
            return defaultValue;
        }
        return debugValue;
    }
}
