/*
 * Holds a bitmap with a rotation in degrees, and derives the matrix and displayed size for drawing
 * it rotated about its center.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageState {
    public Bitmap bitmap;
    public int rotation;

    public ImageState(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotation = 0;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getRotation() {
        return rotation;
    }

    public Matrix getMatrix() {
        Matrix matrix = new Matrix();
        // Moves the bitmap's center to the origin, rotates it, then moves it to the center of the
        // rotated box: a 400x200 bitmap at 90 degrees shifts by (-200, -100), then by (100, 200).
        if (rotation != 0) {
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        return matrix;
    }

    public boolean isSwapped() {
        // Odd multiples of 90 swap width and height: 90 and 270 swap, 180 does not, and 45 gives 0
        // so it does not swap.
        return ((rotation / 90) % 2 != 0);
    }

    public int getDisplayWidth() {
        return isSwapped() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public int getDisplayHeight() {
        return isSwapped() ? bitmap.getWidth() : bitmap.getHeight();
    }

}
