package unnamed;

public interface RewardListener {
    /**
     * Invoked when video is start
     */
    void onStart();

    /**
     * Invoked when video is pause
     */
    void onPause();

    /**
     * Invoked when video is auto complete
     */
    void onAutoComplete();

    /**
     * Not called from WatchVideoManager itself.
     */
    void resetReward();
}
