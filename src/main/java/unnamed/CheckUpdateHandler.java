/*
 * Runs when CheckUpdateThread posts its empty message. It compares the fetched version code with
 * the installed one and shows either the update dialog or the up-to-date dialog, then closes the
 * progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class CheckUpdateHandler extends Handler {

	final SettingsFragment fragment;

    CheckUpdateHandler(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        // A null updateInfo is handled exactly like an older or equal version.
        if (fragment.updateInfo != null) {
            if (fragment.updateInfo.getVersionCode() > VersionUtil.getVersionCode(fragment.getActivity())) {
                UpdateDialogs.showUpdateDialog(fragment.getActivity(), fragment.updateInfo);
            } else {
                UpdateDialogs.showUpToDateDialog(fragment.getActivity());
            }
        } else {
            UpdateDialogs.showUpToDateDialog(fragment.getActivity());
        }
        fragment.updateDialog.dismiss();
	}

}
