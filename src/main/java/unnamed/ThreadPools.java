/*
 * Supplies executors for background work and for the Android main thread. newBackgroundExecutor
 * builds a new pool on each call, sized from the processor count. getMainThreadExecutor returns
 * one executor, held by the singleton, that posts tasks to the main looper.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ThreadPools {
	private static final int cpuCount = Runtime.getRuntime().availableProcessors();
	/**
	 * With 4 processors the core size is 5 and the maximum is 9.
	 */
	static final int corePoolSize = cpuCount + 1;
	static final int maxPoolSize = cpuCount * 2 + 1;
	
	
	private static final ThreadPools instance = new ThreadPools();
	private ThreadPools() {
	}	
	
	private final Executor mainThreadExecutor = new MainThreadExecutor();
	
	public static ExecutorService newBackgroundExecutor() {
		// The LinkedBlockingQueue is unbounded, so once all core threads are busy new tasks wait
		// in the queue rather than starting threads up to maxPoolSize.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize
				, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		// Combined with the 1-second keep-alive, this lets even core threads exit when idle, so an
		// unused pool ends up with no threads.
		ThreadPools.setCoreThreadTimeOut(executor, true);
		return executor;
	}

	@SuppressLint("NewApi")
	public static void setCoreThreadTimeOut(ThreadPoolExecutor executor, boolean value) {
		// allowCoreThreadTimeOut first appeared at API 9 (GINGERBREAD). On older devices the call
		// is skipped and core threads stay alive.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			executor.allowCoreThreadTimeOut(value);
		}
	}
	
	
	public static Executor getMainThreadExecutor() {
		return instance.mainThreadExecutor;
	}
	
	static class MainThreadExecutor implements Executor {
		private MainThreadExecutor() {
		}

		@Override
		public void execute(Runnable command) {
			// A new Handler is made for each task. post is asynchronous, so the command runs later
			// on the main thread even when execute is called from that thread.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(command);
		}
		
	}
	
}
