/*
 * Configures the Logger once per process. init builds the config and clears the old log file, and
 * setDebugMode later changes the levels on that shared config. Because every cell of sizeTable
 * holds 4, the first config gets console and file levels of 4 whatever the debug flag is.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.daltedex.ezalter.EzalterClient;

import java.util.ArrayList;
import java.util.List;

public class LogManager {

    private static final String TAG = "LogManager";
    // row: 1 for debug, 0 for release; column: console, file
    private static int[][] sizeTable = new int[2][2];
    private static Logger.LogConfig config;
    private static int flags = 79;

    static {
        sizeTable[0][0] = 4;
        sizeTable[0][1] = 4;
        sizeTable[1][0] = 4;
        sizeTable[1][1] = 4;

    }

    public static void init(Context context) {
        // The config is built only once: a second init returns at once and doesn't delete the log
        // file again.
        if (config != null)
            return;

        if (context == null) {
            Log.e(TAG, "context == null");
            return;
        }

        buildConfig(context);

        // Runs after the Logger has been configured, so each process start begins without the
        // previous veeu.log.
        LogFileUtil.deleteFile(LogFileUtil.getLogFile("veeu.log"));
    }

    public static void buildConfig(Context context) {
        String logPath = LogFileUtil.getLogFile("veeu.log").getAbsolutePath();
        List<String> filters = new ArrayList<String>();
        config = Logger.newConfig()
                .setLevel(2)
                .setConsoleLevel(sizeTable[Logger.debugEnabled ? 1 : 0][0])
                .setFileLevel(sizeTable[Logger.debugEnabled ? 1 : 0][1])
                .setFileCount(2)
                .setMaxSize(30L)
                .setFilePath(logPath)
                .setTag("VeeU")
                .setFilters(filters)
                .setMode(flags)
                .setEnabled(false);
        Logger.configure(context, config);
    }

    public static void setDebugMode(boolean debugMode) {
        Logger.debugEnabled = debugMode;
        // Sets all four Logger flags to the same value so they stay in step.
        Logger.DEBUG = Logger.isDebug = Logger.enabled = Logger.debugMode = debugMode;
        // The levels are only changed once init has built a config; before that, only the Logger
        // flags change.
        if (config != null) {
            config.setConsoleLevel(debugMode ? 2 : 6);
            config.setFileLevel(debugMode ? 2 : 6);
            EzalterClient.logLevel = debugMode ? 2 : 6;
        }
    }

}
