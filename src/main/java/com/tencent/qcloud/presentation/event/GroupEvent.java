/*
 * A singleton Observable that, after init registers it as the IM group listener, turns group-added
 * and group-deleted callbacks into NotifyCmd objects for its observers. Observers check
 * NotifyCmd.type to know how to cast data.
 */
package com.tencent.qcloud.presentation.event;

import com.tencent.TIMGroupAssistantListener;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMManager;

import java.util.Observable;

/**
 * 群变化通知（加入、退出），须在登录前 init
 */
public class GroupEvent extends Observable implements TIMGroupAssistantListener {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile GroupEvent instance;

    public enum NotifyType {
        ADD,
        DEL
    }

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        if (instance == null) {
            synchronized (GroupEvent.class) {
                if (instance == null) {
                    instance = new GroupEvent();
                }
            }
        }
        return instance;
    }

    public void init() {
        TIMManager.getInstance().setGroupAssistantListener(this);
    }

    @Override
    public void onGroupAdd(TIMGroupBaseInfo info) {
        // setChanged must come before every notifyObservers, or observers are not called.
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.ADD, info));
    }

    @Override
    public void onGroupDelete(String groupId) {
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.DEL, groupId));
    }

    /**
     * ADD 时 data 为 TIMGroupBaseInfo，DEL 时为群 ID
     */
    public static class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }
}
