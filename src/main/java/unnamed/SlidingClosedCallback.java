package unnamed;

import com.slidingmenu.lib.SlidingMenu.OnSlidingClosedListener;

//@formatter:off
class SlidingClosedCallback implements OnSlidingClosedListener {

	final SlidingMenuSelector owner;

	SlidingClosedCallback(SlidingMenuSelector owner) {
		this.owner = owner;
	}

	/**
	 * Does nothing when the sliding menu finishes closing.
	 */
	@Override
	public void onClosed() {

	}
	//@formatter:on
}
