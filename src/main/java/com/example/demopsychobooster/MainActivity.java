/*
 * Splash screen. onCreate stores the display width and height in preferences, starts a Timer that
 * runs ProgressTimerTask after 1000 ms and then every 20 ms to drive the loading arc, and loads a
 * banner ad when AdPolicy reports a connection. openDashboard starts DashBoardActivity and
 * finishes this activity.
 */
package com.example.demopsychobooster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.demopsychobooster.network.AdPolicy;
import com.example.demopsychobooster.settings.PrefsHelper;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Timer;

import phone.cleaner.speedoptimizer.R;

public class MainActivity extends Activity {
    private AdView adView;

    LinearLayout adContainer;
    PrefsHelper prefStore;
    AdPolicy networkChecker;

    Boolean adsEnabled = false;

    Timer splashTimer;
    ArcProgress loadingArc;

    /**
     * Static, so instances share the count and it keeps its value after the splash activity is
     * destroyed.
     */
    static int splashTickCount = 0;

    final void openDashboard() {
        Intent dashboardIntent = new Intent(MainActivity.this, DashBoardActivity.class);
        startActivity(dashboardIntent);
        // Finishing removes the splash from the back stack, so pressing back on the dashboard does
        // not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before content is set, which is why it is the first call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // create the ad request & Request for ads
        AdRequest adRequest = new AdRequest.Builder().build();
        setContentView(R.layout.activity_main);
        prefStore = new PrefsHelper(
                getApplicationContext());
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Stored in pixels under fixed keys, with a single save after both puts.
        prefStore.putInt("DEVICE_DISPLAY_WIDTH", width);
        prefStore.putInt("DEVICE_DISPLAY_HEIGHT", height);
        prefStore.save();

        // loadingArc is looked up before the timer is scheduled, so it is set by the time the
        // first tick runs a second later.
        loadingArc = (ArcProgress) findViewById(R.id.arc_progress);
        splashTimer = new Timer();
        // Timer task for running the progress
        splashTimer.schedule(new ProgressTimerTask(this), 1000, 20);

        networkChecker = new AdPolicy(
                MainActivity.this);
        adsEnabled = networkChecker.isNetworkAvailable();

        // Without a connection no AdView is created, adView stays null, and a toast reports that
        // no connection is available.
        if (adsEnabled) {

            // Look up the banner ad
            adView = new AdView(this);

            adView.setAdUnitId(AdUnitIds.bannerAdUnitId);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.loadAd(adRequest);

            adContainer = (LinearLayout) findViewById(R.id.m_adContainer);
            adContainer.addView(adView);
        } else {
            Toast.makeText(getApplicationContext(),
                    "Internet Connection not available", Toast.LENGTH_SHORT)
                    .show();
        }
    }

}
