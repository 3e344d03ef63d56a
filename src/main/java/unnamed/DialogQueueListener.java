package unnamed;

/**
 * Told by DialogManager when a dialog was queued while none was showing.
 */
public interface DialogQueueListener {
    /**
     * Not called when a dialog is queued behind one already showing.
     */
    void onQueueReady();
}
