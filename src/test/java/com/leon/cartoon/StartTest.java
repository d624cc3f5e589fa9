/*
 * Checks the start-up flow. splash builds LoadingActivity and advances the main looper to pin down
 * when it leaves, and the tests follow the started intent with next into Guide or
 * Sliding_MenuActivity. The guide's pager, its dot indicators, the back key and the first-run flag
 * in PrefNames.spFirst are exercised in order. The flag that the last guide page writes decides
 * where a second splash goes.
 */
package com.leon.cartoon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.leon.cartoon.activity.Sliding_MenuActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.PrefNames;

/**
 * The splash screen leads to the guide on the first run and to the main screen after it.
 */
public class StartTest extends AppTest {

    private static LoadingActivity splash() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The splash starts nothing within 1400 ms and has left after 100 ms more, so its delay
        // lies above 1400 ms and at most 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void splashOpensGuideOnFirstRun() {
        // On a first run the guide receives three images in this order as the int-array extra
        // imageIds.
        Guide guide = next(splash(), Guide.class);
        assertArrayEquals(new int[] { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 },
                guide.getIntent().getIntArrayExtra("imageIds"));
    }

    @Test
    public void guidePagesOnAndItsLastPageOpensTheMainScreen() {
        Guide guide = next(splash(), Guide.class);
        ViewPager pager = Guide.getViewPager(guide);
        // The dots are the second child of the pager's parent, and dot i is selected while page i
        // shows.
        ViewGroup dots = (ViewGroup) ((ViewGroup) pager.getParent()).getChildAt(1);
        assertTrue(dots.getChildAt(0).isSelected());
        // Back is swallowed on the guide: the activity keeps running.
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(guide.isFinishing());
        // Clicking a page that is not the last moves to the next one, 0 to 1, and moves the
        // selected dot with it.
        pager.getChildAt(0).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        pager.setCurrentItem(2, false);
        // The looper is idled after the jump to page 2, so the page-change callback has run before
        // the dot is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dots.getChildAt(2).isSelected());
        // The last child is the last page: its click starts the main screen, finishes the guide
        // and stores false under appFlag, so the default true read below would mean the flag was
        // never written.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(Sliding_MenuActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertFalse(guide.getSharedPreferences(PrefNames.spFirst, 0).getBoolean(PrefNames.appFlag, true));
        // A second splash in the same test skips the guide and goes to the main screen.
        next(splash(), Sliding_MenuActivity.class);
    }
}
