package unnamed;

/**
 * Adapter of the player state listener that forwards playback events to the reward service.
 * Any time the video is played, a timer counts the played time;
 * any time the video is paused or stopped, the played time is saved.
 */

public class RewardEventAdapter implements VideoLoadingObserver {
    /**
     * Every adapter shares the single WatchVideoManager, so events from several players add up
     * into one played-time total.
     */
    private RewardService rewardService = WatchVideoManager.getInstance();

    public RewardEventAdapter() {
        rewardService.prepare();
    }

    public void onMessage(String message) {

    }

    public void onIdle() {

    }

    @Override
    public void onPrepareStart() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onFirstBuffer() {
        // Playing, play-started and resume all map to start(); its timing guard makes the repeats
        // harmless.
        rewardService.start();
    }

    @Override
    public void onBufferingStart(String docId, String sourceTag) {

    }

    @Override
    public void onBufferingEnd() {

    }

    @Override
    public void onPlayStart(String message) {
        rewardService.start();
    }

    public void onSourceChanged(String message, String message1) {

    }

    @Override
    public void onPause() {
        // Pause and stop both close the timing span and save the played time.
        rewardService.pause();
    }

    @Override
    public void onResume() {
        rewardService.start();
    }

    @Override
    public void onPlayComplete() {
        rewardService.pause();
    }

    @Override
    public void onPlayAutoComplete() {
        // Only listeners are told; played time is not saved here.
        rewardService.notifyAutoComplete();
    }
}
