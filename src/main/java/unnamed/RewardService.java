package unnamed;

/**
 * Times the video watched toward the watch-video reward tasks; the player reports its state here.
 */
public interface RewardService {
    void prepare();

    void start();

    void pause();

    void notifyAutoComplete();
}
