/*
 * Lets library code log through a TLog printer while depending only on the LevelLogger interface.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.daltedex.lamech.common.log.TLog;

public class LoggerFactory {
    /**
     * Adapts a TLog printer to LevelLogger, mapping each method to its matching TLog level letter.
     */
    public static LevelLogger createLogger(@NonNull TLog.Printer printer) {
        // A new adapter is built on each call and holds the printer for its lifetime. No level
        // filtering happens here; every call reaches the printer.
        return new LevelLogger() {
            @Override
            public void verbose(String tag, String msg) {
                printer.print(TLog.LogLevel.V, tag, msg);
            }

            @Override
            public void debug(String tag, String msg) {
                printer.print(TLog.LogLevel.D, tag, msg);
            }

            @Override
            public void info(String tag, String msg) {
                printer.print(TLog.LogLevel.I, tag, msg);
            }

            @Override
            public void error(String tag, String msg) {
                printer.print(TLog.LogLevel.E, tag, msg);
            }
        };
    }

}
