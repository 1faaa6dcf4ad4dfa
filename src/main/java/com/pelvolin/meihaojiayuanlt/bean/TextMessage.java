/*
 * Wraps a TIMMessage for a chat row. getText joins the message's text elements, and showMessage
 * writes the sender and that text into a ChatAdapter view holder, optionally tinting both parts.
 * The constructor chosen decides the colouring and background.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ChatAdapter;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

/**
 * 文本消息，显示为“发送者: 内容”
 */
public class TextMessage extends Message {

    private boolean colored;
    private int startColor;
    private int endColor;
    private int background;

    /**
     * Only this constructor sets colored, so only its messages get coloured spans; background
     * stays 0.
     */
    public TextMessage(TIMMessage message, int startColor, int endColor) {
        this.message = message;
        this.colored = true;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public TextMessage(TIMMessage message, int background) {
        this.message = message;
        this.background = background;
    }

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds a fresh message holding a single text element, so getText returns s unchanged.
     */
    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    /**
     * 消息中的文字
     */
    public String getText() {
        // Non-text elements are skipped, so a message with no text elements yields an empty
        // string.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                text.append(((TIMTextElem) elem).getText());
            }
        }
        return text.toString();
    }

    /**
     * Example: if getSender returns Tom and the text is hi, the view shows "Tom: hi", with the
     * first span covering 0 to 5 and the second 5 to 7. The background is set on every call, and
     * the value 0 left by the colour-less constructors clears it, so a reused row keeps no earlier
     * background.
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        showTime(viewHolder.time);
        String name = getSender() + ": ";
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        builder.append(getText());
        if (colored) {
            builder.setSpan(new ForegroundColorSpan(startColor), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(endColor), name.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.content.setBackgroundResource(background);
        viewHolder.content.setText(builder);
    }
}
