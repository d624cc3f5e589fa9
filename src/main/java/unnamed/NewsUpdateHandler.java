package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the thread that created the adapter and refreshes the collect list after an uncollect.
 */
class NewsUpdateHandler extends Handler {

	NewsUpdateHandler(NewsListAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}

	final NewsListAdapter2 adapter;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Does nothing when no collect list adapter exists, so uncollects outside that screen need
		// no refresh.
		if (CollectListFragment.adapter != null) {
			CollectListFragment.collects.remove(msg.what);
			CollectListFragment.adapter.notifyDataSetChanged();
		}
	}
}
