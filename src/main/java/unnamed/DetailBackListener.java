/*
 * Closes the cartoon detail screen when its back control is tapped, by finishing the held
 * activity.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.activity.CartoonDetailActivity;

public class DetailBackListener implements View.OnClickListener {
    final CartoonDetailActivity activity;

    public DetailBackListener(CartoonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
