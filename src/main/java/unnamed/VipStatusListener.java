package unnamed;

/**
 * Host of the VIP header: hears when applying the VIP task info starts and ends; the end is the
 * header's load-finished signal.
 */
public interface VipStatusListener extends LoadListener {
    void onApplyVipStart();

    void onApplyVipEnd();

    /**
     * Load finished maps onto apply end, so implementers need not override it.
     */
    @Override
    default void onLoadFinished() {
        onApplyVipEnd();
    }
}
