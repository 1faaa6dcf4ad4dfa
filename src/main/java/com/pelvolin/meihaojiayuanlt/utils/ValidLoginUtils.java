/*
 * Records the login state as a string in a private preferences file. setUserLogin stores
 * LOGIN_SUCCESS under "login" and setUserLogout overwrites it with an empty string. isUserLogin is
 * true only while the stored value equals LOGIN_SUCCESS. Both writes use commit and return whether
 * they reached disk.
 */
package com.pelvolin.meihaojiayuanlt.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 由于我的信息需要登录验证
 * 用户登录操作交换utils
 */
public class ValidLoginUtils {
    private static final String LOGIN_VALID_SP_FILE = "login_valid_sp_file";
    public static final String LOGIN_SUCCESS = "loginSuccess";

    /**
     * 用户是否登录了
     *
     * @param context 上下文
     * @return 登录与否
     */
    public static boolean isUserLogin(Context context) {

        SharedPreferences sp =
                context.getSharedPreferences(LOGIN_VALID_SP_FILE,
                        Context.MODE_PRIVATE);
        // A missing key reads as "" and counts as logged out; comparing from the constant's side
        // keeps a null read false too.
        return LOGIN_SUCCESS.equals(sp.getString("login", ""));
    }

    /**
     * 用户登录操作
     *
     * @param context 上下文
     * @return 登录操作成功与否
     */
    public static boolean setUserLogin(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(LOGIN_VALID_SP_FILE,
                        Context.MODE_PRIVATE);
        return sp.edit().putString("login", LOGIN_SUCCESS).commit();
    }

    /**
     * 用户推出登录操作
     *
     * @param context 上下文
     * @return 推出操作成功与否
     */
    public static boolean setUserLogout(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(LOGIN_VALID_SP_FILE,
                        Context.MODE_PRIVATE);
        // Logout keeps the key and stores "", which fails the check exactly as an absent key does.
        return sp.edit().putString("login", "").commit();
    }
}
