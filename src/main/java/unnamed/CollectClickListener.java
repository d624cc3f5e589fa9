/*
 * Click listener for a news row's collect icon. It captures the row's holder, item and position
 * when the row is bound, and on a tap forwards them to PostListAdapter.handleCollect.
 */
package unnamed;

import android.view.View;

class CollectClickListener implements android.view.View.OnClickListener {

	final PostListAdapter adapter;
	final NewsViewHolder holder;
	final CartoonItem news;
	final int position;

	CollectClickListener(PostListAdapter adapter,
			NewsViewHolder holder, CartoonItem news, int position) {
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.news = news;
		this.position = position;
		
	}

	@Override
	public void onClick(View view) {
		adapter.handleCollect(holder.collectIcon, news, news.getCartoonId(),
				position);
		
	}
}
