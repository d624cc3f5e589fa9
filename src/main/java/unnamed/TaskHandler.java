/*
 * Dispatches task messages on its Looper's thread: what 1 finishes the task with args[0], and what
 * 2 passes all args as progress.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		TaskMessage message = (TaskMessage) msg.obj;
		switch (msg.what) {
		case 1:
			message.task.finish(message.args[0]);
			break;

		case 2:
			message.task.onProgressUpdate(message.args);
			break;
		}
	}
}
