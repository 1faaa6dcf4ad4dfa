// Stand-in for the Tencent IM SDK (com.tencent, old TIM API): in-process chat service, members the project calls only.
package com.tencent;

/** 当前用户所在群的变化：建群/加群、退群 */
public interface TIMGroupAssistantListener {
    void onGroupAdd(TIMGroupBaseInfo info);

    void onGroupDelete(String groupId);
}
