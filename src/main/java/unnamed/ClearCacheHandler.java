/*
 * Handles the completion message from ClearCacheThread by showing a short confirmation toast and
 * dismissing the dialog that clearCache opened before starting the thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ClearCacheHandler extends Handler {

	final SettingsFragment fragment;

    ClearCacheHandler(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Toast.makeText(fragment.getActivity(), "缓存已清空！",
				Toast.LENGTH_SHORT).show();
        fragment.cacheDialog.dismiss();
	}

}
