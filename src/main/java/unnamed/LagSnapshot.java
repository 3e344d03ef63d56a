/*
 * Gathers lag evidence for the message a Looper thread is handling. Each takeSnapshot call
 * captures that thread's stack and merges it, through the LagCallback, with the stack kept so far.
 * A successful merge moves endTime forward, so the lag grows while the same code stays on the
 * stack. A failed merge tells the caller the pipeline changed. reset clears all state and the
 * callback's own state, and formatLagInfo renders the tag, message id, lag and formatted stack.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.util.Locale;

/**
 * A loop message has a LagSnapshot while it's handled in a Looper.
 */
class LagSnapshot {

    /**
     * Resolves the method type of a stack element.
     */
    interface Holder{
        LooperMonitor.METHOD_TYPE resolveMethodType(StackTraceElement element);
    }

    /**
     * Supplies the lag type, stack merging and formatting for a snapshot.
     */
    interface LagCallback{
        String getProcessTag();
        LooperMonitor.LAG_TYPE getLagType();
        void resetCallback();
        /**
         * A null result is taken by takeSnapshot as a method change; a non-null one replaces the
         * merged stack.
         */
        StackTraceElement[] mergeStacks(StackTraceElement[] base, StackTraceElement[] test);
        String formatStack(StackTraceElement[] info);
    }

    /**
     * Id of the message being sampled; 0 after reset.
     */
    private long msgId;
    private StackTraceElement[] mergedStack;
    /**
     * startTime is set on the first sample after a reset, and endTime moves forward on each
     * successful merge. Their difference is the lag, which stays zero after a single sample.
     */
    private long startTime;
    private long endTime;

    // number of stacks merged into mergedStack since the last reset
    private int snapCount;

    private Looper looper;
    private LagCallback callback;
    private static String classNamePrefix;

    LagSnapshot(Looper looper, LagCallback callback, String classNamePrefix) {
        this.looper = looper;
        this.callback = callback;
        this.classNamePrefix = classNamePrefix;
    }

    long getMsgId( ) {
        return msgId;
    }

    long getLagDuration( ) {
        // For example, a start of 1,000,000 and an end of 51,000,000 give 50,000,000.
        return endTime - startTime;
    }

    LooperMonitor.LAG_TYPE getLagType( ) {
        return callback.getLagType();
    }

    static boolean isSameMethod(StackTraceElement a, StackTraceElement b) {
        return a.getClassName().equals(b.getClassName())
            && a.getMethodName().equals(b.getMethodName());
    }

    static String formatElement(StackTraceElement a) {
        return String.format(Locale.US, "%s.%s:%d",
                a.getClassName().replace(classNamePrefix, ""),
                a.getMethodName(),
                a.getLineNumber()
                );
    }

    void reset( ) {
        if (MonitorSettings.getInstance().isLogEnabled()) {
            Log.i("debug", "--------------------- snap.reset " + callback.getProcessTag());
        }
        msgId = 0;
        snapCount = 0;
        startTime = 0;
        // Setting endTime equal to startTime makes the duration read zero until a later merge.
        endTime = startTime;
        mergedStack = null;
        // Lets the callback clear its own merge state along with this snapshot's.
        callback.resetCallback();
    }

    void snapshot(long ts) {
        // reset zeroes msgId, so this fresh capture is recorded under id 0 without forcing.
        reset( );
        takeSnapshot(ts, msgId, false);
    }

    boolean hasSnapshot( ) {
        return snapCount > 0;
    }

    void setStartTime(long ts) {
        startTime = ts;
    }

    boolean isSameMessage(long curMsgId) {
        // Requires at least two merged samples, so a single capture never counts as the same
        // message continuing.
        return curMsgId == msgId && snapCount > 1;
    }

    /**
     * Snap is inspecting the loop, entering a new message in another snapshot will still
     * take stack entries in.
     * @param curMsgId real current message id.
     */
    boolean takeSnapshot(long ts, long curMsgId, boolean force) {

        boolean pipelineChange = false;

        if (MonitorSettings.getInstance().isLogEnabled()) {
            Log.d("LagMonitor", String.format("- snap curMsgId=[%d] ts=[%d] forceDump=[%b]",
                    curMsgId, ts, force));
        }

        // The start time is taken only on the first capture after a reset.
        if (!hasSnapshot( )) {
            // first message
            setStartTime(ts);
        }

        if (MonitorSettings.getInstance().isLogEnabled() && curMsgId != msgId) {
            Log.i("LagMonitor", String.format("- snap.START curMsgId=[%d] ts=[%d]", curMsgId, ts));
        }
        // The id is overwritten on every call, even when the message changes, and merging
        // continues with the existing stack.
        msgId = curMsgId;

        StackTraceElement[] latestStack = looper.getThread().getStackTrace();

        // The first capture is stored unmerged with count 1; endTime is left alone, so the
        // duration stays zero.
        if (mergedStack == null) {
            mergedStack = latestStack;
            snapCount = 1;
        } else {
            // merge valid methods between mergedStack and latestStack
            StackTraceElement[]
            newMergedStack = callback.mergeStacks(mergedStack, latestStack);
            // On a null merge, mergedStack and snapCount keep their previous values.
            boolean methodChanged = (newMergedStack == null);
            if (newMergedStack != null)  {

                mergedStack = newMergedStack;
                snapCount++;

                if (MonitorSettings.getInstance().isLogEnabled()) {
                    Log.i("LagMonitor",
                            String.format("- snap count=[%d] methodChanged=[%b] mergedStack.size=[%d] first=[%s] last=[%s]",
                                    snapCount,
                                    methodChanged,
                                    newMergedStack.length,
                                    newMergedStack.length > 0 ?
                                            formatElement(newMergedStack[0]) : "",
                                    newMergedStack.length > 1 ?
                                            formatElement(newMergedStack[newMergedStack.length-1]) : ""));
                }

            } else {
                if (MonitorSettings.getInstance().isLogEnabled()) {
                    Log.i("LagMonitor",
                            String.format("- snap count=[%d] methodChanged=[%b] mergedStack=[null]",
                                    snapCount, methodChanged));
                }
            }

            // A method change always reports a pipeline change and leaves endTime unchanged.
            // Otherwise endTime becomes ts and only force reports a change; for example, force
            // false with a successful merge returns false.
            if (methodChanged) {
                pipelineChange = true;
            } else {
                endTime = ts;
                pipelineChange = force;
            }
        }

        return pipelineChange;
    }

    String formatLagInfo() {

        // The lag is divided by 1,000,000 and printed with two decimals, so 52,340,000 prints as
        // 52.34.
        return String.format(Locale.US, "#lag# %10s id=[%3d] lagAtLeast=[%6.2f] info=[%s]",
                callback.getProcessTag(),
                msgId,
                (double)(endTime - startTime) / 1000000d,
                callback.formatStack(mergedStack));
    }

    StackTraceElement[] getMergedStack() {
        return mergedStack;
    }
}
