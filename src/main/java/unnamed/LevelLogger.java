/*
 * Four-level logging contract taking a tag and a finished message.
 */
package unnamed;

public interface LevelLogger {
    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void error(String tag, String msg);
}
