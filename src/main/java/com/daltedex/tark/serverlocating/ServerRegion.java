/*
 * Maps each numeric region code to its host names and ports through a method body for each
 * constant. ServerLocator scans values() for the constant whose code equals the requested one and
 * falls back to UNKNOWN. All five constants report ports 80 and 443, and getDisplayName returns
 * the same host as getServerAddress.
 */
package com.daltedex.tark.serverlocating;

/**
 * Supported server regions.
 */
public enum ServerRegion implements IServerRegion {
    /**
     * Carries GLOBAL's values, so code 0, and any code no constant has such as 5 or -1, still
     * resolves to the global hosts rather than null.
     */
    UNKNOWN(Constants.SERVER_REGION_UNKNOWN) {
        @Override
        public String getDisplayName() {
            return Constants.DALTEDEX_SERVER_ADDRESS_GLOBAL;
        }

        @Override
        public String getServerAddress() {
            return Constants.DALTEDEX_SERVER_ADDRESS_GLOBAL;
        }

        @Override
        public String getStaticServerAddress() {
            return Constants.STATIC_SERVER_ADDRESS_GLOBAL;
        }

        @Override
        public String getCloudInputServerAddress() {
            // Returned as an unformatted template; the caller must fill the %s.
            return Constants.CLOUD_INPUT_SERVER_ADDRESS_GLOBAL;
        }

        @Override
        public String getCDNServerAddress() {
            return Constants.CDN_SERVER_ADDRESS_GLOBAL;
        }

        @Override
        public int getHttpPort() {
            return Constants.HTTP_PORT;
        }

        @Override
        public int getHttpsPort() {
            return Constants.HTTPS_PORT;
        }
    },
    /**
     * Chosen when an MCC or locale is present but in no list, and as the final fallback when
     * neither is available.
     */
    GLOBAL(Constants.SERVER_REGION_GLOBAL) {
        @Override
        public String getDisplayName() {
            return Constants.DALTEDEX_SERVER_ADDRESS_GLOBAL;
        }

        @Override
        public String getServerAddress() {
            return Constants.DALTEDEX_SERVER_ADDRESS_GLOBAL;
        }

        @Override
        public String getStaticServerAddress() {
            return Constants.STATIC_SERVER_ADDRESS_GLOBAL;
        }

        @Override
        public String getCloudInputServerAddress() {
            return Constants.CLOUD_INPUT_SERVER_ADDRESS_GLOBAL;
        }

        @Override
        public String getCDNServerAddress() {
            return Constants.CDN_SERVER_ADDRESS_GLOBAL;
        }

        @Override
        public int getHttpPort() {
            return Constants.HTTP_PORT;
        }

        @Override
        public int getHttpsPort() {
            return Constants.HTTPS_PORT;
        }
    },
    /**
     * Chosen by MCC 460 or a locale equal, ignoring case, to zh-CN.
     */
    CHINA(Constants.SERVER_REGION_CHINA) {
        @Override
        public String getDisplayName() {
            return Constants.DALTEDEX_SERVER_ADDRESS_CHINA;
        }

        @Override
        public String getServerAddress() {
            return Constants.DALTEDEX_SERVER_ADDRESS_CHINA;
        }

        @Override
        public String getStaticServerAddress() {
            return Constants.STATIC_SERVER_ADDRESS_CHINA;
        }

        @Override
        public String getCloudInputServerAddress() {
            return Constants.CLOUD_INPUT_SERVER_ADDRESS_CHINA;
        }

        @Override
        public String getCDNServerAddress() {
            return Constants.CDN_SERVER_ADDRESS_CHINA;
        }

        @Override
        public int getHttpPort() {
            return Constants.HTTP_PORT;
        }

        @Override
        public int getHttpsPort() {
            return Constants.HTTPS_PORT;
        }
    },
    /**
     * Its cloud-input template puts the formatted value in the path rather than the host, unlike
     * CHINA and GLOBAL.
     */
    EU(Constants.SERVER_REGION_EU) {
        @Override
        public String getDisplayName() {
            return Constants.DALTEDEX_SERVER_ADDRESS_EU;
        }

        @Override
        public String getServerAddress() {
            return Constants.DALTEDEX_SERVER_ADDRESS_EU;
        }

        @Override
        public String getStaticServerAddress() {
            return Constants.STATIC_SERVER_ADDRESS_EU;
        }

        @Override
        public String getCloudInputServerAddress() {
            return Constants.CLOUD_INPUT_SERVER_ADDRESS_EU;
        }

        @Override
        public String getCDNServerAddress() {
            return Constants.CDN_SERVER_ADDRESS_EU;
        }

        @Override
        public int getHttpPort() {
            return Constants.HTTP_PORT;
        }

        @Override
        public int getHttpsPort() {
            return Constants.HTTPS_PORT;
        }
    },
    /**
     * Chosen when the MCC or locale is in the AP lists; like EU, its cloud-input value goes in the
     * path.
     */
    AP(Constants.SERVER_REGION_AP) {
        @Override
        public String getDisplayName() {
            return Constants.DALTEDEX_SERVER_ADDRESS_AP;
        }

        @Override
        public String getServerAddress() {
            return Constants.DALTEDEX_SERVER_ADDRESS_AP;
        }

        @Override
        public String getStaticServerAddress() {
            return Constants.STATIC_SERVER_ADDRESS_AP;
        }

        @Override
        public String getCloudInputServerAddress() {
            return Constants.CLOUD_INPUT_SERVER_ADDRESS_AP;
        }

        @Override
        public String getCDNServerAddress() {
            return Constants.CDN_SERVER_ADDRESS_AP;
        }

        @Override
        public int getHttpPort() {
            return Constants.HTTP_PORT;
        }

        @Override
        public int getHttpsPort() {
            return Constants.HTTPS_PORT;
        }
    };

    /**
     * ServerLocator matches this Constants code, not ordinal(), and Settings stores the same code.
     * Reordering constants is therefore harmless, but changing a code makes a stored value map to
     * a different constant or to UNKNOWN.
     */
    private final int mRegion;

    ServerRegion(int region) {
        mRegion = region;
    }

    public int getRegion() {
        return mRegion;
    }
}
