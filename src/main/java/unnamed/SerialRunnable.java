/*
 * Runs the wrapped command, then in finally starts the owner's next queued task, even if the
 * command throws.
 */
package unnamed;

class SerialRunnable implements Runnable {
	final SerialExecutor owner;
	final Runnable command;

	SerialRunnable(SerialExecutor executor, Runnable command) {
		this.owner = executor;
		this.command = command;
	}

	@Override
	public void run() {
		try {
			command.run();
		} finally {
			owner.scheduleNext();
		}
	}
}
