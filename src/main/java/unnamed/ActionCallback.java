/*
 * Single-method callback signalling that an action has finished, with no result.
 */
package unnamed;

public interface ActionCallback {
    void onComplete();
}
