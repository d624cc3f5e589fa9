/*
 * Off the main thread, posts the collect to the server, inserts the item locally, then commits the
 * "collect" plus id flag as true.
 */
package unnamed;

class CollectAddThread extends Thread {

	final AccountCollectClickListener listener;

	CollectAddThread(AccountCollectClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.adapter.apiClient.collectPost(listener.cartoonId);
		listener.adapter.collectDb.insertCollect(listener.item);
		listener.adapter.prefs.edit()
				.putBoolean("collect" + listener.cartoonId, true).commit();
	}
}
