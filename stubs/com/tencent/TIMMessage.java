// Stand-in for the Tencent IM SDK (com.tencent, old TIM API): in-process chat service, members the project calls only.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private String sender = "";
    private long timestamp;
    private TIMConversation conversation;

    public TIMMessage() {
        timestamp = System.currentTimeMillis() / 1000;
    }

    /** 成功返回 0 */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public long getElementCount() {
        return elems.size();
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    /** 秒 */
    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    void stamp(TIMConversation conversation, String sender) {
        this.conversation = conversation;
        this.sender = sender;
        // Both the constructor and this method take the timestamp from the device clock, in
        // seconds; the real SDK reports the server's time.
        this.timestamp = System.currentTimeMillis() / 1000;
    }
}
