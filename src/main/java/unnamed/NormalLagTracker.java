/*
 * Merges two sampled main-thread stacks into the in-app frames they share. It also keeps the
 * shared non-app frames beneath the first in-app frame and the first frame where the stacks
 * diverge, for NORMAL lag reports.
 */
package unnamed;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.util.LinkedList;

class NormalLagTracker extends BaseEntry implements StackSnapshot.LagCallback {
    NormalLagTracker(StackSnapshot.Holder owner, String keyword) {
        super(owner, keyword);
    }

    @Override
    public StackTraceElement[] mergeStacks(StackTraceElement[] stack, StackTraceElement[] myStack) {
        StackTraceElement[] ret = null;
        if (null != stack && null != myStack) {
            LinkedList<StackTraceElement> tmp = new LinkedList<>();
            boolean inAppFound = false;
            if (null != myStack) {
                // Compares with equals from the outermost frame inward. For example, bottom-up
                // [sys.main, app.a, sys.h, app.b] against [sys.main, app.a, sys.h, app.c] skips
                // sys.h and yields [app.b, app.a, sys.main].
                for (int i = 0, len = Math.min(myStack.length, stack.length); i < len; ++i) {
                    StackTraceElement methodB = myStack[myStack.length - i - 1];
                    StackTraceElement methodA = stack[stack.length - i - 1];
                    if (!methodB.equals(methodA)) {
                        tmp.addFirst(methodB);
                        break;
                    } else if (isInApp(methodB) && isInApp(methodA)) {
                        inAppFound = true;
                        tmp.addFirst(methodB);
                    } else if (!inAppFound) {
                        tmp.addFirst(methodB);
                    }
                }
            }
            // If there is no shared in-app frame, or fewer than two frames, the result is null.
            if (inAppFound && tmp.size() >= 2) {
                ret = tmp.toArray(new StackTraceElement[0]);
            }
        }
        return ret;
    }

    @Override
    public LooperMonitor.LAG_TYPE getLagType() {
        return LooperMonitor.LAG_TYPE.NORMAL;
    }

    @Override
    public void resetCallback() {

    }

    @Override
    public String formatStack(StackTraceElement[] stack) {
        String ret = "";
        if (null != stack) {
            // Shows the head frame and its nearest kept caller, with label removed from the class
            // name.
            StackTraceElement mainHandler = stack[0];
            StackTraceElement app = stack[1];
            ret = String.format("(%s.%s) called by (%s)",
                    mainHandler.getClassName().replace(label, ""),
                    mainHandler.getMethodName(), StackSnapshot.formatElement(app));
        }
        return ret;
    }

    @Override
    public String getProcessTag() {
        return "  NORMAL";
    }

    private boolean isInApp(StackTraceElement methodInfo) {
        // Only exact INAPP counts; wildcard matches do not.
        LooperMonitor.METHOD_TYPE type = owner.resolveMethodType(methodInfo);
        return type == LooperMonitor.METHOD_TYPE.INAPP;
    }
}
