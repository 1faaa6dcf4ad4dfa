// Stand-in for the Tencent IM SDK (com.tencent, old TIM API): in-process chat service, members the project calls only.
package com.tencent;

import java.util.HashMap;
import java.util.Map;

/** 用户资料（头像）保存在内存里 */
public class TIMFriendshipManager {
    private static TIMFriendshipManager instance;
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        if (instance == null) {
            instance = new TIMFriendshipManager();
        }
        return instance;
    }

    public void setFaceUrl(final String faceUrl, final TIMCallBack cb) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (!manager.isLogin()) {
                    cb.onError(TIMManager.ERR_NOT_LOGIN, "not logged in");
                    return;
                }
                // The new profile holds only the face URL and lives in memory, while the SDK keeps
                // the whole profile on its server.
                TIMUserProfile profile = new TIMUserProfile(manager.getLoginUser(), faceUrl);
                profiles.put(profile.getIdentifier(), profile);
                cb.onSuccess();
                if (manager.friendshipProxyListener() != null) {
                    manager.friendshipProxyListener().onProfileUpdate(profile);
                }
            }
        });
    }

    /** 未设置过头像时 faceUrl 为空串 */
    public void getSelfProfile(final TIMValueCallBack<TIMUserProfile> cb) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (!manager.isLogin()) {
                    cb.onError(TIMManager.ERR_NOT_LOGIN, "not logged in");
                    return;
                }
                TIMUserProfile profile = profiles.get(manager.getLoginUser());
                cb.onSuccess(profile != null ? profile : new TIMUserProfile(manager.getLoginUser(), ""));
            }
        });
    }

    TIMUserProfile profileOf(String identifier) {
        return profiles.get(identifier);
    }
}
