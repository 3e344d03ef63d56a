/*
 * Callbacks for when a video item or an ad item is shown.
 */
package unnamed;

public interface FollowStateObserver {
    void onVideoItemShown();

    void onAdItemShown();
}
