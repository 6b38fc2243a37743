/*
 * OK-button handler that closes the RAM cleaner and reopens the junk cleaner with refresh set to
 * 1, so it shows its summary without scanning.
 */
package com.example.cachecleanertask;

import android.content.Intent;
import android.view.View;

class RescanJunkButtonListener implements View.OnClickListener {
	final RamCleanerActivity activity;

	RescanJunkButtonListener(RamCleanerActivity activity) {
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
