package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time, shown by one step and dismissed by a later one.
 */
public class DialogUtils {

    private static ProgressDialog dialog;

    public static void showProgress(Context context, String message) {
        // Not cancelable, so only dismissDialog closes it. A second show replaces the reference,
        // and the earlier dialog can no longer be dismissed here.
        dialog = ProgressDialog.show(context, null, message, true, false);
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so that a second dismiss does nothing.
            dialog = null;
        }
    }
}
