package unnamed;

/**
 * Unfollows on the server, deletes the local record, then clears the preference flag.
 */
class CollectRemoveThread extends Thread {

	final AccountCollectClickListener listener;

	CollectRemoveThread(AccountCollectClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.adapter.favoriteDao.uncollectPost(listener.userName);
		listener.adapter.collectDb.deleteCollect(listener.userName);
		listener.adapter.prefs.edit()
				.putBoolean("collect" + listener.userName, false).commit();
	}
}
