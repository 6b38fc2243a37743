/*
 * Robolectric test of the settings screen's auto-brightness checkbox. It seeds the system settings
 * with manual mode at brightness 10 and stores the preference as true, then opens SettingActivity
 * and checks that the stored value is applied on opening. It then toggles the checkbox twice
 * through list clicks, and after each click it checks that the system mode and the window's own
 * brightness follow.
 */
package com.example.demopsychobooster;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings screen, opened as the dashboard's btnBatteryBooster opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void storedAutoBrightnessIsAppliedAndTheCheckboxSwitchesTheModeBothWays() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ContentResolver settings = application.getContentResolver();
        // Starting in manual mode shows that opening the screen is what switches the system to
        // automatic from the stored preference.
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 10);
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("prefAutoBrightness", true).commit();

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                new Intent(application, SettingActivity.class)).setup().get();
        CheckBoxPreference checkbox = (CheckBoxPreference) activity.findPreference("prefAutoBrightness");
        assertTrue(checkbox.isChecked());
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
        // -1 is the window's value for following the system brightness, which goes with automatic
        // mode.
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);

        ListView list = activity.getListView();
        // This click goes through a row that must be laid out and on screen.
        list.performItemClick(Host.shownRow(list, 0), 0, list.getItemIdAtPosition(0));
        assertFalse(checkbox.isChecked());
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
        // Turning auto off keeps the stored brightness of 10 rather than resetting it.
        assertEquals(10, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS));
        // 10 of the system's 0-255 scale is about 0.04 of the window's 0-1 scale, raised to 0.1.
        assertEquals(0.1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // No row view is passed here, so switching back to automatic must work from the position
        // and id alone.
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        assertTrue(checkbox.isChecked());
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);
    }
}
