/*
 * Drives the app's launch path under Robolectric and prints what each screen shows; it asserts
 * nothing. start grants every permission the welcome screen asks for, then follows each started
 * Intent through next, first to the splash screen and then to the main screen. It idles the main
 * looper one second at a time so the splash's timed content can be printed until the splash
 * finishes. texts and collect walk a view tree depth first and keep only visible, non-empty
 * TextViews, and items reuses them for the main screen's announcement list.
 */
package com.allenex.app.lnsptatistics;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as Android would, under Robolectric, against the stand-in server, and
 * prints what each screen shows. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("stand-in server on port " + StandIn.server().getPort());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        System.out.println("[WelcomeActivity] asks for: " + String.join(", ", asked));
        // Each requested permission gets one result and all of them are granted, so the array is
        // sized from asked; the request code handed back is the one this test chooses.
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        welcome.onRequestPermissionsResult(100, asked, granted);

        LaunchAdActivity splash = next(welcome, LaunchAdActivity.class);
        // Advancing the clock in one-second steps lets the splash's delayed work run, and each
        // step prints what is then on screen; the loop ends only when the splash starts finishing.
        for (int second = 1; !splash.isFinishing(); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("[LaunchAdActivity] " + second + " s: " + texts(splash.getWindow().getDecorView()));
        }

        MainActivity main = next(splash, MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.app_tl_MainActivity);
        // The output needs both all ten tabs and a non-empty first list; items gives an empty
        // string while the announcement list view is not yet in the tree.
        StandIn.await(() -> tabs.getTabCount() == 10 && !items(main).isEmpty());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("[MainActivity] tabs: " + titles);
        System.out.println("[MainActivity] " + tabs.getTabAt(0).getText() + ": " + items(main));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric hands out each started Intent once, so this consumes the start made by from;
        // building the next activity from that Intent carries its component and extras over.
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println("-> " + intent.getComponent().getShortClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String items(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.app_rv_AnnouncementFragment);
        return list == null ? "" : texts(list);
    }

    /** The texts that a person sees under a view. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE returns before its children are visited, so a hidden parent
        // hides its whole subtree; texts are joined by two spaces, and the trim in texts drops the
        // trailing separator.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append("  ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
