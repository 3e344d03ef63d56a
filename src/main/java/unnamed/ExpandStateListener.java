package unnamed;

/**
 * Listener notified of expand and collapse events.
 */
public interface ExpandStateListener {

    /**
     * Called when an expand animation begins.
     */
    public void onExpandStart();

    public void onExpandEnd();

    /**
     * Called when a collapse animation begins.
     */
    public void onCollapseStart();

    public void onCollapseEnd();

}
