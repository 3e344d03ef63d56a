package unnamed;

/**
 * Follows one video playback from preparing to its end; each event is optional.
 */
public interface VideoLoadingObserver {
    /**
     * Every event has an empty default, so an observer overrides only what it needs.
     */
    default void onSurfaceAvailable() {
    }

    default void onPrepareStart() {
    }

    default void onPrepared() {
    }

    /**
     * The first frame is shown.
     */
    default void onFirstBuffer() {
    }

    default void onPlayStart(String sourceTag) {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onBufferingStart(String docId, String sourceTag) {
    }

    default void onBufferingEnd() {
    }

    default void onSeek(String docId, String sourceTag) {
    }

    default void onPlayAutoComplete() {
    }

    default void onPlayComplete() {
    }
}
