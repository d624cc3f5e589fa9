/*
 * Handles the keyboard's search action on the search field. A non-empty trimmed entry becomes the
 * activity's keyword and starts a search. An empty entry plays the shake animation on the field
 * instead, and the screen stays open.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.SearchActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
        case EditorInfo.IME_ACTION_SEARCH:
        	activity.keyword = SearchActivity.getSearchEdit(activity).getText().toString()
                    .trim();
        	if (!(activity.keyword.equals(""))) {
    			activity.loadSearch();
    		} else {
    			Animation shake = AnimationUtils.loadAnimation(activity,
                        R.anim.shake);
                SearchActivity.getSearchEdit(activity).startAnimation(shake);
    		}
            break;
        }
        // Returning true for every action id, not only search, reports every editor action as
        // handled.
        return true;
	}

}
