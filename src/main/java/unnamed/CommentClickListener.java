/*
 * Starts the comment screen from the cartoon detail page, passing the cartoon's id as the "cid"
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.CartoonDetailActivity;
import com.leon.cartoon.activity.CommentActivity;

/**
 * Opens the comment screen of the cartoon on the detail page.
 */
public class CommentClickListener implements View.OnClickListener {
    final CartoonDetailActivity activity;

    public CommentClickListener(CartoonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommentActivity.class);
        // The id is read at tap time, so it is the id of the cartoon that the detail page holds
        // then.
        intent.putExtra("cid", CartoonDetailActivity.getCartoonId(activity));
        activity.startActivity(intent);
    }
}
