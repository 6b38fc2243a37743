package com.example.demopsychobooster;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's ActivityManager with what Robolectric lacks: each process's memory, and every package
 * killed, not only the last.
 */
@Implements(ActivityManager.class)
public class ProcessHostShadow extends ShadowActivityManager {

    /** Memory by pid, in kB, as both PSS and private dirty. */
    public static final Map<Integer, Integer> memoryKb = Collections.synchronizedMap(new HashMap<>());
    public static final List<String> killed = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            infos[i].otherPss = infos[i].otherPrivateDirty = memoryKb.getOrDefault(pids[i], 0);
        }
        return infos;
    }

    @Override
    @Implementation
    protected void killBackgroundProcesses(String packageName) {
        killed.add(packageName);
        super.killBackgroundProcesses(packageName);
    }
}
