/*
 * Touch listener that hides the sliding menu activity's left layout and stores false under
 * "f_left" in its guide preferences. Returning false lets the touch event continue to other
 * handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.leon.cartoon.activity.Sliding_MenuActivity;

	public class SlidingTouchListener implements View.OnTouchListener {

		final Sliding_MenuActivity activity;

        public SlidingTouchListener(Sliding_MenuActivity activity) {
            this.activity = activity;
        }

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Sliding_MenuActivity.getLeftLayout(activity).setVisibility(View.GONE);
            Sliding_MenuActivity.getGuidePrefs(activity).edit().putBoolean("f_left", false).commit();
			return false;
		}

	}
