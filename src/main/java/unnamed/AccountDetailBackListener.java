/*
 * Closes the AccountDetailActivity it was given whenever the view it is set on is clicked.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.AccountDetailActivity;

/**
 * The header's back button closes the account screen.
 */
public class AccountDetailBackListener implements View.OnClickListener {

    /**
     * The activity this listener closes.
     */
    final AccountDetailActivity activity;

    public AccountDetailBackListener(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
