package com.example.demopsychobooster;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;

/**
 * Switches airplane mode on at every tick and off again when the countdown ends.
 */
class AirplaneModeTimer extends CountDownTimer{
	
	final BoosterWifiActivity activity;

	AirplaneModeTimer(BoosterWifiActivity activity, long millisInFuture,
            long countDownInterval) {
		super(millisInFuture, countDownInterval);
		
		this.activity = activity;
		
	}

	// Writes the setting that checkAirplaneMode reads and tells the system it changed.
	private void setAirplaneMode(boolean on) {
		
		Settings.System.putInt(activity.getContentResolver(),
				Settings.Global.AIRPLANE_MODE_ON, on ? 1 : 0);
		
		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		intent.putExtra("state", on);
		activity.sendBroadcast(intent);
	}

	@Override
	public void onFinish() {
		
		setAirplaneMode(false);
		
		// The title changes 200 ms after airplane mode is switched off.
		Handler messageHandler = new Handler();
        
        messageHandler.postDelayed( new RefreshWifiRunnable (this), 200 );

	}

	@Override
	public void onTick(long millisUntilFinished) {
		
		setAirplaneMode(true);
		  
	}
	
}
