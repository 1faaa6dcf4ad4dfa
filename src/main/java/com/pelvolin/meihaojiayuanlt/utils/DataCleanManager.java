/*
 * Measures cache size. It sums file lengths under the app's internal cache folder, adds the
 * external cache folder when external storage is mounted, and turns the byte total into a short
 * text with two decimals in the largest unit that stays at 1 or more.
 */
package com.pelvolin.meihaojiayuanlt.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小
 */
public class DataCleanManager {

    /**
     * 内部缓存与外部缓存目录的总大小
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Sizes are kept as raw bytes, and formatting happens only once at the end.
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Recurses into subfolders. A null or missing path counts as 0. A path that listFiles cannot
     * list, such as a plain file or an unreadable folder, counts by its own length.
     */
    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return file.length();
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * 格式化大小，如 0K、12.50KB、3.20MB
     */
    private static String getFormatSize(double size) {
        // Divides by 1024 at each step and stops at the first unit where the value is at least 1
        // but the next unit would be under 1. For example, 1,572,864 bytes is 1536 KB, then 1.5
        // MB, printed as 1.50MB. Anything under 1024 bytes prints 0K.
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
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
