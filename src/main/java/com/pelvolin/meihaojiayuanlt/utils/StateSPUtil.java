/*
 * Persists one boolean live-video flag under video_type in a private preferences file.
 * setLiveVideo and removeLiveVideo write synchronously with commit and return whether the write
 * succeeded. After removal, isLiveVideo reads the default false again.
 */
package com.pelvolin.meihaojiayuanlt.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 状态 保存的应用在SharedPreferences中的工具类
 */

public class StateSPUtil {
    private static final String STATE_SP_FILE = "state_sp_file";

    private static final String VIDEO_TYPE = "video_type";


    public static boolean isLiveVideo(Context context) {

        SharedPreferences sp =
                context.getSharedPreferences(STATE_SP_FILE,
                        Context.MODE_PRIVATE);
        return sp.getBoolean(VIDEO_TYPE, false);
    }

    public static boolean setLiveVideo(Context context, boolean isLoginVideo) {
        SharedPreferences sp =
                context.getSharedPreferences(STATE_SP_FILE,
                        Context.MODE_PRIVATE);
        return sp.edit().putBoolean(VIDEO_TYPE, isLoginVideo).commit();
    }

    public static boolean removeLiveVideo(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(STATE_SP_FILE,
                        Context.MODE_PRIVATE);
        return sp.edit().remove(VIDEO_TYPE).commit();
    }
}
