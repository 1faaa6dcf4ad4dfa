/*
 * Eagerly created holder of the logged-in user's id; it also passes a new signature to TLSService
 * so that the user is remembered as the last login.
 */
package com.tencent.qcloud.timchat.model;

import android.text.TextUtils;

import com.tencent.qcloud.tlslibrary.service.TLSService;

/**
 * 当前登录用户
 */
public class UserInfo {

    private static UserInfo ourInstance = new UserInfo();

    private String id;

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return ourInstance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 记入帐号票据，作为下次启动时的最近登录用户
     */
    public void setUserSig(String userSig) {
        // Nothing is saved unless both the id and the signature are non-empty, so setId has to be
        // called before setUserSig.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(userSig)) {
            TLSService.getInstance().saveUserInfo(id, userSig);
        }
    }
}
