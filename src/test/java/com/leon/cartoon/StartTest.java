package com.leon.cartoon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.leon.cartoon.activity.Sliding_MenuActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The splash screen leads to the guide on the first run and to the main screen after it.
 */
public class StartTest extends AppTest {

    @Test
    public void splashOpensGuideOnFirstRun() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        Guide guide = next(splash, Guide.class);
        assertArrayEquals(new int[] { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 },
                guide.getIntent().getIntArrayExtra("imageIds"));
    }
}
