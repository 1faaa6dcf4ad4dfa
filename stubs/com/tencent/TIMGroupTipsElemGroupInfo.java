// Stand-in for the Tencent IM SDK (com.tencent, old TIM API): in-process chat service, members the project calls only.
package com.tencent;

public class TIMGroupTipsElemGroupInfo {
    private final TIMGroupTipsGroupInfoType type;

    TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType type) {
        this.type = type;
    }

    public TIMGroupTipsGroupInfoType getType() {
        return type;
    }
}
