/*
 * Base for displayable chat messages: each one wraps a single SDK message and draws it into a
 * recycled chat-list row. Subclasses implement showMessage the way TextMessage does: clear the
 * bubble, add their own views to the container from getBubbleView, then call showStatus.
 * getSummary gives the one-line text that other screens show for the message.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;

/**
 * 消息基类：持有 IM 消息，在聊天列表的一行里显示
 */
public abstract class Message {

    /**
     * Each subclass constructor sets this field, and the methods here dereference it without a
     * null check.
     */
    protected TIMMessage message;

    public TIMMessage getMessage() {
        return message;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * 显示消息
     */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /**
     * 消息摘要
     */
    public abstract String getSummary();

    /**
     * 保存消息内容
     */
    public abstract void save();

    /**
     * 显示本人或他人的气泡，返回气泡容器
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        // Rows are reused, so the system-message area and the unused side must be hidden on every
        // call.
        viewHolder.systemMessage.setVisibility(View.GONE);
        if (isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            return viewHolder.rightMessage;
        } else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            return viewHolder.leftMessage;
        }
    }

    /**
     * 清空气泡内容
     */
    public void clearView(ChatAdapter.ViewHolder viewHolder) {
        // Both calls return the same container, chosen by isSelf. Removing its views and its click
        // listener stops content from a recycled row leaking into this one.
        getBubbleView(viewHolder).removeAllViews();
        getBubbleView(viewHolder).setOnClickListener(null);
    }

    /**
     * 显示发送状态（只有本人的消息有）
     */
    public void showStatus(ChatAdapter.ViewHolder viewHolder) {
        TIMMessageStatus status = message.status();
        // Sending shows the progress indicator, SendFail shows the error mark, and any other
        // status hides both.
        viewHolder.sending.setVisibility(status == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        viewHolder.error.setVisibility(status == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
    }
}
