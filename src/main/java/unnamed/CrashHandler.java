/*
 * Uncaught-exception handler that logs every crash through MonitorAssist. Crashes whose message
 * matches a fixed list end the process directly. All others go to the handler that was the default
 * when this instance was built.
 */
package unnamed;

import android.os.Process;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Read once at construction, so a default handler installed afterwards is not the one chained
     * to.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler() {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        MonitorAssist.logCrashInfo(ex);
        if(this.isKnownCrash(thread, ex)) {
            // Known crashes end the process directly instead of reaching the default handler
            Process.killProcess(Process.myPid());
            System.exit(10);
        } else if(this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, ex);
        }

    }

    /**
     * A crash counts as known when its message contains any of nine case-sensitive fragments. A
     * null exception or a null message is never known, so those crashes go to the default handler.
     */
    private boolean isKnownCrash(Thread thread, Throwable ex) {
        return ex != null && ex.getMessage() != null && ex.getMessage().contains("Results have already been set") || ex != null && ex.getMessage() != null && ex.getMessage().contains("veeu.watch.funny.video.vlog.moment.loader.p.ProviderN1") || ex != null && ex.getMessage() != null && ex.getMessage().contains("Could not get application info") || ex != null && ex.getMessage() != null && ex.getMessage().contains("java.lang.Integer cannot be cast to java.util.HashMap") || ex != null && ex.getMessage() != null && ex.getMessage().contains("timed out") || ex != null && ex.getMessage() != null && ex.getMessage().contains("OOM") || ex != null && ex.getMessage() != null && ex.getMessage().contains("ANRManagerProxy") || ex != null && ex.getMessage() != null && ex.getMessage().contains("OutOfMemory") || ex != null && ex.getMessage() != null && ex.getMessage().contains("libijkffmpeg.so");
    }
}
