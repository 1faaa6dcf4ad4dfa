/*
 * Fetches one page of the message list and hands the result to the view, or an error message to
 * showError. getMessageFragmentList stores the page and tag that the registered request reads,
 * then starts it, and onDestroy cancels by that tag.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.MessageFragmentView;

public class MessageFragmentPresenter extends BasePresenter<MessageFragmentView> {

    private static final int RESTARTABLE_GET_MESSAGE_FRAGMENT_LIST = 1;

    private String page;
    private String tag; //页面标识tag

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        //获取信息列表
        restartableFirst(RESTARTABLE_GET_MESSAGE_FRAGMENT_LIST, () -> ApiService.getInstance().getMessageFragmentList(page, tag),
                MessageFragmentView::getResult,
                (messageFragmentView, throwable) -> {
                    String error = getError(throwable);
                    messageFragmentView.showError(error);
                });

    }


    //获取信息列表
    public void getMessageFragmentList(int page, String tag) {
        // The page is stored as text, so page 1 becomes "1"; the factory reads this field only
        // when the request starts.
        this.page = page + "";
        this.tag = tag;
        start(RESTARTABLE_GET_MESSAGE_FRAGMENT_LIST);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the tag from the latest list call.
        ApiService.getInstance().cancelRequest(tag);
    }
}
