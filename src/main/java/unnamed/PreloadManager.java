package unnamed;

import com.daltedex.veeu.player.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the player whose video is loading or playing, and hands it the app-wide playback
 * observers.
 */
public class PreloadManager {
    private static final PreloadManager instance = new PreloadManager();
    private final List<VideoLoadingObserver> listeners = new ArrayList<>();
    private VideoPlayer currentPlayer;

    public static PreloadManager getInstance() {
        return instance;
    }

    public void addListener(VideoLoadingObserver listener) {
        // Duplicates are not filtered here; preload skips any observer that the player already
        // has.
        listeners.add(listener);
    }

    public void preload(VideoPlayer player) {
        // The player must not be null; its observer list is read straight away.
        currentPlayer = player;
        for (VideoLoadingObserver listener : listeners) {
            if (!player.getVideoLoadingObserver().contains(listener)) {
                player.addVideoLoadingObserver(listener);
            }
        }
    }

    public VideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * The current player let its video go: it is completed with the position to resume from.
     */
    public void release(long savedPosition) {
        VideoPlayer player = currentPlayer;
        // Cleared before the callbacks run, so code they trigger sees no current player. With no
        // current player nothing happens.
        currentPlayer = null;
        if (player != null) {
            if (player.getVideoItem() != null) {
                player.getVideoItem().setPlayedPosition(savedPosition);
            }
            player.onCompletion(savedPosition);
        }
    }
}
