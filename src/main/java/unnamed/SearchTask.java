/*
 * Runs the first page of a search for the activity's keyword in the background. The fetched list
 * replaces the static searchResults. On completion the loading layout is hidden. Then either the
 * no-result layout is shown, or a new PostListAdapter is built over searchResults, attached to the
 * result list, and firstLoad is cleared so SearchScrollListener may request more pages.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.leon.cartoon.activity.SearchActivity;

import java.util.ArrayList;

public class SearchTask extends AsyncTask<String, Void, ArrayList<CartoonItem>> {

	final SearchActivity activity;

    public SearchTask(SearchActivity searchActivity) {
        activity = searchActivity;
    }

	protected ArrayList<CartoonItem> search(String... params) {

        // Assigning the static list here makes it the list that later SearchMoreTask pages are
        // appended to.
        SearchActivity.searchResults = SearchActivity.getApiClient(activity).searchItems("1", params[0], activity.pageSize,
                activity.keyword);

		return SearchActivity.searchResults;
	}

	protected void showResults(ArrayList<CartoonItem> results) {
		super.onPostExecute(results);
        SearchActivity.getLoadLayout(activity).setVisibility(View.GONE);
		// firstLoad is not touched for a null or empty result, and the old adapter stays attached.
		if (results == null || results.size() == 0) {
			SearchActivity.getNoResultLayout(activity).setVisibility(View.VISIBLE);
		} else {
            SearchActivity.getNoResultLayout(activity).setVisibility(View.GONE);
            SearchActivity.resultAdapter = new PostListAdapter(activity, activity.getSupportFragmentManager(),
                    SearchActivity.searchResults, SearchActivity.getResultList(activity));
            SearchActivity.getResultList(activity).setAdapter(SearchActivity.resultAdapter);
            SearchActivity.getLoadLayout(activity).setVisibility(View.GONE);
            SearchActivity.setFirstLoad(activity, false);
		}

	}

	@Override
	protected ArrayList<CartoonItem> doInBackground(String... params) {
		return search(params);

	}

	@Override
	protected void onPostExecute(ArrayList<CartoonItem> result) {
		showResults(result);

	}

}
