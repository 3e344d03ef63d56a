/*
 * Two callbacks, onHidden and onShown, to implement for visibility changes.
 */
package unnamed;

public interface VisibilityListener {
    void onHidden();

    void onShown();
}
