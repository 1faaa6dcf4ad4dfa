// Stand-in for the Umeng social share SDK (com.umeng.socialize, old API): WeChat share can't be had here; members the project calls only.
// postShare reports to the listener on the main looper: -101 when the platform is not set up (not in the config's
// platforms, no UMWXHandler added for it, or no content for it), otherwise 40000: the WeChat client is absent, so
// nothing is sent.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService {
    static final int ST_NOT_SET_UP = -101;
    static final int ST_CLIENT_ABSENT = 40000;

    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<>(SHARE_MEDIA.class);
    private final SocializeEntity entity;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        contents.put(content.getTargetPlatform(), content);
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        final int code = config.getPlatforms().contains(platform) && UMWXHandler.isAdded(platform)
                && contents.get(platform) != null ? ST_CLIENT_ABSENT : ST_NOT_SET_UP;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, code, entity);
            }
        });
    }
}
