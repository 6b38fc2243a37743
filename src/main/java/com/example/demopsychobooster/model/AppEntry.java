package com.example.demopsychobooster.model;

import android.graphics.drawable.Drawable;

/**
 * Holder for one app row. setSystem also sets checked, which marks the row for cleaning.
 */
public class AppEntry {

	private String appName;
	private Drawable icon;
	private boolean checked;
	/**
	 * Stays 0 until setPid is called.
	 */
	private int pid;
	private boolean system;
	private String packageName;

	/**
	 * Usage and icon can be set, but this class offers no getter for them.
	 */
	private float usage;

	/**
	 * @param usage the usage to set
	 */
	public void setUsage(float usage) {
		this.usage = usage;
	}

	/**
	 * @param pid the pid to set
	 */
	public void setPid(int pid) {
		this.pid = pid;
	}

	/**
	 * @param icon the icon to set
	 */
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	/**
	 * @param appName the appName to set
	 */
	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * @param system the system to set
	 */
	public void setSystem(boolean system) {
		this.system = system;
		this.checked = system;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isSelected() {
		return checked;
	}

	public String getName() {
		return appName;
	}

	public int getPid() {
		return pid;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName(){
		return packageName;
	}

	public boolean isSystem() {
		return system;
	}
	
}
