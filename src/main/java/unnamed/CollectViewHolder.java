package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;

/**
 * Caches collect row views. badge is a BadgeView used for counts on badgeTarget.
 */
public class CollectViewHolder {

    public ImageView badgeTarget;
    public ImageView avatar;
    public TextView name;
    public TextView count;
    public TextView message;
    public BadgeView badge;
}
