/*
 * Shows a network boost screen. onCreate loads a banner ad when AdPolicy reports a connection. It
 * then shows the progress bar and OK button, hides the message and bottom buttons, starts
 * WifiBoostTask, and six seconds later posts WifiStatusRunnable on a Handler. getNetworkType,
 * checkAirplaneMode, startCountdown and animateProcessScan read device state or drive progressBar,
 * and rely on the fields that onCreate fills.
 */
package com.example.demopsychobooster;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.demopsychobooster.network.AdPolicy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

import phone.cleaner.speedoptimizer.R;

public class BoosterWifiActivity extends Activity {
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	TextView nextText;
	TextView titleText;
	TextView messageText;
	Boolean adsEnabled = false;

	int networkType;
	private AdView adView;
	LinearLayout adContainer;
	AdPolicy networkChecker;
	ProgressBar progressBar;
	ActivityManager activityManager;
	/**
	 * Static, so every instance of this activity shares the count, and it keeps its value after a
	 * screen is destroyed.
	 */
	static int counter = 0;
	Drawable progressDrawable = null;
	LinearLayout bottomButtons;
	Button cacheCleanButton;
	Button laterButton;
	Button okButton;
	int clickCounter = 0;
	boolean enabled = true;
	private int retryCount = 0;
	String cleanedMessage = "";

	/**
	 * Steps progressBar from 0 to one below the process count, sleeping 800 ms per running process
	 * on the calling thread. With 20 processes this takes 16 seconds, so on the main thread it
	 * would freeze the UI for that long.
	 */
	final void animateProcessScan() {
		List<ActivityManager.RunningAppProcessInfo> packages;
		packages = activityManager.getRunningAppProcesses();
		progressBar.setMax(packages.size());

		for (int i = 0; i < packages.size(); i++) {
			progressBar.setProgress(i);
			try {
				Thread.sleep(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void startCountdown() {
		// Each call starts a new WifiToggleTimer with this activity and 2000 and 1000 as its two
		// time arguments.
		new WifiToggleTimer(this, 2000, 1000).start();
	}

	public void checkAirplaneMode() {
		// Reads the airplane-mode flag with default 0 and starts AirplaneModeTimer only when the
		// flag is not 1, so nothing starts while airplane mode is on.
		if (Settings.System.getInt(getContentResolver(),
				Settings.Global.AIRPLANE_MODE_ON, 0) != 1)
			new AirplaneModeTimer(this, 2000, 1000).start();
	}

	public int getNetworkType() {
		int networkType = 0;
		// 0-->no net
		// 1--> mobile data
		// 2--> wifi
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// Either lookup may return null on a device without that network type, which is why both
		// results are null-checked below.
		NetworkInfo mobileNetworkInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetworkInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Connecting counts as connected, so a network that is still coming up already changes the
		// result.
		boolean mobileNetwork = mobileNetworkInfo != null && mobileNetworkInfo.isConnectedOrConnecting();
		boolean wifiNetwork = wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting();
		System.out.println(mobileNetwork + " net " + wifiNetwork);

		// Mobile is tested before Wi-Fi, so with both up the result is 1. Only Wi-Fi up gives 2,
		// and neither gives 0.
		if (mobileNetwork == false && wifiNetwork == false) {
			networkType = 0;
		} else if (mobileNetwork == true) {
			networkType = 1;
		} else if (wifiNetwork == true) {
			networkType = 2;
		}
		return networkType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Request for ads
		AdRequest adRequest = new AdRequest.Builder().build();
		setContentView(R.layout.poptoast_wifi);
		System.out.println("xxx speed");
		networkChecker = new AdPolicy(BoosterWifiActivity.this);
		// adsEnabled reflects connectivity at creation only. The banner is built only when it is
		// true; otherwise adView and adContainer stay null.
		adsEnabled = networkChecker.isNetworkAvailable();

		if (adsEnabled) {
			adView = new AdView(this);
			adView.setAdUnitId(AdUnitIds.bannerAdUnitId);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.loadAd(adRequest);
			adContainer = (LinearLayout) findViewById(R.id.m_adContainer);
			adContainer.addView(adView);
		}

		prefs = getSharedPreferences("PrefFile", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		progressDrawable = this.getResources().getDrawable(
				R.drawable.greenprogressbar);
		messageText = (TextView) findViewById(R.id.tvMessage);
		cacheCleanButton = (Button) findViewById(R.id.btnCacheClean);
		laterButton = (Button) findViewById(R.id.btnLater);
		nextText = (TextView) findViewById(R.id.tvNext);
		titleText = (TextView) findViewById(R.id.txtTaskTitle);
		okButton = (Button) findViewById(R.id.btnOk);
		bottomButtons = (LinearLayout) findViewById(R.id.llBottombtn);
		progressBar = (ProgressBar) findViewById(R.id.progressX);
		// Starts in the scanning state: the message text and bottom button row are hidden, while
		// the progress bar, next label and OK button show.
		messageText.setVisibility(View.GONE);
		bottomButtons.setVisibility(View.GONE);
		nextText.setVisibility(View.VISIBLE);
		okButton.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		WifiBoostTask task = new WifiBoostTask(
				BoosterWifiActivity.this);
		task.execute();

		Handler handler = new Handler();
		// The Handler is bound to the main thread's looper because onCreate runs there, so
		// WifiStatusRunnable runs on the UI thread six seconds later.
		handler.postDelayed(new WifiStatusRunnable(this), 6000); // 6 seconds

		cacheCleanButton.setOnClickListener(new IgnoreClickListener(this));
		okButton.setOnClickListener(new CloseClickListener(this));
		laterButton.setOnClickListener(new FinishOnClickListener(this));
	}

}
