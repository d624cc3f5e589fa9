/*
 * Opens CartoonDetailActivity for a tapped home row, passing the row's CartoonItem under "info".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.leon.cartoon.activity.CartoonDetailActivity;
import com.leon.cartoon.activity.HomeActivity;

/**
 * Opens the tapped cartoon's detail page; the header and footer rows carry none.
 */
public class HomeItemClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity activity;

    public HomeItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // instanceof is false for null and for any non-cartoon object, so header, footer and empty
        // positions do nothing.
        if (item instanceof CartoonItem) {
            Intent intent = new Intent(activity, CartoonDetailActivity.class);
            // For this putExtra to compile, CartoonItem must be Serializable or Parcelable.
            intent.putExtra("info", (CartoonItem) item);
            activity.startActivity(intent);
        }
    }
}
