/*
 * Robolectric tests of the net boost screen. open sets the running processes and which networks
 * are connected, builds the activity and waits for the title "Internet Boosted". passMillis then
 * advances the main looper's clock, so delayed steps fire without real waiting: the network toggle
 * 6000 ms later, and the restore plus the title change 2200 ms after that. airplaneBroadcastStates
 * gathers the state extra of every airplane-mode broadcast the application has sent.
 */
package com.example.demopsychobooster;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import phone.cleaner.speedoptimizer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The net boost screen, opened as the dashboard's btnNetBoost opens it, and its network refresh. */
@RunWith(RobolectricTestRunner.class)
public class BoosterWifiActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void boostStepsOverTheProcessesThenOkAndLaterCloseAndCleanDoesNothing() {
        // With two processes the bar's maximum is 2, and it is left at 1.
        BoosterWifiActivity later = open(2, false, false);
        assertEquals(2, later.progressBar.getMax());
        assertEquals(1, later.progressBar.getProgress());
        assertEquals("Your internet connection has been Optimized and Refreshed", later.nextText.getText().toString());
        // The clean button on this screen must not close it; Later and OK both do.
        later.findViewById(R.id.btnCacheClean).performClick();
        assertFalse(later.isFinishing());
        later.findViewById(R.id.btnLater).performClick();
        assertTrue(later.isFinishing());

        BoosterWifiActivity ok = open(1, false, false);
        ok.findViewById(R.id.btnOk).performClick();
        assertTrue(ok.isFinishing());
    }

    @Test
    public void onWifiSixSecondsLaterWifiIsSwitchedOffAndOnAgainAndTheTitleChanges() {
        WifiManager wifi = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        BoosterWifiActivity activity = open(1, false, true);
        // 6000 ms after the boost, Wi-Fi is off; 2200 ms later it is on again. Together that makes
        // the 8200 ms used in the no-network test.
        passMillis(6000);
        assertFalse(wifi.isWifiEnabled());
        passMillis(2200);
        assertTrue(wifi.isWifiEnabled());
        assertEquals("Internet Connection Refreshed", activity.titleText.getText().toString());
    }

    @Test
    public void onMobileDataAirplaneModeIsSwitchedOnAndOffAgainAndTheTitleChanges() {
        BoosterWifiActivity activity = open(1, true, false);
        passMillis(6000);
        // The default of 0 means a missing setting fails the check. Exactly one "on" broadcast has
        // gone out at this point.
        assertEquals(1, Settings.System.getInt(application.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0));
        assertEquals(List.of(true), airplaneBroadcastStates());
        passMillis(2200);
        // The default of 1 here means a missing setting fails the check.
        assertEquals(0, Settings.System.getInt(application.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1));
        List<Boolean> states = airplaneBroadcastStates();
        // Only the last broadcast is checked, because more "on" broadcasts from ticks may come
        // before the final "off".
        assertEquals(false, states.get(states.size() - 1));
        // The title changes only after the runnable that is posted 200 ms after airplane mode is
        // switched off.
        assertEquals("Internet Connection Refreshed", activity.titleText.getText().toString());
    }

    @Test
    public void nothingIsRefreshedWithoutNetworkOrWhenAirplaneModeIsAlreadyOn() {
        // With neither network connected, the full 8200 ms passes and the title stays as it was.
        BoosterWifiActivity offline = open(1, false, false);
        passMillis(8200);
        assertEquals("Internet Boosted", offline.titleText.getText().toString());

        // Airplane mode is already on before the screen opens, so the refresh is skipped.
        Settings.System.putInt(application.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        BoosterWifiActivity airplane = open(1, true, false);
        passMillis(8200);
        assertEquals("Internet Boosted", airplane.titleText.getText().toString());
        // An empty list also shows that the offline screen above sent no airplane broadcast.
        assertEquals(List.of(), airplaneBroadcastStates());
    }

    /** Sets the host's running processes and networks, opens the screen and waits for the boost to end. */
    private BoosterWifiActivity open(int processCount, boolean mobile, boolean wifi) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (int pid = 1; pid <= processCount; pid++) {
            processes.add(new ActivityManager.RunningAppProcessInfo("process" + pid, pid, null));
        }
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are set on every call, so the state from an earlier open in the same
        // test does not carry over.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, mobile));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, wifi));
        BoosterWifiActivity activity = Robolectric.buildActivity(BoosterWifiActivity.class,
                new Intent(application, BoosterWifiActivity.class)).setup().get();
        Host.runUntil(() -> "Internet Boosted".equals(activity.titleText.getText().toString()));
        return activity;
    }

    private static NetworkInfo network(int type, boolean connected) {
        // The arguments are the detailed state, the type, subtype 0, available, and whether the
        // network is connected.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
    }

    private static void passMillis(long millis) {
        // idleFor moves the looper's clock forward and runs every task due within that span,
        // including CountDownTimer ticks and postDelayed runnables.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<Boolean> airplaneBroadcastStates() {
        List<Boolean> states = new ArrayList<>();
        for (Intent intent : shadowOf(application).getBroadcastIntents()) {
            // Other broadcasts are skipped; a missing state extra reads as false.
            if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) {
                states.add(intent.getBooleanExtra("state", false));
            }
        }
        return states;
    }
}
