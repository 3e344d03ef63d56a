/*
 * Receives the monitor's callbacks: frame classification, per-message start and end, busy ratio,
 * detected lags and log lines at a given level.
 */
package unnamed;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

public interface MonitorListener {
    LooperMonitor.METHOD_TYPE getMethodType(StackTraceElement method);
    void onBusyRatio(int ratio);

    void log(int level, String msg);

    void onMessageStart(long msgSeq);

    void onLagDetected(long msgId, LooperMonitor.LAG_TYPE lagType, StackTraceElement[] stack, double lagInMS);

    void onMessageEnd(long msgSeq);
}
