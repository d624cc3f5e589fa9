package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.leon.cartoon.R;

/**
 * Gives each <img> a loading placeholder and fetches the picture off the UI thread. When it
 * arrives it replaces the placeholder and the TextView's text is set again, so the lines are
 * measured with the picture's size.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;
    private final AsyncImageLoader loader;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        loader = new AsyncImageLoader(context);
    }

    @Override
    public Drawable getDrawable(String source) {
        // Level 0 is the placeholder, level 1 the loaded picture.
        final LevelListDrawable drawable = new LevelListDrawable();
        Drawable loading = context.getResources().getDrawable(R.drawable.loading);
        drawable.addLevel(0, 0, loading);
        // Bounds of the placeholder size, so the text leaves room for it before the picture
        // arrives.
        drawable.setBounds(0, 0, loading.getIntrinsicWidth(), loading.getIntrinsicHeight());
        loader.loadBitmap(source, new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, String url) {
                // A failed load leaves the placeholder at level 0 for good.
                if (bitmap == null) {
                    return;
                }
                // A picture wider than the text area is scaled down to its width.
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Before layout getWidth is 0, so max is not positive and the picture keeps its
                // own size.
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (max > 0 && width > max) {
                    // Integer scaling: 1200x800 with max 600 gives 600x400.
                    height = height * max / width;
                    width = max;
                }
                // Level 1 is added only once the bitmap is there, so setLevel(1) always finds a
                // drawable.
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                drawable.setLevel(1);
                drawable.setBounds(0, 0, width, height);
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
