/*
 * Fetches a message's detail page and posts comments for one view, using two requests registered
 * in onCreate. Each entry method copies its arguments into fields and then starts its request; the
 * factories read the fields when invoked, so the fields must be set first, as the entry methods
 * do. Detail results go to getResult, comment results to sendComment, and both kinds of failure to
 * showError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.bean.EmptyResult;
import com.pelvolin.meihaojiayuanlt.bean.MessageDetailResult;
import com.pelvolin.meihaojiayuanlt.personalenter.view.MessageDetailView;

public class VillageDetailPresenter extends BasePresenter<MessageDetailView> {

    private static final int GET_MESSAGE_DETAIL_ID = 1;
    private static final int SEND_COMMENT_ID = 2;
    /**
     * messageId and tag are shared by both requests, so sending a comment overwrites the tag that
     * onDestroy cancels with.
     */
    private String messageId;
    private String page;
    private String tag;
    private String last_id;
    private String content;


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartableFirst(GET_MESSAGE_DETAIL_ID,
                () -> ApiService.getInstance().getVillageDetail(messageId,page,last_id,tag),
                (messageDetailView, messageDetailResult) -> messageDetailView.getResult(messageDetailResult),
                (messageDetailView, throwable) -> {
                    String msg = getError(throwable);
                    messageDetailView.showError(msg);
                }
        );
        restartableFirst(SEND_COMMENT_ID,
                () -> ApiService.getInstance().sendComment(messageId,content, tag),
                (messageDetailView, messageDetailResult) -> messageDetailView.sendComment(messageDetailResult),
                (messageDetailView, throwable) -> {
                    String msg = getError(throwable);
                    messageDetailView.showError(msg);
                }
        );
    }

    public void getMessageDetail(String id,int mCurrentPage ,String last_id, String tag) {
        this.messageId = id;
        // The page number goes to the API as a string, e.g. 3 becomes "3".
        this.page = mCurrentPage+"";
        this.last_id = last_id;
        this.tag = tag;
        start(GET_MESSAGE_DETAIL_ID);
    }


    public void getSendComment(String id, String content,String tag) {
        this.messageId = id;
        this.content = content;
        this.tag = tag;
        start(SEND_COMMENT_ID);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the tag of whichever request was started last.
        ApiService.getInstance().cancelRequest(tag);
    }

}
