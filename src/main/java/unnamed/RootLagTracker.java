/*
 * Merges two sampled main-thread stacks into their shared chain, from the outermost frame up to
 * the first in-app frame both stacks contain, so ROOT reports name the in-app entry point and the
 * frame that called it. foundInAppMatch persists across mergeStacks calls until resetCallback,
 * while hasSameInAppMethod lasts one call; a result needs both.
 */
package unnamed;

import android.util.Log;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.util.LinkedList;

class RootLagTracker extends BaseEntry implements StackSnapshot.LagCallback {
    /**
     * Set by any merge that matched an in-app frame; only resetCallback clears it.
     */
    private boolean foundInAppMatch;

    RootLagTracker(StackSnapshot.Holder owner, String keyword) {
        super(owner, keyword);
    }

    @Override
    public StackTraceElement[] mergeStacks(StackTraceElement[] curStack, StackTraceElement[] newStack) {
        StackTraceElement[] merged = null;
        if (curStack != null && newStack != null) {
            LinkedList<StackTraceElement> tmp = new LinkedList<>();
            boolean hasSameInAppMethod = false;
            if (newStack != null) {
                for (int i = 0, len = Math.min(newStack.length, curStack.length); i < len; ++i) {
                    StackTraceElement myStack = newStack[newStack.length - i - 1];
                    StackTraceElement curApiStack = curStack[curStack.length - i - 1];

                    // The walk ends at the first position where both frames are in-app, and keeps
                    // that frame only if isSameMethod matches. Before that point, frames must be
                    // equal to be kept.
                    if (isInApp(myStack) && isInApp(curApiStack)) {
                        // stop at the first in-app frame; it must be the same method in both stacks
                        if (StackSnapshot.isSameMethod(myStack, curApiStack)) {
                            tmp.addFirst(myStack);
                            foundInAppMatch = true;
                            hasSameInAppMethod = true;
                            if (MonitorSettings.getInstance().isDebugEnabled()) {
                                Log.i("LagMonitor", String.format("hasSameInAppMethod [%s.%s]", myStack.getClassName(), myStack.getMethodName()));
                            }
                        }
                        break;
                    } else if (!myStack.equals(curApiStack)) {
                        break;
                    }

                    tmp.addFirst(myStack);
                }
            }
            // Example: two stacks that both read [sys.main, sys.loop, app.onClick, ...] bottom-up
            // give [app.onClick, sys.loop, sys.main]. If the bottom frame is already in-app, only
            // one frame is kept and the result is null.
            if (!foundInAppMatch || !hasSameInAppMethod || tmp.size() < 2) {
                return null;
            } else {
                StackTraceElement myStack = tmp.get(0);
                StackTraceElement api = tmp.get(1);
                if ((!isInApp(myStack) || isInApp(api)) && MonitorSettings.getInstance().isDebugEnabled()) {
                    Log.i("LagMonitor", String.format("merge API error.  inapp=[%s] api=[%s]", StackSnapshot.formatElement(myStack),
                            StackSnapshot.formatElement(api)));
                }
            }
            merged = tmp.toArray(new StackTraceElement[0]);
        }
        return merged;
    }

    @Override
    public LooperMonitor.LAG_TYPE getLagType() {
        return LooperMonitor.LAG_TYPE.ROOT;
    }

    @Override
    public void resetCallback() {
        foundInAppMatch = false;
    }

    @Override
    public String formatStack(StackTraceElement[] stack) {
        String ret = "";
        if (stack != null && stack.length >= 2) {
            // stack[0] is the in-app entry point and stack[1] is the non-app frame that called it;
            // label is removed from the class name.
            StackTraceElement myStack = stack[0];
            StackTraceElement api = stack[1];
            ret = String.format("(%s.%s) called by (%s)",
                    myStack.getClassName().replace(label, ""),
                    myStack.getMethodName(), StackSnapshot.formatElement(api));
        }
        return ret;
    }

    @Override
    public String getProcessTag() {
        return "ROOT";
    }

    private boolean isInApp(StackTraceElement methodInfo) {
        // Only exact INAPP counts; wildcard matches do not.
        LooperMonitor.METHOD_TYPE type = owner.resolveMethodType(methodInfo);
        return type == LooperMonitor.METHOD_TYPE.INAPP;
    }
}
