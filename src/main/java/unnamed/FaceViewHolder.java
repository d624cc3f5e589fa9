/*
 * Row cache for FaceAdapter, holding the face image view and its owning adapter.
 */
package unnamed;

import android.widget.ImageView;

class FaceViewHolder
{
    final FaceAdapter adapter;
    public ImageView faceView;
    
    FaceViewHolder(FaceAdapter adapter)
    {
        this.adapter = adapter;
    }
}
