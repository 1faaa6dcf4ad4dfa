/*
 * Keeps login signatures in a private SharedPreferences file, with one key per user (prefix plus
 * identifier) and one key naming the last user saved. init must run, through TlsBusiness.init,
 * before any other method, because they all read pref. saveUserInfo writes both keys in one edit,
 * clearUserInfo removes them, and needLogin checks the stored signature against the IM SDK's
 * current login user.
 */
package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.TIMManager;

/**
 * 帐号票据：最近登录的用户和各用户的签名保存在配置文件里
 */
public class TLSService {
    private static final String PREF_NAME = "tls_user";
    private static final String KEY_LAST_USER = "last_user";
    private static final String KEY_SIG_PREFIX = "sig_";

    private static TLSService instance;
    /**
     * Null until init is called.
     */
    private SharedPreferences pref;

    private TLSService() {
    }

    public static TLSService getInstance() {
        if (instance == null) {
            instance = new TLSService();
        }
        return instance;
    }

    void init(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 最近登录的用户，没有时为 null
     */
    public String getLastUserIdentifier() {
        String id = pref.getString(KEY_LAST_USER, "");
        // An empty stored value and a missing key both come back as null.
        return TextUtils.isEmpty(id) ? null : id;
    }

    public String getUserSig(String identifier) {
        if (TextUtils.isEmpty(identifier)) {
            return "";
        }
        // A user with no saved signature gets "".
        return pref.getString(KEY_SIG_PREFIX + identifier, "");
    }

    /**
     * 保存用户签名并记为最近登录的用户
     */
    public void saveUserInfo(String identifier, String userSig) {
        // Both keys go into one edit; apply updates memory at once and writes to disk in the
        // background.
        pref.edit()
                .putString(KEY_LAST_USER, identifier)
                .putString(KEY_SIG_PREFIX + identifier, userSig)
                .apply();
    }

    /**
     * 没有签名，或本进程里 IM 还没有以该用户登录时需要登录
     */
    public boolean needLogin(String identifier) {
        // A null or empty identifier gets "" from getUserSig, so the first test returns true
        // before equals is reached.
        return TextUtils.isEmpty(getUserSig(identifier))
                || !identifier.equals(TIMManager.getInstance().getLoginUser());
    }

    void clearUserInfo(String identifier) {
        SharedPreferences.Editor editor = pref.edit().remove(KEY_SIG_PREFIX + identifier);
        // The last-user key is removed only if it names this user: with last user "a", clearing
        // "b" removes only "sig_b".
        if (identifier.equals(pref.getString(KEY_LAST_USER, ""))) {
            editor.remove(KEY_LAST_USER);
        }
        editor.apply();
    }
}
