package com.leon.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import com.leon.cartoon.activity.Sliding_MenuActivity;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.sso.SsoHandler;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiClient;
import unnamed.ApiConfig;

/**
 * Base of the app's tests: each test runs against a freshly seeded backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() {
        // Each test gets a new backend, and its base url is set before any API call.
        ApiConfig.baseUrl = BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        // Clears identities set by earlier tests, so no test starts signed in to Weibo or QQ.
        SsoHandler.setIdentity(null, null);
        Tencent.setIdentity(null, null);
    }

    /** Logs seed user 1001 (小明, Weibo open id "open1001") in through the app's own login call. */
    public static void signIn(Context context) {
        new ApiClient(context).loginAndSaveUser(ApiConfig.weiboPlatformId, "open1001", "token1001");
    }

    /** Runs the main looper, letting background work finish, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds. Each round idles the main looper, then sleeps 20 ms so
        // background threads can move on.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before the check, so results posted by background work run
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until no AsyncTask is queued or running and the main looper has run their results. */
    public static void settle() {
        final ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // All three conditions must hold at once: a result still waiting on the looper can start
        // new tasks in an empty pool.
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Clicks a left menu entry as a user does. */
    public static void choose(Sliding_MenuActivity activity, int group, int child) {
        Sliding_MenuActivity.slidingMenu.toggle();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.desktop_list);
        // The flat position is turned into a child index relative to the first visible row. For
        // example, flat 7 with first visible 2 is child 5.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
        settle();
    }

    /** Starts the activity that the given one started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If nothing was started, intent is null and the test errors here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built with the started intent, so it sees the extras the app sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The resource that the image view's drawable was made from; -1 for a bitmap or none. */
    public static int imageRes(ImageView view) {
        return view.getDrawable() == null ? -1 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** How many broadcast receivers are registered now. */
    public static int receivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
    }

    /** The text of every shown TextView under the view, one per line. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown checks every ancestor, so a hidden subtree is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
