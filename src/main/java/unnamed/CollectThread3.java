package unnamed;

/**
 * Background collect: calls the remote follow, then records the collect locally.
 */
class CollectThread3 extends Thread {

	final NewsListAdapter2 adapter;
	final String id;
	final CartoonItem news;

	CollectThread3(NewsListAdapter2 adapter, String id,
			CartoonItem news) {
		super();
		this.adapter = adapter;
		this.id = id;
		this.news = news;
		
	}

	@Override
	public void run() {
		super.run();
		adapter.collectStore.collectPost(id);
		// commit() writes synchronously, which is fine here because this is off the UI thread.
		adapter.preferences
				.edit()
				.putBoolean("collect" + id,
						true).commit();
		adapter.dataStore.insertCollect(news);
	}
}
