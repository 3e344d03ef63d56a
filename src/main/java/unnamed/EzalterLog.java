/*
 * Formats log messages as tag##message under the fixed Android tag Ezalter. Each level is emitted
 * only when EzalterClient.a is at or below the matching android.util.Log constant. logException
 * logs the message at error level and forwards the exception to ErrorReporter when
 * EzalterClient.reportExceptions is set.
 */
package unnamed;

import android.util.Log;

import com.daltedex.ezalter.EzalterClient;

public class EzalterLog {
    private static String logTag = "Ezalter";

    static void logVerbose(String fileTag, String formatStr, Object... args) {
        if (EzalterClient.a <= Log.VERBOSE) {
            Log.v(EzalterLog.logTag, formatMessage(fileTag, formatStr, args));
        }
    }

    public static void logDebug(String fileTag, String formatStr, Object... args) {
        if (EzalterClient.a <= Log.DEBUG) {
            Log.d(EzalterLog.logTag, formatMessage(fileTag, formatStr, args));
        }
    }

    public static void logInfo(String fileTag, String formatStr, Object... args) {
        if (EzalterClient.a <= Log.INFO) {
            Log.i(EzalterLog.logTag, formatMessage(fileTag, formatStr, args));
        }
    }

    public static void logWarn(String fileTag, String formatStr, Object... args) {
        if (EzalterClient.a <= Log.WARN) {
            Log.w(EzalterLog.logTag, formatMessage(fileTag, formatStr, args));
        }
    }

    public static void logError(String fileTag, String formatStr, Object... args) {
        if (EzalterClient.a <= Log.ERROR) {
            Log.e(EzalterLog.logTag, formatMessage(fileTag, formatStr, args));
        }
    }

    /**
     * Null exceptions are ignored; reporting is enabled by EzalterClient.reportExceptions.
     */
    public static void logException(Exception e) {
        if (e != null) {
            // The message is passed as the format with no args, so formatMessage skips
            // String.format: a '%' in it cannot throw, and a failed format cannot loop back here.
            EzalterLog.logError("Exception", e.getMessage());
            if (EzalterClient.reportExceptions) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * 将参数格式化成日志字符串，并在前面加上文件标签
     * @param fileTag 日志打印的文件名
     * @param format 日志内容格式
     * @param args 日志参数
     * @return 格式化后的日志字符串
     */
    private static String formatMessage(String fileTag, String format, Object... args) {
        // With no varargs, args is an empty array and the format string is used verbatim; if
        // formatting throws, the unformatted string is kept.
        if (args != null && args.length > 0) {
            try {
                format = String.format(format, args);
            } catch (Exception e) {
                EzalterLog.logException(e);
            }
        }
        return fileTag + "##" + format;
    }
}
