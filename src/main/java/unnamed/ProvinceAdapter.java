/*
 * List adapter that shows province names from a list of CityItems. It uses the same row layout and
 * CityViewHolder as CityAdapter. ProvinceItemClickListener marks the chosen province by passing
 * its name to setSelectedValue, which decides each row's white or transparent background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.leon.cartoon.R;

import java.util.ArrayList;

public class ProvinceAdapter extends BaseAdapter
{
    
    private Context context;
    private ArrayList items;
    private LayoutInflater inflater;
    private int selectedIndex = -1;
    private String selectedValue = "";
    
    public ProvinceAdapter(Context context, ArrayList data)
    {
        this.context = context;
        this.items = data;
        this.inflater = LayoutInflater.from(context);
    }
    
    public void setSelectedIndex(int index)
    {
        selectedIndex = index;
    }
    
    public void setSelectedValue(String value)
    {
        this.selectedValue = value;
    }
    
    public int getCount()
    {
        return items.size();
    }
    
    public Object getItem(int position)
    {
        return items.get(position);
    }
    
    public long getItemId(int position)
    {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CityViewHolder holder;
        // Inflates the row and looks up its TextView only for new rows; recycled rows read the
        // holder back from their tag.
        if (convertView == null)
        {
            holder = new CityViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_city, null);
            holder.summary = (TextView)convertView.findViewById(R.id.tvSummary);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CityViewHolder)convertView.getTag();
        }
        holder.summary.setText(((CityItem)items.get(position)).getName());
        // The highlight needs a name equal to the one passed to setSelectedValue.
        if (((CityItem)items.get(position)).getName().equals(selectedValue))
        {
            // Both colours are set explicitly because a recycled row may still show the background
            // of the item it held before.
            convertView.setBackgroundColor(Color.WHITE);
        }
        else
        {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }
}
