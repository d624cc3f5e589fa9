/*
 * Puts a downloaded bitmap into the account detail screen's head image view; a null bitmap leaves
 * whatever image is already shown there.
 */
package unnamed;

import android.graphics.Bitmap;

import com.leon.cartoon.activity.AccountDetailActivity;

public class AccountBitmapCallback implements BitmapCallback {
    final AccountDetailActivity activity;

    public AccountBitmapCallback(AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String tag) {
        if (bitmap != null) {
            AccountDetailActivity.getHeadImage(this.activity).setImageBitmap(bitmap);
        }
    }
}
