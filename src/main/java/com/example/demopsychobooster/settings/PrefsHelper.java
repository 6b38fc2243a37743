/*
 * Wraps the default SharedPreferences: the put calls stage values in an editor, save commits them,
 * and getString reads the stored preferences.
 */
package com.example.demopsychobooster.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    /**
     * Static, so constructing any PrefsHelper replaces the preferences object that every other
     * instance reads from.
     */
    private static SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public static String ALARM_ID_KEY = "ALARMID";


    public PrefsHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    public String getString(String key, String value) {
        return prefs.getString(key, value);
    }

    public void save() {
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public void putInt(String key, int objectToUse) {
        editor.putInt(key, objectToUse);

    }

    public void putString(String key, String objectToUse) {
        editor.putString(key, objectToUse);
    }

}
