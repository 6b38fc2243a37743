/*
 * Pop-up screen that runs a RAM boost as soon as it is created. It looks up the hidden package
 * manager methods, may add a banner ad, binds its views, shows the progress state and starts a
 * RamBoostTask. That task reads freeStorageMethod, activityManager, progressBar, progressDrawable
 * and the text views directly from this activity, so all of them must be set before execute is
 * called. The two rescan buttons return to the junk cleaner in refresh mode, and the later button
 * restores the progress look.
 */
package com.example.cachecleanertask;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.demopsychobooster.network.AdPolicy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;
import java.util.List;

import phone.cleaner.speedoptimizer.R;

public class RamCleanerActivity extends Activity {
	LinearLayout adContainer;
	LinearLayout bottomButtons;
	private AdView adView;
	ActivityManager activityManager;
	Method freeStorageMethod;
	Button cacheCleanButton;
	Button okButton;
	Button laterButton;
	Boolean showAds = false;
	AdPolicy adHelper;
	TextView messageText;
	private Method getPackageSizeInfoMethod;
	long availableMemory, totalMemory;
	ProgressBar progressBar;		
	TextView nextText;
	
	public RamCleanerActivity() {
	}
	
	
	/**
	 * Sets the bar's maximum to the number of running processes and steps it from 0 to that count
	 * minus one, sleeping 200 ms per step; 10 processes block for about 2 seconds. It is called
	 * from the boost task's background thread, which is why the sleeping does not freeze the
	 * screen.
	 */
	final void animateProgress() {
		List runningApp = activityManager.getRunningAppProcesses();
		progressBar.setMax(runningApp.size());
		for (int i = 0; i < runningApp.size(); i++) {
			progressBar.setProgress(i);
			try {
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Static, so every instance shares it; the boost task resets it to 0 both before and after a
	 * run.
	 */
	static int progressCounter = 0;
	/**
	 * Loaded in onCreate before the task starts, because onPreExecute applies it to the bar.
	 */
	Drawable progressDrawable = null;
	int boostStep = 0;
	boolean firstRun = true;
	private int pendingCount = 0;
	String message = "";
	private float percent = 0.0F;
	private long lastUpdateTime = 0L;
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdRequest adRequest = new AdRequest.Builder().build();
		setContentView(R.layout.ram_popup_dialog);
		try {
			getPackageSizeInfoMethod = getPackageManager().getClass().getMethod("getPackageSizeInfo", new Class[] { String.class, IPackageStatsObserver.class });
			// The boost task invokes this field, so the lookup has to happen before the task is
			// started below.
			freeStorageMethod = getPackageManager().getClass().getMethod("freeStorageAndNotify", new Class[] { Long.TYPE, IPackageDataObserver.class });
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}		
		adHelper = new AdPolicy(this);
		showAds = adHelper.shouldShowAds();
		if (showAds) {
			adView = new AdView(this);
			adView.setAdUnitId(AdUnitIds.bannerAdUnitId);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.loadAd(adRequest);
			// The container is looked up only when an ad is shown, so adContainer stays null
			// otherwise.
			adContainer = (LinearLayout) findViewById(R.id.m_adContainer);
			adContainer.addView(adView);
		} 
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		progressDrawable = getResources().getDrawable(R.drawable.greenprogressbar);
		messageText = (TextView) findViewById(R.id.tvMessage);
		cacheCleanButton = (Button) findViewById(R.id.btnCacheClean);
		laterButton = (Button) findViewById(R.id.btnLater);
		nextText = (TextView) findViewById(R.id.tvNext);
		okButton = (Button) findViewById(R.id.btnOk);
		bottomButtons = (LinearLayout) findViewById(R.id.llBottombtn);
		progressBar = (ProgressBar) findViewById(R.id.progressX);
		messageText.setVisibility(View.GONE);
		bottomButtons.setVisibility(View.GONE);
		nextText.setVisibility(View.VISIBLE);
		okButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);		
		// Started only after every field the task reads has been assigned; onPreExecute runs
		// inside execute on this thread.
		RamBoostTask task = new RamBoostTask(this);
		task.execute(new Context[0]);
		
		cacheCleanButton.setOnClickListener(new RescanJunkListener(this));
		okButton.setOnClickListener(new RescanJunkButtonListener(this));  
		laterButton.setOnClickListener(new BoostMoreListener(this));  
	}

}
