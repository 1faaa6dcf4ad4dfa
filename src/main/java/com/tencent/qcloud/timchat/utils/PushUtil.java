/*
 * Lazily created, process-wide single instance that holds no state; getInstance is synchronized so
 * concurrent first calls create only one object.
 */
package com.tencent.qcloud.timchat.utils;

/**
 * 消息推送工具（单例），登录 IM 后取得实例
 */
public class PushUtil {

    private static PushUtil instance;

    private PushUtil() {
    }

    public static synchronized PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        return instance;
    }
}
