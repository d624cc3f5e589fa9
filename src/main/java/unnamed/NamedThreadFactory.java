/*
 * Names threads "AsyncTask #1", "#2" and so on, using an atomic counter shared by every thread
 * this factory creates.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
	private final AtomicInteger counter;

	NamedThreadFactory() {
		counter = new AtomicInteger(1);
	}

	@Override
	public Thread newThread(Runnable targetRunnable) {
		return new Thread(targetRunnable, "AsyncTask #" + counter.getAndIncrement());
	}
}
