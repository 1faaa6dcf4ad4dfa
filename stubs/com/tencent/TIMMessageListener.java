// Stand-in for the Tencent IM SDK (com.tencent, old TIM API): in-process chat service, members the project calls only.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    /** 返回 true 时不再传给后面的监听者 */
    boolean onNewMessages(List<TIMMessage> msgs);
}
