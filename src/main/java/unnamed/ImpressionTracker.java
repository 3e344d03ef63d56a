package unnamed;

/**
 * Reports one impression of a card once it has been started and its image has settled,
 * whichever of the two comes last.
 */
public abstract class ImpressionTracker {
    /**
     * Set once, before onImpression runs, so a card reports at most one impression however often
     * start or onImageLoaded repeat.
     */
    private boolean started;
    private boolean imageLoaded;
    private boolean reported;

    public void start() {
        started = true;
        reportIfReady();
    }

    public void onImageLoaded() {
        imageLoaded = true;
        reportIfReady();
    }

    /**
     * Called after both events, so either order reports, and the report comes from whichever
     * arrives second.
     */
    private void reportIfReady() {
        if (started && imageLoaded && !reported) {
            reported = true;
            onImpression();
        }
    }

    protected abstract void onImpression();
}
