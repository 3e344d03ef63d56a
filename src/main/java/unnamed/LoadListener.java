package unnamed;

/**
 * Told when the task center's VIP header has finished loading, whether or not it got data.
 */
public interface LoadListener {
    /**
     * No argument says whether data arrived; the header must be checked itself.
     */
    void onLoadFinished();
}
