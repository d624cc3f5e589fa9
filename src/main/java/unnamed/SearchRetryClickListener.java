/*
 * Retry handler that reruns the activity's search with the keyword it already holds, without
 * reading the search field again.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.SearchActivity;

public class SearchRetryClickListener implements View.OnClickListener {

    final SearchActivity activity;

    public SearchRetryClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

	@Override
	public void onClick(View arg0) {
		activity.loadSearch();

	}

}
