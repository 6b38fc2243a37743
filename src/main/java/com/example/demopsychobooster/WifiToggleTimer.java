/*
 * Countdown that turns Wi-Fi off on each tick and back on when it finishes, then 200 ms later
 * posts WifiEnableRunnable to update the title. The total duration and tick interval come from the
 * constructor arguments.
 */
package com.example.demopsychobooster;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.os.Handler;

class WifiToggleTimer extends CountDownTimer{
	
	final BoosterWifiActivity activity;

	WifiToggleTimer(BoosterWifiActivity activity, long millisInFuture,
            long countDownInterval) {
		super(millisInFuture, countDownInterval);
		
		this.activity = activity;
		
	}

	@Override
	public void onFinish() {
		
		WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		wifiManager.setWifiEnabled(true); 
		
		// new Handler() binds to the looper of the thread running onFinish, which is the thread
		// that started the timer, so the runnable runs there too.
		Handler messageHandler = new Handler();
        
        messageHandler.postDelayed( new WifiEnableRunnable (this), 200 );

	}

	@Override
	public void onTick(long millisUntilFinished) {
		
		
		WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		// Repeated on every tick, so Wi-Fi stays off for the whole countdown.
		wifiManager.setWifiEnabled(false);
		  
	}

	
	
	
}
