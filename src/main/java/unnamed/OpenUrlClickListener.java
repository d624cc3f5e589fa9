/*
 * Dialog button listener that opens the VersionInfo's URL with an ACTION_VIEW intent started from
 * the stored context, so the system picks an app such as a browser to handle it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlClickListener implements DialogInterface.OnClickListener
{
    final VersionInfo info;
    final Context context;
    
    OpenUrlClickListener(final VersionInfo info, final Context context)
    {
        this.info = info;
        this.context = context;
    }
    
    @Override public void onClick(DialogInterface dialog, int which)
    {
        final Uri uri = Uri.parse(this.info.getUrl());
        final Intent it = new Intent(Intent.ACTION_VIEW, uri);
        this.context.startActivity(it);
    }
}
