package com.tencent.qcloud.timchat;

import android.content.Context;

import com.talteza.android.framework.vidyo.core.BaseVidyoApplication;

/**
 * 聊天模块的 Application：接在视频框架的 Application 之后，提供全局 Context 和本村群 ID。
 * IM 的初始化由子类完成。
 */
public class MyApplication extends BaseVidyoApplication {

    private static Context context;

    /**
     * 本村 IM 群的 ID：群组页从服务端取得后存入配置文件 "pelvolin"，启动时读回；还没有时为空串。
     */
    public static String villegeID = "";

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        villegeID = getSharedPreferences("pelvolin", MODE_PRIVATE).getString("villegeID", "");
    }
}
