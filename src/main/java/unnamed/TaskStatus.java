/*
 * A task is set to RUNNING on execute and to FINISHED in finish.
 */
package unnamed;

public enum TaskStatus {
	
	PENDING, RUNNING, FINISHED;
	
	private TaskStatus() {
	}
}
