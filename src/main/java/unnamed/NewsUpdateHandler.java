package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the thread that created the adapter and refreshes the collect list after an uncollect.
 */
class NewsUpdateHandler extends Handler {

	NewsUpdateHandler(PostListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	final PostListAdapter adapter;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only an uncollect on the collect list itself removes a row there; the position of a row
		// of another list (the feed, search) says nothing about the collect list.
		if (CollectListFragment.adapter == adapter) {
			CollectListFragment.collects.remove(msg.what);
			CollectListFragment.adapter.notifyDataSetChanged();
		}
	}
}
