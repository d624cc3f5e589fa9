/*
 * Toggles the sliding menu held in a static field of Sliding_MenuActivity when the friend circle's
 * top-left button is clicked.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.Sliding_MenuActivity;

//所属页面：FriendCircleFragment
//按钮监听器
class FriendCircleMenuClickListener implements View.OnClickListener {
    final FriendCircleFragment fragment;

    FriendCircleMenuClickListener(FriendCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        Sliding_MenuActivity.slidingMenu.toggle();
    }
}
