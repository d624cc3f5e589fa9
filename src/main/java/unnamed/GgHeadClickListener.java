/*
 * Handles clicks on GgActivity's two header images: the left one finishes the activity and the
 * right one calls share().
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.GgActivity;

/**
 * 点击事件监听
 */
public class GgHeadClickListener implements View.OnClickListener {
    final GgActivity activity;
    int viewId;

    public GgHeadClickListener(GgActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View v) {
        // The branch is picked by the id given to the constructor, not by v.getId(), so each
        // header view needs its own instance built with its own id.
        switch (viewId) {
            // 点击左侧即返回
            case R.id.head_img_left:
                this.activity.finish();
                break;

            case R.id.head_img_right:
                this.activity.share();
                break;
            default:
                break;
        }
    }
}
