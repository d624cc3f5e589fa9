/*
 * Opens GgActivity for a tapped search result, after storing the item at that position of the
 * static searchResults list in AppState.currentCartoon.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.leon.cartoon.activity.GgActivity;
import com.leon.cartoon.activity.SearchActivity;

public class SearchItemClickListener implements AdapterView.OnItemClickListener  {

	final SearchActivity activity;

    public SearchItemClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

			// position indexes searchResults directly, so that list must match what the adapter is
			// showing.
			AppState.currentCartoon = (CartoonItem) SearchActivity.searchResults.get(position);
			ToastUtil.openActivity(activity, GgActivity.class);

	}

}
