/*
 * Saves any value as its String.valueOf text in a private preferences file and reads it back as a
 * string, so a stored 5 comes back as "5".
 */
package com.android.mylibrary.utils;

import android.content.Context;

/**
 * 存取 "pelvolin" 配置文件中的字符串项
 */
public class SPUtil {
    private static final String FILE_NAME = "pelvolin";

    public static void putAndApply(Context context, String key, Object value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, String.valueOf(value)).apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        // defaultObject is cast to String, so a default that is not a String throws
        // ClassCastException.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, (String) defaultObject);
    }
}
