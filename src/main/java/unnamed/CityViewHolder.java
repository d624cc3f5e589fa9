/*
 * Per-row cache of the text view, stored in a list row's tag by both city and province adapters.
 */
package unnamed;

import android.widget.TextView;

public class CityViewHolder
{
    public TextView summary;
}
