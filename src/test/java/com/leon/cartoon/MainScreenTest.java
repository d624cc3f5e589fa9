/*
 * Robolectric tests build Sliding_MenuActivity and check which fragment sits in desktop_frame
 * after launch, after menu choices and after a recreate. They also cover the first-run guide
 * overlay, the login rule for the user's own entries, the double Back exit and the polling thread
 * that NewNumService starts. Menu entries are named by group and child through choose().
 */
package com.leon.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.leon.cartoon.activity.Sliding_MenuActivity;
import com.leon.cartoon.service.NewNumService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import unnamed.CollectListFragment;
import unnamed.ComicListFragment;
import unnamed.ContributionFragment;
import unnamed.DiscoverFragment;
import unnamed.FriendCircleFragment;
import unnamed.MailboxFragment;
import unnamed.NewNumThread;
import unnamed.PrefNames;
import unnamed.SettingsFragment;

/**
 * The main screen: its first fragment, the left guide overlay, the menu entries and Back.
 */
public class MainScreenTest extends AppTest {

    private static Fragment shown(Sliding_MenuActivity activity) {
        // The fragment now in the main frame; each menu choice replaces it.
        return activity.getSupportFragmentManager().findFragmentById(R.id.desktop_frame);
    }

    @Test
    public void opensOnComicsWithGuideOverlayUntilTouched() {
        Sliding_MenuActivity activity = Robolectric.buildActivity(Sliding_MenuActivity.class).setup().get();
        assertTrue(shown(activity) instanceof ComicListFragment);
        // Launching the main screen also starts NewNumService.
        assertEquals(NewNumService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        View overlay = activity.findViewById(R.id.linear_left_yd);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // A single press hides the overlay, and a second activity built afterwards starts with it
        // gone, so the dismissal is stored.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, overlay.getVisibility());
        Sliding_MenuActivity again = Robolectric.buildActivity(Sliding_MenuActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.linear_left_yd).getVisibility());
    }

    @Test
    public void menuEntriesOpenTheirFragments() {
        Sliding_MenuActivity activity = Robolectric.buildActivity(Sliding_MenuActivity.class).setup().get();
        // Group 0 holds comics, circles and discover; group 2 child 0 is settings.
        choose(activity, 0, 1);
        assertTrue(shown(activity) instanceof FriendCircleFragment);
        choose(activity, 0, 2);
        assertTrue(shown(activity) instanceof DiscoverFragment);
        choose(activity, 2, 0);
        assertTrue(shown(activity) instanceof SettingsFragment);
        choose(activity, 0, 0);
        assertTrue(shown(activity) instanceof ComicListFragment);
        // The three children of group 1 (collections, contributions, mailbox) need the sign-in
        // above.
        signIn(activity);
        choose(activity, 1, 0);
        assertTrue(shown(activity) instanceof CollectListFragment);
        choose(activity, 1, 1);
        assertTrue(shown(activity) instanceof ContributionFragment);
        choose(activity, 1, 2);
        assertTrue(shown(activity) instanceof MailboxFragment);
    }

    @Test
    public void ownEntriesNeedALogin() {
        Sliding_MenuActivity activity = Robolectric.buildActivity(Sliding_MenuActivity.class).setup().get();
        for (int child = 0; child < 3; child++) {
            choose(activity, 1, child);
            // Signed out, each one is refused with a toast and the comic list stays.
            assertEquals("还没有登陆哦!", ShadowToast.getTextOfLatestToast());
            assertTrue(shown(activity) instanceof ComicListFragment);
        }
    }

    @Test
    public void pageSurvivesRestore() {
        ActivityController<Sliding_MenuActivity> controller = Robolectric.buildActivity(Sliding_MenuActivity.class).setup();
        choose(controller.get(), 0, 2);
        // recreate() runs the save and restore path, and the chosen page must come back.
        controller.recreate();
        assertTrue(shown(controller.get()) instanceof DiscoverFragment);
    }

    @Test
    public void backTwiceLeavesAndLetsTheServicePoll() {
        Sliding_MenuActivity activity = Robolectric.buildActivity(Sliding_MenuActivity.class).setup().get();
        // The first Back only warns with a toast. The second finishes the activity and sets
        // isStartService in the spNewNum preferences.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertTrue(activity.getSharedPreferences(PrefNames.spNewNum, 0).getBoolean(PrefNames.isStartService, false));
    }

    @Test
    public void stoppedServiceEndsItsPolling() throws Exception {
        ServiceController<NewNumService> service = Robolectric.buildService(NewNumService.class).create();
        Thread poller = null;
        // Looks for a live NewNumThread among all threads after the service is created; if there
        // are several, the last one found is kept.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof NewNumThread && t.isAlive()) {
                poller = t;
            }
        }
        service.destroy();
        // join waits up to five seconds for the thread to end after destroy.
        poller.join(5000);
        assertFalse(poller.isAlive());
    }
}
