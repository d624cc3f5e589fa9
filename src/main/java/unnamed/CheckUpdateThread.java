/*
 * Does the update fetch off the main thread. It stores the result in the fragment's shared
 * updateInfo field, then posts to updateHandler, which reads that field.
 */
package unnamed;

import android.os.Message;

class CheckUpdateThread extends Thread {

	final SettingsFragment fragment;

    CheckUpdateThread(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

	@Override
	public void run() {
        fragment.updateInfo = fragment.updateChecker.getAppVersion();
        Message msg = fragment.updateHandler.obtainMessage();
        fragment.updateHandler.sendMessage(msg);
	}

}
