/*
 * Adapter over FaceItem entries that draws each entry's image into a recycled row held by a
 * FaceViewHolder. The count is captured once from the list size at construction, so entries added
 * to the list later are not shown. getView has three cases: the delete icon resource, an entry
 * with empty text drawn as a blank cell, and a normal face whose image view is tagged with its
 * FaceItem.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.leon.cartoon.R;

import java.util.List;

public class FaceAdapter extends BaseAdapter
{
    private List faces;
    private LayoutInflater inflater;
    private int count = 0;
    
    public FaceAdapter(Context context, List list)
    {
        super();
        inflater = LayoutInflater.from(context);
        faces = list;
        count = faces.size();
    }
    
    @Override
    public int getCount()
    {
        return count;
    }
    
    @Override
    public Object getItem(int position)
    {
        return faces.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FaceItem face = (FaceItem)faces.get(position);
        FaceViewHolder holder = null;
        if (convertView == null)
        {
            holder = new FaceViewHolder(this);
            convertView = inflater.inflate(R.layout.item_face, null);
            holder.faceView = (ImageView)convertView.findViewById(R.id.item_iv_face);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FaceViewHolder)convertView.getTag();
        }
        // The delete icon is recognised by its resource id alone, so it is drawn even when its
        // text is empty.
        if (face.getResourceId() == R.drawable.face_del_icon)
        {
            convertView.setBackgroundDrawable(null);
            holder.faceView.setImageResource(face.getResourceId());
        }
        else if (TextUtils.isEmpty(face.getText()))
        {
            convertView.setBackgroundDrawable(null);
            holder.faceView.setImageDrawable(null);
        }
        else
        {
            // The tag is set only in this branch, so a recycled view keeps the tag of an earlier
            // face when it later shows a blank or delete cell.
            holder.faceView.setTag(face);
            holder.faceView.setImageResource(face.getResourceId());
        }
        return convertView;
    }
}
