/*
 * Reports whether external storage is mounted by comparing its state with MEDIA_MOUNTED.
 */
package com.android.mylibrary.utils;

import android.os.Environment;

public class FileUtils {

    /**
     * 存储卡是否可用
     */
    public static boolean isSDIsMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
