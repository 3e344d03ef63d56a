/*
 * Holds the tracer state for the whole process: the application context, the page tracker wired to
 * the lifecycle dispatcher, the debug flag and the callback supplied by the host. init builds the
 * singleton only once. It stores the debug flag before building and replaces the callback on every
 * call, so later calls can change these two static values while the instance and its setup stay as
 * first built. getInstance throws until init has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.daltedex.matrix.tracer.data.Origin;

public class AppContextHolder {
    private static AppContextHolder instance;

    private ActivityPageTracker recorder;
    private static boolean debug = false;
    private Origin origin = Origin.ICON_LAUNCH;
    private boolean resumed = false;
    private Context context;
    private static TracerCallback traceConfig;

    public static TracerCallback getTraceConfig() {
        return traceConfig;
    }

    /**
     * The dispatcher must exist before the tracker is built, because the tracker registers with it
     * at once. setup reads the debug flag that init has just stored.
     */
    private AppContextHolder(Application context) {
        this.context = context;
        ActivityLifecycleDispatcher.init(context);
        this.recorder = new ActivityPageTracker(ActivityLifecycleDispatcher.getInstance());
        setup();

    }

    public static void init(Application context, boolean debug, TracerCallback traceConfig) {
        AppContextHolder.debug = debug;
        if (instance == null) {
            instance = new AppContextHolder(context);
        }
        AppContextHolder.traceConfig = traceConfig;
        // Logging follows the debug flag from the most recent call.
        AdLog.setEnabled(AppContextHolder.debug);
    }

    public static AppContextHolder getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("tracer is null, please call init()");
        }
        return instance;
    }

    public ActivityPageTracker getActivityRecorder() {
        return recorder;
    }

    public boolean isDebug() {
        return debug;
    }

    public Context getContext() {
        return context;
    }

    public Origin getOrigin() {
        // After setResumed(true) this returns RESUME whatever the stored origin is; the stored
        // origin starts as ICON_LAUNCH.
        return resumed ? Origin.RESUME : origin;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    private void setup() {
        // The module container is set up and run only if debug was true when the instance was
        // first built.
        if (debug) {
            ModuleContainer.Companion.run().setRunner(new ModuleContainer
                    .Builder(context).addModule(TracerModule.Companion.create()));
            ModuleContainer.Companion.run().run();
        }
    }

}
