package unnamed;

/**
 * Told by an immersive video player when its controls are dismissed or reset after full screen.
 */
public interface DismissCallback {
    void onDismiss();

    void onReset();
}
