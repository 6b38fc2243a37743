package com.example.demopsychobooster;

class RefreshWifiRunnable implements Runnable {
	
	final AirplaneModeTimer refresher;
	
	RefreshWifiRunnable( AirplaneModeTimer t  ){
		this.refresher  =  t;
	}

	@Override
	public void run() {

		// Shows the same message as WifiEnableRunnable, reached through AirplaneModeTimer. Must
		// run on the UI thread.
		this.refresher.activity.titleText.setText("Internet Connection Refreshed");
	}
	
}
