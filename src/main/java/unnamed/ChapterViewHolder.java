package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches chapter row views.
 */
public class ChapterViewHolder {

    public TextView name;
    public TextView count;
    public TextView date;
    public ImageView cover;
    public ImageView arrow;
}
