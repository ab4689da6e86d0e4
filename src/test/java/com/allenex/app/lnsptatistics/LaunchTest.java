/*
 * Checks the start-up path: the welcome screen asks for permissions, then moves to the splash
 * screen whatever the answer. The splash screen counts down before starting home, unless it is
 * tapped. Time moves by idling Robolectric's main looper, not by real waiting.
 */
package com.allenex.app.lnsptatistics;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void welcomeAsksPermissionsThenSplashCountsDownToHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The test only checks that these three permissions are among those requested, so further
        // requests do not break it.
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // Denied or granted, the app goes on.
        welcome.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        Intent toSplash = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LaunchAdActivity.class.getName(), toSplash.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Clearing the started list stops the welcome screen's intent from being read again.
        shadowOf(welcome).clearNextStartedActivities();

        LaunchAdActivity splash = Robolectric.buildActivity(LaunchAdActivity.class, toSplash).setup().get();
        TextView count = splash.findViewById(R.id.app_btv_LaunchAdActivity);
        StringBuilder shown = new StringBuilder();
        Intent toHome = null;
        // Idles one second per pass for up to ten seconds and records each countdown text until
        // home starts. A text equal to the last one recorded is skipped, so "321" means three
        // distinct ticks before the jump.
        for (int second = 0; second < 10 && toHome == null; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            toHome = shadowOf(splash).getNextStartedActivity();
            if (toHome == null && !shown.toString().endsWith(count.getText().toString())) {
                shown.append(count.getText());
            }
        }
        assertEquals("321", shown.toString());
        assertEquals(MainActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tapOnSplashSkipsAtOnceAndOnlyOnce() {
        // Built without an intent, since the tap path does not depend on one.
        LaunchAdActivity splash = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        splash.findViewById(R.id.app_rl_LaunchAdActivity).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Six more seconds run past the countdown; no second start shows that the tap also stopped
        // the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
