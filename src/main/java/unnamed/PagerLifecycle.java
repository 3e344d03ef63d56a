/*
 * Start, pause and stop callbacks for a pager, typed by its item type.
 */
package unnamed;

public interface PagerLifecycle<T> {

    void onStart();

    void onPause();

    void onStop();
}
