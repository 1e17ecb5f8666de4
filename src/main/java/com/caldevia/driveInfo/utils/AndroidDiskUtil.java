/*
 * Measures storage with StatFs, block size times block count, for external storage and the system
 * root directory. Units differ by method: external available space is returned in bytes, the
 * external total in units of 1000*1000 bytes, and both system sizes in units of 1024*1024 bytes.
 * The external-storage methods return -1 unless the state is MEDIA_MOUNTED.
 */
package com.caldevia.driveInfo.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class AndroidDiskUtil {

    /**
     * 获取SDCard剩余存储空间
     */
    public static long getSDCardAvailableSize() {
        String iState = Environment.getExternalStorageState();
        File pathFile = Environment.getExternalStorageDirectory();
        if (iState.equals(Environment.MEDIA_MOUNTED)) {
            StatFs statfs = new StatFs(pathFile.getPath());
            // The cast to long comes before the multiply. A 4096-byte block times 1,000,000 blocks
            // is 4,096,000,000, which is past the int maximum.
            return (long) statfs.getBlockSize() * statfs.getAvailableBlocks();
        }
        return -1;
    }

    /**
     * 获取SDCard的总存储空间
     */
    private long getSDCardTotalSize() {
        String iState = Environment.getExternalStorageState();
        File pathFile = Environment.getExternalStorageDirectory();
        if (iState.equals(Environment.MEDIA_MOUNTED)) {
            StatFs statfs = new StatFs(pathFile.getPath());
            long total = (long) statfs.getBlockCount() * statfs.getBlockSize();
            return total / 1000 / 1000;// MB
        } else {
            return -1;
        }
    }

    /**
     * 计算机身内存总的空间
     */
    public static long getSystemTotalSize() {
        File path = Environment.getRootDirectory();
        StatFs statfs = new StatFs(path.getPath());
        // 获取每个block包含字节数
        long bsize = statfs.getBlockSize();
        // 获取block总数
        long nblock = statfs.getBlockCount();
        // 计算机身总的空间，(包括预留的一般程序无法使用的，手机安装程序不计算此预留的内存)
        return (bsize * nblock) / 1024 / 1024;// 单位MB
    }

    /**
     * 计算机身剩余内存的空间
     */
    public static long getSystemAvailableSize() {
        File path = Environment.getRootDirectory();
        StatFs statfs = new StatFs(path.getPath());
        // 每个block包含字节数 * 可供程序使用的Block的数量
        long free = (long) statfs.getBlockSize() * statfs.getAvailableBlocks();
        // Integer division truncates, so a result under 1 MiB of free space reports 0.
        return free / 1024 / 1024;// 单位MB
    }
}
