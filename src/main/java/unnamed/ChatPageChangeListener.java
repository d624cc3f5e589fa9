/*
 * Closes the chat activity when the pager lands on its first page, and ignores scroll events and
 * every other page.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.leon.cartoon.activity.ChatActivity;

public class ChatPageChangeListener implements ViewPager.OnPageChangeListener {
    final ChatActivity activity;

    public ChatPageChangeListener(ChatActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // a page was selected; the first page closes the chat
    @Override
    public void onPageSelected(int position) {
        // Any selection of page 0, by swipe or by code, ends the activity.
        if (position == 0)
            this.activity.finish();
    }
}
