/*
 * List adapter that shows the name of each CityItem in a list of cities. Row views are reused
 * through a CityViewHolder kept in each row's tag. Each row's name is compared against the value
 * given to setSelectedValue to choose a white or transparent background.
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

public class CityAdapter extends BaseAdapter
{
    
    private Context context;
    private ArrayList items;
    private LayoutInflater inflater;
    private int selectedIndex = -1;
    private String selectedValue = "";
    
    public CityAdapter(Context context, ArrayList data)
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
        // A recycled row already carries its holder in its tag, so the TextView lookup happens
        // only once per inflated row.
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
        // The background is set in both branches because a recycled row may still show the colour
        // of the item it held before.
        if (((CityItem)items.get(position)).getName() == selectedValue)
        {
            convertView.setBackgroundColor(Color.WHITE);
        }
        else
        {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }
}
