package unnamed;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;

/*
 * Class used to to signal cancellation on specific task or operation
 */
public class CancellationToken implements Closeable {

	private List<ReleasableResource> listeners = new ArrayList<>();
	private boolean cancellationRequested;
	private Object lock = new Object();
	private ScheduledFuture<?> cancelTask;
	private boolean closed;

	/**
	 * Returns whether the current cancellation token is cancelled.
	 * 
	 * @return {@code true} if the current cancellation token is cancelled,
	 *         otherwise {@code false}.
	 */
	public boolean isCancellationRequested() {
		// Throws IllegalStateException after close.
		synchronized (lock) {
			throwIfClosed();
			return cancellationRequested;
		}
	}

	@Override
	public void close() {
		synchronized (lock) {
			if (!closed) {
				cancelScheduledTask();
				for (ReleasableResource resource : listeners) {
					resource.close();
				}
				listeners.clear();
				// Set last, so the guarded calls above still work during close.
				closed = true;
			}
		}
	}

	void removeListener(ReleasableResource listener) {
		synchronized (lock) {
			throwIfClosed();
			listeners.remove(listener);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Throws after close too, because it calls isCancellationRequested.
		return String.format(Locale.US, "%s@%s[cancellationRequested=%s]", getClass().getName(), Integer
				.toHexString(hashCode()), Boolean.toString(isCancellationRequested()));
	}

	/**
	 * Callers must hold lock.
	 */
	private void throwIfClosed() {
		if (closed) {
			throw new IllegalStateException("Object already closed");
		}
	}

	private void cancelScheduledTask() {
		if (cancelTask != null) {
			// Passes true, so a cancel task that is already running gets interrupted.
			cancelTask.cancel(true);
			cancelTask = null;
		}
	}

}
