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
     * 本村 IM 群的 ID。应用没有在本地保存它（群组页只在界面上使用服务端返回的群 ID），
     * 所以为空串：不在任何群的列表里，按它加群会得到“无效的群组ID”。
     */
    public static String villegeID = "";

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
