/*
 * Reports internal and external storage sizes through StatFs by multiplying the block size by a
 * block count. Internal figures come from the data directory. External figures are computed only
 * while external storage is mounted and are 0 otherwise. The formatted used-space value relies on
 * the static context, which only the constructor sets, so a StorageInfo must be constructed before
 * that method is called.
 */
package com.example.demopsychobooster.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class StorageInfo {

    static private Context appContext;

    public StorageInfo(Context context) {
        appContext = context;
    }

    /**
     * Checks whether external storage is mounted
     *
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();

        boolean mExternalStorageAvailable = false;
        // Any other state, including read-only mounted, counts as not available.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            mExternalStorageAvailable = true;
        }
        return mExternalStorageAvailable;
    }

    /**
     * Get available Internal memory
     */
    public static long getAvailableInternalBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

        long blockSize = statFs.getBlockSize();

        long availableBlocks = statFs.getAvailableBlocks();

        // Both factors are long, so the product does not wrap at the int limit; for example,
        // 4096-byte blocks times 1,000,000 free blocks gives 4,096,000,000 bytes.
        return blockSize * availableBlocks;
    }

    /**
     * Get total Internal memory
     */
    public static long getTotalInternalBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

        long blockSize = statFs.getBlockSize();

        long blockCount = statFs.getBlockCount();

        return blockSize * blockCount;
    }



    public static String getFormattedUsedSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long total = ((long) stat.getBlockCount() * (long) stat.getBlockSize());
        // Used is total minus available; for example, 10,000 blocks of 4096 bytes with 2,500
        // available gives 7,500 × 4096 = 30,720,000 bytes.
        long used = total - ((long) stat.getAvailableBlocks() * (long) stat.getBlockSize());
        return Formatter.formatFileSize(appContext, Math.abs(used));
    }


    public static long getAvailableExternalBytes() {
        long s = 0;
        if (isExternalStorageMounted()) {
            System.out.println("xxx chutiyapa inter");
            // The directory is only queried after the mount check passes.
            File file = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(file.getPath());

            long blockSize = statFs.getBlockSize();

            long availableBlocks = statFs.getAvailableBlocks();

            s = blockSize * availableBlocks;
        } else {
            System.out.println("xxx chutiyapa");
        }
        return s;
    }

    public static long getTotalExternalBytes() {
        long s = 0;
        if (isExternalStorageMounted()) {
            System.out.println("xxx chutiyapa inter");
            File file = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(file.getPath());

            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getBlockCount();

            s = blockSize * blockCount;
        } else
            System.out.println("xxx chutiyapa");
        return s;
    }
}
