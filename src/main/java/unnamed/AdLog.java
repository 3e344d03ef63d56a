package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class AdLog {

    /**
     * Read once on class load.
     */
    public static final String lineSeparator = java.lang.System.getProperty("line.separator");

    /**
     * Messages longer than this are split across several log calls.
     */
    private static final int MAX_LOG_LENGTH = 4000;
    /**
     * log tag
     */
    private static String tag;
    /**
     * Whether the default tag is used. True by default
     */
    private static boolean useDefaultTag = true;


    private static boolean enabled = true;


    public static void setEnabled(boolean enabled) {
        AdLog.enabled = enabled;
    }

    public static void debug(String log, Object... message) {
        // Despite its name, the first argument is the tag, or null to use the caller's file name.
        log(2, log, message);
    }


    public static void error(String log, Object... message) {
        log(5, log, message);
    }

    // log types: 1 verbose, 2 debug, 3 info, 4 warn, 5 error, 6 assert
    private static void log(int logType, String log, Object... message) {
        if (!enabled) {
            return;
        }
        String[] tagAndPreAndBody = buildLogParts(log, message);
        String tagWithThread = tagAndPreAndBody[0];
        String body = tagAndPreAndBody[1];
        String pre = tagAndPreAndBody[2];

        // Types outside 1..6 are dropped silently.
        switch (logType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                printChunked(logType, tagWithThread, pre + body);
                break;
        }
    }

    /**
     * Chunking output by {@link #MAX_LOG_LENGTH}
     *
     * @see #printLine(int, String, String)
     */
    private static void printChunked(int type, String tag, String msg) {
        // Example: 9500 chars gives 2 full 4000-char chunks, then a 1500-char remainder. At
        // exactly 8000 the remainder is an empty line.
        int chunkCount = msg.length() / MAX_LOG_LENGTH;
        if (chunkCount > 0) {
            int chunkIndex = 0;
            for (; chunkIndex < chunkCount; chunkIndex++) {
                printLine(type, tag, msg.substring(chunkIndex * MAX_LOG_LENGTH, (chunkIndex + 1) * MAX_LOG_LENGTH));
            }
            printLine(type, tag, msg.substring(chunkIndex * MAX_LOG_LENGTH, msg.length()));
        } else {
            printLine(type, tag, msg);
        }
    }

    /**
     * Log content directly.
     *
     * @param type   log type
     * @param tag    the tag of the value of the msg
     * @param subMsg the log content
     */
    private static void printLine(int type, String tag, String subMsg) {
        switch (type) {
            case 1:
                Log.v(tag, subMsg);
                break;
            case 2:
                Log.d(tag, subMsg);
                break;
            case 3:
                Log.i(tag, subMsg);
                break;
            case 4:
                Log.w(tag, subMsg);
                break;
            case 5:
                Log.e(tag, subMsg);
                break;
            case 6:
                Log.wtf(tag, subMsg);
                break;
            default:
                break;
        }
    }

    /**
     * Build the tag, the message body and the prefix made of class:lineNum#method of the caller
     *
     * @param msg tag, the caller's file name if null
     * @param args parameter
     * @return the log parts which contains tag, message and pre
     */
    private static String[] buildLogParts(String msg, Object... args) {


        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Index 5 is where frame scanning starts, past the getStackTrace call and the AdLog
        // frames.
        int stackOffset = 5;
        // skip the frames that belong to AdLog
        for (int i = 5; i < trace.length; i++) {
            // getFileName() can return null for frames without source info, which would throw
            // here.
            if (!trace[i].getFileName().contains("AdLog")) {
                stackOffset = i;
                break;
            }
        }
        // If every frame from index 5 is AdLog, index 5 is used. A trace shorter than 6 frames
        // throws.
        StackTraceElement caller = trace[stackOffset];

        // get the simple name of the source file
        String className = caller.getClassName();
        String[] classNameInfo = className.split("\\.");
        if (classNameInfo.length > 0) {
            // Example: "a.b.Foo$Bar" becomes "Foo$Bar.java" here and "Foo.java" below.
            className = classNameInfo[classNameInfo.length - 1] + ".java";
        }

        if (className.contains("$")) {
            className = className.split("\\$")[0] + ".java";
        }

        String methodName = caller.getMethodName();
        int lineNumber = caller.getLineNumber();
        // A negative line number means it is unknown or native; 0 is shown instead.
        if (lineNumber < 0) {
            lineNumber = 0;
        }

        String tag = (msg == null) ? className : msg;

        // if the user does not use a custom tag
        if (useDefaultTag && TextUtils.isEmpty(tag)) {
            tag = "KLog";
            // else if the custom tag is not empty, use the user's tag
        } else if (!useDefaultTag) {
            tag = AdLog.tag;
        }


        String message;
        // Null only when a caller passes a null array explicitly.
        if (args == null) {
            message = "Log with null object";
        } else {
            message = formatObjects(args);
        }

        String head =
                "[ (" + className + ":" + lineNumber + ")" + "#" + methodName.substring(0, 1).toUpperCase(Locale.US) + methodName.substring(1) + " ] ";
        return new String[]{tag, message, head};

    }

    /**
     * Format the parameters: a single one by its toString, several ones as numbered lines.
     *
     * @param args parameter
     * @return formatted string
     */
    private static String formatObjects(Object... args) {
        String message;
        if (args.length > 1) {
            StringBuilder logContent = new StringBuilder();
            logContent.append("\n");
            for (int i = 0; i < args.length; i++) {
                Object argItem = args[i];
                if (argItem == null) {
                    logContent.append("Param").append("[").append(i).append("]").append(" = ").append("null")
                            .append("\n");
                } else {
                    logContent.append("Param").append("[").append(i).append("]").append(" = ").append(argItem.toString())
                            .append("\n");
                }
            }
            message = logContent.toString();
        } else if (args.length == 0) {
            message = "";
        } else {
            // Exactly one parameter reaches here.
            Object arg = args[0];
            message = arg == null ? "null" : arg.toString();
        }

        return message;
    }

}
