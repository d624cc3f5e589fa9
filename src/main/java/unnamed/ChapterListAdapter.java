/*
 * Adapter over a raw list of SubItem objects; each row is a plain TextView showing one item's
 * ccName.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The circles (漫友圈) a cartoon is posted in, one name a row, for the detail page's
 * LinearLayoutForListView.
 */
public class ChapterListAdapter extends BaseAdapter {
    final Context context;
    final ArrayList circles;

    public ChapterListAdapter(Context context, ArrayList circles) {
        this.context = context;
        this.circles = circles;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the host shows no rows instead of failing.
        return circles == null ? 0 : circles.size();
    }

    @Override
    public Object getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new TextView on each call without reusing convertView; setPadding takes pixels,
        // and any element that is not a SubItem makes the cast throw.
        TextView row = new TextView(context);
        row.setPadding(0, 8, 0, 8);
        row.setText(((SubItem) circles.get(position)).ccName);
        return row;
    }
}
