/*
 * Receives the stats callback for one package per scan request and counts it toward scan progress.
 * When that package has cache, it adds an entry with label, icon and cache size to the activity's
 * shared list and adds the size to the total. Every callback then counts the scan latch down once,
 * which is what lets the waiting scan task finish.
 */
package com.example.cachecleanertask;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import com.cachescan.core.app.model.AppEntry;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class CacheStatsObserver extends IPackageStatsObserver.Stub {
	final ScanAppsTask task;
	private final List apps;
	private final CountDownLatch latch;

	CacheStatsObserver(ScanAppsTask task, List apps, CountDownLatch latch) {
		this.task = task;
		this.apps = apps;
		this.latch = latch;
	}

	@Override
	public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
		// Locking on the shared list keeps the progress counter, the list and the cache total
		// updated together when callbacks overlap.
		synchronized (this.task.activity.appList) {
			this.task.progressCount++;
			this.task.publishScanProgress(this.task.progressCount, this.apps.size());
			if (succeeded && stats.cacheSize > 0) {
				try {
					this.task.activity.appList.add(new AppEntry(stats.packageName, this.task.activity.getPackageManager().getApplicationLabel(this.task.activity.getPackageManager().getApplicationInfo(stats.packageName, PackageManager.GET_META_DATA)).toString(), this.task.activity.getPackageManager().getApplicationIcon(stats.packageName), stats.cacheSize));
					this.task.activity.totalCacheSize += stats.cacheSize;
				} catch (PackageManager.NameNotFoundException e) {					
					e.printStackTrace();
				}
			}
		}
		// This runs even for skipped or failed packages, so the scan sees exactly one count per
		// callback.
		synchronized (this.latch) {
			this.latch.countDown();
		}
	}
}
