package unnamed;

/**
 * What the user did in the dialog shown while a rewarded ad for a task loads.
 */
public interface OnTaskActionListener {
    /**
     * Comes after the dialog has already dismissed itself.
     */
    void onDialogCancel();

    void onDialogRetry();

    void onDialogBackPressed();
}
