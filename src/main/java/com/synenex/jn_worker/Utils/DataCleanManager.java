/*
 * Measures and empties two cache directories: the internal cache directory always, and the
 * external cache directory only while external storage reports MEDIA_MOUNTED. getTotalCacheSize
 * adds up file lengths recursively and formats the total in 1024-based units. clearAllCache
 * deletes the contents recursively but keeps both cache directories.
 */
package com.synenex.jn_worker.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理：计算与清除应用缓存（内部缓存和外部缓存目录）
 */
public class DataCleanManager {

    /**
     * 缓存大小，如 "0K"、"1.25MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // Checking the storage state first skips an external directory that is unavailable;
        // getFolderSize also gives 0 if that directory is null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes what the directory holds; the directory itself stays.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each subdirectory is emptied before delete() is called on it, because File.delete()
            // fails on a directory that still has contents.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return size;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return size;
        }
        for (File f : files) {
            // A directory counts only as the lengths of the files under it; directory entries
            // themselves add nothing.
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    private static String getFormatSize(double size) {
        // Example: 1,310,720 bytes is 1280 KB and then 1.25 MB, giving "1.25MB". Any total under
        // 1024 bytes, including 0, gives "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
