/*
 * Handles Activity_ggList toolbar taps by the action id fixed at construction, whatever view was
 * clicked. head_img_left closes the activity, and any other id does nothing.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.Activity_ggList;

public class ToolbarClickListener implements View.OnClickListener {
    final Activity_ggList activity;
    int actionId;

    public ToolbarClickListener(Activity_ggList activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionId) {
            case R.id.head_img_left:
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
