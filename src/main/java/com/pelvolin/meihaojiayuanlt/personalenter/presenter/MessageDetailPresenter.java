/*
 * Loads a message's detail and posts comments on it, passing each result to the view and each
 * error through getError to showError. Each public method copies its arguments into fields and
 * then starts a request registered in onCreate; that request's factory reads those fields, so they
 * must be set before start. Both requests share messageId and tag, and onDestroy cancels by
 * whichever tag was set last.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.MessageDetailView;

public class MessageDetailPresenter extends BasePresenter<MessageDetailView> {

    private static final int RESTARTABLE_GET_MESSAGE_DETAIL = 1;
    private static final int RESTARTABLE_GET_SEND_COMMENT = 2;
    private String messageId;
    private String page;
    private String last_id;
    private String tag; //页面标识tag
    private String content;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        //获取信息详情
        restartableFirst(RESTARTABLE_GET_MESSAGE_DETAIL, () -> ApiService.getInstance().getMessageDetail(messageId, page, last_id, tag),
                MessageDetailView::getResult,
                (messageDetailView, throwable) -> {
                    String error = getError(throwable);
                    messageDetailView.showError(error);
                });

        //评论
        restartableFirst(RESTARTABLE_GET_SEND_COMMENT, () -> ApiService.getInstance().sendComment(messageId, content, tag),
                MessageDetailView::sendComment,
                (messageDetailView, throwable) -> {
                    String error = getError(throwable);
                    messageDetailView.showError(error);
                });
    }


    //获取信息详情
    public void getMessageDetail(String messageId, int page, String last_id, String tag) {
        this.messageId = messageId;
        // The page number is sent as text, so page 3 becomes "3".
        this.page = page + "";
        this.last_id = last_id;
        this.tag = tag;
        start(RESTARTABLE_GET_MESSAGE_DETAIL);
    }


    //发送评论信息
    public void getSendComment(String messageId, String content, String tag) {
        this.messageId = messageId;
        this.content = content;
        this.tag = tag;
        start(RESTARTABLE_GET_SEND_COMMENT);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tag is shared by both requests, so this cancels by the tag of the request started most
        // recently.
        ApiService.getInstance().cancelRequest(tag);
    }
}
