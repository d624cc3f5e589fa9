package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.CartoonDetailActivity;

import java.util.ArrayList;

/**
 * The "go" arrow: opens the cartoon after this one in the home list (the cached home cartoons)
 * in place of this page.
 */
public class NextClickListener implements View.OnClickListener {
    final CartoonDetailActivity activity;

    public NextClickListener(CartoonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList cartoons = CartoonDetailActivity.getCartoonDao(activity).getCartoons();
        // Stops one short of the end: the last cartoon has no next, and i + 1 stays in range. No
        // match, or a list of one or none, falls through to the toast.
        for (int i = 0; i < cartoons.size() - 1; i++) {
            if (((CartoonItem) cartoons.get(i)).getCartoonId().equals(CartoonDetailActivity.getCartoonId(activity))) {
                Intent intent = new Intent(activity, CartoonDetailActivity.class);
                intent.putExtra("info", (CartoonItem) cartoons.get(i + 1));
                activity.startActivity(intent);
                activity.finish();
                return;
            }
        }
        activity.showToast("已经是最后一篇了");
    }
}
