package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;

/**
 * Caches collect row views. badge is a BadgeView used for counts on the cover.
 */
public class CollectViewHolder {

    public ImageView cover;
    public ImageView flag;
    public TextView title;
    public TextView count;
    public TextView author;
    public BadgeView badge;
}
