package unnamed;

/**
 * Callback pair notified on show and on hide events.
 */
public interface VideoStateListener {
    void onShow();

    void onHide();
}
