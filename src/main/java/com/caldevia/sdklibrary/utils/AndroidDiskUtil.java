/*
 * Reports storage space in megabytes using StatFs on the external storage directory and on the
 * system root directory. Block size times block count gives bytes, which are then divided down to
 * megabytes. -1 means external storage is not mounted.
 */
package com.caldevia.sdklibrary.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class AndroidDiskUtil {

    // SD卡的剩余容量 单位MB
    public static long getSDCardAvailableSize() {
        String status = Environment.getExternalStorageState();
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getPath());
        if(status.equals(Environment.MEDIA_MOUNTED)) {
            // Casting to long before multiplying keeps large volumes from overflowing int:
            // 4096-byte blocks × 262144 available = 1073741824 bytes, and / 1024 / 1024 = 1024 MB.
            return (long)statFs.getBlockSize()*statFs.getAvailableBlocks() / 1024 / 1024;
        }
        return -1;
    }

    private long getSDCardTotalSize() {
        String status = Environment.getExternalStorageState();
        File file = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(file.getPath());
        if(status.equals(Environment.MEDIA_MOUNTED)) {
            // Divides by 1000 twice, so this gives decimal megabytes, unlike the 1024-based
            // figures of the other methods.
            return (long)statFs.getBlockCount() * statFs.getBlockSize() / 1000 / 1000;
        }
        return -1;
    }

    // 获得系统空间总量 单位MB
    public static long getSystemTotalSize() {
        File path = Environment.getRootDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        // Both factors are already long here, so the product is computed in 64 bits.
        return blockSize*totalBlocks / 1024 / 1024;
    }

    // 获得系统剩余空间 单位MB
    public static long getSystemAvailableSize() {
        File path = Environment.getRootDirectory();
        StatFs statFs = new StatFs(path.getPath());
        return (long)statFs.getBlockSize() * statFs.getAvailableBlocks() / 1024 / 1024;
    }
}
