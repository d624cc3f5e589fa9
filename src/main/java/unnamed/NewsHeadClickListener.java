/*
 * Listener bound to the head image of every news row; its onClick body is empty.
 */
package unnamed;

import android.view.View;

class NewsHeadClickListener implements android.view.View.OnClickListener {

	final PostListAdapter adapter;

	NewsHeadClickListener(PostListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		
	}
}
