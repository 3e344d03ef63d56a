package unnamed;

/**
 * Reports exceptions the code caught and carried on from: each is logged with its stack trace.
 */
public class ErrorReporter {

    public static void report(Throwable t) {
        // Only logs and never rethrows, so the caller carries on.
        Logger.e(t);
    }
}
