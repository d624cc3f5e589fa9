/*
 * Background thread that marks a post as collected. It calls the API, writes "collect"+id as true
 * to the adapter's preferences, then inserts the item into the collect database, in that order.
 */
package unnamed;

class CollectThread3 extends Thread {

	final PostListAdapter adapter;
	final String id;
	final CartoonItem news;

	CollectThread3(PostListAdapter adapter, String id,
			CartoonItem news) {
		super();
		this.adapter = adapter;
		this.id = id;
		this.news = news;
		
	}

	@Override
	public void run() {
		super.run();
		adapter.apiClient.collectPost(id);
		adapter.preferences
				.edit()
				.putBoolean("collect" + id,
						true).commit();
		adapter.collectDb.insertCollect(news);
	}
}
