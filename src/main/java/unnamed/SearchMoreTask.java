/*
 * Fetches the next page of search results in the background and appends it. The page is kept in
 * the static historyList. On completion, a non-empty page is added to searchResults, the adapter
 * is refreshed and firstLoad is cleared so scrolling can ask again. An empty or null page leaves
 * firstLoad true, which stops further paging.
 */
package unnamed;

import android.os.AsyncTask;

import com.leon.cartoon.activity.SearchActivity;

import java.util.ArrayList;

public class SearchMoreTask extends AsyncTask<String, Void, ArrayList<CartoonItem>> {

	final SearchActivity activity;

    SearchMoreTask(SearchActivity searchActivity) {
		activity = searchActivity;

	}

	protected ArrayList<CartoonItem> loadMore(String... params) {
        // params[0] is the cartoon id of the last loaded result, as passed in by
        // SearchScrollListener.
        SearchActivity.historyList = SearchActivity.getApiClient(activity).searchItems("1", params[0], activity.pageSize,
                activity.keyword);
		return SearchActivity.historyList;
	}

	protected void showMore(ArrayList<CartoonItem> result) {
		super.onPostExecute(result);

		if (SearchActivity.historyList == null || SearchActivity.historyList.size() == 0) {
			SearchActivity.setFirstLoad(activity, true);
		} else {
            SearchActivity.searchResults.addAll(SearchActivity.historyList);
            SearchActivity.resultAdapter.notifyDataSetChanged();
            SearchActivity.setFirstLoad(activity, false);
		}

	}

	@Override
	protected ArrayList<CartoonItem> doInBackground(String... params) {
		return loadMore(params);

	}

	@Override
	protected void onPostExecute(ArrayList<CartoonItem> result) {
		showMore(result);

	}

}
