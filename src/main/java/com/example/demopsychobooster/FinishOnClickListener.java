/*
 * Click handler that calls finish on the BoosterWifiActivity it was built with, so any click
 * closes that screen.
 */
package com.example.demopsychobooster;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener{
	
	final BoosterWifiActivity activity;
	
	FinishOnClickListener( BoosterWifiActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	    activity.finish();
	    
	}
	
	
}
