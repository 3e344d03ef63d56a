/*
 * Keeps weak references to created activities so that ones still reachable after a garbage
 * collection can be counted and logged. onActivityCreated adds each activity to both lists.
 * startTasks drops cleared references and, in debug mode, posts a GC request after one second and
 * a dump of survivors after five seconds on the main looper; cancelTasks withdraws both. Because
 * only weak references are held, an entry that still resolves at dump time means its activity had
 * not been collected.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityTracker {
    /**
     * Created lazily by the synchronized getInstance.
     */
    private static ActivityTracker ins;
    public static final String TAG = ActivityTracker.class.getSimpleName();

    /**
     * Bound to the main looper, so both tasks run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both lists are filled on creation; the counts and dumps read aliveRefs.
     */
    private CopyOnWriteArrayList<WeakReference<Activity>> createdRefs = new CopyOnWriteArrayList<>();
    /**
     * pruneClearedRefs replaces this list with a new one rather than editing it, so a reference to
     * the old list taken earlier does not see removals.
     */
    private CopyOnWriteArrayList<WeakReference<Activity>> aliveRefs = new CopyOnWriteArrayList<>();

    private Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            dumpDestroyedActivities();
        }
    };

    /**
     * The GC request is posted four seconds before checkTask, so cleared references can drop out
     * before the dump prunes and prints.
     */
    private Runnable gcTask = new Runnable() {
        @Override
        public void run() {
            System.gc();
        }
    };

    ActivityTracker() {
        setup();
    }

    public static synchronized ActivityTracker getInstance() {
        if (ins == null) {
            ins = new ActivityTracker();
        }
        return ins;
    }

    private void setup() {
    }

    public void cancelTasks() {
        handler.removeCallbacks(gcTask);
        handler.removeCallbacks(checkTask);
    }

    /**
     * Pruning happens on every call, but posting happens only in debug mode. A second call without
     * cancelTasks queues another pair of runs, and cancelTasks removes every pending one.
     */
    public void startTasks() {
        pruneClearedRefs();
        if (MonitorSettings.getInstance().isDebugEnabled()) {
            handler.postDelayed(gcTask, 1000);
            handler.postDelayed(checkTask, 5000);
        }
    }

    public void onActivityCreated(Activity activity) {
        WeakReference<Activity> ref = new WeakReference<Activity>(activity);
        createdRefs.add(ref);
        aliveRefs.add(ref);
        if (MonitorSettings.getInstance().isDebugEnabled()) {
            MonitorLog.logDebug(TAG, String.format(" activity created [%50s] ref=[%s]", activity, ref));
        }
    }

    /**
     * Copies entries whose referent is still set into a fresh list, logs each dropped one in debug
     * mode, then swaps the copy in.
     */
    private void pruneClearedRefs() {
        CopyOnWriteArrayList<WeakReference<Activity>> alive = new CopyOnWriteArrayList<WeakReference<Activity>>();
        for (int i = 0; i < aliveRefs.size(); i++) {
            if (aliveRefs.get(i).get() != null) {
                alive.add(aliveRefs.get(i));
            } else {
                if (MonitorSettings.getInstance().isDebugEnabled()) {
                    MonitorLog.logDebug(TAG, String.format(" activity removed   ref=[%s]", aliveRefs.get(i)));
                }
            }
        }
        aliveRefs = alive;
    }

    /**
     * Despite the name, it lists activities that are still reachable after pruning, with their
     * index and simple class name. It runs only from checkTask, which is posted only in debug
     * mode.
     */
    private void dumpDestroyedActivities() {
        pruneClearedRefs();

        MonitorLog.logDebug(TAG, "-- dumpDestroyedActivity");
        for (int i = 0; i < aliveRefs.size(); i++) {
            Activity act = aliveRefs.get(i).get();
            if (act != null) {
                MonitorLog.logDebug(TAG, String.format("-- %d:[%20s] %s", i, act.getClass().getSimpleName(), act));
            }
        }
        MonitorLog.logDebug(TAG, "--");
    }

    /**
     * Counts without pruning. The loop rereads the field on each pass, so if a prune swaps in a
     * shorter list mid-count, an index past its end throws, that entry is skipped, and the loop
     * then stops at the new size.
     */
    public int countAliveActivities() {
        int cnt = 0;
        for (int i = 0; i < aliveRefs.size(); i++) {
            try {
                Activity act = aliveRefs.get(i).get();
                if (act != null) {
                    cnt++;
                }
            } catch (ArrayIndexOutOfBoundsException ex) {
            }

        }
        return cnt;
    }
}
