/*
 * Robolectric tests of the dashboard, with ProcessHostShadow recording killed packages and per-pid
 * memory in kB. setUp installs one other app with an icon and sets the memory to 4096 MB total and
 * 1536 MB available. launch records each dashboard so that stopTimers can cancel its three arc
 * timers and reset the static tick counters, which would otherwise carry over into the next test.
 * click looks for a view in the action bar's custom view first and then in the content, and
 * returns whatever activity that click started.
 */
package com.example.demopsychobooster;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.View;

import com.example.cachecleanertask.JunkCleanerActivity;
import com.example.demopsychobooster.settings.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import phone.cleaner.speedoptimizer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessHostShadow.class)
public class DashBoardActivityTest {

    private static final String OTHER_APP = "com.example.other";
    /**
     * The store link every share, rate and vote path is expected to produce.
     */
    private static final String STORE_LINK = "market://details?id=phone.cleaner.speedoptimizer";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final List<DashBoardActivity> launched = new ArrayList<>();
    private ActivityController<DashBoardActivity> controller;
    private DashBoardActivity dashboard;

    @Before
    public void setUp() {
        // killed is static on the shadow, so it is emptied before each test.
        ProcessHostShadow.killed.clear();
        // 1536 of 4096 MB available is 37.5 percent, which the RAM arc shows as 37.
        setMemory(4096, 1536);
        PackageInfo other = new PackageInfo();
        other.packageName = OTHER_APP;
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = OTHER_APP;
        shadowOf(app.getPackageManager()).installPackage(other);
        shadowOf(app.getPackageManager()).setApplicationIcon(OTHER_APP, new ColorDrawable(Color.BLUE));
    }

    @After
    public void stopTimers() {
        for (DashBoardActivity dashboard : launched) {
            // Each dashboard's timers are cancelled, or they would keep firing after the test
            // ends.
            for (Timer timer : new Timer[] {dashboard.freeArcTimer, dashboard.usedArcTimer, dashboard.ramArcTimer}) {
                timer.cancel();
            }
        }
        // The static counters survive between tests in the class, so they are zeroed here.
        DashBoardActivity.adTickCount = DashBoardActivity.freeArcTickCount = 0;
        DashBoardActivity.usedArcTickCount = DashBoardActivity.ramArcTickCount = 0;
    }

    private void setMemory(long totalMb, long availMb) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Megabytes become bytes at 1,048,576 bytes each.
        memory.totalMem = totalMb * 1048576L;
        memory.availMem = availMb * 1048576L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    private DashBoardActivity launch() {
        controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        dashboard = controller.get();
        launched.add(dashboard);
        return dashboard;
    }

    private Intent click(int id) {
        // The share, rate and like icons live in the action bar's custom view. A null there falls
        // back to the content view.
        View view = dashboard.getActionBar().getCustomView().findViewById(id);
        (view != null ? view : dashboard.findViewById(id)).performClick();
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void arcsShowFreeAndUsedStorageAndAvailableRam() {
        // 1000 blocks with 250 available gives 25 percent free and 75 percent used, that is 250 ×
        // 4096 and 750 × 4096 bytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        launch();
        // The wait lasts until all the arcs hold their final values and the RAM arc's tick counter
        // is back at 0.
        Host.runUntil(() -> dashboard.usedStorageArc.getProgress() == 75
                && dashboard.ramArc.getProgress() == 37 && DashBoardActivity.ramArcTickCount == 0);
        assertEquals(25, dashboard.freeStorageArc.getProgress());
        assertEquals(Formatter.formatFileSize(app, 250 * 4096L), dashboard.freeStorageArc.getBottomText());
        assertEquals(Formatter.formatFileSize(app, 750 * 4096L), dashboard.usedStorageArc.getBottomText());
        assertEquals("1536 MB", dashboard.ramArc.getBottomText());
        int[] arcAt = new int[2];
        dashboard.freeStorageArc.getLocationOnScreen(arcAt);
        // The arc must lie below the action bar, not underneath it.
        assertTrue(arcAt[1] >= dashboard.getActionBar().getHeight());

        setMemory(4096, 2048);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After 5 s the RAM label has read the memory again: 2048 MB.
        assertEquals("2048 MB", dashboard.ramArc.getBottomText());
    }

    @Test
    public void memoryBoostCleansOnceThenShowsStoredFigures() {
        launch();
        dashboard.findViewById(R.id.btnMemoryBoost).performClick();
        // A single click kills the installed other app and nothing else.
        assertEquals(Collections.singletonList(OTHER_APP), ProcessHostShadow.killed);
        assertTrue(dashboard.popupWindow.isShowing());

        Host.runUntil(() -> dashboard.popupOkButton.getVisibility() == View.VISIBLE);
        assertTrue(dashboard.popupMessage.getText().toString().startsWith("Double congratulations"));
        // The cleared total equals the 1536 MB set in setUp.
        assertTrue(dashboard.popupMessage.getText().toString().endsWith("Total Memory Cleared: 1536 MB "));
        assertEquals("1", prefs.getString(AppConstants.boostStatusColumn, null));
        View frame = dashboard.popupWindow.getWindow().getDecorView();
        assertTrue(Host.inside(dashboard.popupMessage, frame) && Host.inside(dashboard.popupOkButton, frame));

        // The first RAM arc animation ends before OK starts the next one.
        Host.runUntil(() -> dashboard.ramArc.getProgress() == 37 && DashBoardActivity.ramArcTickCount == 0);
        // Memory changes before OK, yet the label stays at 1536 MB: OK shows the figure stored by
        // the boost rather than reading again.
        setMemory(4096, 3000);
        dashboard.popupOkButton.performClick();
        assertFalse(dashboard.popupWindow.isShowing());
        assertEquals("1536 MB", dashboard.ramArc.getBottomText());

        dashboard.findViewById(R.id.btnMemoryBoost).performClick();
        // A second boost only shows a toast; going back resets the stored status to "0".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Dear! You have Already Boost Memory."));
        dashboard.onBackPressed();
        assertEquals("0", prefs.getString(AppConstants.boostStatusColumn, null));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void refreshDuringTheSecondBoostStageShowsTheFirstStageFigures() {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (int pid = 5000001; pid <= 5000003; pid++) {
            processes.add(new ActivityManager.RunningAppProcessInfo("com.example.p" + pid, pid, null));
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        launch();
        Host.runUntil(() -> dashboard.ramArc.getProgress() == 37 && DashBoardActivity.ramArcTickCount == 0);
        // The boost starts at 1024 MB available. Then 2048 MB is set during the second stage, and
        // after 5 s the label must still show 1024 MB.
        setMemory(4096, 1024);
        dashboard.findViewById(R.id.btnMemoryBoost).performClick();
        Host.runUntil(() -> dashboard.popupMessage.getText().toString().equals("Boosting More Memory..."));
        setMemory(4096, 2048);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("1024 MB", dashboard.ramArc.getBottomText());

        Host.runUntil(() -> dashboard.popupOkButton.getVisibility() == View.VISIBLE);
        assertTrue(dashboard.popupMessage.getText().toString().startsWith("Double congratulations"));
    }

    @Test
    public void refreshStopsOnceTheDashboardIsGone() {
        launch();
        Host.runUntil(() -> dashboard.ramArc.getProgress() == 37 && DashBoardActivity.ramArcTickCount == 0);
        dashboard.onBackPressed();
        // The dashboard is taken through to destroy. After 5 s neither the label nor the progress
        // has changed, so the refresh has stopped.
        controller.pause().stop().destroy();
        setMemory(4096, 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("1536 MB", dashboard.ramArc.getBottomText());
        assertEquals(37, dashboard.ramArc.getProgress());
    }

    @Test
    public void cleanKillsOnlyTheListedRunningApps() throws InterruptedException {
        // A process named after the package with a ":sync" suffix still counts as the installed
        // app. "system" is not installed and must survive.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(OTHER_APP + ":sync", 5000001, null);
        ActivityManager.RunningAppProcessInfo system = new ActivityManager.RunningAppProcessInfo("system", 5000002, null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process, system));
        // The shadow reports 3072 kB, that is 3 MB, for that pid.
        ProcessHostShadow.memoryKb.put(5000001, 3072);
        launch();
        dashboard.findViewById(R.id.btnMemoryBoost).performClick();
        Host.runUntil(() -> dashboard.popupOkButton.getVisibility() == View.VISIBLE);
        Thread.sleep(200); // the boost's last list thread is done
        ProcessHostShadow.killed.clear();
        // The state left by the boost is cleared, so the direct run below starts from empty.
        dashboard.processList.clear();
        dashboard.runningAppsMemoryMb = 0;

        // The loader and the result step run directly on the test thread, not through the button.
        new RunningAppsLoader(dashboard).run();
        new MemoryCleanTask(dashboard).showResult(0);
        assertEquals(Collections.singletonList(OTHER_APP), ProcessHostShadow.killed);
        assertTrue(dashboard.processList.isEmpty());
        // The cleared total is 1536 MB available plus the killed process's 3 MB, giving 1539.
        assertTrue(dashboard.popupMessage.getText().toString().endsWith("Total Memory Cleared: 1539 MB "));
    }

    @Test
    public void votePopupShowsOnceTheLaunchCounterWrapsToZero() {
        // A stored 9 wraps to 0 on launch with no dialog. A stored 0 shows the dialog, and Cancel
        // moves the counter to 1.
        prefs.edit().putInt("i", 9).commit();
        launch();
        assertEquals(0, prefs.getInt("i", -1));
        assertNull(ShadowDialog.getLatestDialog());

        launch();
        Dialog vote = ShadowDialog.getLatestDialog();
        assertTrue(vote.isShowing());
        vote.findViewById(R.id.btnCancel).performClick();
        assertEquals(1, prefs.getInt("i", -1));
        assertFalse(vote.isShowing());

        prefs.edit().putInt("i", 0).commit();
        launch();
        // Vote opens the store page and stores voted as true.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnVote).performClick();
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_LINK, store.getDataString());
        assertTrue(prefs.getBoolean("voted", false));
    }

    @Test
    public void actionBarIconsShareRateAndLike() {
        launch();
        Intent chooser = click(R.id.ivShare);
        // The chooser carries the send intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(STORE_LINK, click(R.id.ivRateUs).getDataString());
        // The like icon starts nothing and only shows a toast.
        assertNull(click(R.id.ivLike));
        assertEquals("Coming soon ...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        launch();
        assertEquals(TaskListActivity.class.getName(), click(R.id.btnAppManager).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), click(R.id.btnBatteryBooster).getComponent().getClassName());
        assertEquals(BoosterWifiActivity.class.getName(), click(R.id.btnNetBoost).getComponent().getClassName());
        // The first three buttons leave the dashboard open; Junk Clean finishes it.
        assertFalse(dashboard.isFinishing());
        assertEquals(JunkCleanerActivity.class.getName(), click(R.id.btnJunkClean).getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }
}
