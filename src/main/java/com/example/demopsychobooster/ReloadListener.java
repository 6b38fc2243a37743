/*
 * Callback with no arguments; TaskListActivity implements it to reload its process list.
 */
package com.example.demopsychobooster;

public interface ReloadListener {

	
	public void onReload();
}
