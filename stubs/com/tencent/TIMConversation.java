// Stand-in for the Tencent IM SDK (com.tencent, old TIM API): in-process chat service, members the project calls only.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 会话：消息按发送顺序保存在内存里 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * 群会话要求已登录且是群成员。成功后消息存入会话，回调 onSuccess；自己发的消息不交给消息监听者（与 SDK 相同），
     * 其他接收者（群成员或单聊对方）登录时收到它。
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final TIMManager manager = TIMManager.getInstance();
        msg.stamp(this, manager.getLoginUser());
        msg.setStatus(TIMMessageStatus.Sending);
        manager.post(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                String desc = null;
                if (!manager.isLogin()) {
                    code = TIMManager.ERR_NOT_LOGIN;
                    desc = "not logged in";
                } else if (msg.getElementCount() == 0) {
                    code = TIMManager.ERR_INVALID_PARAM;
                    desc = "message has no element";
                } else if (type == TIMConversationType.Group) {
                    code = TIMGroupManager.getInstance().checkMember(peer, manager.getLoginUser());
                    desc = TIMGroupManager.errorDesc(code);
                }
                if (code != 0) {
                    msg.setStatus(TIMMessageStatus.SendFail);
                    manager.log(TIMLogLevel.ERROR, "send to " + peer + " failed: " + desc);
                    cb.onError(code, desc);
                    return;
                }
                msg.stamp(TIMConversation.this, manager.getLoginUser());
                msg.setStatus(TIMMessageStatus.SendSucc);
                messages.add(msg);
                cb.onSuccess(msg);
                manager.hold(msg, type == TIMConversationType.Group
                        ? TIMGroupManager.getInstance().memberIds(peer) : Collections.singletonList(peer));
            }
        });
    }

    /** 由服务放入的消息（群提示），存入后交给监听者 */
    void receive(TIMMessage msg, String sender) {
        msg.stamp(this, sender);
        msg.setStatus(TIMMessageStatus.SendSucc);
        messages.add(msg);
        TIMManager.getInstance().deliver(msg);
    }

    /**
     * 取 lastMsg 之前（为 null 时从最新一条起）的至多 count 条消息，新的在前。
     */
    public void getMessage(final int count, final TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> cb) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (!manager.isLogin()) {
                    cb.onError(TIMManager.ERR_NOT_LOGIN, "not logged in");
                    return;
                }
                // History comes only from this in-memory list, whereas the SDK's getMessage also
                // pulls roaming history from the server.
                int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
                if (end < 0) {
                    end = messages.size();
                }
                List<TIMMessage> result = new ArrayList<>();
                for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                    result.add(messages.get(i));
                }
                cb.onSuccess(result);
            }
        });
    }
}
