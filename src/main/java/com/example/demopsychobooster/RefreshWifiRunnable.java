/*
 * Sets the title text of the timer's activity to "Internet Connection Refreshed"; as it touches a
 * view, it has to run on the UI thread.
 */
package com.example.demopsychobooster;

class RefreshWifiRunnable implements Runnable {
	
	final AirplaneModeTimer timer;
	
	RefreshWifiRunnable( AirplaneModeTimer timer  ){
		this.timer  =  timer;
	}

	@Override
	public void run() {

		this.timer.activity.titleText.setText("Internet Connection Refreshed");
	}
	
}
