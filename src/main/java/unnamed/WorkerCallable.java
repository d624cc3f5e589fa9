/*
 * The future runs this body: it marks the task invoked, drops the thread to background priority,
 * runs runInBackground with the stored params and posts the result.
 */
package unnamed;

class WorkerCallable extends TaskCallable {
	final BackgroundTask owner;

	WorkerCallable(BackgroundTask owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Object call() {

		owner.taskInvoked.set(true);

		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

		return owner.postResult(owner.runInBackground(params));
	}
}
