package unnamed;

/**
 * Switches of the feeds that come from the host's experiment config.
 */
public class PickConfig {

    /**
     * Whether the related feed takes its ads from the newer placement.
     */
    public static boolean isRelatedNewAd() {
        HostDelegate host = AccountSession.getHost();
        // No host yet means false, so the feed stays off the newer placement until a host is set.
        return host != null && host.getBoolConfig("related_new_ad", false);
    }
}
