/*
 * A lazily created singleton that, once init registers it with the IM manager, passes each profile
 * update to its java.util.Observer list.
 */
package com.tencent.qcloud.presentation.event;

import com.tencent.TIMFriendshipProxyListener;
import com.tencent.TIMManager;
import com.tencent.TIMUserProfile;

import java.util.Observable;

/**
 * 用户资料变化通知，须在登录前 init
 */
public class FriendshipEvent extends Observable implements TIMFriendshipProxyListener {

    private static volatile FriendshipEvent instance;

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
        if (instance == null) {
            synchronized (FriendshipEvent.class) {
                if (instance == null) {
                    instance = new FriendshipEvent();
                }
            }
        }
        return instance;
    }

    public void init() {
        TIMManager.getInstance().setFriendshipProxyListener(this);
    }

    @Override
    public void onProfileUpdate(TIMUserProfile profile) {
        // notifyObservers does nothing unless setChanged was called first, so these two calls must
        // stay together.
        setChanged();
        notifyObservers(profile);
    }
}
