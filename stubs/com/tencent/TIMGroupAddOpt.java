// Stand-in for the Tencent IM SDK (com.tencent, old TIM API): in-process chat service, members the project calls only.
package com.tencent;

public enum TIMGroupAddOpt {
    TIM_GROUP_ADD_ANY
}
