package unnamed;

/**
 * Told when a result dialog closes, with the state the dialog was shown for.
 */
public interface ToggleCallback {
    void onToggle(boolean checked);
}
