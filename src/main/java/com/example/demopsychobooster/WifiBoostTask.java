/*
 * Runs the Wi-Fi boost sequence for BoosterWifiActivity as an AsyncTask. onPreExecute resets the
 * static counter and shows an empty progress bar with a maximum of 100, doInBackground starts the
 * process-scan animation, and onPostExecute resets both counters, hides the bar and shows the
 * boosted texts.
 */
package com.example.demopsychobooster;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

public class WifiBoostTask extends AsyncTask< Context , Void , Integer>{

	final BoosterWifiActivity activity;
	
	public WifiBoostTask(BoosterWifiActivity activity ) {
		
		this.activity = activity;
	}
	
	/**
	 * Runs on the worker thread and returns 0; showBoostResult does not read the result.
	 */
	protected Integer boostInBackground(Context... params) {
		
		activity.animateProcessScan();
		
		int numOfRunningProcess = 0;
		
		return numOfRunningProcess;
		
	}
	
protected void showBoostResult(Integer result) {
		
		super.onPostExecute(result);
		
		activity.clickCounter = 0;
		
		BoosterWifiActivity.counter = 0;
		
		activity.progressBar.setVisibility(View.GONE);
		
		activity.nextText.setText("Your internet connection has been Optimized and Refreshed");
		
		activity.titleText.setText("Internet Boosted");
	}

@Override
protected Integer doInBackground(Context... params) {
	return boostInBackground(params);
}

@Override
protected void onPostExecute(Integer result) {
	showBoostResult(result);
}

@Override
protected void onPreExecute() {

	// Called on the UI thread before doInBackground, so the bar is reset and visible before the
	// scan animation starts.
	activity.progressBar.setProgressDrawable(activity.progressDrawable);
	
	BoosterWifiActivity.counter = 0;
	
	activity.progressBar.setMax( 100 );
	
	activity.progressBar.setProgress(0);
	
	activity.progressBar.setVisibility(View.VISIBLE);
}
		
}
