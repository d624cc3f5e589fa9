/*
 * Callback through which a chosen FaceItem is handed to the code listening for it.
 */
package unnamed;

public interface FaceSelectListener
{
    
    public void onFaceSelected(FaceItem face);
    
}
