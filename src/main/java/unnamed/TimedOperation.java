package unnamed;

/**
 * One timed request to the experiment server: timed from construction to finish, which records it
 * through EzalterStats.
 */
public abstract class TimedOperation {
    final String name;
    final int category;
    /**
     * Set when the object is created, so the recorded duration runs from construction to finish.
     */
    private final long startMillis = System.currentTimeMillis();
    long durationMillis;
    int resultCode;
    int resultSubCode;
    String resultMessage;

    /**
     * @param name     the server address
     * @param category the network type
     */
    TimedOperation(String name, int category) {
        this.name = name;
        this.category = category;
    }

    abstract String getTypeName();

    abstract int getTypeCode();

    /**
     * Each call records the operation again, with its duration measured from the same start.
     */
    void finish(int resultCode, int resultSubCode, String resultMessage) {
        this.durationMillis = System.currentTimeMillis() - startMillis;
        this.resultCode = resultCode;
        this.resultSubCode = resultSubCode;
        this.resultMessage = resultMessage;
        EzalterStats.recordHttpService(this);
    }
}
