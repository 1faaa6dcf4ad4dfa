// Stand-in for the Tencent IM SDK (com.tencent, old TIM API): in-process chat service, members the project calls only.
package com.tencent;

/** 登录后会话与群数据同步完成时回调 */
public interface TIMRefreshListener {
    void onRefresh();
}
