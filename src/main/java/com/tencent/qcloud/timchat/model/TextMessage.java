/*
 * Text chat message: it wraps a received message or builds an outgoing one from a string, and
 * shows the joined text of its text elements as a TextView in the bubble.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.widget.TextView;

import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;

/**
 * 文本消息
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds an unsent message holding one text element; ChatActivity passes this message's
     * getMessage() to the conversation to send it.
     */
    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Clearing comes first because the row may still hold another message's views.
        clearView(viewHolder);
        TextView tv = new TextView(context);
        tv.setText(getSummary());
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // Non-text elements are skipped: for elements Text "hi", a face, Text "there" the result
        // is "hithere", and a message with no text elements gives "".
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i) {
            if (message.getElement(i).getType() == TIMElemType.Text) {
                result.append(((TIMTextElem) message.getElement(i)).getText());
            }
        }
        return result.toString();
    }

    @Override
    public void save() {

    }
}
