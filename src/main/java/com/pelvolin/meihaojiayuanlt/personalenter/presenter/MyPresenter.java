/*
 * Presenter for the personal-centre screens. It registers seven network requests in onCreate, each
 * under its own integer id, with a success callback and a shared error path. Each public method
 * stores its arguments in fields that all requests share, then calls start with the matching id.
 * The registered factory reads those fields when it runs. Results go to the matching MyView
 * method, failures go to showError, and onDestroy cancels by the stored tag.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.MyView;

/**
 * 个人中心Presenter层
 */

public class MyPresenter extends BasePresenter<MyView> {
    /**
     * Each id must stay distinct, because start uses it to select the request registered under
     * that id in onCreate.
     */
    private static final int WART_LIST = 1;
    private static final int COMMENT_LIST = 2;
    private static final int ISSUE_LIST = 3;
    private static final int ISSUE_DEL = 4;
    private static final int REPLY_LIST = 5;
    private static final int NEW_ISSUE = 6;
    private static final int EXPERT_TESK = 7;
    /**
     * These fields hold the arguments for whichever request runs next. A later call overwrites the
     * values left by an earlier one.
     */
    private int page;
    private String tag;
    private String pid;
    private String comment_type;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // The factory reads page and tag when it runs, not when it is registered, so getWartList
        // must set them before calling start.
        restartableFirst(WART_LIST,
                () -> ApiService.getInstance().getWartResult(page, tag) // 获取网络请求
                ,
                (myView, wartResult) -> myView.wartResult(wartResult) // 成功回调
                ,
                (myView, throwable) -> // 错误回调
                {
                    // Every request turns its throwable into text with getError and shows that
                    // text through showError.
                    String error = getError(throwable);
                    myView.showError(error);
                });

        // comment_type is read only by this request, and only getCommentList sets it.
        restartableFirst(COMMENT_LIST,
                () -> ApiService.getInstance().getCommentResult(comment_type, page, tag) // 获取网络请求
                ,
                (myView, commentResult) -> myView.commentResult(commentResult) // 成功回调
                ,
                (myView, throwable) -> // 错误回调
                {
                    String error = getError(throwable);
                    myView.showError(error);
                });

        restartableFirst(ISSUE_LIST,
                () -> ApiService.getInstance().getIssueResult(page, tag) // 获取网络请求
                ,
                (myView, issueResult) -> myView.issueResult(issueResult) // 成功回调
                ,
                (myView, throwable) -> // 错误回调
                {
                    String error = getError(throwable);
                    myView.showError(error);
                });

        // The delete request uses pid instead of page, and its result goes to getResult rather
        // than a list callback.
        restartableFirst(ISSUE_DEL,
                () -> ApiService.getInstance().getIssueDel(pid, tag) // 获取网络请求
                ,
                (myView, baseResult) -> myView.getResult(baseResult) // 成功回调
                ,
                (myView, throwable) -> // 错误回调
                {
                    String error = getError(throwable);
                    myView.showError(error);
                });

        restartableFirst(REPLY_LIST,
                () -> ApiService.getInstance().getReplyResult(page, tag) // 获取网络请求
                ,
                (myView, replyResult) -> myView.replyResult(replyResult) // 成功回调
                ,
                (myView, throwable) -> // 错误回调
                {
                    String error = getError(throwable);
                    myView.showError(error);
                });

        restartableFirst(NEW_ISSUE,
                () -> ApiService.getInstance().getNewIssueBeanResult(page, tag) // 获取网络请求
                ,
                (myView, newIssueBean) -> myView.NewIssueResult(newIssueBean) // 成功回调
                ,
                (myView, throwable) -> // 错误回调
                {
                    String error = getError(throwable);
                    myView.showError(error);
                });

        restartableFirst(EXPERT_TESK,
                () -> ApiService.getInstance().getExpterTeskResult(page, tag) // 获取网络请求
                ,
                (myView, expertTesk) -> myView.ExpterTeskResult(expertTesk) // 成功回调
                ,
                (myView, throwable) -> // 错误回调
                {
                    String error = getError(throwable);
                    myView.showError(error);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recently stored tag is passed here, and it is still null if none of the
        // request methods was ever called.
        ApiService.getInstance().cancelRequest(tag);
    }

    /**
     * For example, getWartList(2, "my") sets page to 2 and tag to "my", so the WART_LIST factory
     * calls getWartResult(2, "my").
     */
    public void getWartList(int page, String tag) {
        this.page = page;
        this.tag = tag;
        start(WART_LIST);
    }

    /**
     * The fields are assigned before start so the COMMENT_LIST factory sees all three values.
     */
    public void getCommentList(String comment_type, int page, String tag) {
        this.comment_type = comment_type;
        this.page = page;
        this.tag = tag;
        start(COMMENT_LIST);
    }

    public void getIssueList(int page, String tag) {
        this.page = page;
        this.tag = tag;
        start(ISSUE_LIST);
    }

    /**
     * The postion argument is stored as pid, which the ISSUE_DEL factory passes to getIssueDel.
     */
    public void issueDel(String postion, String tag) {
        this.pid = postion;
        this.tag = tag;
        start(ISSUE_DEL);
    }

    public void getReplyList(int page, String tag) {
        this.page = page;
        this.tag = tag;
        start(REPLY_LIST);
    }

    public void getNewIssue(int page, String tag) {
        this.page = page;
        this.tag = tag;
        start(NEW_ISSUE);
    }

    /**
     * Like the other list methods, this call overwrites page and tag, which any later request also
     * uses.
     */
    public void getExpertTeskList(int page, String tag) {
        this.page = page;
        this.tag = tag;
        start(EXPERT_TESK);
    }

}
