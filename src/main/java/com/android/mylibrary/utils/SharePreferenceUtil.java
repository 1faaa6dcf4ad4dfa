/*
 * Reads and writes named string entries in a private preferences file through one shared instance.
 * init creates that instance, and getInstance returns it or throws a RuntimeException if init has
 * not run. Each key is a fixed string held in a field. A getter reads the key from the handle
 * opened in the constructor, and a setter puts the value through a single static Editor and
 * commits it. Because every setter and clear share that one editor, each commit writes all puts
 * then pending on it, not only the caller's own.
 */
package com.android.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide holder of the "pelvolin" preferences file. Every getter defaults to an empty string,
 * and every setter commits synchronously.
 */
public class SharePreferenceUtil {

    /**
     * Opened once in the constructor, and every getter reads through it.
     */
    private SharedPreferences mSharedPreferences;
    private static SharePreferenceUtil mPreferenceUtils;
    /**
     * Static, yet assigned in the constructor, so each new SharePreferenceUtil replaces the editor
     * that every instance's setters use. init builds only one instance, but the constructor is
     * public.
     */
    private static SharedPreferences.Editor editor;

    /**
     * The stored key names; they are assigned at construction and never reassigned. Changing one
     * of these values leaves data already saved under the old key unreadable by these accessors.
     */
    private String APPKEY = "appkey";
    private String APPCERT = "appcert";
    private String USERNAME = "userName";
    private String PASSWORD = "password";
    private String LOGINSIGN = "loginSign";
    private String HEADIMAGE = "HeadImage";
    private String HEADIMAGEFALG = "HeadImagefalg";
    private String PUSH_TAG = "push_tag";
    private String Latitude = "Latitude";
    private String Longitude = "Longitude";
    private String AddrStr = "AddrStr";
    private String STR1 = "str1";
    private String STR2 = "str2";
    private String POS = "positive";
    private String NEG = "negative";
    private String VILLAGEBUDLE = "villagebudle";
    private String VILLAGE= "village";
    private String FASTQUETION= "fastquetion";
    private String EXPERT="Eexpert";
    /**
     * Building an instance here outside init rebinds the static editor that the singleton also
     * uses. MODE_PRIVATE is read through the instance, but it is a static constant.
     */
    public SharePreferenceUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences("pelvolin",
                context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

/**
 * The first call wins, and later calls with another Context change nothing. Synchronized so that
 * concurrent first calls create a single instance.
 */
public static synchronized void  init(Context cxt) {
    if (mPreferenceUtils == null) {
         mPreferenceUtils = new SharePreferenceUtil(cxt);
     }
  }

/**
 * Throws "please init first!" until init has run, which is why PreferencesUtil.getInstance calls
 * init before any forwarding accessor.
 */
public static SharePreferenceUtil getInstance() {
  if (mPreferenceUtils == null) {
     throw new RuntimeException("please init first!");
    }
  return mPreferenceUtils;
 }

   /**
    * commit blocks until the write finishes, and its boolean result is dropped, so a failed write
    * is not reported to the caller. Putting null removes the key, so the getter then returns ""
    * again.
    */
   public void setAppCert(String appCert) {
       editor.putString(APPCERT, appCert);
       editor.commit();
   }

   public String getAppCert() {

       // Returns "" both when the key is absent and when "" was stored; callers cannot tell the
       // two apart.
       return mSharedPreferences.getString(APPCERT, "");
   }

   public void setAppKey(String appkey) {
       editor.putString(APPKEY, appkey);
       editor.commit();

   }

   public String getAppKey() {
       return mSharedPreferences.getString(APPKEY, "");
   }


    /**
     * get user password
     */

    public String getUserPassword() {
        return mSharedPreferences.getString(PASSWORD, "");
    }


    /**
     * save user password
     *
     * @param password
     */
    public void setUserPassword(String password) {
        editor.putString(PASSWORD, password);
        editor.commit();
    }


    /**
     * get current user
     */

    public String getUserName() {
        return mSharedPreferences.getString(USERNAME, "");
    }


    /**
     * save current user
     *
     * @param userName
     */
    public void setUserName(String userName) {
        editor.putString(USERNAME, userName);
        editor.commit();
    }



    /**
     * get current loginSign
     */

    public String getLoginSign() {
        return mSharedPreferences.getString(LOGINSIGN, "");
    }


    /**
     * save current loginSign
     *
     * @param loginSign
     */
    public void setLoginSign(String loginSign) {
        // Same pattern as the other setters: put on the shared editor, then commit, with the
        // result ignored.
        editor.putString(LOGINSIGN, loginSign);
        editor.commit();
    }

    public String getEexpert() {
        return mSharedPreferences.getString(EXPERT, "");
    }

    public void setEexpert(String loginSign) {
        editor.putString(EXPERT, loginSign);
        editor.commit();
    }

    /**
     * get current headimage
     */
    public String getHeadImage() {

        return mSharedPreferences.getString(HEADIMAGE, "");
    }


    /**
     * save current headimage
     *
     * @param headImage
     */
    public void setHeadImage(String headImage) {
        editor.putString(HEADIMAGE, headImage);
        editor.commit();
    }

    /**
     * get headimage flag
     */
    public String getHeadImageFALG() {

        // Reads the HEADIMAGEFALG key, written only by setHeadImageFALG.
        return mSharedPreferences.getString(HEADIMAGEFALG, "");
    }


    /**
     * save headimage flag
     *
     * @param headImage
     */
    public void setHeadImageFALG(String headImage) {
        editor.putString(HEADIMAGEFALG, headImage);
        editor.commit();
    }
    /**
     * get push tag
     */

    public String getPushTag() {

        return mSharedPreferences.getString(PUSH_TAG, "");
    }


    /**
     * save push tag
     *
     * @param pushtag
     */
    public void setPushTag(String pushtag) {
        editor.putString(PUSH_TAG, pushtag);
        editor.commit();
    }

    /**
     * get longitude
     */
    public String getLongitude() {

        return mSharedPreferences.getString(Longitude, "");
    }


    /**
     * save longitude
     *
     * @param longitude
     */
    public void setLongitude(String longitude) {
        editor.putString(Longitude, longitude);
        editor.commit();
    }

    /**
     * get address
     */
    public String getAddrStr() {

        return mSharedPreferences.getString(AddrStr, "");
    }


    /**
     * save address
     *
     * @param addrStr
     */
    public void setAddrStr(String addrStr) {
        editor.putString(AddrStr, addrStr);
        editor.commit();
    }

    /**
     * get latitude
     */
    public String getLatitude() {

        return mSharedPreferences.getString(Latitude, "");
    }


    /**
     * save user latitude
     *
     * @param latitude
     */
    public void setLatitude(String latitude) {
        editor.putString(Latitude, latitude);
        editor.commit();
    }

    public String getStr1() {

        // STR1 and STR2 are separate keys from POS and NEG, even though their setters take
        // parameters with the same names.
        return mSharedPreferences.getString(STR1, "");
    }

    public void setStr1(String str1) {
        editor.putString(STR1, str1);
        editor.commit();
    }

    public String getStr2() {

        return mSharedPreferences.getString(STR2, "");
    }

    public void setStr2(String str2) {
        editor.putString(STR2, str2);
        editor.commit();
    }

    public String getPOS() {

        return mSharedPreferences.getString(POS, "");
    }

    public void setPOS(String str1) {
        editor.putString(POS, str1);
        editor.commit();
    }

    public String getNEG() {

        return mSharedPreferences.getString(NEG, "");
    }

    public void setNEG(String str2) {
        editor.putString(NEG, str2);
        editor.commit();
    }

    public String getVILLAGEBUDLE() {

        return mSharedPreferences.getString(VILLAGEBUDLE, "");
    }

    public void setVILLAGEBUDLE(String str1) {
        editor.putString(VILLAGEBUDLE, str1);
        editor.commit();
    }

    public String getVILLAGE() {

        return mSharedPreferences.getString(VILLAGE, "");
    }

    public void setVILLAGE(String str1) {
        editor.putString(VILLAGE, str1);
        editor.commit();
    }

    public String getFASTQUETION() {

        return mSharedPreferences.getString(FASTQUETION, "");
    }

    public void setFASTQUETION(String str1) {
        editor.putString(FASTQUETION, str1);
        editor.commit();
    }

    /**
     * Removes every key in the file, not only the ones named above, including keys that
     * PreferencesUtil writes directly. Any exception is caught and the method returns normally, so
     * the caller cannot tell whether the file was cleared.
     */
    public void clear() {
        try {
            editor.clear().commit();
        } catch (Exception e) {
            return;
        }
    }

}
