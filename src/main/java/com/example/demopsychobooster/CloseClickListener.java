/*
 * Click handler that finishes the BoosterWifiActivity passed to its constructor, closing that
 * screen on any click.
 */
package com.example.demopsychobooster;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	
	final BoosterWifiActivity activity;
	
	CloseClickListener( BoosterWifiActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}
}
