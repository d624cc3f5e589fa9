/*
 * Holds the cover, collect icon, title, time and bottom bar views of one cartoon row for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CartoonViewHolder {

    public ImageView cover;
    public ImageView collectIcon;
    public TextView title;
    public TextView time;
    public RelativeLayout bottomBar;
}
