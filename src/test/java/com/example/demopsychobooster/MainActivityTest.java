/*
 * Robolectric tests of the splash screen, MainActivity. The online test checks the stored display
 * width and the banner, then polls the main looper through Host.runUntil until the splash timer
 * starts the dashboard. The offline test removes the active network and expects a toast and an
 * empty ad container instead. After each test the timer is cancelled and the static tick count is
 * reset, since the count would otherwise carry into the next test.
 */
package com.example.demopsychobooster;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import phone.cleaner.speedoptimizer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity splash;

    @After
    public void stopSplash() {
        // Both tests set splash during setup, so it is never null here, and the offline test,
        // which never waits for the timer, still has it stopped.
        splash.splashTimer.cancel();
        MainActivity.splashTickCount = 0;
    }

    @Test
    public void splashStoresTheDisplayShowsTheBannerAndOpensTheDashboard() {
        splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        int width = splash.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, PreferenceManager.getDefaultSharedPreferences(splash).getInt("DEVICE_DISPLAY_WIDTH", -1));
        assertEquals(1, splash.adContainer.getChildCount());

        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, because
        // getNextStartedActivity removes what it returns and a second call would not see it again.
        Host.runUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(DashBoardActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(100, splash.loadingArc.getProgress());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashShowsToastInsteadOfBanner() {
        Context context = RuntimeEnvironment.getApplication();
        // The network has to be gone before setup() builds the activity, because the toast is
        // already asserted right after setup.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Internet Connection not available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) splash.findViewById(R.id.m_adContainer)).getChildCount());
    }
}
