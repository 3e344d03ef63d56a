/*
 * Samples the main thread's stack from a background thread while the main looper dispatches a
 * message, and turns the samples into lag reports for the MonitorListener. onMessageStart and
 * onMessageStop run on the dispatching thread and publish the message id, start time and
 * msgStarted flag that the monitor thread polls. Each keyword gets an API, a NORMAL and a ROOT
 * StackSnapshot template, which checkCurrentStackTrace loads into pendingSnaps and feeds on every
 * sample; it also raises one FREEZE per message after 3000 ms. When a message ends while its
 * snapshots are pending, onMessageStop hands its id and end time to the monitor thread through
 * forceCheckMsgId and a notify on stackLock.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

import com.colibrow.daltedex.monitorcompat2.loopermonitor.LooperMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

class LagDetector {
	private final ArrayList<StackSnapshot> templates = new ArrayList<>();
	private final ArrayList<StackSnapshot> pendingSnaps = new ArrayList<>();
	/**
	 * The monitor thread samples only while this is true, apart from a forced pass for a message
	 * that has just ended.
	 */
	private boolean msgStarted;
	private long curMsgId;
	private long msgStartTime;
	private LooperMonitor.Config config;
	private MonitorListener listener;
	/**
	 * True while monitoring is active. wakeUp sets it and pause clears it; once it is cleared, the
	 * monitor thread drops pending snapshots and blocks on threadLock.
	 */
	private boolean notified;
	private final Object threadLock = new Object();
	private final Object stackLock = new Object();
	/**
	 * Nonzero when the message with this id ended with snapshots still pending. The next pass uses
	 * this id and forceCheckTime instead of the live message, then clears it.
	 */
	private long forceCheckMsgId;
	private long lastCheckTime;
	private long forceCheckTime;
	/**
	 * Limits FREEZE reports to one per message; onMessageStart clears it.
	 */
	private boolean freezeReported;

	LagDetector(LooperMonitor.Config config, MonitorListener listener, MonitorConfig monitorConfig) {
		this.config = config;
		this.listener = listener;
		List<String> methodList = monitorConfig.getMonitorMethodList();
		if (methodList != null && methodList.size() > 0) {
			for (String keyword : methodList) {
				// typeResolver is already set here, because field initializers run before the
				// constructor body regardless of where they appear in the class.
				templates.add(new StackSnapshot(Looper.getMainLooper(), new ApiLagTracker(typeResolver, keyword), keyword));
				templates.add(new StackSnapshot(Looper.getMainLooper(), new NormalLagTracker(typeResolver, keyword), keyword));
				templates.add(new StackSnapshot(Looper.getMainLooper(), new RootLagTracker(typeResolver, keyword), keyword));
			}
		}
		// Setting notified before the thread starts lets the thread skip its first wait.
		wakeUp();
		MonitorThread thread = new MonitorThread("looper_monitor");
		thread.start();
	}

	private StackSnapshot.Holder typeResolver = new StackSnapshot.Holder() {
		@Override
		public LooperMonitor.METHOD_TYPE resolveMethodType(StackTraceElement methodInfo) {
			// With no listener, every frame counts as INAPP.
			return listener != null ? listener.getMethodType(methodInfo) : LooperMonitor.METHOD_TYPE.INAPP;
		}
	};

	/**
	 * The notified flag is set under threadLock, which the thread also holds while checking it
	 * before waiting.
	 */
	void wakeUp() {
		synchronized (threadLock) {
			if (!notified) {
				notified = true;
				threadLock.notify();
			}
		}
	}



	void pause() {
		if (notified) {
			notified = false;
		}
	}

	void onMessageStart(long msgId, long startTime) {
		if (MonitorSettings.getInstance().isDebugEnabled()) {
			Log.i("LagMonitor", String.format("----- onLooperMessageStart  id=[%d]", msgId));
		}
		this.curMsgId = msgId;
		this.msgStarted = true;
		this.msgStartTime = startTime;
		freezeReported = false;
	}

	void onMessageStop(long msgId, long when) {
		if (MonitorSettings.getInstance().isDebugEnabled()) {
			Log.i("LagMonitor", String.format("----- onLooperMessageStop   id=[%d]", msgId));
		}
		this.msgStarted = false;

		long start = System.nanoTime();


		// Must run before the branch below, because it is what sets forceCheckMsgId for this
		// message.
		checkPendingSnap(msgId);

		if (forceCheckMsgId > 0) {
			// let the monitor thread dump the snapshots of the message that just finished
			forceCheckTime = when;
			synchronized (stackLock) {
				stackLock.notify();
			}
			long cost = System.nanoTime() - start;
			// Logs only when this hand-off took more than 5 ms (5,000,000 ns).
			if (cost > 5000000L) {
				Log.i(LagLog.TAG, String.format("********* stop.cost=[%5.2f]", cost / 1E06));
			}
		} else {
			// No pending snapshot belongs to the finished message, so the samples are dropped.
			if (pendingSnaps.size() > 0) {
				synchronized (pendingSnaps) {
					resetPendingSnap();
				}
			}
		}
	}

	private void dumpAllSnaps(long msgId) {
		if (MonitorSettings.getInstance().isDebugEnabled() && pendingSnaps.size() > 0) {
			Log.i("LagMonitor", String.format("dumpAllSnap  size=[%d]", pendingSnaps.size()));
		}
		// Every snapshot is reset, but only the ones tied to msgId are reported; the caller holds
		// the pendingSnaps lock.
		for (StackSnapshot snap : pendingSnaps) {
			if (snap.isSameMessage(msgId)) {
				reportSnap(snap);
			}
			snap.reset();
		}
	}

	private boolean dumpPendingSnap() {
		boolean dumped = false;
		synchronized (pendingSnaps) {
			if (pendingSnaps.size() == 0) {
				resetPendingSnap();
				return false;
			}
			// Only the first pending snapshot's id is checked. A true return tells the monitor
			// thread there was work, so it does not wait.
			long curSnapMsgId = pendingSnaps.get(0).getMsgId();
			if (curSnapMsgId != 0 && forceCheckMsgId == curSnapMsgId) {
				if (MonitorSettings.getInstance().isDebugEnabled()) {
					Log.i("LagMonitor", String.format("dumpPendingSnap  curSnapMsgId=[%d]", curSnapMsgId));
				}
                // The forced pass samples with the finished message's id and end time before the
                // dump.
                checkStackTrace();
				dumpAllSnaps(curSnapMsgId);
				forceCheckMsgId = 0;
				dumped = true;
			}
		}
		return dumped;
	}

	private void resetPendingSnap() {
		if (MonitorSettings.getInstance().isDebugEnabled() && (forceCheckMsgId > 0 || pendingSnaps.size() > 0)) {
			Log.i("LagMonitor", String.format("resetPendingSnap  size=[%d] mForceCheckMsgId=[%d]", pendingSnaps.size(), forceCheckMsgId));
		}
		forceCheckMsgId = 0;
		synchronized (pendingSnaps) {
			for (StackSnapshot snap : pendingSnaps) {
				snap.reset();
			}
			pendingSnaps.clear();
		}
	}

	private void checkPendingSnap(long curMsgId) {
		ArrayList<StackSnapshot> snaps;
		synchronized (pendingSnaps) {
			// Copies under the lock so that the scan below does not hold pendingSnaps.
			snaps = new ArrayList<>(pendingSnaps);
		}
		for (StackSnapshot snap: snaps) {
			if (snap != null && curMsgId == snap.getMsgId() && snap.isSameMessage(snap.getMsgId())) {
				forceCheckMsgId = curMsgId;
				break;
			}
		}
		if (MonitorSettings.getInstance().isDebugEnabled() && pendingSnaps.size() > 0) {
			Log.i("LagMonitor", String.format("checkPendingSnap. curMsgId=[%d] pending.size=[%d] mForceCheckMsgId=[%d]", curMsgId, pendingSnaps.size(), forceCheckMsgId));
		}
	}

	private void reportFreeze(long curMsgId, double lagDuration) {
		if (listener != null) {
			StackTraceElement[] stack = null;
			for (StackSnapshot snap : pendingSnaps) {
				// Prefers the merged stack of this message's NORMAL snapshot, and falls back to
				// the main thread's live stack.
				if (snap.isSameMessage(curMsgId) && snap.getLagType() == LooperMonitor.LAG_TYPE.NORMAL) {
					stack = snap.getMergedStack();
					break;
				}
			}
			if (null == stack) {
				stack = Looper.getMainLooper().getThread().getStackTrace();
			}
			listener.onLagDetected(curMsgId, LooperMonitor.LAG_TYPE.FREEZE, stack, lagDuration);
		}
	}

	private void reportSnap(StackSnapshot snap) {
		double lagInMilli = ProcessStatsUtils.nanosToMillis(snap.getLagDuration());
		// Reports only at or above config.methodLagThreshold milliseconds.
		if (listener != null && lagInMilli >= config.methodLagThreshold) {
			if (MonitorSettings.getInstance().isDebugEnabled()) {
				listener.log(Log.WARN, snap.formatLagInfo());
			}
			listener.onLagDetected(snap.getMsgId(), snap.getLagType(), snap.getMergedStack(), lagInMilli);
		}
	}

	private boolean isStalled() {
		long msgLagInMS = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - msgStartTime);
		long stunLagInMS = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - lastCheckTime);
		// Both gaps must exceed 5000 ms. For example, an 8000 ms message last sampled 1000 ms ago
		// gives a minimum of 1000, which is not stalled.
		long min = Math.min(msgLagInMS, stunLagInMS);
		return min > 5000;
	}

	private void checkStackTrace() {
		synchronized (pendingSnaps) {
			checkCurrentStackTrace();
		}
	}

	private void checkCurrentStackTrace() {
		long curMsgId = this.curMsgId;
		long when = 0;
		boolean forceRemove = false;
		// A forced pass runs even though msgStarted is already false. Clearing forceCheckMsgId
		// here makes it run only once.
		if (forceCheckMsgId > 0) {
			curMsgId = forceCheckMsgId;
			when = forceCheckTime;
			forceRemove = true;
			forceCheckMsgId = 0;
		} else if (!msgStarted){
			return;
		}
		if (isStalled()) {
			pendingSnaps.clear();
			return;
		}
		if (MonitorSettings.getInstance().isDebugEnabled()) {
			Log.i("LagMonitor", String.format("checkCurrentStackTrace.run   mMsgStarted=[%b] curId=[%d] forceId=[%d] forceDump=[%b]", msgStarted, curMsgId, forceCheckMsgId, forceRemove));
		}

		if (when == 0) {
			when = System.nanoTime();
		}

		double lagInMS = ProcessStatsUtils.nanosToMillis(System.nanoTime() - msgStartTime);
		// A FREEZE is raised once the message has run for 3000 ms or more.
		if (lagInMS >= 3000 && !freezeReported && !isStalled()) {
			reportFreeze(curMsgId, lagInMS);
			freezeReported = true;
		}

		ArrayList<StackSnapshot> callbacks = new ArrayList<>(pendingSnaps);
		// When pendingSnaps is empty it is seeded with every template, so the same StackSnapshot
		// objects serve each message.
		if (callbacks.size() == 0) {
			for (StackSnapshot template : templates) {
				callbacks.add(template);
			}
			pendingSnaps.addAll(callbacks);
		}
		for (StackSnapshot snap : callbacks) {
			// A true result means the snapshot found lag. It is reported only if it is still tied
			// to curMsgId and the thread is not stalled; snapshot(when) is then called with the
			// same time.
			boolean lagDetected = snap.takeSnapshot(when, curMsgId, forceRemove);
			if (lagDetected) {
				if (snap.isSameMessage(curMsgId) && !isStalled()) {
					reportSnap(snap);
				}
				snap.snapshot(when);
			}
		}

		if (forceRemove) {
			resetPendingSnap();
			synchronized (stackLock) {
				stackLock.notify();
			}
		}

		if (isStalled()) {
			pendingSnaps.clear();
		}
	}

	class MonitorThread extends Thread {

		private long lastDumpTime;

        MonitorThread(String name) {
			super(name);
		}
		@Override
		public void run() {
			while (true) {

				// While paused, pending samples are dropped and the thread blocks until wakeUp;
				// the while loop guards against spurious wakeups.
				if (!notified) {
					resetPendingSnap();
					try {
						synchronized (threadLock) {
							while (!notified) {
								threadLock.wait();
							}
						}
					} catch (InterruptedException e) {
					}
				}

				// idle until a message is being dispatched
				do {
					// Until a message starts, each round tries a dump and otherwise waits up to
					// samplingInterval ms on stackLock, which onMessageStop can notify to end the
					// wait early; a samplingInterval of 0 waits until notified.
					if (!dumpPendingSnap()) {
						try {
							synchronized (stackLock) {
								stackLock.wait(config.samplingInterval);
							}
						} catch (InterruptedException e) {}
					}
				} while (!msgStarted);
				dumpPendingSnap();

				long start = System.nanoTime();

				// Intervals of 10 ms or more sample once and then sleep. Shorter intervals fall
				// through to a loop that never sleeps.
				if (config.samplingInterval >= 10) {

					try {
						checkStackTrace();
						lastCheckTime = System.nanoTime();

						if (MonitorSettings.getInstance().isDebugEnabled()) {
							Log.i("LagMonitor", String.format("checkCurrentStackTrace.cost=[%5.2f]", (System.nanoTime() - start) / 1000000.0d));
						}

						synchronized (stackLock) {
							stackLock.wait(config.samplingInterval);
						}
						continue;
					} catch (InterruptedException e) {
						continue;
					}


				}

				// Samples only after samplingInterval ms have passed; for example, 5 means at
				// least 5,000,000 ns between passes.
				if (start - lastDumpTime >= config.samplingInterval * 1000000) {
					lastDumpTime = start;
					long _start = System.nanoTime();
					checkStackTrace();
					lastCheckTime = System.nanoTime();
					if (MonitorSettings.getInstance().isDebugEnabled()) {
						Log.i("LagMonitor", String.format("checkCurrentStackTrace2.cost=[%5.2f]", (System.nanoTime() - _start) / 1000000.0d));
					}
				}
			}
		}

	}




}
