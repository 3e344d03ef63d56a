package unnamed;

import com.eldedor.android.mediation.api.IUtility;

/**
 * Tells the mediation the host app's version and the ad layer's own.
 */
class MediationListener implements IUtility {
    /** The ad layer's version, as UsageReporter reports it. */
    private static final int HADES_VERSION_CODE = 694;

    private final AdConfig config;

    MediationListener(AdConfig config) {
        this.config = config;
    }

    @Override
    public int getVersionCode() {
        // The host app's version, read from the config.
        return config.getVersion();
    }

    @Override
    public int getHadesVersionCode() {
        // A constant here; it does not follow the host app's version.
        return HADES_VERSION_CODE;
    }
}
