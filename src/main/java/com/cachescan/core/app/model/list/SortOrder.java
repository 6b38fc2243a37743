package com.cachescan.core.app.model.list;

/**
 * Order of the junk cleaner's app list, stored by name in the preferences.
 */
public enum SortOrder {
	APP_NAME, CACHE_SIZE
}
