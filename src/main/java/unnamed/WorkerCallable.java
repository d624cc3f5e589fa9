package unnamed;

class WorkerCallable extends TaskCallable {
	final BackgroundTask owner;

	WorkerCallable(BackgroundTask asyncTask) {
		super();
		this.owner = asyncTask;
	}

	@Override
	public Object call() {

		// Set first so finishIfNotInvoked never posts a second result.
		owner.taskInvoked.set(true);

		android.os.Process.setThreadPriority(10);

		Object result = owner.postResult(owner.runInBackground(params));

		return result;
	}
}
