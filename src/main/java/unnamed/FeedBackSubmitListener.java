/*
 * Forwards a click on the attached view to FeedBackActivity.submit(), which does the actual
 * submission.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.FeedBackActivity;

//所属页面：FeedBackActivity
public class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackActivity activity;

    public FeedBackSubmitListener(FeedBackActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
