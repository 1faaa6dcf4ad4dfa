/*
 * Holds permission name strings as constants: two under this app's package, one under another
 * package, and one platform permission.
 */
package com.pelvolin.meihaojiayuanlt;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * 极光推送
         */
        public static final java.lang.String JPUSH_MESSAGE = "com.pelvolin.meihaojiayuanlt.permission.JPUSH_MESSAGE";
        public static final java.lang.String C2D_MESSAGE = "com.pelvolin.meihaojiayuanlt.permission.C2D_MESSAGE";
        public static final java.lang.String FLASHLIGHT = "android.permission.FLASHLIGHT";
        public static final java.lang.String MIPUSH_RECEIVE = "com.tencent.qcloud.timchat.permission.MIPUSH_RECEIVE";
    }
}
