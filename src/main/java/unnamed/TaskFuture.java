package unnamed;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs the worker of a BackgroundTask and posts its result when the worker never got to do it
 * (a task cancelled before it started finishes with null).
 */
class TaskFuture extends FutureTask<Object> {
    final BackgroundTask owner;

    TaskFuture(BackgroundTask owner, TaskCallable worker) {
        super(worker);
        this.owner = owner;
    }

    @Override
    protected void done() {
        try {
            // get does not block here, because done runs only once the future has finished.
            owner.finishIfNotInvoked(get());
        } catch (InterruptedException e) {
            Log.w("BackgroundTask", e);
        } catch (ExecutionException e) {
            // A worker failure is rethrown with its cause on the thread that ran the task.
            throw new RuntimeException("An error occurred while running runInBackground()", e.getCause());
        } catch (CancellationException e) {
            // A cancelled task still finishes, with null, unless the worker already posted its
            // result.
            owner.finishIfNotInvoked(null);
        }
    }
}
