/*
 * Five lifecycle callbacks; PlayerThumbTracker implements them to time loading.
 */
package unnamed;

public interface PlayerStateListener {
    void onStart();

    void onLoadEnd();

    void onEnter();

    void onLeave();

    void onPlayStart();
}
