/*
 * Search button handler: copies the search field into the activity's keyword, then either searches
 * or leaves the screen.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.SearchActivity;

public class SearchButtonClickListener implements View.OnClickListener  {

	final SearchActivity activity;

    public SearchButtonClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

	@Override
	public void onClick(View v) {
		activity.keyword = SearchActivity.getSearchEdit(activity).getText().toString()
                .trim();
		// Input made only of whitespace trims to empty, so pressing the button with nothing typed
		// finishes the activity instead of searching.
		if (!(activity.keyword.equals(""))) {
			activity.loadSearch();
		} else {
			activity.finish();
		}
	}

}
