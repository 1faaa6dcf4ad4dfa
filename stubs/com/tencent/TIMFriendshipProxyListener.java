// Stand-in for the Tencent IM SDK (com.tencent, old TIM API): in-process chat service, members the project calls only.
package com.tencent;

/** 用户资料变化 */
public interface TIMFriendshipProxyListener {
    void onProfileUpdate(TIMUserProfile profile);
}
