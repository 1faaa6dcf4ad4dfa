// Stand-in for the Umeng social share SDK (com.umeng.socialize, old API): WeChat share can't be had here; members the project calls only.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

/** The WeChat platform handler: chat, or moments after setToCircle(true). addToSocialSDK enables its platform. */
public class UMWXHandler {
    private static final Set<SHARE_MEDIA> added = EnumSet.noneOf(SHARE_MEDIA.class);

    private final IWXAPI wxApi;
    private final String appId;
    private boolean toCircle;

    /** The secret is only needed for WeChat sign-in, which the project does not use. */
    public UMWXHandler(Context context, String appId, String appSecret) {
        this.wxApi = WXAPIFactory.createWXAPI(context, appId, false);
        this.appId = appId;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void addToSocialSDK() {
        wxApi.registerApp(appId);
        synchronized (added) {
            added.add(toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN);
        }
    }

    public static boolean isAdded(SHARE_MEDIA platform) {
        synchronized (added) {
            return added.contains(platform);
        }
    }
}
