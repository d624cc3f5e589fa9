/*
 * Animation listener bound to one view; only the end of the animation acts, while start and repeat
 * do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ClickEnabler implements Animation.AnimationListener {
	final View view;
	ClickEnabler(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Re-enables the view that show made unclickable.
		view.setClickable(true);
	}
}
