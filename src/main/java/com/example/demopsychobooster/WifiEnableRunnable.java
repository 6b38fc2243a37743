/*
 * Posted by WifiToggleTimer after it re-enables Wi-Fi; sets the activity's title text to "Internet
 * Connection Refreshed".
 */
package com.example.demopsychobooster;

class WifiEnableRunnable implements Runnable {
	
	final WifiToggleTimer timer;
	
	WifiEnableRunnable( WifiToggleTimer timer  ){
		this.timer  =  timer;
	}

	@Override
	public void run() {

		this.timer.activity.titleText.setText("Internet Connection Refreshed");
	}
}
