/*
 * Static entry points for signature storage: init prepares TLSService with the application
 * context, and logout removes a user's saved signature, plus the last-user mark if it names that
 * user.
 */
package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;
import android.text.TextUtils;

/**
 * 帐号票据的初始化与登出
 */
public class TlsBusiness {

    private TlsBusiness() {
    }

    public static void init(Context context) {
        TLSService.getInstance().init(context);
    }

    /**
     * 清除该用户保存的签名
     */
    public static void logout(String identifier) {
        // Null or empty identifiers are ignored, so clearUserInfo never receives one.
        if (TextUtils.isEmpty(identifier)) {
            return;
        }
        TLSService.getInstance().clearUserInfo(identifier);
    }
}
