/*
 * Keeps a ChatFaceRelativeLayout's page state in step with its ViewPager. On each page selection
 * it stores the page index shifted down by one and refreshes the indicator. When the selection
 * lands on the first or last pager position, it moves the pager back onto the adjacent inner
 * position and gives that position's indicator the d2 drawable.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.leon.cartoon.R;
import com.leon.commons.face.ChatFaceRelativeLayout;

public class ChatFacePageListener implements ViewPager.OnPageChangeListener
{
    final ChatFaceRelativeLayout layout;
    
    public ChatFacePageListener(ChatFaceRelativeLayout layout)
    {
        this.layout = layout;
    }
    
    @Override
    public void onPageSelected(int position)
    {
        // The stored page is one less than the pager position, so pager position 1 becomes page 0.
        ChatFaceRelativeLayout.setCurrentPage(layout, position - 1);
        
        layout.updateIndicator(position);
        // The first and last pages are padding; jump back onto the neighbouring real page
        if ((position == ChatFaceRelativeLayout.getIndicators(layout).size() - 1) || position == 0)
        {
            if (position == 0)
            {
                ChatFaceRelativeLayout.getViewPager(layout).setCurrentItem(position + 1);
                ((ImageView)ChatFaceRelativeLayout.getIndicators(layout).get(1)).setBackgroundResource(R.drawable.d2);
            }
            else
            {
                ChatFaceRelativeLayout.getViewPager(layout).setCurrentItem(position - 1);
                ((ImageView)ChatFaceRelativeLayout.getIndicators(layout).get(position - 1)).setBackgroundResource(R.drawable.d2);
            }
        }
    }
    
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels)
    {
        
    }
    
    @Override
    public void onPageScrollStateChanged(int state)
    {
        
    }
}
