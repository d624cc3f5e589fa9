/*
 * Opens or closes the app's sliding menu through the static Sliding_MenuActivity.slidingMenu when
 * the discover screen's menu button is tapped.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.Sliding_MenuActivity;

class SlidingMenuToggleListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    SlidingMenuToggleListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Sliding_MenuActivity.slidingMenu.toggle();
    }
}
