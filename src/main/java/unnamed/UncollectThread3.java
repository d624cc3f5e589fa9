/*
 * Background thread that undoes a collect in this order: API call, preference flag set to false,
 * database row deleted by id, then the row position sent to the adapter's refreshHandler.
 */
package unnamed;

import android.os.Message;

class UncollectThread3 extends Thread {

	final PostListAdapter adapter;
	final String id;
	final int position;

	UncollectThread3(PostListAdapter adapter, String id, int position) {
		super();
		this.adapter = adapter;
		this.id = id;
		this.position = position;
		
	}

	@Override
	public void run() {
		super.run();
		adapter.apiClient.uncollectPost(id);
		adapter.preferences.edit()
				.putBoolean("collect" + id, false)
				.commit();
		adapter.collectDb.deleteCollect(id);
		// tell the UI thread which position to drop from the collect list
		Message msg = adapter.refreshHandler.obtainMessage();
		msg.what = position;
		adapter.refreshHandler.sendMessage(msg);
	}
}
