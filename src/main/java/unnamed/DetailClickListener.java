/*
 * Handles the buttons of DetailActivity. The button is chosen by the view id fixed at construction
 * rather than by the clicked view, so each instance runs only the action for the id it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.DetailActivity;

//所属页面：DetailActivity
//按钮监听器
public class DetailClickListener implements View.OnClickListener {
    final DetailActivity activity;
    private int viewId;

    public DetailClickListener(DetailActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View v) {
        switch (viewId) {
            case R.id.text_a_detail_like:                                                            //点赞按钮
                activity.like();
                break;
            case R.id.text_a_detail_comment:                                                         //评论按钮
                activity.share();
                break;
            case R.id.img_a_detail_collect:                                                          //收藏按钮
                activity.toggleCollect();
                break;
            case R.id.img_a_detail_share:                                                            //分享按钮
                // A new CommentDialogs is created and kept on the activity on every tap, then
                // shows the share dialog for activity.comic.
                activity.commentDialogs=new CommentDialogs();
                activity.commentDialogs.showShareDialog(activity, activity, activity.comic);
                break;
            case R.id.linear_detail_yd:                                                              //新手引导界面的操作按钮
                // Hides the guide overlay and records this in guidePrefs under f_detail as false;
                // commit writes it synchronously.
                activity.guideLayout.setVisibility(View.GONE);
                activity.guidePrefs.edit().putBoolean("f_detail", false).commit();
                break;
            case R.id.head_img_left:                                                                 //跳转到首页的漫画
                // Moves the static ComicListFragment list to the row at position + 1 before
                // finishing, so that list is already positioned when this screen closes.
                ComicListFragment.listView.setSelection(activity.position+1);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
