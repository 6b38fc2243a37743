package com.example.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings from the default preferences. init must run before getInstance.
 */
public class AppPreferences {

	private static AppPreferences instance;

	private final SharedPreferences preferences;

	private AppPreferences(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void init(Context context) {
		instance = new AppPreferences(context.getApplicationContext());
	}

	public static AppPreferences getInstance() {
		return instance;
	}

	/**
	 * The key is the one in R.xml.preferences; unset counts as false.
	 */
	public boolean isAutoBrightness() {
		return preferences.getBoolean("prefAutoBrightness", false);
	}
}
