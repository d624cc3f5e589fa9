/*
 * Opens GgActivity for a tapped post of Activity_ggList, handing the post over through the static
 * AppState.currentCartoon rather than an intent extra.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.leon.cartoon.activity.Activity_ggList;
import com.leon.cartoon.activity.GgActivity;

public class GgItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_ggList activity;

    public GgItemClickListener(Activity_ggList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The loading footer, past the notices, opens nothing.
        if (position >= Activity_ggList.getItems(this.activity).size()) {
            return;
        }
        // Positions map straight onto the items list with no header offset; for example, position
        // 0 is the first post.
        AppState.currentCartoon = (CartoonItem) Activity_ggList.getItems(this.activity).get(position);
        ToastUtil.openActivity(this.activity, GgActivity.class);
    }
}
