/*
 * Stores app and user settings as strings in one private preferences file. The instance accessors,
 * reached through getInstance, each forward to the matching method of the SharePreferenceUtil
 * singleton, which getInstance initializes on its first run. Because an instance can only come
 * from getInstance, that singleton is always ready when a forwarding call runs. The static
 * methods, and the user-sig and mobile methods, open the file by name with the caller's Context on
 * every call, commit synchronously and return commit's success flag. Both paths use the same file,
 * so clearing through the singleton also erases keys written by the static methods.
 */
package com.android.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Facade over SharePreferenceUtil. Its static methods read and write the same "pelvolin" preferences
 * file directly, without going through the singleton.
 */
public class PreferencesUtil {
    /**
     * Lazily created on the first getInstance call; its being non-null also means
     * SharePreferenceUtil.init has already run.
     */
    private static PreferencesUtil mPreferenceUtils;

    private PreferencesUtil() {
    }

    /**
     * Synchronized so that two threads calling at once for the first time create one instance and
     * run init once. The Context is used only on that first call, and the argument of every later
     * call is ignored.
     */
    public static synchronized PreferencesUtil getInstance(Context cxt) {
        if (mPreferenceUtils == null) {
            mPreferenceUtils = new PreferencesUtil();
            // This must run before any forwarding accessor, because
            // SharePreferenceUtil.getInstance throws a RuntimeException until init has been
            // called.
            SharePreferenceUtil.init(cxt);
        }
        return mPreferenceUtils;
    }

    public void setAppCert(String appCert) {
        SharePreferenceUtil.getInstance().setAppCert(appCert);
    }

    public String getAppCert() {
        return SharePreferenceUtil.getInstance().getAppCert();
    }

    public void setAppKey(String appkey) {
        SharePreferenceUtil.getInstance().setAppKey(appkey);
    }

    public String getAppKey() {
        return SharePreferenceUtil.getInstance().getAppKey();
    }

    public void setUserPassword(String password) {
        SharePreferenceUtil.getInstance().setUserPassword(password);
    }

    public String getUserPassword() {
        return SharePreferenceUtil.getInstance().getUserPassword();
    }

    public String getUserName() {
        return SharePreferenceUtil.getInstance().getUserName();
    }

    public void setUserName(String userName) {
        SharePreferenceUtil.getInstance().setUserName(userName);
    }

    public String getLoginSign() {
        return SharePreferenceUtil.getInstance().getLoginSign();
    }

    public void setLoginSign(String loginSign) {
        SharePreferenceUtil.getInstance().setLoginSign(loginSign);
    }

    public String getEexpert() {
        return SharePreferenceUtil.getInstance().getEexpert();
    }

    public void setEexpert(String loginSign) {
        SharePreferenceUtil.getInstance().setEexpert(loginSign);
    }

    public String getHeadImage() {
        return SharePreferenceUtil.getInstance().getHeadImage();
    }

    public void setHeadImage(String headImage) {
        SharePreferenceUtil.getInstance().setHeadImage(headImage);
    }

    public String getHeadImagefalg() {
        return SharePreferenceUtil.getInstance().getHeadImageFALG();
    }

    public void setHeadImagefalg(String headImage) {
        SharePreferenceUtil.getInstance().setHeadImageFALG(headImage);
    }

    public String getLongitude() {
        return SharePreferenceUtil.getInstance().getLongitude();
    }

    public void setLongitude(String longitude) {
        SharePreferenceUtil.getInstance().setLongitude(longitude);
    }

    public String getLatitude() {
        return SharePreferenceUtil.getInstance().getLatitude();
    }

    public void setLatitude(String latitude) {
        SharePreferenceUtil.getInstance().setLatitude(latitude);
    }

    public String getAddrStr() {
        return SharePreferenceUtil.getInstance().getAddrStr();
    }

    public void setAddrStr(String addrStr) {
        SharePreferenceUtil.getInstance().setAddrStr(addrStr);

    }

    public String getPushTag() {
        return SharePreferenceUtil.getInstance().getPushTag();
    }

    public void setPushTag(String push) {
        SharePreferenceUtil.getInstance().setPushTag(push);
    }


    public String getStr1() {
        return SharePreferenceUtil.getInstance().getStr1();
    }

    public void setStr1(String str1) {
        SharePreferenceUtil.getInstance().setStr1(str1);
    }
    public String getStr2() {
        return SharePreferenceUtil.getInstance().getStr2();
    }

    public void setStr2(String str2) {
        SharePreferenceUtil.getInstance().setStr2(str2);
    }


    public String getPositive() {
        return SharePreferenceUtil.getInstance().getPOS();
    }

    public void setPositive(String str1) {
        SharePreferenceUtil.getInstance().setPOS(str1);
    }
    public String getNegative() {
        return SharePreferenceUtil.getInstance().getNEG();
    }

    public void setNegative(String str2) {
        SharePreferenceUtil.getInstance().setNEG(str2);
    }


    public String getVillageBudel() {
        return SharePreferenceUtil.getInstance().getVILLAGEBUDLE();
    }

    public void setVillageBudel(String str2) {
        SharePreferenceUtil.getInstance().setVILLAGEBUDLE(str2);
    }
    public String getVillage() {
        return SharePreferenceUtil.getInstance().getVILLAGE();
    }

    public void setVillage(String str2) {
        SharePreferenceUtil.getInstance().setVILLAGE(str2);
    }

    public String getFastQuetion() {
        return SharePreferenceUtil.getInstance().getFASTQUETION();
    }

    public void setFastQuetion(String str2) {
        SharePreferenceUtil.getInstance().setFASTQUETION(str2);
    }



    /**
     * SharePreferenceUtil's constructor opens a file with this same name. Changing it here alone
     * would split the static methods and the forwarding accessors across two different files.
     */
    private static final String LOGIN_VALID_SP_FILE = "pelvolin";

    /**
     * Returns true only when a non-empty code is stored under "binding". A missing key reads as
     * "", which gives false.
     */
    public static boolean isBindingVillage(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,
                Context.MODE_PRIVATE);
        return !TextUtils.isEmpty(sp.getString("binding", ""));
    }

    /**
     * A null, empty or "0" code is stored as "". So setBindingVillage(ctx, "0") makes
     * isBindingVillage return false, while "1024" is kept as given and gives true. The result is
     * commit's flag, which is false if the write to disk failed.
     */
    public static boolean setBindingVillage(Context ctx, String villageCode) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,
                Context.MODE_PRIVATE);
        return sp
                .edit()
                .putString("binding",
                        TextUtils.isEmpty(villageCode) || "0".equals(villageCode) ? ""
                                : villageCode).commit();
    }

    public static String getBindingVillage(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,
                Context.MODE_PRIVATE);
        return sp.getString("binding", "");
    }

    /**
     * Erases every key in the file through the singleton's shared editor, including "binding",
     * "mobile" and the live-status keys written by the static methods here.
     */
    public void claer() {
        SharePreferenceUtil.getInstance().clear();
    }

    /**
     * Passing null removes the key, so getBindingVillageName then returns its default again.
     */
    public static boolean setBindingVillageName(Context ctx, String village_name) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,
                Context.MODE_PRIVATE);
        return sp.edit().putString("village_name", village_name).commit();
    }

    /**
     * Unlike the other getters, the default here is a fixed non-empty text. An empty result
     * therefore cannot be used to tell that no name was stored.
     */
    public static String getBindingVillageName(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,
                Context.MODE_PRIVATE);
        return sp.getString("village_name", "未绑定");
    }


    /**
     * Shares its key with getLiveAuthStatus, which reads "0" until this has been called once.
     */
    public static boolean setLiveAuthStatus(Context ctx, String liveAuthStatus) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,
                Context.MODE_PRIVATE);
        return sp.edit().putString("Apply_status", liveAuthStatus).commit();
    }

    public static String getLiveAuthStatus(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,
                Context.MODE_PRIVATE);
        // A fresh install reads "0" here, not "", so callers that compare against "0" treat an
        // unset status the same as an explicit "0".
        return sp.getString("Apply_status", "0");
    }

    public static boolean setLiveAuthStatusText(Context ctx, String apply_desc) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,
                Context.MODE_PRIVATE);
        return sp.edit().putString("Apply_status_desc", apply_desc).commit();
    }

    public static String getLiveAuthStatusText(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,
                Context.MODE_PRIVATE);
        return sp.getString("Apply_status_desc", "");
    }

    /**
     * Returns commit's flag. getLiveStatus falls back to "0" when nothing is stored.
     */
    public static boolean setLiveStatus(Context ctx, String live_status) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,
                Context.MODE_PRIVATE);
        return sp.edit().putString("live_status", live_status).commit();
    }

    public static String getLiveStatus(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,
                Context.MODE_PRIVATE);
        return sp.getString("live_status", "0");
    }

    /**
     * This is an instance method, but it uses only ctx and the file name, not the singleton. It
     * therefore writes the same file as the static methods, and clear erases the value.
     */
    public boolean setUserSig(Context ctx, String tim_user_sig) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,Context.MODE_PRIVATE);
        return sp.edit().putString("tim_user_sig", tim_user_sig).commit();
    }

    /**
     * Returns "" when no signature has been saved.
     */
    public String getUserSig(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,Context.MODE_PRIVATE);
        return sp.getString("tim_user_sig", "");
    }

    public String getMobile(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,Context.MODE_PRIVATE);
        return sp.getString("mobile", "");
    }

    /**
     * Commits synchronously and returns false if the write failed. A null mobile removes the key,
     * so getMobile then returns "".
     */
    public boolean setMobile(Context ctx,String mobile) {
        SharedPreferences sp = ctx.getSharedPreferences(LOGIN_VALID_SP_FILE,Context.MODE_PRIVATE);
        return sp.edit().putString("mobile", mobile).commit();
    }



}
