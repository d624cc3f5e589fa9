/*
 * Closed listener for the sliding menu whose onClosed does nothing; SlidingMenuSelector installs a
 * fresh one on every selection.
 */
package unnamed;

import com.slidingmenu.lib.SlidingMenu.OnClosedListener;

//@formatter:off
class SlidingClosedCallback implements OnClosedListener {

	final SlidingMenuSelector owner;

	SlidingClosedCallback(SlidingMenuSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onClosed() {

	}
	//@formatter:on
}
