/*
 * Closes LetterToActivity on click, after setting its exit-allowed flag to false.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.LetterToActivity;

public class LetterToCloseListener implements View.OnClickListener{
    final LetterToActivity activity;

    public LetterToCloseListener(LetterToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before finish(), so anything that reads it while the activity finishes
        // already sees false.
        LetterToActivity.setExitAllowed(this.activity, false);
        this.activity.finish();
    }
}
