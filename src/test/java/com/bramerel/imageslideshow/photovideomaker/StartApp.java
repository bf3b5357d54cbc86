/*
 * A Robolectric run that starts the app the way the system would, from the manifest's launch
 * intent, and follows each screen that finishes after starting another. The walk stops at the
 * first screen that stays open or that starts nothing, and that screen must be My Studio with its
 * My Video and My Audio tabs. The controllers of the screens it passed through are kept, then
 * paused, stopped and destroyed at the end. After that, both app-open ad managers must still hold
 * the final screen as currentActivity.
 */
package com.bramerel.imageslideshow.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.imageslideshow.photovideomaker.myalbum.MyAlbumVideoActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host: the manifest's MAIN/LAUNCHER activity, then each screen it hands
 * over to, and prints the screen it lands on (`mvn -q test -Dtest=StartApp`).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launcherHandsOverToMyStudio() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity screen = null;
        List<ActivityController<? extends Activity>> handedOver = new ArrayList<>();
        while (intent != null) {
            // Each intent names its activity class explicitly, so the class is loaded by that
            // name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            screen = controller.get();
            // Drains work the new screen posted, such as starting the next screen, before checking
            // whether it finished.
            shadowOf(Looper.getMainLooper()).idle();
            // A finishing screen hands over to the intent it started. A screen that stays open, or
            // finishes without starting anything, ends the walk as the screen checked below.
            intent = screen.isFinishing() ? shadowOf(screen).getNextStartedActivity() : null;
            // Only screens that were left behind are kept, so the final screen is not destroyed
            // below.
            if (intent != null) handedOver.add(controller);
        }
        StringBuilder texts = new StringBuilder();
        // Gathers the text of the whole window, including any toolbar title, for the printout and
        // for the "My Studio" check.
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getName() + "\nTexts:" + texts);

        assertEquals(MyAlbumVideoActivity.class, screen.getClass());
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("My Video", tabs.getTabAt(0).getText().toString());
        assertEquals("My Audio", tabs.getTabAt(1).getText().toString());
        assertTrue(texts.toString().contains("My Studio"));

        // the screens handed over from are destroyed, as the system does; the ad managers keep the one in front
        for (ActivityController<? extends Activity> done : handedOver) done.pause().stop().destroy();
        // Destroying the earlier screens must not clear or replace the activity each manager
        // holds.
        assertSame(screen, MyApplication.getInstance().getAppOpenAdManager().currentActivity);
        assertSame(screen, MyApplication.getInstance().getAppOpenAdResumeManager().currentActivity);
    }

    /**
     * Appends the text of each visible TextView with non-empty text, depth first, each on its own
     * indented line. A view that is not VISIBLE is skipped together with all its children.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
