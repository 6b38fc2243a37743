/*
 * Callback KillConfirmDialog uses to report the list position to kill.
 */
package com.example.demopsychobooster;

public interface ProcessKillListener {

	public void onProcessKill(int position);
	
}
