// Stand-in for the Lamech SDK's log: passes each line to android.util.Log under the caller's tag.
package com.daltedex.lamech.common.log;

import android.util.Log;

public final class TLog {

    public enum LogLevel {
        V, D, I, W, E
    }

    public interface Printer {
        void print(LogLevel level, String tag, String msg);
    }

    private TLog() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
