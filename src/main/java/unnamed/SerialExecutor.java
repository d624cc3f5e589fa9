/*
 * Queues runnables wrapped in SerialRunnable and hands them one at a time to THREAD_POOL_EXECUTOR.
 * Each wrapper calls scheduleNext when it finishes, so the next task starts only after the
 * previous one ends. Synchronized methods guard tasks and active.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

@SuppressLint("NewApi")
class SerialExecutor implements Executor {
	@SuppressLint("NewApi")
	final ArrayDeque tasks = new ArrayDeque();
	Runnable active;

	protected synchronized void scheduleNext() {
		active = (Runnable) tasks.poll();
		if (active != null) {
			BackgroundTask.THREAD_POOL_EXECUTOR.execute(active);
		}
	}

	@Override
	@SuppressLint("NewApi") 
	public synchronized void execute(final Runnable r) {

		tasks.offer(new SerialRunnable(this, r));

		if (active == null)
			scheduleNext();
	}
}
