/*
 * Builds the header that precedes each log line, with optional fields chosen by bit flags in the
 * config. The date, level and process fields are always present. The optional fields are the head
 * tag (1), a running sequence (2), the call tag (4), the caller location (16 for class and line,
 * 32 for method) and elapsed time (64); flag 8 adds the UI sequence to the process field. Each
 * field is followed by one space, and several are padded to fixed widths so columns line up.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogFormatter {
    /**
     * Maps Android priorities 2 to 7 onto one letter each; indexes 0 and 1 stay empty.
     */
    private static final String[] levels = new String[8];
    /**
     * Not synchronized; it is only safe while callers run on AsyncLogWriter's single executor thread.
     */
    private static int sequence = 0;

    static {
        for (int i = 0; i < levels.length; i++) {
            levels[i] = "";
        }
        levels[2] = "V";
        levels[3] = "D";
        levels[4] = "I";
        levels[5] = "W";
        levels[6] = "E";
        levels[7] = "A";
    }

    LogFormatter() {
    }

    static String formatPrefix(Context context, Logger.LogConfig config, long uiSequence, int level, String tag, Date date, long elapsed, int pid, int tid, StackTraceElement[] stack) {
        StringBuilder line = new StringBuilder();
        if (config.hasFlag(1)) {
            appendField(line, formatTag(config.headTag));
        }
        if (config.hasFlag(2)) {
            appendField(line, nextSequence());
        }
        appendField(line, formatDate(date));
        appendField(line, formatLevel(level));
        if (config.hasFlag(4)) {
            // The sample is 20 characters, so the column format is %-22s. A tag cut to 20
            // characters plus its two # marks fits exactly.
            final int TAG_MAX_WIDTH = "#FeedsListPresenter#".length();
            final String TAG_WIDTH_FORMAT = "%-" + (TAG_MAX_WIDTH + 2) + 's';
            appendField(line, String.format(TAG_WIDTH_FORMAT, formatTag(tag)));
        }
        final String PROCESS_WIDTH_FORMAT = "%-18s";
        // Without flag 8 the UI sequence becomes -1, which formatProcess treats as absent.
        long headerIndex = !config.hasFlag(8) ? -1L : uiSequence;
        appendField(line, String.format(PROCESS_WIDTH_FORMAT, formatProcess(context, headerIndex, tid, pid)));
        // With both flags the text can reach 42 characters: formatLocation trims the method so the
        // text before "#" is at most 40, then adds "#" and ")".
        if (config.hasFlag(16) && config.hasFlag(32)) {
            final String SOURCE_WIDTH_FORMAT = "%-42s";
            appendField(line, String.format(SOURCE_WIDTH_FORMAT, formatCaller(config, stack)));
        } else if (config.hasFlag(16)) {
            final String SOURCE_WIDTH_FORMAT = "%-30s";
            appendField(line, String.format(SOURCE_WIDTH_FORMAT, formatCaller(config, stack)));
        } else if (config.hasFlag(32)) {
            final String SOURCE_WIDTH_FORMAT = "%-20s";
            appendField(line, String.format(SOURCE_WIDTH_FORMAT, formatCaller(config, stack)));
        }
        if (config.hasFlag(64)) {
            appendField(line, formatElapsed(elapsed));
        }
        return line.toString();
    }

    private static StringBuilder appendField(StringBuilder sb, String field) {
        return sb.append(field).append(" ");
    }

    private static String formatIndex(int idx) {
        if (idx <= 0) {
            idx = 0;
        }
        return String.format("<%03d>", idx);
    }

    /**
     * The counter is pre-incremented, so the first line gets #000001. Six digits is a minimum
     * width, not a limit.
     */
    private static String nextSequence() {
        return String.format("#%06d", ++sequence);
    }

    private static String formatDate(Date date) {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return (new SimpleDateFormat("#MM-dd HH:mm:ss.SSS", Locale.US)).format(date);
    }

    private static String formatLevel(int level) {
        // Levels outside 0..7 print as C, giving "-C-". Levels 0 and 1 give "--".
        String name = (level < 0 || level >= levels.length) ? "C" : levels[level];
        return "-" + name + "-";
    }

    private static String formatTag(String tag) {
        final int TAG_MAX_SIZE = 20;
        // Tags longer than 20 characters are cut to their first 20.
        if (TAG_MAX_SIZE < tag.length()) {
            tag = tag.substring(0, TAG_MAX_SIZE);
        }
        return "#" + tag + "#";
    }

    private static String formatProcess(Context context, long uiSequence, int tid, int pid) {
        StringBuilder sb = new StringBuilder();
        final String name = ProcessUtil.getProcessSuffix(context);
        sb.append("[").append(name);
        sb.append("-");
        // On Android only the main thread's tid equals the pid, so that thread is labelled UI and
        // others show their thread id. With flag 8, sequence 42 and name "main", the field is
        // [main-UI-!000042].
        if (pid == tid) {
            sb.append("UI");
            if (uiSequence >= 0 && "main".equals(name)) {
                sb.append(String.format("-!%06d", uiSequence));
            }
        } else {
            sb.append(tid);
        }
        return sb.append("]").toString();
    }

    private static String formatCaller(Logger.LogConfig config, StackTraceElement[] stack) {
        if (stack != null) {
            int index = -1;
            // Skips the first three frames, then passes over frames from this package or an
            // ignored prefix; the first other frame is reported.
            for (int i = 3; i < stack.length; i++) {
                if (!isInternalClass(config, stack[i].getClassName())) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return "";
            }
            StackTraceElement e = stack[index];
            String className = e.getClassName();
            // Keeps only the simple name and drops any nested-class suffix, so a.b.Outer$Inner
            // becomes Outer.
            String[] packages = className.split("\\.");
            if (packages.length > 0) {
                className = packages[packages.length - 1];
            }
            String methodName = e.getMethodName();
            if (className.contains("$")) {
                className = className.split("\\$")[0];
            }
            int line = e.getLineNumber();
            // Negative line numbers are shown as 0.
            if (line < 0) {
                line = 0;
            }
            return formatLocation(config, className, line, methodName);
        }
        return "";
    }

    private static boolean isInternalClass(Logger.LogConfig config, String className) {
        // Classes in this formatter's own package always count as internal. Other classes count as
        // internal only when they start with an ignored prefix.
        if (!className.startsWith(LogFormatter.class.getPackage().getName())) {
            for (int i = 0; i < config.ignoredClassPrefixes.size(); i++) {
                if (className.startsWith(config.ignoredClassPrefixes.get(i))) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    private static String formatLocation(Logger.LogConfig config, String className, int line, String methodName) {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        if (config.hasFlag(16)) {
            sb.append(className).append(":").append(line);
        }
        if (config.hasFlag(32)) {
            final int SOURCE_MAX_WIDTH = 40;
            int remain = SOURCE_MAX_WIDTH - sb.length();
            if (remain > 0 && remain < methodName.length()) {
                methodName = methodName.substring(0, remain);
            }
            sb.append("#").append(methodName);
        }
        sb.append(")");
        return sb.toString();
    }

    private static String formatElapsed(long nano) {
        // For example, 3,723,456,000,000 ns gives 3,723,456 ms, then 3723 s, then 62 min, printed
        // as #01:02:03.456.
        final long mill = nano / 1000 / 1000;
        final long sec = mill / 1000;
        final long min = sec / 60;
        return String.format("#%02d:%02d:%02d.%03d",
                min / 60, min % 60, sec % 60, mill % 1000);
    }
}
