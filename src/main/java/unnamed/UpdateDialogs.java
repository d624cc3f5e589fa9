/*
 * Static helpers that build and show update-check dialogs from a context. One tells the user no
 * update is needed and has a single dismissing button. The other shows a VersionInfo's version
 * name and description, with one button that opens its URL and one that closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class UpdateDialogs
{
    public static void showUpToDateDialog(Context context)
    {
        final StringBuffer sb = new StringBuffer();
        sb.append("已是最新版,无需更新!");
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("软件更新").setMessage(sb.toString())
               .setPositiveButton("确定", new OkClickListener()).create();
        dialog.show();
    }
    
    public static void showUpdateDialog(Context context, VersionInfo info)
    {
        new AlertDialog.Builder(context).setTitle("软件更新 \n" + info.getVersionName() + " 版本更新如下内容：").setMessage(info.getDescription()).setPositiveButton("更新", new OpenUrlClickListener(info, context))
                .setNegativeButton("暂不更新", new CancelClickListener()).create().show();
    }
}
