/*
 * A deprecated callback with one method, onEvent, that takes no arguments and returns nothing.
 */
package unnamed;

@Deprecated
public interface LegacyAdCallback {
    void onEvent();
}
