/*
 * Scans every installed application for cached data off the UI thread and then arranges the junk
 * cleaner's panels for the result. The background step sends one reflected getPackageSizeInfo
 * request per app, each with its own CacheStatsObserver that fills the activity's shared list and
 * total. It then waits on a latch sized to the app count. Progress flows from the observers
 * through publishScanProgress to the "m of n" scanning text. The UI step shows either an
 * empty-result panel or the sorted list with a clean button, then refreshes the storage summary.
 */
package com.example.cachecleanertask;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import phone.cleaner.speedoptimizer.R;

class ScanAppsTask extends AsyncTask<Void, Integer, List> {
	final JunkCleanerActivity activity;
	/**
	 * Number of stats callbacks received so far; it is changed only while holding the app list's
	 * lock.
	 */
	int progressCount = 0;
	
	ScanAppsTask(JunkCleanerActivity activity) {
		this.activity = activity;
	}

	// Lets the stats observer, which runs outside this task, report progress.
	void publishScanProgress(Integer... values) {
		publishProgress(values);
	}

	/**
	 * Runs off the UI thread and returns only after every package's stats callback has arrived or
	 * its stats call has failed.
	 */
	protected List scanInstalledApps(Void... params) {
		// Reset before any request goes out, because callbacks start adding to it as soon as they
		// arrive.
		activity.totalCacheSize = 0L;
		List installedApps = activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
		publishProgress(0, installedApps.size());
		// One count per installed app; with 120 apps, the wait ends after 120 callbacks or failed
		// calls.
		CountDownLatch latch = new CountDownLatch(installedApps.size());
		// A new list is created before any request, so this scan's callbacks never add to the
		// previous scan's list.
		activity.appList = new ArrayList();
		try {
			for (Iterator it = installedApps.iterator(); it.hasNext();) {
				try {
					activity.getPackageSizeInfoMethod.invoke(activity.getPackageManager(), ((ApplicationInfo) it.next()).packageName,
							new CacheStatsObserver(this, installedApps, latch));
				} catch (InvocationTargetException | IllegalAccessException e) {
					// A failed call never reports, so its count is taken off here and the loop goes on.
					e.printStackTrace();
					latch.countDown();
				}
			}			
			latch.await();
		} catch (InterruptedException e) {			
			e.printStackTrace();
		}
		// A copy is returned; the result step uses only its size, while the adapter gets the
		// activity's own list.
		return new ArrayList(activity.appList);
	}

	/**
	 * Runs on the UI thread after the scan; an empty result means no app reported a cache size
	 * above zero.
	 */
	protected void showScanResult(List list) {
		activity.progressLayout.setVisibility(View.GONE); 
		 int totalsize = list.size();
		 System.out.println("xxxx list size "+ totalsize);
		activity.isScanning = false;
		// No cache found: the summary and thanks panel are shown, the clean button and list are
		// hidden, and any ad goes in the second container.
		if (totalsize == 0) {
			activity.mainLayout.setVisibility(View.VISIBLE);
			activity.secondLayout.setVisibility(View.VISIBLE);
			activity.cacheCleanButton.setVisibility(View.GONE);
			activity.thirdLayout.setVisibility(View.VISIBLE);
			activity.adContainer.setVisibility(View.GONE);
			activity.adContainerSecond.setVisibility(View.VISIBLE);				
			activity.appListView.setVisibility(View.GONE);	
			
			activity.showAds = activity.adHelper.shouldShowAds();			
			if (activity.showAds) {
				activity.adView = new AdView(activity.getApplicationContext());
				activity.adView.setAdUnitId(AdUnitIds.bannerAdUnitId);
				activity.adView.setAdSize(AdSize.SMART_BANNER);
				activity.adView.loadAd(activity.adRequest);
				activity.adContainerSecond.addView(activity.adView);
			}				
		}else {
			// Cache found: the clean button and list are shown, the thanks panel is hidden, and
			// any ad goes in the first container.
			activity.mainLayout.setVisibility(View.VISIBLE);
			activity.secondLayout.setVisibility(View.VISIBLE);
			activity.cacheCleanButton.setVisibility(View.VISIBLE);				
			activity.thirdLayout.setVisibility(View.GONE);
			activity.adContainer.setVisibility(View.VISIBLE);
			activity.adContainerSecond.setVisibility(View.GONE);
			activity.appListView.setVisibility(View.VISIBLE);
			activity.showAds = activity.adHelper.shouldShowAds();			
			if (activity.showAds) {
				activity.adView = new AdView(activity.getApplicationContext());
				activity.adView.setAdUnitId(AdUnitIds.bannerAdUnitId);
				activity.adView.setAdSize(AdSize.SMART_BANNER);
				activity.adView.loadAd(activity.adRequest);
				activity.adContainer.addView(activity.adView);
			}
			// Sorted by the saved order, which initViews set to APP_NAME.
			activity.appAdapter.setItems(activity.appList, activity.loadSortOrder(), "");
			activity.appListView.setAdapter(activity.appAdapter);
		}
		// Runs last, so the summary uses the final cache total from the callbacks.
		activity.updateStorageInfo();	
	}

	protected void updateScanProgress(Integer... values) {
		// values[0] is the current count and values[1] the app total, for example 37 of 120; every
		// publish call must pass both.
		activity.progressText.setText(activity.getString(R.string.scanning_m_of_n, values[0], values[1]));
	}

	@Override
	protected List doInBackground(Void[] params) {
		return scanInstalledApps(params);
	}

	@Override
	protected void onPostExecute(List list) {
		showScanResult(list);
	}

	@Override
	protected void onProgressUpdate(Integer[] values) {
		updateScanProgress(values);
	}

	@Override
	protected void onPreExecute() {
	}
}
