/*
 * A static helper that logs out of the IM SDK and reports the result through the given callback.
 */
package com.tencent.qcloud.presentation.business;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * IM 登出
 */
public class LoginBusiness {

    private LoginBusiness() {
    }

    public static void logout(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }
}
