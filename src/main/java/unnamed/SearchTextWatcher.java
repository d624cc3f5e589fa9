package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.leon.cartoon.activity.SearchActivity;

/**
 * The button beside the search box reads "search" while there is a keyword and "cancel" while
 * the box is empty.
 */
public class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so a box holding only spaces still shows cancel. A programmatic
        // setText also passes through here.
        SearchActivity.getCancelText(activity).setText(s.toString().trim().length() > 0 ? "搜  索" : "取  消");
    }
}
