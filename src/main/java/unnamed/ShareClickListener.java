/*
 * Starts ShareActivity from the cartoon detail screen and passes it the cartoon being viewed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.CartoonDetailActivity;
import com.leon.cartoon.activity.ShareActivity;

/**
 * Opens the share composer with the cartoon.
 */
public class ShareClickListener implements View.OnClickListener {
    final CartoonDetailActivity activity;

    public ShareClickListener(CartoonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShareActivity.class);
        // Stored under the key "info". putExtra only accepts it if the cartoon's type is one an
        // Intent extra can carry, such as Serializable or Parcelable.
        intent.putExtra("info", CartoonDetailActivity.getCartoon(activity));
        activity.startActivity(intent);
    }
}
