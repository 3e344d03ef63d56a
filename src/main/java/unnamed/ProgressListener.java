package unnamed;

// Callback interface triggered when video playing progress is updated
public interface ProgressListener
{
    /**
     * Position, its maximum and the buffered amount all arrive in one call.
     */
    void onPlayProgress(long newPlayingPosition, long maxPlayProgress, long bufferProgress);
}
