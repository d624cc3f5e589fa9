/*
 * Updates the share screen's counter after every edit of the share text. It recounts the whole
 * text each time instead of tracking the change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.leon.cartoon.activity.ShareActivity;

/**
 * Keeps the counter at the number of characters still free out of 140.
 */
public class ShareTextWatcher implements TextWatcher {
    final ShareActivity activity;

    public ShareTextWatcher(ShareActivity activity) {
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
        // If count returns 130, the counter reads "10", and past 140 it goes negative. The + ""
        // makes a String, because setText(int) would treat the number as a resource id.
        ShareActivity.getTextNumText(activity).setText(140 - TextCountUtil.count(s.toString()) + "");
    }
}
