/*
 * Turns an SDK message into the matching displayable Message, chosen by the type of its first
 * element. It returns null for empty messages, for custom messages other than SHARE and for any
 * other element type; callers skip these.
 */
package com.tencent.qcloud.timchat.model;

import com.tencent.TIMMessage;

/**
 * 按第一个元素的类型生成消息；无法显示的返回 null
 */
public class MessageFactory {

    private MessageFactory() {
    }

    public static Message getMessage(TIMMessage message) {
        if (message.getElementCount() == 0) {
            return null;
        }
        switch (message.getElement(0).getType()) {
            case Text:
                return new TextMessage(message);
            case GroupTips:
                return new GroupTipMessage(message);
            case Custom:
                CustomMessage custom = new CustomMessage(message);
                return custom.getType() == CustomMessage.Type.SHARE ? custom : null;
            default:
                return null;
        }
    }
}
