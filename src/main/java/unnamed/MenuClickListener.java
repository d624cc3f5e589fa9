/*
 * Opens or closes the app's sliding menu through the static menu on Sliding_MenuActivity when the
 * menu button is tapped.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.Sliding_MenuActivity;

class MenuClickListener implements View.OnClickListener {
    final CollectListFragment fragment;

    MenuClickListener(CollectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Sliding_MenuActivity.slidingMenu.toggle();
    }
}
