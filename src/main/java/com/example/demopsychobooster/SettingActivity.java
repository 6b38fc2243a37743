/*
 * Settings screen built from the preferences XML that keeps the system brightness mode in step
 * with the prefAutoBrightness preference and shows a banner ad when a network is available.
 * onCreate applies the stored value once through AppPreferences and then registers for preference
 * changes; onSharedPreferenceChanged reapplies the mode when that key changes, and onDestroy
 * unregisters. applyAutoBrightness writes Settings.System values and then sets this window's own
 * brightness override to match.
 */
package com.example.demopsychobooster;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.example.app.prefs.AppPreferences;
import com.example.demopsychobooster.network.AdPolicy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import phone.cleaner.speedoptimizer.R;

public class SettingActivity extends PreferenceActivity  implements SharedPreferences.OnSharedPreferenceChangeListener {

	private AdView adView;

	AdPolicy adPolicy;

	Boolean adEnabled = false;

	LinearLayout adContainer;

	// A negative value hands the brightness back to the system
	private void setBrightness(float brightness) {

	    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
	    if (brightness < 0) {
	        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
	    } else {
	        // Window values below 0.1 are raised to 0.1, so a system brightness of 10 (10/255,
	        // about 0.04) still gives 0.1.
	        layoutParams.screenBrightness = brightness < 0.1f ? 0.1f : brightness;
	    }
	    getWindow().setAttributes(layoutParams);
	}
	
	
	/**
	 * Returns the system brightness on its 0 to 255 scale, or 0 when the setting is missing, which
	 * applyAutoBrightness turns into 0/255 and setBrightness raises to 0.1.
	 */
	float getBrightness() {
		float brightness = 0;
		try {
			brightness = Settings.System.getInt(
					getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);

		} catch (Settings.SettingNotFoundException e) {
			brightness = 0;
		}
		return brightness;
	}



	/**
	 * true switches the system to automatic mode and drops the window override. false switches it
	 * to manual mode, writes the current system brightness back as the manual value and applies it
	 * to this window.
	 */
	void applyAutoBrightness(boolean val) {

		if (val) {
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			
			setBrightness( -1 );
			
		} else {
			
			// Read before the mode switch so the same level can be written back as the manual
			// brightness.
			int br = (int) getBrightness();
			
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS, br);
			
			// The system scale is 0 to 255, the window's 0 to 1.
			setBrightness( br / 255f );
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestWindowFeature has to be called before any content is set, so it comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		AdRequest adRequest = new AdRequest.Builder().build();
		
		addPreferencesFromResource(R.xml.preferences);
		

		// PreferenceActivity needs this custom layout to hold a ListView with the id
		// android:id/list, which getListView on the next line returns.
		setContentView(R.layout.pref_setting_layout);

		getListView().setCacheColorHint(Color.parseColor("#00000000"));

		PreferenceManager.getDefaultSharedPreferences(this)
				.registerOnSharedPreferenceChangeListener(this);
		// init has to run before getInstance is read on the next line.
		AppPreferences.init(this);

		boolean brightness_value = AppPreferences.getInstance().isAutoBrightness();

		applyAutoBrightness(brightness_value);

		adPolicy = new AdPolicy( this );
		
		// Ads are built only when AdPolicy reports a network; otherwise adView stays null and the
		// container is left empty.
		adEnabled = adPolicy.isNetworkAvailable();
		
		
		
		 if( adEnabled ){
			 
			adView = new AdView(this);
			adView.setAdUnitId( AdUnitIds.bannerAdUnitId );
			adView.setAdSize( AdSize.SMART_BANNER );
			adView.loadAd( adRequest );
			 
			adContainer = (LinearLayout) findViewById(R.id.m_adContainer);
			adContainer.addView( adView );
		 }
		  
		
	}

	@Override
	protected void onDestroy() {
		PreferenceManager.getDefaultSharedPreferences(this)
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		
		// Called for any changed key; only prefAutoBrightness, matched ignoring case, changes
		// brightness, read with false as its default.
		if (key.equalsIgnoreCase("prefAutoBrightness")) {

			boolean brightness_value = sharedPreferences.getBoolean("prefAutoBrightness",false ); 

			applyAutoBrightness(brightness_value);


		}
	}

}
