/*
 * Called with true by LockScreenManager once the lock-screen switch is turned off.
 */
package unnamed;

public interface LockDismissCallback {
    void onDismiss(boolean requestDirect);
}
