/*
 * Dialog button listener that dismisses the dialog, as on UpdateDialogs' up-to-date notice.
 */
package unnamed;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener
{
    @Override public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
