/*
 * Clean-button handler that replaces the junk cleaner with the RAM cleaner, which starts its boost
 * as soon as it is created.
 */
package com.example.cachecleanertask;

import android.content.Intent;
import android.view.View;

class OpenRamCleanerListener implements View.OnClickListener {
	final JunkCleanerActivity activity;

	OpenRamCleanerListener(final JunkCleanerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {	
		Intent intent = new Intent(activity, RamCleanerActivity.class);
		activity.startActivity(intent);
		activity.finish();		
	}
}
