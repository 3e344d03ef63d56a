package unnamed;

/**
 * Text of the VIP level badge shown next to user names.
 */
public class VipLabelHelper {

    /**
     * "V3" for level 3; no text when the level is unknown (below 0).
     */
    public static String getVipLabel(int vipLevel) {
        // Level 0 still gives "V0"; only negative levels give no text.
        return vipLevel < 0 ? "" : "V" + vipLevel;
    }
}
