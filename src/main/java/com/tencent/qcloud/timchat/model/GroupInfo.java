/*
 * Caches the groups the current user belongs to, keyed by group id, so group ids can be shown as
 * names. On creation the single instance registers with GroupEvent and asks the IM SDK for the
 * joined-group list. When that list arrives it fills the map and fires RefreshEvent so that
 * screens redraw with names. GroupEvent ADD and DEL notifications then keep the map current, and
 * getGroupName falls back to the id for any group not yet known.
 */
package com.tencent.qcloud.timchat.model;

import android.util.Log;

import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 当前用户所在群的缓存，随群事件更新
 */
public class GroupInfo implements Observer {
    private static final String TAG = "GroupInfo";

    private static GroupInfo instance;
    /**
     * LinkedHashMap keeps groups in the order they were added, and a later put for the same id
     * replaces the earlier entry.
     */
    private final Map<String, TIMGroupBaseInfo> groups = new LinkedHashMap<>();

    private GroupInfo() {
        // Registering before the request means ADD and DEL events that arrive while the list is
        // still loading also update the map.
        GroupEvent.getInstance().addObserver(this);
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "get group list error " + i + " " + s);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> infos) {
                for (TIMGroupBaseInfo info : infos) {
                    groups.put(info.getGroupId(), info);
                }
                // 群名到了，会话列表重新显示
                RefreshEvent.getInstance().onRefresh();
            }
        });
    }

    public static synchronized GroupInfo getInstance() {
        // The first call builds the instance and starts the load; synchronized makes concurrent
        // first calls create only one instance.
        if (instance == null) {
            instance = new GroupInfo();
        }
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof GroupEvent && data instanceof GroupEvent.NotifyCmd) {
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            switch (cmd.type) {
                case ADD:
                    TIMGroupBaseInfo info = (TIMGroupBaseInfo) cmd.data;
                    groups.put(info.getGroupId(), info);
                    break;
                case DEL:
                    // A DEL command carries just the group id string, while an ADD command carries
                    // the full base info.
                    groups.remove((String) cmd.data);
                    break;
            }
        }
    }

    /**
     * 群名，不在缓存里时返回群 ID
     */
    public String getGroupName(String groupId) {
        TIMGroupBaseInfo info = groups.get(groupId);
        return info == null ? groupId : info.getGroupName();
    }

    public void clear() {
        // Empties the map without reloading it, so getGroupName returns bare ids until ADD events
        // put groups back.
        groups.clear();
    }
}
