package com.leon.cartoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see the README): starts the backend stand-in, launches the activity named by
 * -Dstart (LoadingActivity by default) and follows the screens it opens, walking through the guide
 * as a user would. Each screen is saved as target/screens/N-Name.png and its visible text printed.
 * The tab version's host (-Dstart=com.leon.cartoon.TabActivity) is one screen: its first tab shows
 * inside it (see RealTabs).
 * Not a test: surefire only runs it when asked by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart extends AppTest {

    private int shot;

    @Test
    public void run() throws Exception {
        // -Dstart must name an Activity subclass; asSubclass throws ClassCastException for any
        // other class, before anything is launched.
        Class<? extends Activity> type = Class.forName(System.getProperty("start", LoadingActivity.class.getName()))
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        while (activity != null) {
            runOn();
            show(activity);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The guide starts nothing on its own, so its last pager child is clicked, with the
            // looper run after each click, until it starts the next screen.
            if (intent == null && activity instanceof Guide) {
                ViewPager pager = Guide.getViewPager((Guide) activity);
                while (intent == null) {
                    pager.getChildAt(pager.getChildCount() - 1).performClick();
                    runOn();
                    intent = shadowOf(activity).getNextStartedActivity();
                }
            }
            // The walk ends at the first screen that starts no other.
            activity = intent == null ? null
                    : Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class), intent).setup().get();
        }
    }

    /** Lets delayed messages and background loads run. */
    private static void runOn() {
        // 1500 ms covers the splash delay: StartTest sees nothing started at 1400 ms and the
        // splash finishing by 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        settle();
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, as Bitmap.createBitmap throws
        // IllegalArgumentException for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Numbers count up across the walk, e.g. 1-LoadingActivity.png, then 2-Guide.png.
        File file = new File("target/screens/" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
        System.out.print(visibleText(root));
    }
}
