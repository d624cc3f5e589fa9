/*
 * Feeds the guide's ViewPager. It makes one ImageView per entry in Guide's image id array. All
 * pages but the last use the guide activity itself as click listener. The last page's listener
 * records that the guide was seen, opens Sliding_MenuActivity and finishes the guide.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.leon.cartoon.Guide;
import com.leon.cartoon.activity.Sliding_MenuActivity;

/**
 * One image page per guide image. A click moves on through Guide.onClick; on the last page it
 * clears the first-run flag and opens the main screen.
 */
public class GuidePagerAdapter extends PagerAdapter {

    final Guide guide;

    public GuidePagerAdapter(Guide guide) {
        this.guide = guide;
    }

    @Override
    public int getCount() {
        // The page count follows the length of the image id array. With 3 ids, pages 0 and 1 get
        // the guide listener and page 2 gets the finishing one.
        return Guide.getImageIds(guide).length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(guide);
        // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (!Guide.isNoPadding(guide)) {
            // A 10 dp inset, converted to pixels for the device's density.
            int padding = Guide.dpToPx(guide, 10);
            imageView.setPadding(padding, padding, padding, padding);
        }
        imageView.setImageResource(Guide.getImageIds(guide)[position]);
        if (position < getCount() - 1) {
            imageView.setOnClickListener(guide);
        } else {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets appFlag false in the spFirst preferences.
                    guide.getSharedPreferences(PrefNames.spFirst, Context.MODE_PRIVATE).edit()
                            .putBoolean(PrefNames.appFlag, false).commit();
                    guide.startActivity(new Intent(guide, Sliding_MenuActivity.class));
                    // Finishing the guide keeps it out of the back stack, so back from the main
                    // screen does not return here.
                    guide.finish();
                }
            });
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView made in instantiateItem when the pager drops the page.
        container.removeView((View) object);
    }
}
