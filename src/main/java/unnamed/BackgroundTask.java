/*
 * Runs runInBackground on an executor and delivers the result through one shared TaskHandler.
 * execute uses SERIAL_EXECUTOR by default. executeOnExecutor marks the task RUNNING, calls
 * onPreExecute, stores params in the worker and submits the future. WorkerCallable runs the body
 * and posts its result with what 1. finish then calls onPostExecute or onCancelledWithResult and
 * marks the task FINISHED, so a task runs at most once.
 */
package unnamed;


import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask {
	private static final ThreadFactory threadFactory = new NamedThreadFactory();
	private static final BlockingQueue workQueue = new LinkedBlockingQueue(10);
	/**
	 * Five core threads and up to 128 in all, with extra idle threads dropped after one second;
	 * once 128 threads are busy and 10 tasks wait, the oldest waiting task is discarded.
	 */
	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS,
			workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
	public static final Executor SERIAL_EXECUTOR;
	public static final Executor TWO_THREAD_EXECUTOR = Executors.newFixedThreadPool(2, threadFactory);
	private static final TaskHandler internalHandler;
	private static volatile Executor defaultExecutor;
	private volatile TaskStatus status = TaskStatus.PENDING;
	private final AtomicBoolean cancelled = new AtomicBoolean();
	final AtomicBoolean taskInvoked = new AtomicBoolean();
	private final TaskCallable worker = new WorkerCallable(this);
	private final FutureTask future = new TaskFuture(this, worker);

	static {
		if (Compat.supportsSerialExecutor()) {
			SERIAL_EXECUTOR = new SerialExecutor();
		} else {
			SERIAL_EXECUTOR = Executors.newSingleThreadExecutor(threadFactory);
		}
		// A Handler made with no Looper argument binds to the thread that runs this class
		// initializer, so results are delivered there.
		internalHandler = new TaskHandler();
		defaultExecutor = SERIAL_EXECUTOR;
	}

	void finishIfNotInvoked(Object result) {
		// taskInvoked is set as the worker's call starts, so this posts only when the body never
		// ran and cannot post a second result.
		if (!taskInvoked.get()) {
			postResult(result);
		}

	}

	Object postResult(Object result) {
		internalHandler.obtainMessage(1, new TaskMessage(this, result)).sendToTarget();
		return result;
	}

	final void finish(Object result) {
		if (isCancelled()) {
			onCancelledWithResult(result);
		} else {
			onPostExecute(result);
		}
		status = TaskStatus.FINISHED;
	}

	protected abstract Object runInBackground(Object... params);

	public final BackgroundTask executeOnExecutor(Executor exec, Object... params) {
		// A PENDING task passes the check, while RUNNING or FINISHED throws.
		if (status != TaskStatus.PENDING) {
			switch (status) {
			case RUNNING:
				throw new IllegalStateException("Cannot execute task: the task is already running.");
			case FINISHED:
				throw new IllegalStateException(
						"Cannot execute task: the task has already been executed (a task can be executed only once)");
			default:
				break;
			}
		}
		status = TaskStatus.RUNNING;
		onPreExecute();
		worker.params = params;
		exec.execute(future);
		return this;
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(Object result) {
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		// The flag is set before the future is cancelled, so finish reports a cancellation even if
		// the body has already returned.
		cancelled.set(true);
		return future.cancel(mayInterruptIfRunning);
	}

	protected void onCancelled() {
	}

	protected void onCancelledWithResult(Object result) {
		onCancelled();
	}

	protected void onProgressUpdate(Object... values) {
	}

	public final BackgroundTask execute(Object... params) {
		return executeOnExecutor(defaultExecutor, params);
	}


	public final boolean isCancelled() {
		return cancelled.get();
	}
}
