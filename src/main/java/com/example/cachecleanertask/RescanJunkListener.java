/*
 * Clean-button handler on the RAM cleaner that closes it and reopens the junk cleaner with refresh
 * set to 1, which skips the scan.
 */
package com.example.cachecleanertask;

import android.content.Intent;
import android.view.View;

class RescanJunkListener implements View.OnClickListener {
	final RamCleanerActivity activity;

	RescanJunkListener(RamCleanerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();	
		Intent intent = new Intent(activity,JunkCleanerActivity.class);		
		intent.putExtra("refresh", 1);
		activity.startActivity(intent);
	}
}
