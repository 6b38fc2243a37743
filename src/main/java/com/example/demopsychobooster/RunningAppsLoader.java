/*
 * Builds the dashboard's running-app list from ActivityManager's running processes, recording for
 * each kept process its pid, package, label, icon and private dirty memory, and summing that
 * memory into runningAppsMemoryMb.
 */
package com.example.demopsychobooster;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.util.Log;

import com.example.demopsychobooster.model.AppEntry;

import java.math.BigDecimal;
import java.util.List;

/**
 * Adds one AppEntry per running non-system process other than this app. activity.processList and
 * runningAppsMemoryMb are only added to here, never cleared.
 */
class RunningAppsLoader implements Runnable {

	final DashBoardActivity activity;

	RunningAppsLoader(DashBoardActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		PackageManager pm = activity.getPackageManager();
		ActivityManager am = (ActivityManager) activity
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am
				.getRunningAppProcesses();

		// A null or empty process list leaves everything unchanged and logs nothing.
		if (processes != null && processes.size() > 0) {
			for (int i = 0; i < processes.size(); i++) {
				ActivityManager.RunningAppProcessInfo info = null;
				try {
					info = processes.get(i);

					if (!activity.isSystemProcess(info.processName)
							&& !info.processName
									.equals(activity.getPackageName())) {

						AppEntry objAppEntry = new AppEntry();
						objAppEntry.setPid(info.pid);
						objAppEntry.setSystem(true);

						// Text after the first colon is dropped, so "com.app:service" becomes
						// "com.app" for the PackageManager lookups.
						String packName= info.processName.split(":")[0];

						ApplicationInfo applicationInfo = pm
								.getApplicationInfo(packName, 0);

						objAppEntry.setAppName(pm.getApplicationLabel(
								applicationInfo).toString());

						objAppEntry.setPackageName(packName);

						Debug.MemoryInfo[] memInfo = am
								.getProcessMemoryInfo(new int[] { objAppEntry
										.getPid() });

						for (Debug.MemoryInfo mi : memInfo) {

							// getTotalPrivateDirty is in kilobytes and the integer division
							// truncates before the float conversion, e.g. 3000 KB gives 2.0.
							float appMem = mi.getTotalPrivateDirty() / 1024;
							objAppEntry.setUsage(new BigDecimal(appMem).setScale(1,
									BigDecimal.ROUND_HALF_UP).floatValue());
							activity.runningAppsMemoryMb = activity.runningAppsMemoryMb
									+ appMem;
						}

						objAppEntry.setIcon(pm
								.getApplicationIcon(packName));

						activity.processList.add(objAppEntry);

					}
				} catch (PackageManager.NameNotFoundException e) {
					// A package PackageManager cannot resolve skips only that process; the loop
					// goes on with the next one.
					Log.e("RamCleanerActivity", "No Running Process");

				}
			}

			Log.i("RamCleanerActivity",
					"LIST SIZE:" + activity.processList.size());

		}
	}
}
