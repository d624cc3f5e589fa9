/*
 * Starts SearchMoreTask when the results list is scrolled to its end. The activity's firstLoad
 * flag works as a busy latch: it is set before a request and cleared only when a page arrives.
 */
package unnamed;

import android.widget.AbsListView;

import com.leon.cartoon.activity.SearchActivity;

public class SearchScrollListener implements AbsListView.OnScrollListener {

    final SearchActivity activity;

    public SearchScrollListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
	public void onScroll(AbsListView arg0, int first, int visable, int total) {
		if (!SearchActivity.isFirstLoad(activity)) {
			if ((first + visable >= total) || (visable >= total)) {
				// The flag is set even when searchResults is empty, so no page is requested until
				// a search with results clears it.
				SearchActivity.setFirstLoad(activity, true);
                if(SearchActivity.searchResults !=null && SearchActivity.searchResults.size()!=0){
                    new SearchMoreTask(activity).execute(((CartoonItem) SearchActivity.searchResults.get(SearchActivity.searchResults.size() - 1)).getCartoonId());
                }
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

}
