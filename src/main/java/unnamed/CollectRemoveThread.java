/*
 * Off the main thread, posts the uncollect, deletes the local row by cartoon id, then commits the
 * flag as false so the adapter shows the plain icon.
 */
package unnamed;

class CollectRemoveThread extends Thread {

	final AccountCollectClickListener listener;

	CollectRemoveThread(AccountCollectClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.adapter.apiClient.uncollectPost(listener.cartoonId);
		listener.adapter.collectDb.deleteCollect(listener.cartoonId);
		listener.adapter.prefs.edit()
				.putBoolean("collect" + listener.cartoonId, false).commit();
	}
}
