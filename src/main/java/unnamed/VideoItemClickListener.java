package unnamed;

/**
 * Told when the "next" button of a finished immersive video is tapped.
 */
public interface VideoItemClickListener {
    /**
     * Receives the position of the item whose next button was tapped.
     */
    void onNextClick(int position);
}
