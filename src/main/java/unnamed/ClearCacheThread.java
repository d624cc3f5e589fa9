/*
 * Runs both cache clears off the main thread, first CacheClearer and then the fragment's
 * ImageLoader. It posts to cacheHandler only after both return, so the toast never comes early.
 */
package unnamed;

import android.os.Message;

class ClearCacheThread extends Thread {

	final SettingsFragment fragment;

    ClearCacheThread(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

	@Override
	public void run() {
		super.run();
        new CacheClearer(fragment.getActivity()).clear();
        fragment.cacheManager.clearCache();
        Message msg = fragment.cacheHandler.obtainMessage();
        fragment.cacheHandler.sendMessage(msg);
	}

}
