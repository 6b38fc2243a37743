/*
 * Click handler for BoosterWifiActivity whose onClick does nothing, so a click on its view has no
 * effect.
 */
package com.example.demopsychobooster;

import android.view.View;

class IgnoreClickListener implements View.OnClickListener{
	
	final BoosterWifiActivity activity;
	
	IgnoreClickListener( BoosterWifiActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
	}
}
