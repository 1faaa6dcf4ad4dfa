/*
 * Runs four network requests for a question screen and hands each reply or error to the attached
 * view. Each public method copies its arguments into fields and then calls start with an id. The
 * matching factory registered in onCreate reads those fields when it runs, so they must be set
 * before start. The fields are shared, so tag, main_id, main_type and answer_content set by one
 * call stay for the next.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.personalenter.view.QuestionDetailNewview;

public class questionNewPresenter extends BasePresenter<QuestionDetailNewview> {

    private String tag;
    private String lectruer_id;
    private String question_id;
    private String answer_content;
    private String page;
    private String expertID;
    private String main_id;
    private String main_type;
    /**
     * Not sent to the server; it is only copied onto the operation result before that result
     * reaches the view.
     */
    private int position;
@Override
protected void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    // The ids 1, 2, 3 and 44 registered here are the ones the public methods below pass to start.
    restartableFirst(1, () -> ApiService.getInstance().sendquestion(tag, lectruer_id, question_id, answer_content),
            (cView, result) -> cView.getResult(result),
            (cView, throwable) -> {
                String error = getError(throwable);
                cView.showError(error);
            });

    restartableFirst(2, () -> ApiService.getInstance().getquestionNewDetail(tag, expertID, page),
            (cView, result) -> cView.getResult(result),
            (cView, throwable) -> {
                String error = getError(throwable);
                cView.showError(error);
            });

    restartableFirst(3, () -> ApiService.getInstance().operation(tag, main_id, main_type),
            (cView, result) -> {
                // The field is read when the reply arrives, so a newer operation call made before
                // then stamps the newer position.
                result.setPos(position);
                cView.getOperationResult(result);
            },
            (cView, throwable) -> {
                String error = getError(throwable);
                cView.showError(error);
            });

    restartableFirst(44, () -> ApiService.getInstance().sendquestionV2(tag,main_id,main_type, answer_content),
            (cView, result) -> cView.getResult(result),
            (cView, throwable) -> {
                String error = getError(throwable);
                cView.showError(error);
            });
}

    /**
     * The reply goes to getOperationResult rather than getResult, with position attached.
     */
    public void operation(String tag, String main_id, String main_type, int position) {
        this.tag = tag;
        this.main_id = main_id;
        this.main_type = main_type;
        this.position = position;
        start(3);
    }
    /**
     * Sends an answer keyed by main_id and main_type instead of lecturer and question ids.
     */
    public void SendQuestionV2(String tag, String main_id, String main_type, String answer_content) {
        this.tag = tag;
        this.main_id = main_id;
        this.main_type = main_type;
        this.answer_content = answer_content;
        start(44);
    }

    public void SendQuestion(String tag,String lectruer_id,String question_id,String answer_content) {
        this.tag = tag;
        this.lectruer_id = lectruer_id;
        this.question_id = question_id;
        this.answer_content = answer_content;
        start(1);
    }
    public void getQuestionDetail(String tag,String expertID,String page) {
        this.tag = tag;
        this.page = page;
        this.expertID = expertID;
        start(2);
    }

    /**
     * Passes the tag to ApiService, using the same values the request methods take.
     */
    public void cancelRequest(String tag) {
        ApiService.getInstance().cancelRequest(tag);
    }
}
