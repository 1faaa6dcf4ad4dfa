/*
 * A lazily created singleton cache from user identifier to avatar URL. On creation it subscribes
 * to FriendshipEvent and asks the IM SDK for the user's own profile asynchronously. Both that
 * answer and later profile-update notifications write into the same map, which getFaceUrl reads.
 */
package com.tencent.qcloud.timchat.model;

import android.util.Log;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.FriendshipEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 用户资料（头像）缓存，随资料事件更新
 */
public class FriendshipInfo implements Observer {
    private static final String TAG = "FriendshipInfo";

    private static FriendshipInfo instance;
    private final Map<String, String> faceUrls = new HashMap<>();

    private FriendshipInfo() {
        FriendshipEvent.getInstance().addObserver(this);
        // The own profile arrives later through the callback, so getFaceUrl may return null for
        // the own identifier right after creation.
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "get self profile error " + i + " " + s);
            }

            @Override
            public void onSuccess(TIMUserProfile profile) {
                faceUrls.put(profile.getIdentifier(), profile.getFaceUrl());
            }
        });
    }

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ignores notifications from other observables or with other kinds of payload.
        if (observable instanceof FriendshipEvent && data instanceof TIMUserProfile) {
            TIMUserProfile profile = (TIMUserProfile) data;
            faceUrls.put(profile.getIdentifier(), profile.getFaceUrl());
        }
    }

    /**
     * 头像地址，未知时为 null
     */
    public String getFaceUrl(String identifier) {
        return faceUrls.get(identifier);
    }

    /**
     * Empties the cache; it refills only from later profile updates, because the own-profile
     * request ran once, in the constructor.
     */
    public void clear() {
        faceUrls.clear();
    }
}
