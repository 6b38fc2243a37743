package com.example.demopsychobooster;

class WifiStatusRunnable implements Runnable {

	final BoosterWifiActivity activity;

	WifiStatusRunnable(BoosterWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// Status 1 leads to the airplane mode check and 2 to the countdown. Any other value only
		// updates progressValue.
		int networkStatus = activity.getNetworkType();

		activity.progressValue = networkStatus;

		if (activity.progressValue == 1) {

			activity.checkAirplaneMode();

		} else if (activity.progressValue == 2) {

			activity.startCountdown();
		}

	}

}
