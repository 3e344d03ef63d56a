/*
 * Reduces two sampled main-thread stacks to the frames they share, then trims that shared chain to
 * the outermost non-app frame called directly by app code, so a slow library or framework call can
 * be reported with its in-app caller. Frames are classified through the owner's resolveMethodType.
 * formatStack renders the head of the array that mergeStacks produces.
 */
package unnamed;

import android.util.Log;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.util.LinkedList;

class ApiLagTracker extends BaseEntry implements StackSnapshot.LagCallback {
	ApiLagTracker(StackSnapshot.Holder owner, String keyword) {
		super(owner, keyword);
	}

	@Override
	public StackTraceElement[] mergeStacks(StackTraceElement[] curStack, StackTraceElement[] newStack) {
		StackTraceElement[] merged = null;
		if (curStack != null && newStack != null) {
			LinkedList<StackTraceElement> tmp = new LinkedList<>();
			StackTraceElement databaseMethod = null;
			int maxSame = Math.min(newStack.length, curStack.length);

			// Walks both stacks from the outermost frame inward; tmp ends up innermost-first and
			// holds only the shared base.
			for (int i = 0; i < maxSame; ++i) {
				StackTraceElement myStack = newStack[newStack.length - i - 1];
				StackTraceElement curApiStack = curStack[curStack.length - i - 1];
				if (!StackSnapshot.isSameMethod(myStack, curApiStack)) {
					break;
				} else {
					tmp.addFirst(myStack);
				}
			}

			// strip the non-app frames on top; the last one stripped is the API call
			while (tmp.size() > 1 && !isInApp(tmp.get(0))) {
				databaseMethod = tmp.removeFirst();
			}

			// Example: the shared chain [lib.b, lib.a, app.x, app.main] strips lib.b, then lib.a,
			// and putting lib.a back gives [lib.a, app.x, app.main]. A chain with no non-app top
			// returns null, and so does one that is entirely non-app.
			if (tmp.size() < 2 || databaseMethod == null) {
				return null;
			} else {
				tmp.addFirst(databaseMethod);
				StackTraceElement inapp = tmp.get(1);
				StackTraceElement api = databaseMethod;
				if ((!isInApp(inapp) || isInApp(api)) && MonitorSettings.getInstance().isDebugEnabled()) {
					Log.i("LagMonitor", String.format("merge API error. api=[%s] inapp=[%s]", StackSnapshot.formatElement(api),
							StackSnapshot.formatElement(inapp)));
				}
			}
			merged = tmp.toArray(new StackTraceElement[0]);
		}

		return merged;
	}

	@Override
	public LooperMonitor.LAG_TYPE getLagType() {
		return LooperMonitor.LAG_TYPE.API;
	}

	@Override
	public void resetCallback() {
	}

	@Override
	public String formatStack(StackTraceElement[] stack) {
		// Expects the layout from mergeStacks, with [0] the API frame and [1] its caller; null or
		// shorter stacks give an empty string.
		String ret = "";
		if (stack != null && stack.length >= 2) {
			StackTraceElement database = stack[0];
			StackTraceElement api = stack[1];
			if (isInApp(api)) {
				ret = String.format("(%s.%s) called by (%s)", database.getClassName(), database.getMethodName(),
						StackSnapshot.formatElement(api));
			} else {
				ret = String.format("(%s.%s)", api.getClassName(), api.getMethodName());
			}
		}
		return ret;
	}

	@Override
	public String getProcessTag() {
		return "  API";
	}

	private boolean isInApp(StackTraceElement methodInfo) {
		// Counts wildcard matches as in-app, unlike the NORMAL and ROOT trackers.
		LooperMonitor.METHOD_TYPE type = owner.resolveMethodType(methodInfo);
		return type == LooperMonitor.METHOD_TYPE.INAPP || type == LooperMonitor.METHOD_TYPE.INAPP_WILDCARD;
	}
}
