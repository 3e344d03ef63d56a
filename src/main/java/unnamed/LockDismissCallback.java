package unnamed;

/**
 * Receives whether the lock-screen digest was turned off.
 */
public interface LockDismissCallback {
    void onResult(boolean isSuccess);
}
