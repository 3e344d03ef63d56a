/*
 * Notifies a listener that the host user was clicked.
 */
package unnamed;

public interface HostUserClickCallback {
    void onHostUserClick();
}
