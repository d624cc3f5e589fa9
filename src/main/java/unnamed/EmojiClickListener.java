/*
 * Single-method callback that receives the selected FaceItem.
 */
package unnamed;

public interface EmojiClickListener {

	public void onEmojiSelected(FaceItem faceItem); 
}
