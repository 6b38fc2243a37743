package com.cachescan.core.app.model;

import android.graphics.drawable.Drawable;

/**
 * One installed app that holds cache, as the junk cleaner lists it.
 */
public class AppEntry {

	private final String name;
	private final Drawable icon;
	private final long cacheSize;

	public AppEntry(String packageName, String name, Drawable icon, long cacheSize) {
		this.name = name;
		this.icon = icon;
		this.cacheSize = cacheSize;
	}

	public String getName() {
		return name;
	}

	public Drawable getIcon() {
		return icon;
	}

	public long getCacheSize() {
		return cacheSize;
	}
}
