/*
 * Gates all logging behind the static debugEnabled flag: debug and warning messages go to Logcat
 * under the tag "Wakeup", and errors go to ErrorReporter. While the flag is false, as it is here,
 * every call does nothing.
 */
package com.garsalix.wakeup.support;

import android.util.Log;

import unnamed.ErrorReporter;

public class WakeupLog {

    private static boolean debugEnabled = false;

    public static void logDebug(String msg){
        if(debugEnabled){
            Log.d("Wakeup",msg);
        }
    }

    public static void logWarning(String msg){
        if(debugEnabled){
            Log.w("Wakeup",msg);
        }
    }

    public static void logError(Throwable throwable){
        if(debugEnabled){
            ErrorReporter.report(throwable);
        }
    }

}
