package unnamed;

/**
 * Answer of a confirm dialog: confirmed or cancelled.
 */
public interface ConfirmCallback {
    /**
     * Two abstract methods, so this cannot be written as a lambda.
     */
    void onConfirm();

    void onCancel();
}
