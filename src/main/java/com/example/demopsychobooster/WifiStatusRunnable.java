package com.example.demopsychobooster;

class WifiStatusRunnable implements Runnable {

	final BoosterWifiActivity activity;

	WifiStatusRunnable(BoosterWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// Status 1 leads to the airplane mode check and 2 to the countdown. Any other value only
		// updates networkType.
		int networkStatus = activity.getNetworkType();

		activity.networkType = networkStatus;

		if (activity.networkType == 1) {

			activity.checkAirplaneMode();

		} else if (activity.networkType == 2) {

			activity.startCountdown();
		}

	}

}
