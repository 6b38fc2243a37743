/*
 * Thanks-button handler for the junk cleaner: it starts the dashboard and finishes the junk
 * cleaner, so going back from the dashboard does not return here.
 */
package com.example.cachecleanertask;

import android.content.Intent;
import android.view.View;

import com.example.demopsychobooster.DashBoardActivity;

class OpenDashboardListener implements View.OnClickListener {
	final JunkCleanerActivity activity;

	OpenDashboardListener(final JunkCleanerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {	
		Intent intent = new Intent(activity.getApplicationContext(),DashBoardActivity.class);
		activity.startActivity(intent);
		activity.finish();
		
	}
}
