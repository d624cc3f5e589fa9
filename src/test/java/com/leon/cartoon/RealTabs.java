package com.leon.cartoon;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lets android.app.TabActivity run under Robolectric (named in robolectric.properties).
 * Robolectric's own shadows give a TabActivity a detached fake TabHost that shows no tab content,
 * so the empty shadows below let the real TabActivity, TabHost and TabSpec run. The real
 * LocalActivityManager launches tab activities through ActivityThread internals that Robolectric
 * lacks, so Manager starts them with Robolectric's activity controller instead, as children of
 * the host, and hands their windows to the TabHost.
 */
public class RealTabs {

    @Implements(android.app.TabActivity.class)
    public static class Host extends ShadowActivityGroup {
    }

    @Implements(TabHost.class)
    public static class Tabs extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    @Implements(LocalActivityManager.class)
    public static class Manager {
        @RealObject
        LocalActivityManager real;
        /**
         * Activities by tab id. A second startActivity with a known id returns the same window and
         * ignores its intent, so each tab is created once.
         */
        private final Map<String, Activity> started = new HashMap<>();
        private Activity current;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            // current follows the last tab asked for, new or reused, and that is what
            // getCurrentActivity reports.
            current = started.get(id);
            if (current == null) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                // the host is the tab activity's parent (Robolectric attaches it without one)
                Activity parent = ReflectionHelpers.getField(real, "mParent");
                // mParent is set only after create(), so the tab's onCreate still runs without a
                // parent. The shadow gets the same parent, so both the real field and
                // Robolectric's view of it point at the host.
                ReflectionHelpers.setField(controller.create().get(), "mParent", parent);
                Shadows.shadowOf(controller.get()).setParent(parent);
                // null: no saved state is restored.
                current = controller.start().postCreate(null).resume().get();
                started.put(id, current);
            }
            return current.getWindow();
        }

        @Implementation
        protected Activity getActivity(String id) {
            // null for an id never started.
            return started.get(id);
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current;
        }
    }
}
