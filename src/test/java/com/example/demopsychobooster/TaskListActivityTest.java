/*
 * Robolectric tests of TaskListActivity, the running-process list, with ActivityManager shadowed
 * by ProcessHostShadow. Before each test the shadow's static memory map and kill list are cleared
 * and seven processes are handed to the host; all but the last are installed as packages. open()
 * starts the activity and polls the main looper until the list shows. The tests drive swipes
 * through onDismiss, buttons through performClick and dialogs through their fragment tags, and
 * wait with Host.runUntil wherever the work finishes on later looper turns. Results are read from
 * the shown rows and from the shadow's kill list.
 */
package com.example.demopsychobooster;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.demopsychobooster.model.InstalledAppsList;
import com.example.demopsychobooster.model.ProcessComparator;
import com.example.demopsychobooster.model.ProcessInfo;
import com.example.demopsychobooster.process.ProcessListAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import phone.cleaner.speedoptimizer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app manager: running-process list, swipe kill, confirm dialog and kill all. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessHostShadow.class)
public class TaskListActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Insertion order matters: each process's index here fixes its pid, and lets later code pick a
     * process with get or subList.
     */
    private final List<RunningAppProcessInfo> processes = new ArrayList<>();
    private TaskListActivity activity;

    @Before
    public void giveHostProcesses() {
        // Both are static, so without clearing them, memory values and kills from an earlier test
        // would carry over.
        ProcessHostShadow.memoryKb.clear();
        ProcessHostShadow.killed.clear();
        // Memories of 1024, 2048, 4096 and 3072 kB give the expected order Big, Cached, Phone,
        // Small. Visible, the app's own package and the uninstalled one carry 9000 kB, the
        // largest, so their absence from the list shows they are left out rather than sorted last.
        addProcess("com.example.small", "Small", 100, 1024);
        addProcess("com.android.phone", "Phone", 130, 2048);
        addProcess("com.example.big", "Big", 300, 4096);
        addProcess("com.example.cached", "Cached", 400, 3072);
        addProcess("com.example.visible", "Visible", 200, 9000);
        addProcess(context.getPackageName(), "Own", 100, 9000);
        // This package is not installed, so the host runs a process that the package manager does
        // not know.
        processes.add(process("com.example.uninstalled", 100, 9000));
        hostRuns(processes);
    }

    @Test
    public void listShowsOtherAppsLargestMemoryFirst() {
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.llProgressBar).getVisibility());
        assertTrue(((SwingBottomInAnimationAdapter) activity.processList.getAdapter())
                .getDecoratedBaseAdapter() instanceof SwipeDismissAdapter);
        assertEquals(Arrays.asList("Big", "Cached", "Phone", "Small"), labels());
        View row = row(0);
        // The shadow reports kB, so 4096 kB becomes 4096 * 1024 bytes before formatting.
        assertEquals("MEM: " + Formatter.formatFileSize(context, 4096 * 1024), text(row, R.id.txtTaskMemory));
        assertEquals("CPU: 0%", text(row, R.id.txtTaskCPU));
        assertNotNull(((ImageView) row.findViewById(R.id.imgTaskIcon)).getDrawable());
        StringBuilder checked = new StringBuilder();
        // Expected "xx-x": every row starts selected except the third, Phone.
        for (int i = 0; i < 4; i++) {
            checked.append(((CheckBox) row(i).findViewById(R.id.chkTaskChecked)).isChecked() ? 'x' : '-');
        }
        assertEquals("xx-x", checked.toString());
        row(3).findViewById(R.id.chkTaskChecked).performClick();
        assertFalse(activity.processAdapter.getProcess(3).isSelected());
    }

    @Test
    public void swipeKillsAppButAsksBeforeKillingSystemProcess() {
        open();
        // Position 3 is Small, which is killed at once with no dialog, unlike the system process
        // below.
        activity.onDismiss(activity.processList, new int[] {3});
        assertEquals(Arrays.asList("com.example.small"), ProcessHostShadow.killed);
        assertEquals(Arrays.asList("Big", "Cached", "Phone"), labels());

        Dialog confirm = swipeSystemProcess();
        confirm.findViewById(R.id.btnTaskCancel).performClick();
        Host.runUntil(() -> !confirm.isShowing());
        assertEquals(1, ProcessHostShadow.killed.size());
        assertEquals(3, activity.processList.getAdapter().getCount());

        swipeSystemProcess().findViewById(R.id.btnTaskClean).performClick();
        // Waiting until the killfrag fragment is gone lets the clean button's work finish before
        // the kill list and the rows are read.
        Host.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("killfrag") == null);
        assertEquals(Arrays.asList("com.example.small", "com.android.phone"), ProcessHostShadow.killed);
        assertEquals(Arrays.asList("Big", "Cached"), labels());
    }

    @Test
    public void killAllKillsSelectedAppsReportsThemAndReloads() {
        open();
        // Available memory is 800 MB when the kill starts and 900 MB when it is read again, so the
        // dialog reports 900 - 800 = 100 MB freed. The second value can be set after the click
        // because that later read happens on a later looper turn.
        setAvailableMemory(800);
        activity.findViewById(R.id.btnKill).performClick();
        setAvailableMemory(900);
        Host.runUntil(() -> shownDialog("dialog") != null);
        Dialog result = shownDialog("dialog");
        // Only selected rows are killed, in list order, which skips the unselected Phone.
        assertEquals(Arrays.asList("com.example.big", "com.example.cached", "com.example.small"),
                ProcessHostShadow.killed);
        assertEquals("Memory freed: 100 MB", text(result.getWindow().getDecorView(), R.id.txtFreedMemory));
        String killedCount = text(result.getWindow().getDecorView(), R.id.txtKilledCount);

        // Changing the host's processes before OK shows that the reload queries the host again,
        // because only then can the list end up as Phone alone.
        hostRuns(processes.subList(1, 2)); // only Phone still runs
        result.findViewById(R.id.btnOk).performClick();
        Host.runUntil(() -> activity.processList.getAdapter().getCount() == 1
                && activity.processList.getVisibility() == View.VISIBLE);
        assertFalse(result.isShowing());
        assertEquals(Arrays.asList("Phone"), labels());
        // The unselected system process was not killed, so it is not counted.
        assertEquals("Processes killed: 3", killedCount);
    }

    @Test
    public void aRecycledRowShowsAProcessWithNoMemoryAndEqualMemoriesTie() {
        // Only Big gets a memory value, so Small is the process with none.
        ProcessInfo big = loaded(processes.get(2)), small = loaded(processes.get(0));
        big.setMemory(4096 * 1024);
        ProcessListAdapter adapter = new ProcessListAdapter(context, new ArrayList<>(Arrays.asList(big, small)));
        View row = adapter.getView(0, null, new FrameLayout(context));
        // Handing the first row back as convertView must reuse it, and the title, the CPU text and
        // the checkbox's target must all be rebound to Small.
        assertEquals(row, adapter.getView(1, row, new FrameLayout(context)));
        assertEquals("Small", text(row, R.id.txtTaskTitle));
        // With no memory set, the CPU text is left empty rather than showing a percentage.
        assertEquals("", text(row, R.id.txtTaskCPU));
        row.findViewById(R.id.chkTaskChecked).performClick();
        assertTrue(small.isSelected() && !big.isSelected());

        small.setMemory(4096 * 1024);
        assertEquals(0, new ProcessComparator().compare(big, small));
    }

    private ProcessInfo loaded(RunningAppProcessInfo process) {
        ProcessInfo info = new ProcessInfo(context, process);
        info.loadAppInfo(new InstalledAppsList(context));
        return info;
    }

    private void addProcess(String packageName, String label, int importance, int pssKilobytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        shadowOf(context.getPackageManager()).installPackage(info);
        processes.add(process(packageName, importance, pssKilobytes));
    }

    private RunningAppProcessInfo process(String name, int importance, int pssKilobytes) {
        // Beyond any Linux pid, so the CPU figure never reads a host process.
        RunningAppProcessInfo process = new RunningAppProcessInfo(name, 5000000 + processes.size(), null);
        process.importance = importance;
        ProcessHostShadow.memoryKb.put(process.pid, pssKilobytes);
        return process;
    }

    private void hostRuns(List<RunningAppProcessInfo> running) {
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(running);
    }

    private void setAvailableMemory(long megabytes) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = megabytes * 1048576;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /** Opens the app manager as the dashboard's button does and waits for the list. */
    private void open() {
        activity = Robolectric.buildActivity(TaskListActivity.class, new Intent(context, TaskListActivity.class))
                .setup().get();
        Host.runUntil(() -> activity.processList.getVisibility() == View.VISIBLE);
    }

    private Dialog swipeSystemProcess() {
        // After Small's swipe the rows are Big, Cached, Phone, so position 2 is the system process
        // Phone.
        activity.onDismiss(activity.processList, new int[] {2});
        Host.runUntil(() -> shownDialog("killfrag") != null);
        Dialog confirm = shownDialog("killfrag");
        assertEquals("Phone", text(confirm.getWindow().getDecorView(), R.id.txtTaskTitle));
        for (int id : new int[] {R.id.txtTaskTitle, R.id.btnTaskClean, R.id.btnTaskCancel}) {
            assertEquals(1, ((TextView) confirm.findViewById(id)).getLayout().getLineCount());
        }
        ImageView icon = confirm.findViewById(R.id.imgTaskIcon);
        assertEquals(android.R.drawable.sym_def_app_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(ProcessHostShadow.killed.contains("com.android.phone"));
        return confirm;
    }

    private Dialog shownDialog(String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null until the fragment exists and its dialog is showing, so Host.runUntil can poll this
        // until the dialog appears.
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing()
                ? null : fragment.getDialog();
    }

    private View row(int position) {
        return Host.shownRow(activity.processList, position);
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        // Titles come from shown rows rather than adapter data, so every row has to fit on screen.
        for (int i = 0; i < activity.processList.getAdapter().getCount(); i++) {
            labels.add(text(row(i), R.id.txtTaskTitle));
        }
        return labels;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
