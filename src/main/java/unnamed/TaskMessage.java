/*
 * Pairs a task with the values posted for it to TaskHandler.
 */
package unnamed;

class TaskMessage {
	final BackgroundTask task;
	final Object args[];

	TaskMessage(BackgroundTask task, Object... args) {
		this.task = task;
		this.args = args;
	}
}
