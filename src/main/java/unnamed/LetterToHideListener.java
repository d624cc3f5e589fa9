/*
 * Hides LetterToActivity's guide image when clicked. The clicked view is not used, so the listener
 * behaves the same on any view it is attached to.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.LetterToActivity;

public class LetterToHideListener implements View.OnClickListener{
    final LetterToActivity activity;

    public LetterToHideListener(LetterToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LetterToActivity.getGuideImage(this.activity).setVisibility(View.GONE);
    }
}
