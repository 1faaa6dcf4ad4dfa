/*
 * Sets the IM log level, then initialises the IM SDK with the given context.
 */
package com.tencent.qcloud.presentation.business;

import android.content.Context;

import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;

/**
 * 初始化 IM
 */
public class InitBusiness {

    private InitBusiness() {
    }

    /**
     * @param logLevel TIMLogLevel 的序号
     */
    public static void start(Context context, int logLevel) {
        // logLevel is used as an array index, so a value outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException.
        TIMManager.getInstance().setLogLevel(TIMLogLevel.values()[logLevel]);
        TIMManager.getInstance().init(context);
    }
}
