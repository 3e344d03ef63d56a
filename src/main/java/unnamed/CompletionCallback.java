package unnamed;

/**
 * A generic interface to receive a callback when an operation has completed
 */
public interface CompletionCallback {

    /**
     * Called once the operation has finished.
     */
    public void onComplete();

}
