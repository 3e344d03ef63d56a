package unnamed;

/**
 * What an activity row asks of its adapter: hide with undo, undo, loading state, and commit of a
 * pending hide.
 */
public interface AdapterCallback {
    void startRemoval(int secondsRemaining, String activityId);

    void cancelPending();

    void onLoadingChanged(boolean loading);

    void resetPending();
}
