/*
 * Placeholder bitmap drawable that also holds a weak reference to the worker task loading into its
 * view, so the view can find and compare that task without keeping it alive; getTask gives null
 * once the task is collected.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable{

    private final WeakReference taskReference;

    public AsyncDrawable(Resources resources, Bitmap bitmap, BitmapWorkerTask task) {
        super(resources, bitmap);
        taskReference = new WeakReference(task);
    }

    public BitmapWorkerTask getTask() {
        return (BitmapWorkerTask) taskReference.get();
    }
}
