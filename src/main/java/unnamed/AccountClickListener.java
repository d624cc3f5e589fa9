/*
 * When the view is tapped, fetches the account list on a new thread and then, on the UI thread,
 * shows a dialog of the account names. Choosing a name stores that account's id and name in
 * PostDataHolder and writes the name into the tapped view, which must therefore be a TextView.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.leon.cartoon.activity.PostCartoonActivity;

import java.util.List;

/**
 * Loads the media accounts and lets the user choose the one the post goes to.
 */
public class AccountClickListener implements View.OnClickListener {
    final PostCartoonActivity activity;

    public AccountClickListener(PostCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        new Thread() {
            @Override
            public void run() {
                // The network call runs off the main thread. A null result is treated as having no
                // network and ends with the toast below.
                final List accounts = new ApiClient(activity).getAccountList("2", "0", "30");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (accounts == null) {
                            activity.showToast("没有网络-_-");
                            return;
                        }
                        // Each item is cast to FollowerItem. The names keep the list's order, so
                        // the dialog's index picks the same account from the list.
                        String[] names = new String[accounts.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = ((FollowerItem) accounts.get(i)).getName();
                        }
                        new AlertDialog.Builder(activity).setTitle("请选择账号类型")
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        FollowerItem account = (FollowerItem) accounts.get(which);
                                        PostDataHolder.accountId = account.getId();
                                        PostDataHolder.accountName = account.getName();
                                        ((TextView) v).setText(PostDataHolder.accountName);
                                    }
                                }).show();
                    }
                });
            }
        }.start();
    }
}
