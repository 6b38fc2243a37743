/*
 * Fetches the installed applications once, at construction, through the application-wide
 * PackageManager, and keeps them in a private field that has no accessor.
 */
package com.example.demopsychobooster.model;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class InstalledAppsList {
	
	private List installedApps = null;
	
	public InstalledAppsList(Context context){
		PackageManager packageManager = context.getApplicationContext().getPackageManager();
		installedApps = packageManager.getInstalledApplications(0);
	}
	
}
