/*
 * Wraps one TIMMessage for a chat list. Subclasses set the protected message field and implement
 * showMessage, while the base supplies the time row and a masked sender. setHasTime needs message
 * already set and must run before showTime, which only reads the stored flag.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.personalenter.adapter.ChatAdapter;
import com.tencent.TIMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 评论区中的一条消息
 */
public abstract class Message {

    protected TIMMessage message;

    private boolean hasTime;

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 显示消息
     */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /**
     * 与上一条消息相隔五分钟以上（或没有上一条）时显示时间
     *
     * @param message 上一条消息
     */
    public void setHasTime(TIMMessage message) {
        if (message == null) {
            hasTime = true;
            return;
        }
        // Timestamps are in seconds. At 1000 after a previous message at 650 the gap is 350, over
        // 300, so the time shows; a gap of exactly 300 hides it.
        hasTime = this.message.timestamp() - message.timestamp() > 300;
    }

    protected void showTime(TextView time) {
        if (hasTime) {
            time.setVisibility(View.VISIBLE);
            time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                    .format(new Date(message.timestamp() * 1000)));
        } else {
            time.setVisibility(View.GONE);
        }
    }

    /**
     * 发送者，手机号中间四位隐藏
     */
    public String getSender() {
        String sender = message.getSender() == null ? "" : message.getSender();
        // Only an 11-digit string starting with 1 matches, so 13800001111 becomes 138****1111,
        // while any other sender passes through unchanged.
        if (sender.matches("1\\d{10}")) {
            sender = sender.substring(0, 3) + "****" + sender.substring(7);
        }
        return sender;
    }
}
