/*
 * A single Robolectric run that feeds this machine's memory and disk figures into the shadows of
 * ActivityManager and StatFs. It then launches MainActivity through a launcher intent and polls
 * until the splash starts its next activity. It builds the dashboard from that intent, lets about
 * four seconds pass, and prints the percentage and bottom text of the three arcs. Reading
 * /proc/meminfo throws IOException on a host that has no such file.
 */
package com.example.demopsychobooster;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.github.lzyzsd.circleprogress.ArcProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import phone.cleaner.speedoptimizer.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric, the app's host here, launches MainActivity as Android does, runs the
 * splash until it opens the dashboard, then prints what the dashboard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws IOException {
        // The host's part: this machine's memory and disk stand for the phone's.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            // A line such as "MemTotal:  16384000 kB" splits into the key, the number in kB and
            // the unit, so field[1] × 1024 gives bytes.
            String[] field = line.split("\\s+");
            if (field[0].equals("MemTotal:")) memory.totalMem = Long.parseLong(field[1]) * 1024;
            if (field[0].equals("MemAvailable:")) memory.availMem = Long.parseLong(field[1]) * 1024;
        }
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        File disk = new File("/");
        // StatFs takes block counts, so each byte figure is divided by the shadow's block size.
        // The three values are the total, free and available blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (disk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(MainActivity.class, launch).setup().get());
        // A one-element array lets the lambda store the intent it finds; polling stops once the
        // splash has started something.
        Intent[] next = new Intent[1];
        Host.runUntil(() -> (next[0] = splash.getNextStartedActivity()) != null);
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next[0]).setup().get();
        ArcProgress[] arcs = {dashboard.findViewById(R.id.arcFreeStorage),
                dashboard.findViewById(R.id.arcUsedStorage), dashboard.findViewById(R.id.arcRamMemory)};
        String[] names = {"Free storage", "Used storage", "RAM"};
        // A wall-clock deadline gives the dashboard's arc timers time to run before the arcs are
        // read.
        long settle = System.currentTimeMillis() + 4000;
        Host.runUntil(() -> System.currentTimeMillis() > settle);
        for (int i = 0; i < arcs.length; i++) {
            // Prints one line per arc: its name, its percentage and its bottom text.
            System.out.println(names[i] + ": " + arcs[i].getProgress() + "% " + arcs[i].getBottomText());
        }
    }
}
