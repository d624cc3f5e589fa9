/*
 * Closes FeedBackActivity by calling its finish() when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.FeedBackActivity;

//所属页面：FeedBackActivity
public class FeedBackBackListener implements View.OnClickListener {
    final FeedBackActivity activity;

    public FeedBackBackListener(FeedBackActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
