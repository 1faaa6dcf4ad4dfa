/*
 * Drives two network requests for a question screen and hands their outcome to a
 * QuestionDetailview. Each public request method first copies its arguments into fields and then
 * starts a request registered in onCreate. That request's factory reads those fields when it
 * builds the call. Successes go to the view's getResult overloads, and failures go to showError
 * with a message from getError.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.questiondetailBean;
import com.pelvolin.meihaojiayuanlt.personalenter.view.QuestionDetailview;

import rx.Observable;

public class questionPresenter extends BasePresenter<QuestionDetailview> {
    private  String tag;
    private  String lectruer_id;
    private  String question_id;
    private  String answer_content;
    private  String page;
    private  String expertID;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Request 1 sends an answer; its factory reads the fields at run time, so SendQuestion
        // must set them before start(1).
        restartableFirst(1,
                () -> ApiService.getInstance().sendquestion(tag,lectruer_id,question_id,answer_content),
                (QuestionDetailview cView, BaseResult result) -> cView.getResult(result),
                (QuestionDetailview cView, Throwable throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });
        // Request 2 loads question detail; it shares the tag field with request 1, so whichever
        // method ran last decides the tag sent.
        restartableFirst(2,
                () -> ApiService.getInstance().getquestionDetail(tag,expertID,page),
                (QuestionDetailview cView, com.pelvolin.meihaojiayuanlt.bean.questiondetailBean result) -> cView.getResult(result),
                (QuestionDetailview cView, Throwable throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });

    }

    public void SendQuestion(String tag, String lectruer_id, String question_id, String answer_content) {
        this.tag=tag;
        this.lectruer_id=lectruer_id;
        this.question_id=question_id;
        this.answer_content=answer_content;
        start(1);
    }
    public void getQuestionDetail(String tag, String expertID,String page) {
        this.tag=tag;
        this.page=page;
        this.expertID=expertID;
        start(2);
    }
    /**
     * Cancels through ApiService by tag, the same value passed into both requests.
     */
    public void cancelRequest(String tag) {
        ApiService.getInstance().cancelRequest(tag);
    }
}
