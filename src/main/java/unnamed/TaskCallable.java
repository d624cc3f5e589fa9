/*
 * Callable base that carries the params array, which executeOnExecutor sets before the task is
 * submitted.
 */
package unnamed;

import java.util.concurrent.Callable;

abstract class TaskCallable 
	implements Callable
{

	Object[] params;

	TaskCallable() {
	}


}
