package com.example.demopsychobooster.model;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Wraps one running process. Application info starts null and is filled only by a successful
 * loadAppInfo.
 */
public class ProcessInfo {

	public long memory;
	/** Process object. */
	private RunningAppProcessInfo processInfo = null;
	/** ApplicationInfo object. */
	private ApplicationInfo appInfo = null;
	/** Installed applications. */
	private InstalledAppsList appList = null;
	/** PackageManager object. */
	private PackageManager packageManager;
	/** User checked it. */
	private boolean selected;
	/** Application's label. */
	private String label = null;


	public ProcessInfo(Context context, RunningAppProcessInfo processInfo) {
		super();
		this.processInfo = processInfo;

		packageManager = context.getApplicationContext().getPackageManager();

	}

	/**
	 * Get application icon.
	 * 
	 * @return Application icon.
	 */
	public int getIcon() {
		// Throws NullPointerException unless hasAppInfo() is true. The same applies to
		// getPackageName.
		return appInfo.icon;
	}

	/**
	 * The int argument widens into the long field that ProcessComparator sorts by.
	 */
	public void setMemory(int memInfo) {
		this.memory = memInfo;
	}

	/**
	 * Load the application info
	 */
	public void loadAppInfo(InstalledAppsList appList) {
		// Looked up at most once per success. The process name is treated as a package name, so a
		// failed lookup leaves appInfo null and a later call retries.
		if (appInfo == null) {
			try {
				String name = processInfo.processName;
				appInfo = packageManager.getApplicationInfo(name, PackageManager.GET_META_DATA);
			} catch (Exception ex) {

			}


		}
	}

	/**
	 * Set selected to true / false.
	 * 
	 * @param state
	 *            Selection state.
	 */
	public void setSelected(boolean state) {
		selected = state;
	}

	/**
	 * Return the application's package name.
	 * 
	 * @return the application's package name.
	 */
	public String getPackageName() {
		return appInfo.packageName;
	}

	/**
	 * Return the application's label.
	 * 
	 * @return the application's label.
	 */
	public String getLabel() {
		// Cached after the first success. While loading fails, this stays null and each call tries
		// again.
		if (label == null) {
			try {
				label = appInfo.loadLabel(packageManager).toString();
			} catch (Exception ex) {
			}
		}
		return label;
	}

	/**
	 * Check if application info is load.
	 * 
	 * @return True if application info is load, false otherwise.
	 */
	public boolean hasAppInfo() {
		return appInfo == null ? false : true;
	}

	/**
	 * Get application info.
	 * 
	 * @return the appInfo
	 */
	public ApplicationInfo getAppInfo() {
		return appInfo;
	}

	/**
	 * Get process info.
	 * 
	 * @return the processInfo
	 */
	public RunningAppProcessInfo getProcessInfo() {
		return processInfo;
	}

	/**
	 * Check if process is checked by user.
	 * 
	 * @return True if process is checked, false otherwise.
	 */
	public boolean isSelected() {
		return selected;
	}

}
