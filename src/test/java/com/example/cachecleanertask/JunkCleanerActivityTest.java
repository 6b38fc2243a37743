/*
 * Robolectric tests of the junk cleaner screen and of the RamCleanerActivity it hands off to. Each
 * test installs fake packages with cache sizes into the shadow package manager and registers a
 * fixed data volume. It then opens the screen in one of two ways: plainly, which runs a scan, or
 * with the refresh extra, which shows the summary at once. Finally it checks texts, visibilities
 * and started intents. A custom shadow stands in for freeStorageAndNotify: it records the
 * requested size and calls the observer back, so the cleaner's completion path runs.
 */
package com.example.cachecleanertask;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.demopsychobooster.DashBoardActivity;
import com.example.demopsychobooster.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;

import phone.cleaner.speedoptimizer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JunkCleanerActivityTest.FreeingPackageManager.class)
public class JunkCleanerActivityTest {

    /**
     * Frees cache the way the system does: it calls the observer back once done. Robolectric's
     * ShadowPackageManager answers the app's 2-argument call itself and never calls back.
     */
    @Implements(className = "android.app.ApplicationPackageManager")
    public static class FreeingPackageManager extends ShadowApplicationPackageManager {
        /**
         * -1 marks that no free request has reached the shadow yet. setUpHost resets it before
         * each test, so a value left by an earlier test cannot satisfy a check.
         */
        static long requestedSize = -1;

        @Implementation
        @Override
        protected void freeStorageAndNotify(long freeStorageSize, IPackageDataObserver observer) {
            requestedSize = freeStorageSize;
            try {
                // Calls back right away, on the caller's thread, reporting success with a null
                // package name.
                observer.onRemoveCompleted(null, true);
            } catch (RemoteException e) {
                // RemoteException is checked, so it is rethrown as an AssertionError that fails
                // the test rather than being lost.
                throw new AssertionError(e);
            }
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUpHost() {
        // 1,000,000 blocks of 4096 bytes, 250,000 of them available: 1.0 GB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);
        FreeingPackageManager.requestedSize = -1;
    }

    /**
     * Adds the package together with PackageStats, so the scan reads cacheSize from them. It also
     * sets an icon, because the list test asserts that each row's icon is non-null.
     */
    private void install(String packageName, String label, long cacheSize) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats(packageName);
        stats.cacheSize = cacheSize;
        shadowOf(context.getPackageManager()).addPackage(info, stats);
        shadowOf(context.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the junk cleaner as the dashboard's Junk Clean button does and waits for the scan. */
    private JunkCleanerActivity scan() {
        JunkCleanerActivity activity = Robolectric.buildActivity(JunkCleanerActivity.class,
                new Intent(context, JunkCleanerActivity.class)).setup().get();
        // The end of the scan is taken to be the moment the progress layout stops being visible.
        Host.runUntil(() -> !shown(activity.getWindow().getDecorView(), R.id.llProgressBar));
        return activity;
    }

    /** Opens the junk cleaner as the cleaner's OK button does. */
    private JunkCleanerActivity summary() {
        Intent intent = new Intent(context, JunkCleanerActivity.class).putExtra("refresh", 1);
        return Robolectric.buildActivity(JunkCleanerActivity.class, intent).setup().get();
    }

    @Test
    public void scanListsTheAppsHoldingCacheByNameWithTheTotal() {
        // Package order, cache order and name order all differ; Date holds no cache.
        install("com.a", "Cherry", 3000000);
        install("com.b", "Apple", 1000000);
        install("com.c", "Banana", 2000000);
        install("com.d", "Date", 0);
        // The count is read from the package manager rather than fixed at four, so any other
        // package it reports is counted as well.
        int installed = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).size();

        JunkCleanerActivity activity = scan();
        View root = activity.getWindow().getDecorView();

        assertEquals("Scanning " + installed + " of " + installed, text(root, R.id.tvProgressBar));
        ListAdapter adapter = activity.appListView.getAdapter();
        String[] rows = new String[adapter.getCount()];
        for (int i = 0; i < rows.length; i++) {
            View row = Host.shownRow(activity.appListView, i);
            assertNotNull(((ImageView) row.findViewById(R.id.imgAppIcon)).getDrawable());
            rows[i] = text(row, R.id.tvAppName) + " " + text(row, R.id.tvCacheSize);
        }
        // Rows come out in name order, although Cherry was installed first and holds the most.
        // Date holds no cache and gets no row. 1,000,000 bytes shows as 1.0 MB.
        assertEquals(Arrays.asList("Apple 1.0 MB", "Banana 2.0 MB", "Cherry 3.0 MB"), Arrays.asList(rows));
        // The total is 3,000,000 + 1,000,000 + 2,000,000 = 6,000,000 bytes, shown as 6.0 MB.
        assertEquals("6.0 MB", text(root, R.id.tvMainDetail));
        assertEquals("Internal Storage Free 1.0 GB", text(root, R.id.tvInternalStorage));
        assertTrue(shown(root, R.id.lvAppList) && shown(root, R.id.btnCacheClean) && shown(root, R.id.llMain));
        assertTrue(!shown(root, R.id.llThirdLayout));
    }

    @Test
    public void scanWithNoCacheShowsTheSummaryWithoutListOrCleanButton() {
        // Only a zero-cache app is installed, so the scan finds nothing to list.
        install("com.d", "Date", 0);

        View root = scan().getWindow().getDecorView();

        assertEquals("0 B", text(root, R.id.tvMainDetail));
        assertTrue(shown(root, R.id.llSecondLayout) && shown(root, R.id.llThirdLayout));
        assertTrue(!shown(root, R.id.lvAppList) && !shown(root, R.id.btnCacheClean));
    }

    @Test
    public void refreshShowsTheSummaryWithoutScanning() {
        // No runUntil here: the summary has to be complete as soon as setup returns.
        View root = summary().getWindow().getDecorView();

        // Shown at once from onCreate: no scan runs first.
        assertTrue(!shown(root, R.id.llProgressBar) && !shown(root, R.id.lvAppList) && !shown(root, R.id.btnCacheClean));
        assertTrue(shown(root, R.id.llMain) && shown(root, R.id.llSecondLayout) && shown(root, R.id.llThirdLayout));
        assertEquals("0 B", text(root, R.id.tvMainDetail));
        assertEquals("Internal Storage Free 1.0 GB", text(root, R.id.tvInternalStorage));
    }

    @Test
    public void backAndThanksOpenTheDashboardAndFinish() {
        JunkCleanerActivity back = summary();
        back.onBackPressed();
        JunkCleanerActivity thanks = summary();
        thanks.findViewById(R.id.btnThanks).performClick();

        // Back and Thanks must behave alike: each starts the dashboard and finishes.
        for (JunkCleanerActivity activity : Arrays.asList(back, thanks)) {
            assertEquals(DashBoardActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void cleanFreesTheDataVolumeAndOkReopensTheSummary() {
        install("com.a", "Cherry", 3000000);
        // The same process is listed twice, which gives the cleaner two entries to step over.
        RunningAppProcessInfo process = new RunningAppProcessInfo("com.a", 1, null);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(process, process));
        JunkCleanerActivity junk = scan();
        // The clean button has to finish the junk screen and hand over to RamCleanerActivity.
        junk.findViewById(R.id.btnCacheClean).performClick();
        Intent next = shadowOf(junk).getNextStartedActivity();
        assertTrue(junk.isFinishing());
        assertEquals(RamCleanerActivity.class.getName(), next.getComponent().getClassName());

        RamCleanerActivity cleaner = Robolectric.buildActivity(RamCleanerActivity.class, next).setup().get();
        Host.runUntil(() -> cleaner.okButton.getVisibility() == View.VISIBLE);

        // The size asked for is the volume's total, 1,000,000 blocks × 4096 = 4,096,000,000 bytes,
        // and not its free space.
        assertEquals(4096L * 1000000, FreeingPackageManager.requestedSize);
        // The maximum of 2 comes from the two process entries; the progress is left at 1 once
        // cleaning ends.
        assertEquals(2, cleaner.progressBar.getMax());
        assertEquals(1, cleaner.progressBar.getProgress());
        assertEquals(View.GONE, cleaner.progressBar.getVisibility());
        assertEquals("Congratulation, You have successfully cleared your cache memory.", cleaner.nextText.getText().toString());
        cleaner.okButton.performClick();
        Intent rescan = shadowOf(cleaner).getNextStartedActivity();
        assertEquals(JunkCleanerActivity.class.getName(), rescan.getComponent().getClassName());
        // The OK button reopens the junk screen with refresh 1, so it shows the summary instead of
        // scanning again.
        assertEquals(1, rescan.getIntExtra("refresh", 0));
        assertTrue(cleaner.isFinishing());
    }

    @Test
    public void bottomButtonsRescanOrBoostMore() {
        // Opened with no extras and no processes set, to reach the bottom buttons directly.
        RamCleanerActivity cleaner = Robolectric.buildActivity(RamCleanerActivity.class,
                new Intent(context, RamCleanerActivity.class)).setup().get();
        Host.runUntil(() -> cleaner.okButton.getVisibility() == View.VISIBLE);

        // Later restarts the boost: the boosting text and the progress bar come back, and OK is
        // hidden again.
        cleaner.laterButton.performClick();
        assertEquals("Boosting More Memory...", cleaner.nextText.getText().toString());
        assertTrue(cleaner.progressBar.getVisibility() == View.VISIBLE && cleaner.okButton.getVisibility() == View.GONE);
        // The cache clean button on this screen also opens the junk summary and finishes.
        cleaner.cacheCleanButton.performClick();
        assertEquals(1, shadowOf(cleaner).getNextStartedActivity().getIntExtra("refresh", 0));
        assertTrue(cleaner.isFinishing());
    }
}
